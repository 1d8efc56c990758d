/*
 * Declares one hook that receives whether a fragment is visible to the user.
 */
package com.evnetix.common.base.view.fragment

/**
 * Description: 实现fragment懒加载接口
 */
interface LazyLoadCapable {
    fun setUserVisibleHint(isVisible: Boolean)
}
