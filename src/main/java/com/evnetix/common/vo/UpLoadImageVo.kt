/*
 * Holds an upload's name, extension, size, type and URL, each defaulting to null.
 */
package com.evnetix.common.vo

data class UpLoadImageVo(
    val extName: String?=null,
    val fileName: String?=null,
    val fileSize: Int?=null,
    val type: String?=null,
    val url: String?=null
)
