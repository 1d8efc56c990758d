/*
 * Gives a payment web page three JavaScript-callable actions, all bound to the FragmentActivity
 * passed in. The page can hand an alipay link to the system, launch a WeChat mini program, or
 * close that activity. Methods marked @JavascriptInterface are invoked on a WebView thread rather
 * than the main thread. Failures to find the target app end in a short toast, not an exception.
 */
package com.galvivia.mm.pay

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 支付网页使用的JavaScript桥接类
 */
class LklJSBridge(val context: FragmentActivity?) {

    /**
     * 打开支付宝
     */
    @JavascriptInterface
    fun jumpAlipay(url: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // A null url gives a null scheme, which is not in the list, so the method returns without
        // launching anything.
        val contentUrl = if (url != null) Uri.parse(url) else null
        // 只打开支付宝的链接，网页不能借此启动其他应用
        if (contentUrl?.scheme?.lowercase() !in listOf("alipays", "alipay")) return
        // NEW_TASK lets the external app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = contentUrl
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app handles the alipay scheme.
            Toast.makeText(context, "未安装支付宝", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 打开微信小程序
     */
    @JavascriptInterface
    fun jumpWxApplet(userName: String?, path: String?, universalLink: String?, programType: Int) {
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        // The request is sent only when WeChat is installed; userName and path come from the page
        // unchanged.
        if (iwxapi.isWXAppInstalled) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = path
            // programType is passed through as is.
            req.miniprogramType = programType
            iwxapi.sendReq(req)
        } else {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    fun closeWindow() {
        // A FragmentActivity is always an Activity, so only a null context skips the finish.
        if (context is Activity) {
            context.finish()
        }
    }
}
