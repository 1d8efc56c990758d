/*
 * Returns this app's installed version code as a Long, read from its own package info.
 */
package com.evnetix.common.helper

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object AppManager {

    /**
     * 当前安装的版本号
     */
    fun getAppVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
