/*
 * Models a login reply: a code, a message and optional TokenData, which nests a token, a TokenItem
 * list and UserInfo.
 */
package com.galvivia.mm.vo

/**
 * 登录响应实体类
 */
data class LoginResponse(
    val code: Int = 0,
    val msg: String = "",
    val data: TokenData? = null
) {
    data class TokenData(
        val token: String = "",
        val tokenDataList: List<TokenItem>? = null,
        val userInfo: UserInfo? = null
    )

    /**
     * Each field defaults to an empty string or false, so absent values never read as null.
     */
    data class TokenItem(
        val token: String = "",
        val firmId: String = "",
        val relationId: String = "",
        val originalFlag: Boolean = false,
        val defaultFlag: Boolean = false
    )

    data class UserInfo(
        val userId: String = "",
        val lawFirmId: String = "",
        val username: String = "",
        val avatar: String = ""
    )
}
