// Stand-in for the app-update library's DownloadManager: offers the update, downloads the APK, starts the installer.
package com.azhon.appupdate.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import okhttp3.Request
import rxhttp.RxHttpPlugins
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

class DownloadManager private constructor(private val b: Builder) {

    @Suppress("UNUSED_PARAMETER")
    class Builder(internal val activity: Activity) {
        internal var apkUrl = ""
        internal var apkName = ""
        internal var versionName = ""
        internal var description = ""
        internal var forced = false

        fun apkUrl(apkUrl: String) = apply { this.apkUrl = apkUrl }
        fun apkName(apkName: String) = apply { this.apkName = apkName }
        /** Icon of the real library's progress notification; there is none here. */
        fun smallIcon(smallIcon: Int) = this
        /**
         * The version code is dropped here, so the offer always shows; the real library offers the
         * update only when this code is above the installed app's.
         */
        fun apkVersionCode(apkVersionCode: Int) = this
        fun apkVersionName(apkVersionName: String) = apply { versionName = apkVersionName }
        fun apkSize(apkSize: String) = this
        fun apkDescription(apkDescription: String) = apply { description = apkDescription }
        fun forcedUpgrade(forcedUpgrade: Boolean) = apply { forced = forcedUpgrade }
        fun build() = DownloadManager(this)
    }

    /** Shows the offer; a forced update has no cancel button and cannot be dismissed. */
    fun download() {
        AlertDialog.Builder(b.activity)
            .setTitle("发现新版本 ${b.versionName}")
            .setMessage(b.description)
            .setCancelable(!b.forced)
            .setPositiveButton("立即更新") { _, _ -> downloadApk() }
            .apply { if (!b.forced) setNegativeButton("取消", null) }
            .show()
    }

    private fun downloadApk() {
        val activity = b.activity
        val file = File(activity.externalCacheDir, b.apkName)
        thread {
            try {
                RxHttpPlugins.client.newCall(Request.Builder().url(b.apkUrl).build()).execute().use {
                    if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                    file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                }
                activity.runOnUiThread { install(file) }
            } catch (e: IOException) {
                activity.runOnUiThread { Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    private fun install(file: File) {
        val activity = b.activity
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
        activity.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
