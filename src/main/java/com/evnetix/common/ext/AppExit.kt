/*
 * Handles press-back-twice-to-exit: a first press shows a tip and sets preExit, and a second press
 * before the main-thread handler clears it 2000 ms later runs exitCallback.
 */
package com.evnetix.common.ext

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Description: 双击退出程序
 */
object AppExit {
	
	private var preExit = false
	
	private val handler = Handler(Looper.getMainLooper()) {
		preExit = false
		true
	}
	
	fun onBackPressed(
		activity: Activity,
		tipCallback: () -> Unit = {
			Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show()
		},
		exitCallback: () -> Unit = {}
	) {
		if (!preExit) {
			preExit = true
			tipCallback()
			handler.sendEmptyMessageDelayed(0, 2000)
		} else {
			exitCallback()
		}
	}
}
