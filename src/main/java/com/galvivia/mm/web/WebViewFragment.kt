/*
 * Shows one web page in a WebView whose URL comes from the fragment arguments. initViews reads the
 * URL, then initWebView configures the view, registers two JavaScript bridges, shows or hides
 * loading through a WebViewClient, and loads the page. The chrome client from WebViewUtils stores
 * a pending file callback in filePathCallback; fileChooserLauncher later hands it the result and
 * clears it. reloadUrl lets other code change the page after setup, and onDestroyView destroys the
 * WebView.
 */
package com.galvivia.mm.web

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.galvivia.mm.databinding.FragmentWebViewBinding
import com.galvivia.mm.pay.LklJSBridge
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.evnetix.common.base.view.fragment.BaseFragment
import timber.log.Timber

/**
 * WebView模块
 * 处理WebView初始化和文件选择逻辑
 */
class WebViewFragment : BaseFragment<FragmentWebViewBinding>() {

    /**
     * It is assigned in initWebView, so reloadUrl and onDestroyView need initViews to have run
     * first, or the lateinit access throws.
     */
    private lateinit var webView: WebView
    /**
     * False on the first initViews; on a later call the argument URL is reloaded before the
     * WebView is set up again.
     */
    private var isInitialized = false
    /**
     * An empty string means no URL; initWebView and reloadUrl both check isNotEmpty before
     * loading.
     */
    private var completeUrl = ""
    // 文件选择回调
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // 文件选择结果启动器
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        WebViewUtils.handleFileChooserResult(
            result.resultCode,
            result.data,
            filePathCallback
        )
        // 清空回调
        filePathCallback = null
    }

    /**
     * attachToParent is false so that the fragment manager attaches the root view itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebViewBinding {
        return FragmentWebViewBinding.inflate(inflater, container, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Timber.d("WebViewFragment initViews called")

        // 获取参数
        arguments?.getString(ARG_COMPLETE_URL)?.let {
            completeUrl = it
            // 如果WebView已经初始化，重新加载页面
            if (isInitialized) {
                reloadUrl(completeUrl)
            }
        }

        // 初始化WebView
        initWebView()

        // 设置返回按键监听器
        setupBackButtonHandler()

        // 设置insets监听器，避免状态栏重叠
        setupInsets()

        // 标记为已初始化
        isInitialized = true
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        webView = binding.webView

        // 仅在可调试的构建中启用调试
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // Cache, history and form data are wiped on each setup, so a newly created view has no
        // back history or cached resources from earlier pages.
        webView.clearCache(true)
        webView.clearHistory()
        webView.clearFormData()
        // 配置WebView设置
        WebViewUtils.setupWebViewSettings(webView)
        // 添加JavaScript接口
        webView.addJavascriptInterface(JSBridge(requireContext(), webView), "android")
        //拉卡拉支付H5
        webView.addJavascriptInterface(LklJSBridge(activity), "LKLWebObject")
        // 设置WebViewClient
        webView.webViewClient = object : WebViewClient() {

            // Each navigation start shows the loading state, and the matching finish or error
            // hides it.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // 显示加载状态
                showLoading()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // 隐藏加载状态
                dismissLoading()
            }

            // Along with hiding the loading state, it shows the description in a short toast;
            // requireContext throws if the fragment is detached when this runs.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // 隐藏加载状态
                dismissLoading()
                // 显示错误信息
                Toast.makeText(requireContext(), "页面加载失败: $description", Toast.LENGTH_SHORT).show()
            }
        }

        // 设置文件选择器
        webView.webChromeClient = WebViewUtils.setupFileChooser(
            this,
            binding.webView,
            { filePathCallback = it },
            fileChooserLauncher
        )

        // 加载页面
        if (completeUrl.isNotEmpty()) {
            // Only the argument URL is loaded here; an empty one gives an error log and a toast
            // instead.
            Timber.d("加载页面URL: %s", completeUrl)
            webView.loadUrl(completeUrl)
        } else {
            Timber.e("没有提供URL，无法加载页面")
            Toast.makeText(requireContext(), "加载失败：没有提供URL", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 设置返回键处理器
     */
    private fun setupBackButtonHandler() {
        // Back handling is handed to WebViewUtils with this WebView, so it must run after
        // initWebView has assigned webView.
        WebViewUtils.setupBackButtonHandler(this, webView)
    }

    /**
     * 设置insets监听器，避免状态栏重叠
     */
    private fun setupInsets() {
        // Only the status bar's top inset is applied, as top padding on the WebView; the insets
        // are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.webView.setPadding(0, systemBars.top, 0, 0)
            insets
        }
    }

    /**
     * 重新加载URL（供外部调用）
     */
    fun reloadUrl(newUrl: String) {
        // completeUrl always holds the last URL loaded; reloadUrl("") leaves the page and
        // completeUrl as they are and only shows a toast.
        if (newUrl.isNotEmpty()) {
            completeUrl = newUrl
            Timber.d("重新加载页面URL: %s", newUrl)
            webView.loadUrl(newUrl)
        } else {
            Timber.e("没有提供URL，无法重新加载页面")
            Toast.makeText(requireContext(), "重新加载失败：没有提供URL", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, webView refers to a destroyed view until initViews assigns a new one.
        webView.destroy()
    }

    companion object {
        private const val ARG_COMPLETE_URL = "arg_complete_url"

        /**
         * 创建WebViewFragment实例
         */
        fun newInstance(completeUrl: String): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            // The arguments bundle is kept when the fragment is recreated, so initViews can read
            // the URL again.
            args.putString(ARG_COMPLETE_URL, completeUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
