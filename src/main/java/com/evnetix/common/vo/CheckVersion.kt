package com.evnetix.common.vo

/**
 * 版本升级 字段
 */
data class CheckVersion(
    val appVersion: String? = null,
    val needUpdate: String? = null,
    val updateNote: String? = null,
    val updateUrl: String? = null,
    val upgradeFlag: String? = null,
)
