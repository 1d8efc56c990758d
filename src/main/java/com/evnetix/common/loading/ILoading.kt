/*
 * Declares set-up, show and dismiss calls for a loading indicator.
 */
package com.evnetix.common.loading

/**
 * Description: 加载框接口
 */
interface ILoading {

    fun initLoadingView()

    fun showLoading()

    fun dismissLoading()
}
