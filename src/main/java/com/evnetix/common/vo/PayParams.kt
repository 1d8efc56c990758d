/*
 * Immutable value type that bundles a payment order's number, type, status flag and raw string
 * payloads with one nested JSConfig.
 */
package com.evnetix.common.vo

data class PayParams(
    val aliPayConfig: String,
    val alipayRequest: String,
    val jsConfig: JSConfig,
    val orderNo: String,
    val payType: String,
    val status: Boolean,
    val yePayTsResultyo: String
) {
    /**
     * Every field is a non-null String, so all eleven must be supplied at construction.
     */
    data class JSConfig(
        val appId: String,
        val codeUrl: String,
        val mwebUrl: String,
        val packageValue: String,
        val nonceStr: String,
        val partnerId: String,
        val prepayId: String,
        val signType: String,
        val sign: String,
        val ticket: String,
        val timeStamp: String
    )
}
