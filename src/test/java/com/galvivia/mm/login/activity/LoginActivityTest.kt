/*
 * Builds LoginActivity on the local backend and clicks through it. Until the agreement is checked,
 * the buttons only show a toast. After that, the WeChat button meets a missing app and the phone
 * button opens the web login page. Each clickable span in the agreement text opens a protocol page
 * in WebViewActivity.
 */
package com.galvivia.mm.login.activity

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.evnetix.wx.WXManager
import com.galvivia.mm.R
import com.galvivia.mm.TestEnv
import com.galvivia.mm.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** LoginActivity's agreement box, WeChat and phone buttons and protocol links. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun buttonsNeedTheAgreementThenLoginOrOpenPages() {
        TestEnv.pointAppAtBackend()
        val app = RuntimeEnvironment.getApplication()
        WXManager.instance.init(app, "")
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        val started = shadowOf(activity)
        fun click(id: Int) = activity.findViewById<View>(id).performClick()
        // Takes the next started intent, requires it to target WebViewActivity, and returns its
        // page URL.
        fun opened() = started.nextStartedActivity.also {
            assertEquals(WebViewActivity::class.java.name, it.component?.className)
        }.getStringExtra(WebViewActivity.ARG_URL)!!

        click(R.id.btn_login)
        click(R.id.btn_phone_login)
        // Both clicks are refused with the same toast and start nothing.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast())
        assertNull(started.nextStartedActivity)

        val agreement = activity.findViewById<TextView>(R.id.tv_agreement)
        // Tapping the agreement text checks the box.
        agreement.performClick()
        assertTrue(activity.findViewById<CheckBox>(R.id.cb_agreement).isChecked)
        click(R.id.btn_login)
        // No WeChat app is present, so the WeChat login stops at the install toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        click(R.id.btn_phone_login)
        val login = opened()
        assertTrue(login, login.startsWith(TestEnv.backend.url() + "?timestamp=") && login.endsWith("#/personal/login"))

        val text = agreement.text as Spanned
        // Each span's click opens one page. The URLs, collected in the order getSpans returns the
        // spans, point at the static protocol pages.
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java).map { it.onClick(agreement); opened() }
        assertEquals(listOf("user-service-protocol", "private-policy-protocol", "wx-mini-pay-protocol")
            .map { "https://static.example/static-page/$it.html" }, pages)
    }
}
