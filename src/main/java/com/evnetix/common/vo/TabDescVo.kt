/*
 * Holds one tab's fields, all defaulting to null, so a no-argument instance is allowed.
 */
package com.evnetix.common.vo

data class TabDescVo(
    val icon: Any? = null,
    val name: String? = null,
    val sortOrder: Int? = null,
    val type: String? = null,
    val url: String? = null
)
