/*
 * Shows or removes a fragment in a container, tagging it by class name so that a fragment already
 * registered under that tag takes the receiver's place.
 */
package com.evnetix.common.ext

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Description: Fragment 扩展方法
 */
fun Fragment.show(supportFragmentManager: FragmentManager, @IdRes layoutId: Int, isShow: Boolean) {
    val clazzName = this::class.java.name
    when (isShow) {
        true -> {
            supportFragmentManager.beginTransaction().apply {
                val fragment = supportFragmentManager.findFragmentByTag(clazzName) ?: this@show
                // In this branch isShow is true, so replace and commit run only when the fragment
                // is not yet added.
                if (!isShow || !fragment.isAdded) {
                    replace(layoutId, fragment, clazzName)
                    commit()
                }
            }
        }

        else -> {
            supportFragmentManager.beginTransaction().apply {
                val fragment = supportFragmentManager.findFragmentByTag(clazzName) ?: this@show
                // In this branch isShow is false, so the removal always happens before the commit.
                if (!isShow || !fragment.isAdded) {
                    remove(fragment)
                }
                commit()
            }
        }
    }
}
