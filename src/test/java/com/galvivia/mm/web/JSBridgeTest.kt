/*
 * Opens WebViewActivity on the local backend before each test, takes the JSBridge registered under
 * the name android, and calls its methods as the page would. Results are read from the started
 * intents, the token store, the IM login status, the login_success event and the log. next()
 * consumes each intent, so each call is checked against its own intent. The activity is destroyed
 * after each test.
 */
package com.galvivia.mm.web

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Observer
import com.galvivia.mm.MainActivity
import com.galvivia.mm.TestEnv
import com.galvivia.mm.download.DownloadActivity
import com.galvivia.mm.ems.EmsCnplActivity
import com.galvivia.mm.login.TokenManager
import com.galvivia.mm.vo.LoginResult
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import org.junit.Assert.*
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/** The `android` bridge the web fragment registers. */
@RunWith(RobolectricTestRunner::class)
class JSBridgeTest {
    private lateinit var controller: ActivityController<WebViewActivity>
    /**
     * Read from the controller on each access.
     */
    private val activity get() = controller.get()
    private lateinit var bridge: JSBridge

    @Before
    fun setUp() {
        TestEnv.pointAppAtBackend()
        controller = WebViewActivityTest.open(TestEnv.backend.url())
        bridge = WebViewActivityTest.bridge(activity, "android") as JSBridge
    }

    @After
    fun tearDown() {
        controller.destroy()
    }

    private fun next() = shadowOf(activity).nextStartedActivity

    @Test
    fun initTimLogsInAndToLoginLogsOutClearsTokenAndOpensLogin() {
        V2TIMManager.getInstance().initSDK(activity, 0, V2TIMSDKConfig())
        bridge.initTIM("""{"userID":"u1","userSig":"sig"}""")
        // The JSON's userID and userSig are enough to reach the logged-in status.
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().loginStatus)
        TokenManager.saveToken("tk")
        // toLogin logs out of IM, clears the token and opens the login page. Called again when
        // already logged out, it still clears the token and opens the page.
        bridge.toLogin("{}")
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().loginStatus)
        assertNull(TokenManager.getToken())
        assertLoginPage(next())
        TokenManager.saveToken("tk")
        bridge.toLogin("{}")
        assertNull(TokenManager.getToken())
        assertLoginPage(next())
    }

    @Test
    fun pageCallsStartTheirScreens() {
        bridge.toPage("chat", """{"isRelaunch":true}""")
        next().let {
            assertEquals(MainActivity::class.java.name, it.component?.className)
            // isRelaunch adds CLEAR_TOP to NEW_TASK, and without it only NEW_TASK is set. The
            // flags are compared exactly.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, it.flags)
            assertEquals("chat", it.getStringExtra("page_name"))
        }
        bridge.toPage("mine", "{}")
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next().flags)
        bridge.toPhoneLogin()
        assertLoginPage(next())
        bridge.toProtocol("""{"name":"privacy"}""")
        // The protocol name is inserted into the static pages URL.
        assertEquals("https://static-pages.example/static-page/privacy.html", next().getStringExtra(WebViewActivity.ARG_URL))
        bridge.toEmsCnpl("http://127.0.0.1/qr.png")
        assertEquals(EmsCnplActivity::class.java.name, next().component?.className)
        // Fields of the download JSON and the type argument are carried into DownloadActivity's
        // extras.
        bridge.toDownload("""{"form":"{}","name":"a.txt","token":"t","url":"/api/file/download"}""", "download")
        next().let {
            assertEquals(DownloadActivity::class.java.name, it.component?.className)
            assertEquals("a.txt", it.getStringExtra(DownloadActivity.EXTRA_NAME))
            assertEquals("download", it.getStringExtra(DownloadActivity.EXTRA_TYPE))
        }
    }

    @Test
    fun toHomePostsLoginSuccessOnlyWithToken() {
        val got = mutableListOf<LoginResult>()
        val observer = Observer<LoginResult> { got += it }
        LiveEventBus.get<LoginResult>("login_success").observeForever(observer)
        // An empty token posts nothing, so only the second call reaches the observer.
        bridge.toHome("""{"token":""}""")
        bridge.toHome("""{"token":"tk9"}""")
        // Runs the main looper so the posted events are delivered before the observer is removed.
        shadowOf(Looper.getMainLooper()).idle()
        // Removed so the observer does not outlive this test.
        LiveEventBus.get<LoginResult>("login_success").removeObserver(observer)
        assertEquals(listOf("tk9"), got.map { it.token })
    }

    @Test
    fun toBackGoesBackInTheWebViewAndPostMessageIsLogged() {
        val web = shadowOf(WebViewActivityTest.innerWebView(activity))
        // With a single history entry, toBack does not go back. A second entry lets it go back
        // once.
        web.pushEntryToHistory("a")
        bridge.toBack()
        assertEquals(0, web.goBackInvocations)
        web.pushEntryToHistory("b")
        bridge.toBack()
        assertEquals(1, web.goBackInvocations)

        val tree = Timber.DebugTree()
        // The debug tree is planted only around the call, so the message reaches the shadow log
        // under the JSBridge tag.
        Timber.plant(tree)
        bridge.postMessage("""{"a":1}""")
        Timber.uproot(tree)
        assertTrue(ShadowLog.getLogsForTag("JSBridge").any { it.msg == """postMessage : {"a":1}""" })
    }

    /**
     * The intent must open WebViewActivity on the login route with going back off. The default of
     * true means a missing extra fails.
     */
    private fun assertLoginPage(intent: Intent) {
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getStringExtra(WebViewActivity.ARG_URL)!!.endsWith("#/personal/login"))
        assertEquals(false, intent.getBooleanExtra(WebViewActivity.CAN_GO_BACK, true))
    }
}
