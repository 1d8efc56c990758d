/*
 * Registers lifecycle-bound back callbacks that require two presses within 2000 ms to exit. The
 * first press shows a toast and records the time. A second press in time disables the callback,
 * re-dispatches back to the next handler and then finishes every activity through ActivityManager.
 * Because the helper is a singleton, one timestamp is shared by every callback both functions
 * register, across activities.
 */
package com.evnetix.common.utils

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import com.evnetix.common.helper.ActivityManager

object BackPressHelper {
    /**
     * Starts at 0, so the very first press always exceeds the interval and only shows the toast.
     */
    private var lastBackPressTime = 0L
    private const val BACK_PRESS_INTERVAL = 2000 // 两次按返回键的最大间隔（毫秒）


    fun setupDoubleBackToExit(
        activity: FragmentActivity,
        exitMessage: String = "再按一次退出程序"
    ) {
        // Passing the activity as owner removes the callback when its lifecycle is destroyed.
        activity.onBackPressedDispatcher.addCallback(
            activity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val currentTime = System.currentTimeMillis()
                    // Example: a press at 10000 sets the time. A press at 11500 (diff 1500) exits,
                    // while one at 12500 (diff 2500) only shows the toast again.
                    if (currentTime - lastBackPressTime > BACK_PRESS_INTERVAL) {
                        // 第一次按返回键，显示提示
                        lastBackPressTime = currentTime
                        Toast.makeText(activity, exitMessage, Toast.LENGTH_SHORT).show()
                    } else {
                        // 第二次按返回键，退出应用
                        // 临时禁用回调，避免递归
                        isEnabled = false
                        // 系统默认行为退出应用
                        activity.onBackPressedDispatcher.onBackPressed()
                        // 作为最后防线，结束所有 Activity
                        ActivityManager.finishAllActivities()
                    }
                }
            }
        )
    }

    /**
     * canGoBack is captured once at registration; later changes to the caller's state do not reach
     * this callback.
     */
    fun setupControlledBackPress(
        activity: FragmentActivity,
        canGoBack: Boolean,
        exitMessage: String = "再按一次退出程序"
    ) {
        activity.onBackPressedDispatcher.addCallback(
            activity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (canGoBack) {
                        // 如果可以透传，禁用当前回调并透传返回键事件
                        isEnabled = false
                        // The callback stays disabled afterwards, so every later press skips it
                        // and the double-press check no longer applies.
                        activity.onBackPressedDispatcher.onBackPressed()
                        return
                    }
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastBackPressTime > BACK_PRESS_INTERVAL) {
                        // 第一次按返回键，显示提示
                        lastBackPressTime = currentTime
                        Toast.makeText(activity, exitMessage, Toast.LENGTH_SHORT).show()
                    } else {
                        // 第二次按返回键，退出应用
                        // 临时禁用回调，避免递归
                        isEnabled = false
                        // 系统默认行为退出应用
                        activity.onBackPressedDispatcher.onBackPressed()
                        // 作为最后防线，结束所有 Activity
                        ActivityManager.finishAllActivities()
                    }
                }
            }
        )
    }

}
