/*
 * Keeps an in-memory list of Activities in the order they were added, so callers can finish all of
 * them or all but the most recent; callers must add and remove Activities themselves.
 */
package com.evnetix.common.helper

import android.app.Activity

/**
 * activity管理类
 *
 */
object ActivityManager {
    private val activityList: MutableList<Activity> = ArrayList()

    /**
     * 作用说明  ：添加一个activity到管理里
     */
    fun addActivity(activity: Activity) {
        activityList.add(activity)
    }

    /**
     * 作用说明  ：在管理器里，删除一个activity
     */
    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * 作用说明  ：结束所有activity
     */
    fun finishAllActivities() {
        for (activity in activityList) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activityList.clear()
    }

    /**
     * 关闭所有的Activity 只剩下当前Activity
     */
    fun finishAllBottomActivities() {
        // Keeps only the last-added Activity. With one entry nothing is finished, and an empty
        // list is left as it is.
        if (activityList.size >= 1) {
            val activity = activityList[activityList.size - 1]
            for (i in 0 until activityList.size - 1) {
                if (!activityList[i].isFinishing) {
                    activityList[i].finish()
                }
            }
            activityList.clear()
            activityList.add(activity)
        }
    }
}
