package com.evnetix.common.vo

/**
 * 角色列表选择样式
 * */
data class ChooseRole(
    val nickname: String? = null,
    val role: String? = null,
    val uid: String? = null,
    var selected: Boolean = false,
    var url: String? = null,
    var name: String? = null
)
