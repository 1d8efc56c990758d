/*
 * Hosts one WebViewFragment for a URL passed in through start(). The URL and a back-press flag
 * travel as intent extras and are read in initViews. initObserver listens for the login_success
 * event and returns to MainActivity with the login result.
 */
package com.galvivia.mm.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvivia.mm.MainActivity
import com.galvivia.mm.R
import com.galvivia.mm.databinding.ActivityWebViewBinding
import com.galvivia.mm.vo.LoginResult
import com.evnetix.common.base.view.activity.BaseActivity
import com.evnetix.common.utils.BackPressHelper
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * WebView页面承载Activity
 * 使用Fragment加载页面
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {
    // 当前页面URL
    var argUrl: String? = null
    /**
     * Defaults to true when the extra is missing; JSBridge passes false whenever it opens the
     * login page.
     */
    private var mCanGoBack: Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        mCanGoBack = intent.getBooleanExtra(CAN_GO_BACK, true)
        // The flag goes to BackPressHelper before any page is loaded.
        BackPressHelper.setupControlledBackPress(this, mCanGoBack)
        // 获取页面URL
        argUrl = intent.getStringExtra(ARG_URL)

        // 加载页面
        loadWebPage(argUrl)
    }

    override fun initObserver() {
        // The observer is tied to this activity's lifecycle; a result posted by JSBridge.toHome
        // opens MainActivity.
        LiveEventBus.get<LoginResult>("login_success").observe(this) { result ->
            startActivity(
                Intent(this, MainActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task,
                    // finishing the activities above it (this one included), and passes the intent
                    // to it instead of recreating it.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("login_result", result)
                }
            )
        }
    }

    /**
     * 加载WebView页面
     */
    private fun loadWebPage(url: String?) {
        // A null URL leaves the container empty, and no fragment is added.
        url?:return
        // 使用WebViewFragment加载页面
        val fragment = WebViewFragment.newInstance(url)
        // replace keeps at most one fragment in fragment_holder.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment).commit()
    }

    companion object {
        const val ARG_URL = "ARG_URL"

        const val CAN_GO_BACK ="CAN_GO_BACK"
        /**
         * 启动WebView页面
         * @param context 上下文
         * @param url 页面URL
         * @param canGoBack 是否可以返回
         */
        fun start(context: Context, url: String,canGoBack:Boolean=true) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(ARG_URL, url)
                putExtra(CAN_GO_BACK,canGoBack)
            }
            context.startActivity(intent)
        }

    }
}
