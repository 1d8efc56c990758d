/*
 * Robolectric tests open WebViewActivity with a URL in its intent. They cover the URL it loads,
 * its two JavaScript bridges, the loading dialog, the error toast, the image chooser, back
 * navigation, an empty URL, and the hand-over of a login result to MainActivity. Each test builds
 * the activity with open() and reaches the platform WebView behind the X5 wrapper through
 * innerWebView(). It then drives and inspects that WebView through its Robolectric shadow. The
 * login test clears TokenManager at its end, so no token is left for later tests.
 */
package com.galvivia.mm.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import com.galvivia.mm.MainActivity
import com.galvivia.mm.R
import com.galvivia.mm.TestEnv
import com.galvivia.mm.login.TokenManager
import com.galvivia.mm.pay.LklJSBridge
import com.galvivia.mm.vo.LoginResult
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.tencent.smtt.sdk.WebView as X5WebView

/** The web shell (WebViewActivity, WebViewFragment, WebViewUtils) and the login hand-over to MainActivity. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun loadsUrlWithBridgesShowsLoadingPicksImagesAndGoesBack() {
        val url = "http://127.0.0.1/#/personal/home"
        val controller = open(url)
        val activity = controller.get()
        val inner = innerWebView(activity)
        val web = shadowOf(inner)
        assertEquals(url, web.lastLoadedUrl)
        assertTrue(bridge(activity, "android") is JSBridge)
        (bridge(activity, "LKLWebObject") as LklJSBridge).jumpAlipay("https://example.com/app")
        assertNull(shadowOf(activity).nextStartedActivity)

        // The test calls the page client's callbacks by hand: a page start should show the loading
        // dialog and the finish should hide it.
        web.webViewClient.onPageStarted(inner, url, null)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        web.webViewClient.onPageFinished(inner, url)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The test expects the deprecated four-argument error callback to toast the fixed prefix
        // followed by the description.
        @Suppress("DEPRECATION")
        web.webViewClient.onReceivedError(inner, -2, "net::ERR_FAILED", url)
        assertEquals("页面加载失败: net::ERR_FAILED", ShadowToast.getTextOfLatestToast())

        var picked: Array<Uri>? = null
        // Returning true means the chooser was started; picked is filled only after the result
        // comes back.
        assertTrue(web.webChromeClient.onShowFileChooser(inner, ValueCallback { picked = it }, null))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        assertEquals("image/*", chooser.intent.type)
        val image = Uri.parse("content://media/images/7")
        // A RESULT_OK carrying one image in its data field should reach the callback as a
        // one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(image))
        assertEquals(listOf(image), picked?.toList())

        // With two history entries, the first back press goes back one step in the WebView. After
        // that there is no earlier entry, so the second press finishes the activity.
        web.pushEntryToHistory("$url/a")
        web.pushEntryToHistory("$url/b")
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.destroy()
    }

    @Test
    fun missingUrlIsToasted() {
        val controller = open("")
        assertEquals("加载失败：没有提供URL", ShadowToast.getTextOfLatestToast())
        controller.destroy()
    }

    @Test
    fun loginSuccessReopensMainWhichSavesTokenAndReloadsHome() {
        TestEnv.pointAppAtBackend()
        val web = open(TestEnv.backend.url())
        // The observer runs only after the main looper is idled, and it is then expected to start
        // MainActivity.
        LiveEventBus.get<LoginResult>("login_success").post(LoginResult(token = "tk1"))
        shadowOf(Looper.getMainLooper()).idle()
        val reopen = shadowOf(web.get()).nextStartedActivity
        web.destroy()
        assertEquals(MainActivity::class.java.name, reopen.component?.className)
        assertTrue(reopen.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        // The reopen intent is delivered to a MainActivity that is already set up. MainActivity
        // should save tk1 and reload home with "?&token=tk1" appended.
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup().newIntent(reopen)
        val main = mainController.get()
        assertEquals("tk1", TokenManager.getToken())
        val page = main.supportFragmentManager.findFragmentById(R.id.fragment_holder)
        assertTrue(shadowOf(innerWebView(main)).lastLoadedUrl.endsWith("#/personal/home?&token=tk1"))

        // A second result, passed directly as an extra, should reuse the same fragment and only
        // reload with tk2.
        mainController.newIntent(Intent().putExtra("login_result", LoginResult(token = "tk2")))
        assertSame(page, main.supportFragmentManager.findFragmentById(R.id.fragment_holder))
        assertTrue(shadowOf(innerWebView(main)).lastLoadedUrl.endsWith("#/personal/home?&token=tk2"))
        TokenManager.clearAllTokens()
    }

    companion object {
        fun open(url: String) = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra(WebViewActivity.ARG_URL, url)).setup()

        /**
         * The shadow gives null for a name with no registered bridge, so the type checks fail.
         */
        fun bridge(activity: FragmentActivity, name: String): Any = shadowOf(innerWebView(activity)).getJavascriptInterface(name)

        fun innerWebView(activity: FragmentActivity): android.webkit.WebView =
            activity.findViewById<X5WebView>(R.id.webView).view as android.webkit.WebView
    }
}
