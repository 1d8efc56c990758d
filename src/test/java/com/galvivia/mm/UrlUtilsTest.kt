/*
 * Checks three things against the local backend's address: the URLs the app builds for its web
 * pages, the chat URL MainActivity forms from a notification intent, and that the env switch
 * screen closes at once in this build.
 */
package com.galvivia.mm

import android.content.Intent
import com.evnetix.common.http.Url
import com.galvivia.mm.login.TokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The web page URLs, the chat URL a notification opens, and the env switch screen of this build. */
@RunWith(RobolectricTestRunner::class)
class UrlUtilsTest {
    /**
     * Regex prefix that every page URL must start with: the escaped backend URL, a numeric
     * timestamp, loginSource=3 and the start of the hash route.
     */
    private val page get() = Regex.escape(TestEnv.backend.url()) + "\\?timestamp=\\d+&loginSource=3#/"

    @Before
    fun setUp() = TestEnv.pointAppAtBackend()

    @Test
    fun completeUrl() {
        assertTrue(Regex(page + "personal/home").matches(buildCompleteUrl("home")))
        assertTrue(buildCompleteUrl("home", "/x").endsWith("#/personal/home?returnUrl=%2Fx"))
        TokenManager.saveToken("T1")
        // With a token saved, the page name is percent-encoded as UTF-8, and the query opens as
        // ?&token= ahead of the encoded returnUrl.
        assertTrue(buildCompleteUrl("我的", "https://a.example/p?q=1")
            .endsWith("#/personal/%E6%88%91%E7%9A%84?&token=T1&returnUrl=https%3A%2F%2Fa.example%2Fp%3Fq%3D1"))
        // The login page gets no token even though T1 is still saved.
        assertTrue(buildCompleteUrl("login", "/x").endsWith("#/personal/login?returnUrl=%2Fx"))
        assertEquals(TestEnv.backend.url() + "/api", Url.BASE_URL)
    }

    @Test
    fun chatUrlFromNotification() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun open(path: String): String {
            main.newIntent(Intent().putExtra("from_notification", true).putExtra("url", path))
            val fragment = main.get().supportFragmentManager.findFragmentById(R.id.fragment_holder)!!
            return fragment.requireArguments().getString("arg_complete_url")!!
        }
        assertTrue(Regex(page + "chat/1").matches(open("/chat/1")))
        TokenManager.saveToken("T1")
        // A leading #/ or / is dropped before the route is appended. A path that already carries a
        // query gets the token joined with &, and a bare name gets ?token=.
        assertTrue(open("#/chat?id=2").endsWith("&loginSource=3#/chat?id=2&token=T1"))
        assertTrue(open("chat").endsWith("&loginSource=3#/chat?token=T1"))
    }

    @Test
    fun envSwitchClosesInThisBuild() {
        val activity = Robolectric.buildActivity(EnvSwitchActivity::class.java).create().get()
        assertEquals("环境切换功能仅在测试包中可用", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
