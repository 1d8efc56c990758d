/*
 * Decides what the main screen shows once the user has accepted the privacy terms, which are
 * remembered in MMKV so later launches skip the dialog. Startup then initializes the WeChat and IM
 * SDKs, sets up notification permission and channel, checks for a new app version and validates
 * the stored token. A valid token loads the home route into an embedded WebViewFragment. A
 * missing, invalid or failed token opens WebViewActivity on the login route instead. Later intents
 * either open a chat page from a notification or save a returned login token and reload home.
 */
package com.galvivia.mm

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.galvivia.mm.databinding.ActivityMainBinding
import com.galvivia.mm.dialog.PrivacyProtocolDialog
import com.galvivia.mm.login.LoginApiService
import com.galvivia.mm.login.TokenManager
import com.galvivia.mm.login.activity.LoginActivity
import com.galvivia.mm.message.IMMessageListener
import com.galvivia.mm.message.NotificationHelper
import com.galvivia.mm.vo.LoginResult
import com.galvivia.mm.web.WebViewActivity
import com.galvivia.mm.web.WebViewFragment
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.mmkv.MMKV
import com.evnetix.common.DownloadApk
import com.evnetix.common.base.view.activity.BaseActivity
import com.evnetix.common.helper.ActivityManager
import com.evnetix.common.utils.BackPressHelper
import com.evnetix.common.utils.EnvManager
import com.evnetix.wx.WXManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MainActivity : BaseActivity<ActivityMainBinding>() {


    /**
     * Separate from lifecycleScope, so it must be cancelled by hand; onDestroy does that, and the
     * token check started here stops with it.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            Timber.d("通知权限已授予")
            // 权限授予后立即创建channel
            NotificationHelper.createNotificationChannel(this)
        } else {
            Timber.d("")
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Setup waits for privacy consent: until the flag is stored, nothing past the back-press
     * handler runs.
     */
    override fun initViews(savedInstanceState: Bundle?) {

        BackPressHelper.setupDoubleBackToExit(this)


        val mmkv = MMKV.mmkvWithID("")
        val isAgreePrivacy = mmkv.decodeBool("agree_privacy")

        if (isAgreePrivacy) {
            setUpApp()
        } else {
            showPrivacyDialog()
        }
    }

    /**
     * Order: SDKs and the notification channel come first, then routing by token, then the version
     * check.
     */
    private fun setUpApp() {
        initSdks()
        checkNotificationPermission()
        checkLoginStatus()
        checkAppVersion()
    }

    private fun checkNotificationPermission() {
        // Below Android 13 notifications need no runtime permission, so the channel is created
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    NotificationHelper.createNotificationChannel(this)
                }
                // When the system says a rationale is due, the toast explains the reason before
                // the request is shown again; either way the launcher callback creates the channel
                // if the permission is granted.
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    Toast.makeText(this, "需要通知权限以接收IM消息提醒", Toast.LENGTH_LONG).show()
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                else -> {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            NotificationHelper.createNotificationChannel(this)
        }
    }

    private fun showPrivacyDialog() {
        val dialog = PrivacyProtocolDialog(this)
        dialog.setOnClickListener(object : PrivacyProtocolDialog.OnClickListener {
            // setUpApp runs first, then consent is stored, so from then on initViews goes straight
            // to setUpApp.
            override fun agree() {
                setUpApp()
                MMKV.mmkvWithID("").encode("agree_privacy", true)
            }

            override fun disagree() {
                ActivityManager.finishAllActivities()
            }

        })
        dialog.show()

    }


    private fun initSdks() {
        // 初始化微信SDK
        WXManager.instance.init(this, "")

        // 初始化IM SDK
        val config = V2TIMSDKConfig().apply { logLevel = 3 }
        // The app ID comes from EnvManager, so each environment uses its own IM app; the message
        // listener is initialized only after this call.
        V2TIMManager.getInstance().initSDK(this, EnvManager.getIMSDKAppId(), config)

        // 初始化IM消息监听器
        IMMessageListener.getInstance(this).init()
    }

    private fun checkAppVersion() {
        // The callback's boolean toggles the loading indicator: true shows it and false hides it.
        lifecycleScope.launch {
            DownloadApk.checkVersion(
                activity = this@MainActivity
            ) {
                if (it) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
        }
    }

    private fun checkLoginStatus() {
        // Branches: non-empty token gives home or login depending on server validation; null or
        // empty token goes straight to the login page.
        val token = TokenManager.getToken()

        if (!token.isNullOrEmpty()) {
            // 启动协程执行IO操作
            mainScope.launch {
                try {
                    // 把耗时的网络请求切换到 IO 调度器
                    val result = withContext(Dispatchers.IO) {
                        LoginApiService.validateToken(token)
                    }


                    // result is a Kotlin Result. Success with false clears stored tokens. A
                    // failure also clears them and shows a toast before opening the login page.
                    result.fold(
                        onSuccess = { isValid ->
                            if (isValid) {
                                loadWebPage(buildCompleteUrl("home"))
                            } else {
                                TokenManager.clearAllTokens()
                                WebViewActivity.start(
                                    this@MainActivity,
                                    buildCompleteUrl("login"),
                                    false
                                )
                            }
                        },
                        onFailure = { error ->
                            Timber.e(error, "")
                            Toast.makeText(this@MainActivity, "", Toast.LENGTH_SHORT)
                                .show()
                            TokenManager.clearAllTokens()
                            WebViewActivity.start(this@MainActivity, buildCompleteUrl("login"), false)
                        }
                    )

                } catch (e: Exception) {
                    // Rethrown so cancellation from onDestroy ends the coroutine and does not open
                    // the login page. Other exceptions open login without clearing tokens.
                    if (e is CancellationException) throw e
                    Timber.e(e, "")
                    WebViewActivity.start(this@MainActivity, buildCompleteUrl("login"), false)
                }
            }
        } else {
            // Token不存在，直接加载登录页
            WebViewActivity.start(this, buildCompleteUrl("login"), false)
        }
    }

    override fun onDestroy() {
        mainScope.cancel()
        super.onDestroy()
    }

    // 加载指定路由
    private fun loadWebPage(url: String) {
        // commitNow runs the replace synchronously, so a later findFragmentById in
        // reloadCurrentPage already sees this fragment.
        val fragment = WebViewFragment.newInstance(url)
        supportFragmentManager.beginTransaction()
            .replace(mBinding.fragmentHolder.id, fragment)
            .commitNow() // 确保立即执行替换事务
    }

    /**
     * 安全地重新加载当前页面
     * @param url 要重新加载的URL
     */
    fun reloadCurrentPage(url: String) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_holder)

        // Reusing the current WebViewFragment reloads the URL in place without a fragment
        // transaction. Otherwise a new fragment replaces whatever is in the holder.
        if (currentFragment is WebViewFragment) {
            // 直接复用当前Fragment实例
            currentFragment.reloadUrl(url)
        } else {
            // 如果当前Fragment不是WebViewFragment，重新加载
            loadWebPage(url)
        }
    }


    private fun goToLoginPage() {
        // 获取当前页面信息作为returnUrl
        val returnUrl = intent.getStringExtra("returnUrl")
        val intent = Intent(this, LoginActivity::class.java)
        returnUrl?.let { intent.putExtra("returnUrl", it) }
        startActivity(intent)
    }

    private fun handleLoginResult(intent: Intent) {
        // From Android 13 the typed overload is used; older versions fall back to the generic
        // call.
        val loginResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("login_result", LoginResult::class.java)
        } else {
            intent.getParcelableExtra<LoginResult>("login_result")
        }

        // Missing result means nothing happens. A result without a token still reloads home,
        // without saving anything.
        loginResult?.let {
            it.token?.let { token ->
                TokenManager.saveToken(token)
            }
            reloadCurrentPage(buildCompleteUrl("home"))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the activity's intent so later getIntent calls see this one, not the launch
        // intent.
        setIntent(intent)
        intent?.let {
            // 通知跳转
            val fromNotification = it.getBooleanExtra("from_notification", false)
            // A notification intent without a url does nothing and is not treated as a login
            // result.
            if (fromNotification) {
                val notificationUrl = it.getStringExtra("url")
                if (notificationUrl != null) {
                    Timber.d("从通知跳转到聊天页面: $notificationUrl")
                    loadWebPage(buildChatUrl(notificationUrl))
                }
            }
            // 处理登录结果
            else {
                handleLoginResult(it)
            }
        }
    }

    private fun buildChatUrl(chatPath: String): String {
        val timestamp = System.currentTimeMillis()
        val token = TokenManager.getToken()
        val baseUrl = EnvManager.getBaseUrl()
        
        val baseChatUrl = baseUrl + "?timestamp=" + timestamp + "&loginSource=3"
        
        // 确保chatPath以#开头
        val fixedPath = when {
            chatPath.startsWith("#/") -> chatPath
            chatPath.startsWith("/") -> "#$chatPath"
            else -> "#/$chatPath"
        }
        
        val fullUrl = StringBuilder(baseChatUrl)
            .append(fixedPath)
        
        // 添加token参数
        if (!token.isNullOrEmpty()) {
            // The token goes after the hash route, so its separator depends on fixedPath. For
            // example, "#/chat?id=5" gets "&token=…" and "#/chat" gets "?token=…".
            val separator = if (fixedPath.contains("?")) "&" else "?"
            fullUrl.append(separator).append("token=").append(token)
        }
        
        val result = fullUrl.toString()
        // 日志中隐藏token
        Timber.tag("ChatUrl").d(result.replace(Regex("token=[^&]*"), "token=***"))
        return result
    }
}
