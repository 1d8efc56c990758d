package com.evnetix.common.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 *@desc:订单
 */
@Parcelize
data class OrderInfoListItem(
    val image: String?=null,
    val brandName: String?=null,
    val productId: Int=0,
    val brandLogUrl: String?=null,
    val cartNum: Int=0,
    val attrId: String?=null,
    val price: String?=null,
    val lastCommision: String?=null,
    val storeName: String?=null,
    val buyType: Int=0,
    val sku: String?=null,
    val isReply: String?=null,
    val originalProductPrice: String?=null,
    val productCommission: String?=null
) : Parcelable,Serializable
