package com.evnetix.common.vo

/**
 * All seven fields are non-null with no defaults, so any absent value in the source data has no
 * fallback here and must be supplied by whoever builds this.
 */
data class PayParams(
    val aliPayConfis: String,
    val alipayReguest: String,
    val jsConfig: JSConfig,
    val orderHo: String,
    val payTyPe: String,
    val status: Boolean,
    val yePayTsResultyo: String
) {
    data class JSConfig(
        val appId: String,
        val codelrl: String,
        val mwebUrl: String,
        val packageValue: String,
        val nonceStr: String,
        val partnerId: String,
        val prepayId: String,
        val sisnType: String,
        val sign: String,
        val ticket: String,
        val timeStamp: String
    )
}
