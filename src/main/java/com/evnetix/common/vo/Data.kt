/*
 * Immutable record of five required fields; none accepts null or has a default.
 */
package com.evnetix.common.vo

data class Data(
    val id: Int,
    val operationUid: String,
    val spreadUid: Int,
    val timeStamp: Int,
    val type: String
)
