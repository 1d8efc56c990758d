/*
 * Hosts a payment page in a com.tencent.smtt WebView. start puts an optional URL in the intent.
 * initContentViews reads that URL and then calls init, which configures the settings, exposes
 * LklJsInterface to scripts as "LKLWebObject", installs a client, loads the URL and routes the
 * back key through the page history. LklJsInterface offers the same three actions as LklJSBridge,
 * bound to this activity. onDestroy tears down the WebView before the base class.
 */
package com.galvivia.mm.pay

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.galvivia.mm.databinding.ActivityLklWebBinding
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.evnetix.common.base.view.activity.BaseTitleActivity
import com.evnetix.common.databinding.ActivityBaseTitleBinding

/**
 * 支付使用的网页加载页面
 */
class LklWebViewActivity : BaseTitleActivity<ActivityLklWebBinding>() {
    companion object {
        private val EXTRA_URL = "extra_return_url"
        fun start(context: Context, extraUrl: String? = null) {
            val intent = Intent(context, LklWebViewActivity::class.java)
            // Without a URL the extra is omitted, and extraUrl stays null.
            if (extraUrl != null) {
                intent.putExtra(EXTRA_URL, extraUrl)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set from the intent in initContentViews, before init reads it.
     */
    var extraUrl: String? = null

    override fun initTitleView(titleBinding: ActivityBaseTitleBinding) {

    }

    override fun initContentViews(savedInstanceState: Bundle?) {
        // Must be read before init, because init loads extraUrl.
        extraUrl = intent.getStringExtra(EXTRA_URL)
        init()
    }

    private fun init() {
        val settings = mBinding.webView.settings
        // With loadWithOverviewMode, the page is laid out at its viewport width and zoomed out to
        // fit the screen.
        settings.useWideViewPort = true // 将图片调整到适合webview的大小
        settings.loadWithOverviewMode = true

        settings.setBlockNetworkImage(false)
        settings.blockNetworkLoads = false
        // 开启 DOM storage API 功能
        settings.domStorageEnabled = true
        //设置内置的缩放控件
        settings.builtInZoomControls = true
        //隐藏缩放控件
        settings.displayZoomControls = false
        //支持定位
        settings.setGeolocationEnabled(true)
        //支持缩放
        settings.setSupportZoom(true)

        // Needed for page scripts to call the LKLWebObject methods.
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true // 开启 File scheme
        // File scheme pages may load, but they cannot read other file URLs or other origins.
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        // Scripts reach the inner object as the global LKLWebObject, for example
        // LKLWebObject.closeWindow().
        mBinding.webView.addJavascriptInterface(LklJsInterface(), "LKLWebObject")

        //正常使用的WebViewClient
        mBinding.webView.setWebViewClient(object : WebViewClient() {
            // These three overrides only forward to the base class, passing mBinding.webView
            // instead of the view they receive.
            override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
                return super.shouldInterceptRequest(mBinding.webView, url)
            }

            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(mBinding.webView, url, bitmap)
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(mBinding.webView, url)
            }



            // Below API 26 the URL is loaded into this same view and reported as handled. From API
            // 26 up, returning false lets the WebView load it itself. Either way, navigation stays
            // in this WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url)
                    true
                } else {
                    false
                }
            }
        })
        // Lets an HTTPS page load HTTP subresources.
        mBinding.webView.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Loaded last, so the settings, client and script object are already in place for the
        // first page.
        mBinding.webView.loadUrl(extraUrl)
        //监听返回事件
        mBinding.webView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the key-down is handled and consumed; the matching key-up returns false.
                // This fires only while the WebView has focus.
                goBackOrFinish()
                true
            } else {
                false
            }
        }
    }

    private fun goBackOrFinish() {
        // Back steps through the page history first and closes the activity only when no history
        // remains.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        mBinding.webView.destroy()
        super.onDestroy()
    }

    /**
     * Inner, so its methods can call this activity's startActivity and finish directly.
     */
    private inner class LklJsInterface {

        /**
         * 打开支付宝
         */
        @JavascriptInterface
        fun jumpAlipay(url: String?) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // A null url gives a null scheme and returns early.
            val contentUrl = if (url != null) Uri.parse(url) else null
            // 只打开支付宝的链接，网页不能借此启动其他应用
            if (contentUrl?.scheme?.lowercase() !in listOf("alipays", "alipay")) return
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = contentUrl
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@LklWebViewActivity, "未安装支付宝", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * 打开微信小程序
         */
        @JavascriptInterface
        fun jumpWxApplet(userName: String?, path: String?, universalLink: String?, programType: Int) {
            // The WeChat API is created against this activity as its context.
            val iwxapi = WXAPIFactory.createWXAPI(this@LklWebViewActivity, "YOUR_WECHAT_APP_ID")
            if (iwxapi.isWXAppInstalled) {
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName
                req.path = path
                req.miniprogramType = programType
                iwxapi.sendReq(req)
            } else {
                Toast.makeText(this@LklWebViewActivity, "未安装微信", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        fun closeWindow() {
            // Closes the activity at once, whatever the page history, unlike the back key.
            finish()
        }
    }
}
