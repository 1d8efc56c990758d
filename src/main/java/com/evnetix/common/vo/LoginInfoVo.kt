/*
 * Login result with token, user identity and role choices. Every field has a default, so any
 * subset can be supplied.
 */
package com.evnetix.common.vo

data class LoginInfoVo(
    val chooseRole: List<ChooseRole>? =null,
    val desc: String?=null,
    val nickname: String?=null,
    val phone: String?=null,
    val token: String?=null,
    val type: String?=null,
    val uid: String?=null,
    val code : Int = 0,
)
