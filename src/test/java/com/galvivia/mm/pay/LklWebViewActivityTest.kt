/*
 * Opens LklWebViewActivity through its start helper and drives it through the web view's shadow
 * and its LKLWebObject bridge. The bridge methods are invoked by name through reflection. Results
 * are read from started intents, toasts and the finishing flag.
 */
package com.galvivia.mm.pay

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.galvivia.mm.R
import com.galvivia.mm.web.WebViewActivityTest
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.evnetix.common.R as CommonR

/** The payment page and its LKLWebObject bridge. */
@RunWith(RobolectricTestRunner::class)
class LklWebViewActivityTest {
    private val url = "http://127.0.0.1/pay"

    private fun open(): LklWebViewActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LklWebViewActivity.start(caller, url)
        return Robolectric.buildActivity(LklWebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    @Test
    fun loadsUrlUnderTitleBarAndBridgeWorks() {
        val activity = open()
        val x5 = activity.findViewById<View>(R.id.webView)
        // The web view sits two levels inside the common layout's content area.
        assertSame(activity.findViewById(CommonR.id.cl_content), (x5.parent as View).parent)
        assertEquals(url, shadowOf(WebViewActivityTest.innerWebView(activity)).lastLoadedUrl)
        val bridge = WebViewActivityTest.bridge(activity, "LKLWebObject")
        // Finds the first public method with that name and calls it with the given arguments.
        val call = { name: String, args: Array<Any?> ->
            bridge.javaClass.methods.first { it.name == name }.apply { isAccessible = true }.invoke(bridge, *args)
        }
        call("jumpAlipay", arrayOf("alipays://platformapi/startapp?x=1"))
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("alipays://platformapi/startapp?x=1", it.dataString)
        }
        // Only the alipays scheme is opened. An https link and null start nothing.
        call("jumpAlipay", arrayOf("https://example.com/app"))
        call("jumpAlipay", arrayOf<Any?>(null))
        assertNull(shadowOf(activity).nextStartedActivity)
        // From here on, starting an activity that nothing can resolve throws, so the payment app
        // counts as not installed.
        shadowOf(activity.application).checkActivities(true)
        call("jumpAlipay", arrayOf("alipays://platformapi/startapp?x=2"))
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast())
        // The mini-program jump ends in the WeChat-missing toast.
        call("jumpWxApplet", arrayOf("gh_1", "pages/pay", null, 0))
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        call("closeWindow", arrayOf())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backGoesBackInHistoryThenCloses() {
        val activity = open()
        val web = shadowOf(WebViewActivityTest.innerWebView(activity))
        web.pushEntryToHistory("$url/a")
        web.pushEntryToHistory("$url/b")
        val x5 = activity.findViewById<View>(R.id.webView)
        // Given focus, so the dispatched back key has the web view as its target.
        x5.isFocusableInTouchMode = true
        x5.requestFocus()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        activity.dispatchKeyEvent(back)
        // With two history entries, the first back goes back once in the page. After that there is
        // nothing to go back to, so the second back closes the screen.
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.dispatchKeyEvent(back)
        assertTrue(activity.isFinishing)
    }
}
