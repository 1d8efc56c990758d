/*
 * Fetches update info from a fixed URL, parsed as CheckVersion through a coroutine Flow, and
 * starts an APK download via DownloadManager when an update is indicated. checkVersion sets
 * loading to true before the request and to false on both the error and success paths. Its
 * needUpdate value chooses between no action, an optional update and a forced update.
 */
package com.evnetix.common

import android.app.Activity
import android.widget.Toast
import com.azhon.appupdate.manager.DownloadManager
import com.evnetix.common.helper.AppManager
import com.evnetix.common.vo.CheckVersion
import kotlinx.coroutines.flow.catch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

object DownloadApk {

    /**
     * 检查APP版本 loading 状态通知外界
     */
    suspend fun checkVersion(
        activity: Activity,
        newPrompt: Boolean = false,
        isShowMessage: Boolean = false,
        loading: ((b: Boolean) -> Unit)
    ) {
        loading(true)
        RxHttp.get("https://update.sample-host.example/AppVersion")
            /** SmartParser解析 */
            .toFlow<CheckVersion>().catch {
                // On a failed request or parse, loading is cleared and the error text is shown
                // only when isShowMessage is set.
                loading(false)
                if (isShowMessage) Toast.makeText(activity, it.message.toString(), Toast.LENGTH_SHORT)
                    .show()
            }.collect {
                loading(false)
                // A null, empty or "0" value means up to date; "2" forces the update, and any
                // other value offers it.
                if (it.needUpdate.isNullOrEmpty() || it.needUpdate == "0") {
                    /** 是否提示信息 */
                    if (newPrompt) Toast.makeText(activity, "已是最新版", Toast.LENGTH_SHORT).show()
                    return@collect
                }
                showUpdateDialog(activity, it, it.needUpdate == "2")
            }
    }

    /**显示更新弹窗*/
    private fun showUpdateDialog(activity: Activity, version: CheckVersion, force: Boolean) {
        // Without a download URL, nothing is shown and no message is given.
        if (version.updateUrl.isNullOrEmpty()) return
        val builder = DownloadManager.Builder(activity).run {
            apkUrl(version.updateUrl)
            apkName("sample_app_${version.appVersion}.apk")
            smallIcon(R.mipmap.ic_down_logo)
            // Passes the installed version code plus one, so an installed 41 gives 42.
            apkVersionCode((AppManager.getAppVersionCode(activity) + 1).toInt())
            apkVersionName(version.appVersion ?: "")
            apkSize("")
            apkDescription(version.updateNote ?: "")
            forcedUpgrade(force)
        }
        builder.build().download()
    }

}
