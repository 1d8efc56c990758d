/*
 * Lists the overlay states, each carrying the image, tip text and refresh flag that StatusViewHelp
 * applies; RESULT_VIEW hides the overlay.
 */
package com.evnetix.common.state

import com.evnetix.common.R

enum class ViewStatus(val resId: Int,
                      val tips: String?,
                      val showRefresh: Boolean
) {
    RESULT_VIEW(0, null, false),
    EMPTY_DATA(R.mipmap.empty_image, "暂无数据", true),
    NETWORK_ERROR(R.mipmap.empty_image, "网络异常，请刷新重试", true)

}
