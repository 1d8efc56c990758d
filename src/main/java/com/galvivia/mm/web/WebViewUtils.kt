package com.galvivia.mm.web

import android.net.Uri
import androidx.activity.OnBackPressedCallback
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * WebView 工具类
 * 提供 WebView 的通用配置和功能
 */
object WebViewUtils {

    /**
     * 配置 WebView 基础设置
     * 包括 JavaScript、DOM Storage、缩放等基础配置
     * 
     * @param webView 要配置的 WebView
     */
    fun setupWebViewSettings(webView: WebView) {
        webView.settings.apply {
            // ========== JavaScript 配置 ==========
            /**
             * 启用 JavaScript
             */
            javaScriptEnabled = true

            // ========== 存储配置 ==========
            /**
             * 启用 DOM Storage (localStorage 和 sessionStorage)
             */
            domStorageEnabled = true

            // ========== 缩放配置 ==========
            /**
             * 支持缩放
             * 允许用户通过双指缩放查看内容
             */
            setSupportZoom(true)

            /**
             * 启用内置缩放机制
             */
            builtInZoomControls = true

            /**
             * 不显示屏幕上的缩放按钮
             */
            displayZoomControls = false

            // ========== 视图配置 ==========
            /**
             * 使用宽视图端口
             */
            useWideViewPort = true

            /**
             * 加载时使用概览模式
             * 自动缩放以适应屏幕
             */
            loadWithOverviewMode = true

            // ========== 兼容性配置 ==========
            /**
             * 混合内容模式：兼容模式
             * 允许 HTTPS 页面加载 HTTP 资源（如图片），不加载 HTTP 脚本等主动内容
             */
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            /**
             * 允许文件访问
             */
            allowFileAccess = true

            /**
             * 允许内容访问
             * 允许访问 content provider
             */
            allowContentAccess = true

            /**
             * 启用数据库存储
             */
            databaseEnabled = true

            /**
             * 启用应用缓存
             */
            setAppCacheEnabled(true)

            /**
             * 设置缓存模式
             * LOAD_DEFAULT: 缓存可用且未过期时使用缓存，否则从网络加载
             */
            cacheMode = android.webkit.WebSettings.LOAD_DEFAULT

            /**
             * 不允许 file:// URL 中的 JavaScript 访问任意来源的内容
             */
            setAllowUniversalAccessFromFileURLs(false)

            /**
             * 不允许 file:// URL 中的 JavaScript 访问其他 file:// URL
             */
            setAllowFileAccessFromFileURLs(false)
        }
    }

    /**
     * 配置 User Agent
     * 允许网页识别应用标识
     * 
     * @param webView 要配置的 WebView
     * @param customUA 自定义 UA，为 null 时在默认 UA 后追加应用信息
     * @param appendCustomInfo 是否在默认 UA 后追加自定义信息，默认为 false（替换模式）
     */
    fun setupUserAgent(
        webView: WebView,
        customUA: String? = null,
        appendCustomInfo: Boolean = false
    ) {
        // This reads the current string rather than a fixed default, so each call appends onto
        // whatever an earlier call already set.
        val defaultUA = webView.settings.userAgentString

        // A null customUA always appends app info, regardless of appendCustomInfo.
        if (customUA != null) {
            if (appendCustomInfo) {
                // 在默认 UA 后追加自定义信息
                webView.settings.userAgentString = "$defaultUA $customUA"
            } else {
                // 完全替换为自定义 UA
                webView.settings.userAgentString = customUA
            }
        } else {
            // 追加应用信息到默认 UA
            val packageName = webView.context.packageName
            val versionName = try {
                webView.context.packageManager
                    .getPackageInfo(packageName, 0).versionName
            } catch (e: Exception) {
                "unknown"
            }
            // For example "com.example/1.0 (Android 14; Maker Model)". A null versionName prints
            // as "null".
            val appInfo = "$packageName/$versionName (Android ${android.os.Build.VERSION.RELEASE}; ${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL})"
            webView.settings.userAgentString = "$defaultUA $appInfo"
        }
    }

