/*
 * Login screen that lets the user sign in with WeChat or through a phone-login web page, both
 * gated on an agreement checkbox. The WeChat path passes the returned code to LoginViewModel, and
 * the activity reacts to its loginState LiveData: it shows a spinner while loading, shows a toast
 * on error, and finishes on success. The agreement line is one SpannableString where each protocol
 * title opens its own static page. Tapping elsewhere on that line toggles the checkbox.
 */
package com.galvivia.mm.login.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.galvivia.mm.buildCompleteUrl
import com.galvivia.mm.login.LoginViewModel
import com.galvivia.mm.web.WebViewActivity
import com.evnetix.common.base.view.activity.BaseActivity
import com.evnetix.common.utils.BackPressHelper
import com.evnetix.wx.WXManager
import com.galvivia.mm.databinding.ActivityLoginBinding
import timber.log.Timber

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    private val viewModel: LoginViewModel by viewModels()

    private var returnUrl: String? = null

    private var canGoBack: Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        returnUrl = intent.getStringExtra("returnUrl")
        canGoBack = intent.getBooleanExtra("canGoBack", false)
        // The same intent flag sets both the field and the back-press control. A caller that omits
        // "canGoBack" gets false here, not the field's initial true.
        BackPressHelper.setupControlledBackPress(this, canGoBack)

        initListeners()
        // The observer is registered with this activity as owner, so state updates are delivered
        // only while it is active.
        observeLoginState()
    }

    private fun observeLoginState() {
        viewModel.loginState.observe(this) { state ->
            when (state) {
                is LoginViewModel.LoginState.Loading -> showLoading()
                is LoginViewModel.LoginState.Success -> {
                    dismissLoading()
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    handleLoginSuccess(state.token, state.needChooseFirm)
                }
                is LoginViewModel.LoginState.Error -> {
                    dismissLoading()
                    Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun handleLoginSuccess(token: String?, needChooseFirm: Boolean) {
        // 登录成功，直接关闭 LoginActivity
        finish()
    }

    private fun initListeners() {
        mBinding.btnLogin.setOnClickListener {
            // Both login buttons repeat this check, so neither path can start until the agreement
            // box is ticked.
            if (!mBinding.cbAgreement.isChecked) {
                Toast.makeText(this, "请先阅读并同意用户协议", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            loginWithWechat()
        }

        mBinding.btnPhoneLogin.setOnClickListener {
            if (!mBinding.cbAgreement.isChecked) {
                Toast.makeText(this, "请先阅读并同意用户协议", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            WebViewActivity.start(this, buildCompleteUrl("login"))
        }

        // 设置协议文字点击事件
        val tvAgreement = mBinding.tvAgreement
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()


        val protocols = arrayOf(
            "《破冰动力用户协议》",
            "《隐私政策》",
            "《支付协议》"
        )
        // The callback receives 1-based indices from buildSpannableString, so 1, 2 and 3 match the
        // array order. Any other index does nothing.
        val spannableString = buildSpannableString(
            prefix = "我已阅读并同意",
            protocols = protocols
        ) { text, index ->
            when (index) {
                1 -> openProtocol("user-service-protocol")   // 用户协议
                2 -> openProtocol("private-policy-protocol") // 隐私政策
                3 -> openProtocol("wx-mini-pay-protocol")    // 支付协议
            }
        }
        tvAgreement.text = spannableString

        // LinkMovementMethod handles taps on the spans. A selection start of -1 is treated as a
        // tap outside every protocol title, so only those taps flip the checkbox.
        tvAgreement.setOnClickListener {
            if (Selection.getSelectionStart(tvAgreement.text) == -1) {
                // 如果没有点击到协议文字，则切换复选框状态
                mBinding.cbAgreement.isChecked = !mBinding.cbAgreement.isChecked
            }
        }
    }

    private fun buildSpannableString(
        prefix: String,
        protocols: Array<String>,
        onProtocolClick: (protocolName: String, index: Int) -> Unit
    ): SpannableString {
        // The titles are joined with no separator, so span offsets are just running sums of string
        // lengths.
        val fullText = prefix + protocols.joinToString("")
        val spannableString = SpannableString(fullText)

        // Example: the prefix is 7 characters, so the first title (10 characters) covers 7 to 17,
        // the second 17 to 23 and the third 23 to 29.
        var currentIndex = prefix.length

        protocols.forEachIndexed { index, protocolName ->
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The index is shifted to start at 1 before it reaches the caller's
                        // callback.
                        onProtocolClick(protocolName, index + 1)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#4A90E2")
                        // This colours the link text and removes the default underline. It runs
                        // whenever the span is drawn.
                        ds.isUnderlineText = false
                    }
                },
                currentIndex,
                currentIndex + protocolName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Advancing after each span keeps the next title's range right after the previous one.
            currentIndex += protocolName.length
        }

        return spannableString
    }

    private fun openProtocol(protocolType: String) {
        WebViewActivity.start(this, "https://static.example/static-page/${protocolType}.html")
    }

    private fun loginWithWechat() {
        // The check returns early so login is never requested without WeChat installed.
        if (!WXManager.instance.isWeChatInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }

        WXManager.instance.login { success, data ->
            if (success && data != null) {
                Timber.d("微信登录成功，code: %s", data)
                // Only a successful result with a non-null code reaches the view model. The
                // outcome then arrives through loginState.
                viewModel.loginWithWxCode(data)
            } else {
                // The failure toast is posted through runOnUiThread, so it runs on the main thread
                // whatever thread delivers the callback.
                runOnUiThread {
                    Toast.makeText(this, "登录失败: ${data ?: "未知错误"}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        private const val TAG = "LoginActivity"
    }
}
