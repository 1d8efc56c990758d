/*
 * Parcelable holder for a parsed jump payload: IM number, user id, goods type, message type and an
 * optional nested Data block. @Parcelize generates the parcel code, so the whole tree can travel
 * in an Intent or Bundle. Numeric fields default to 0 and text fields to null when absent.
 */
package com.evnetix.common.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 跳转类型的解析实体
 */
@Parcelize
data class JsImOption(
    val data: Data?=null,
    val goodsType: String? = null, // 商品类型
    val imid: String? = null, // im编号
    val dshUid: Int = 0, // 用户id
    val type: Int = 0 // 消息类型
) : Parcelable {
    @Parcelize
    data class Data(
        val title: String?=null,
        val content: String?=null,
        val imageUri: String?=null,
        val url: String?=null,
        val extra: OrderItemVo?=null,
        val id: String?=null,
        val operationUid: String?=null,
        val isAirGuard: Int = 0,
        val spreadUid: Int = 0,
        val timeStamp: String?=null,
        val type: String?=null
    ):Parcelable

}