    /**
     * 设置返回键处理
     * 让返回键在 WebView 中可以后退
     * 
     * @param fragment 宿主 Fragment
     * @param webView WebView 实例
     */
    fun setupBackButtonHandler(fragment: androidx.fragment.app.Fragment, webView: WebView) {
        // The callback is bound to the view lifecycle, so it is removed when the fragment's view
        // is destroyed.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(
            fragment.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (webView.canGoBack()) {
                        // WebView 可以后退，则后退
                        webView.goBack()
                    } else {
                        // WebView 无法后退，禁用此回调，让系统处理返回（返回上一个页面）
                        isEnabled = false
                        // The callback is disabled first so the dispatcher hands this press to the
                        // next handler instead of calling back into this one, which would recurse.
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                        // It is re-enabled so the next back press reaches the WebView again.
                        isEnabled = true
                    }
                }
            }
        )
    }

    /**
     * 设置 WebChromeClient 以支持文件选择
     * 用于处理网页中的 <input type="file"> 标签
     * 
     * @param fragment 宿主 Fragment
     * @param webView WebView 实例
     * @param filePathCallbackHolder 用于存储文件路径回调的 Holder（需要外部维护）
     * @param fileChooserLauncher 文件选择器启动器
     */
    fun setupFileChooser(
        fragment: androidx.fragment.app.Fragment,
        webView: WebView,
        filePathCallbackHolder: (ValueCallback<Array<Uri>>?) -> Unit,
        fileChooserLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>
    ): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * 处理文件选择请求
             * 当网页点击 <input type="file"> 时会调用此方法
             */
            override fun onShowFileChooser(
                webView: WebView,
                callback: ValueCallback<Array<Uri>>,
                params: FileChooserParams
            ): Boolean {
                // The callback is stored before launching so the result handler can answer it
                // later.
                return try {
                    // 保存回调，用于接收文件选择结果
                    filePathCallbackHolder(callback)

                    // 创建文件选择 Intent
                    val intent = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).apply {
                        addCategory(android.content.Intent.CATEGORY_OPENABLE)
                        type = "image/*" // 仅选择图片
                    }

                    // 启动文件选择器
                    fileChooserLauncher.launch(intent)

                    true // 返回 true 表示已处理
                } catch (e: Exception) {
                    // 如果启动失败，通知回调取消；回调已收到结果，所以仍返回 true
                    callback.onReceiveValue(null)
                    // The holder is cleared so a later result cannot answer a callback that has
                    // already received null.
                    filePathCallbackHolder(null)
                    true
                }
            }
        }
    }

    /**
     * 处理文件选择结果
     * 
     * @param resultCode 结果码
     * @param data 文件选择结果数据
     * @param filePathCallback 文件路径回调（从 setupFileChooser 中获取）
     */
    fun handleFileChooserResult(
        resultCode: Int,
        data: android.content.Intent?,
        filePathCallback: ValueCallback<Array<Uri>>?
    ) {
        // Any non-OK result code or a missing intent answers with null, so the callback is still
        // completed.
        if (resultCode == android.app.Activity.RESULT_OK && data != null) {
            // 用户成功选择了文件，返回文件 URI
            val result: Array<Uri>? = when {
                // 单个文件
                data.data != null -> arrayOf(data.data!!)
                // 多个文件（如果支持）
                data.clipData != null && data.clipData!!.itemCount > 0 -> {
                    val count = data.clipData!!.itemCount
                    Array(count) { i ->
                        data.clipData!!.getItemAt(i).uri
                    }
                }

                else -> null
            }
            // When the intent carries neither data nor clipData, the page receives null, the same
            // as a cancel.
            filePathCallback?.onReceiveValue(result)
        } else {
            // 用户取消选择或没有数据，返回 null
            filePathCallback?.onReceiveValue(null)
        }
    }
}
