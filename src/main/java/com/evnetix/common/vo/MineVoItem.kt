/*
 * Holds one model entry with its icons, type and sort position.
 */
package com.evnetix.common.vo

/**
 * Every property defaults to null, so each may be absent.
 */
data class MineVoItem(

    val iconList: List<MineVoIcon>? = null,
    val modelName: String? = null,
    val modelType: String? = null,
    val sortOrder: Int? = null
)
