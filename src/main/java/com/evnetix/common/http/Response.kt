/*
 * Wraps a server reply: status code, message, payload and token list.
 */
package com.evnetix.common.http

data class Response<T>(
    val code: Int,
    val msg: String,
    val data: T,
    val tokenList: T,
)
