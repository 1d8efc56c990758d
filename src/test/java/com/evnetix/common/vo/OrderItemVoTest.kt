/*
 * Writes an OrderItemVo with nested OrderInfoListItem entries into a Parcel, reads it back and
 * requires the copy to equal the original, so every field must be written and read in the same
 * order.
 */
package com.evnetix.common.vo

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderItemVoTest {
    @Test
    fun parcelRoundTrip() {
        val vo = OrderItemVo(orderId = "o1", totalNum = 2, paid = true, activityType = "a",
            orderInfoList = listOf(OrderInfoListItem(image = "i", productId = 3), OrderInfoListItem(sku = "s")),
            deliveryName = "d", isAlterPrice = true, status = 5)
        val parcel = Parcel.obtain()
        vo.writeToParcel(parcel, 0)
        // Rewinds to the start; without this, createFromParcel would begin reading at the end of
        // the written data.
        parcel.setDataPosition(0)
        assertEquals(vo, OrderItemVo.createFromParcel(parcel))
    }
}
