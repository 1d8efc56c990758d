package com.evnetix.common.vo

/**
 * Icon entry with name, url, sort order and type. Only unReadCount can change, starting at 0.
 */
data class MineVoIcon (
    val icon: String? = null,
    val name: String? = null,
    val sortOrder: Int? = null,
    val type: String? =null,
    val url: String? =null,
    var unReadCount:Int = 0
)
