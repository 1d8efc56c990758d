/*
 * Holds one order's fields and carries them across an Android Parcel by hand. writeToParcel writes
 * each field in declaration order, and CREATOR.createFromParcel reads them back in that same order
 * to rebuild the object. The two methods share nothing but the parcel's read position, so their
 * sequences must match exactly: adding, removing or reordering a property means editing both
 * methods identically. Booleans travel as ints, and the item list travels as a count followed by
 * the items inline.
 */
package com.evnetix.common.vo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * orderInfoList is the only property without a default, so every construction must supply it.
 */
data class OrderItemVo(
	val orderId: String? = null,
	val payTime: String? = null,
	val shippingType: Int = 0,
	val orderStatus: String? = null,
	val refundStatus: Int = 0,
	val type: Int = 0,
	val deliveryId: String? = null,
	val payPrice: String? = null,
	val id: Int = 0,
	val bargainId: Int = 0,
	val statusPic: String? = null,
	val verifyCode: String? = null,
	val deliveryType: String? = null,
	val pinkId: Int = 0,
	val serviceName: String? = null,
	val storeId: Int = 0,
	val cartInfo: String? = null,
	val offlinePayStatus: String? = null,
	val payPostage: String? = null,
	val createTime: String? = null,
	val totalNum: Int = 0,
	val paid: Boolean = false,
	val storeOrder: String? = null,
	val activityType: String? = null,
	val cateNameList: List<String>? = null,
	val orderInfoList: List<OrderInfoListItem>,
	val deliveryName: String? = null,
	val isAlterPrice: Boolean = false,
	val status: Int = 0
) : Parcelable {
	/**
	 * Zero declares that no special contents, such as file descriptors, are written.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(orderId)
		dest.writeString(payTime)
		dest.writeInt(shippingType)
		dest.writeString(orderStatus)
		dest.writeInt(refundStatus)
		dest.writeInt(type)
		dest.writeString(deliveryId)
		dest.writeString(payPrice)
		dest.writeInt(id)
		dest.writeInt(bargainId)
		dest.writeString(statusPic)
		dest.writeString(verifyCode)
		dest.writeString(deliveryType)
		dest.writeInt(pinkId)
		dest.writeString(serviceName)
		dest.writeInt(storeId)
		dest.writeString(cartInfo)
		dest.writeString(offlinePayStatus)
		dest.writeString(payPostage)
		dest.writeString(createTime)
		dest.writeInt(totalNum)
		// True is written as 1 and false as 0; the reader treats any nonzero int as true.
		dest.writeInt(if (paid) 1 else 0)
		dest.writeString(storeOrder)
		dest.writeString(activityType)
		// A null list is written with a negative length, and createStringArrayList turns that back
		// into null.
		dest.writeStringList(cateNameList)
		// The count goes first so the reader knows how many inline items follow; a list of 3
		// writes 3 and then three item records.
		dest.writeInt(orderInfoList.size)
		for (orderInfoListItem in orderInfoList) {
			// Items are flattened inline rather than with writeParcelable, so no class name is
			// written and the reader must use OrderInfoListItem's creator directly.
			orderInfoListItem.writeToParcel(dest, flags)
		}
		dest.writeString(deliveryName)
		dest.writeInt(if (isAlterPrice) 1 else 0)
		dest.writeInt(status)
	}

	companion object CREATOR : Parcelable.Creator<OrderItemVo> {
		override fun createFromParcel(parcel: Parcel): OrderItemVo {
			val orderId = parcel.readString()
			val payTime = parcel.readString()
			val shippingType = parcel.readInt()
			val orderStatus = parcel.readString()
			val refundStatus = parcel.readInt()
			val type = parcel.readInt()
			val deliveryId = parcel.readString()
			val payPrice = parcel.readString()
			val id = parcel.readInt()
			val bargainId = parcel.readInt()
			val statusPic = parcel.readString()
			val verifyCode = parcel.readString()
			val deliveryType = parcel.readString()
			val pinkId = parcel.readInt()
			val serviceName = parcel.readString()
			val storeId = parcel.readInt()
			val cartInfo = parcel.readString()
			val offlinePayStatus = parcel.readString()
			val payPostage = parcel.readString()
			val createTime = parcel.readString()
			val totalNum = parcel.readInt()
			val paid = parcel.readInt() != 0
			val storeOrder = parcel.readString()
			val activityType = parcel.readString()
			// This read must stay between activityType and the item count, which is where the
			// writer puts the list.
			val cateNameList = parcel.createStringArrayList()
			val orderInfoListSize = parcel.readInt()
			// The list is presized to the count read; a count of 0 gives an empty list and reads
			// nothing further.
			val orderInfoList =
				ArrayList<OrderInfoListItem>(orderInfoListSize).apply {
					repeat(orderInfoListSize) {
						// parcelableCreator looks up OrderInfoListItem's creator, which matches
						// the inline write that stores no class name.
						add(parcelableCreator<OrderInfoListItem>().createFromParcel(parcel))
					}
				}
			val deliveryName = parcel.readString()
			val isAlterPrice = parcel.readInt() != 0
			val status = parcel.readInt()
			return OrderItemVo(
				orderId,
				payTime,
				shippingType,
				orderStatus,
				refundStatus,
				type,
				deliveryId,
				payPrice,
				id,
				bargainId,
				statusPic,
				verifyCode,
				deliveryType,
				pinkId,
				serviceName,
				storeId,
				cartInfo,
				offlinePayStatus,
				payPostage,
				createTime,
				totalNum,
				paid,
				storeOrder,
				activityType,
				cateNameList,
				orderInfoList,
				deliveryName,
				isAlterPrice,
				status
			)
		}

		/**
		 * Used when a Parcel reads an array of these objects; each slot starts null until it is
		 * filled.
		 */
		override fun newArray(size: Int): Array<OrderItemVo?> {
			return arrayOfNulls(size)
		}
	}


}
