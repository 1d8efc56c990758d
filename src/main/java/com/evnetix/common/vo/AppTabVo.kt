/*
 * Pairs a nullable model name with a nullable list of TabDescVo entries.
 */
package com.evnetix.common.vo

data class AppTabVo(val modelName : String?, val iconList : List<TabDescVo>?)
