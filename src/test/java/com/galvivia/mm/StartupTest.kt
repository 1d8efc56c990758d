/*
 * Drives MainActivity through a launcher start under Robolectric, with the consent flag set in
 * MMKV beforehand, and checks where each start leads. An unagreed start shows the privacy dialog
 * and the work that agreeing sets off. A token the backend accepts leads to the home page. A
 * refused token or a failed network leads to the login page. TestEnv routes requests to the local
 * backend and clears tokens, and tearDown restores the client after tests that swap it. Each
 * agreed start's version check is awaited through its loading dialog, so one start's requests do
 * not spill into the next.
 */
package com.galvivia.mm

import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import com.galvivia.mm.dialog.PrivacyProtocolDialog
import com.galvivia.mm.login.TokenManager
import com.galvivia.mm.web.WebViewActivity
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.RxHttpPlugins
import java.io.IOException
import java.util.concurrent.CountDownLatch

/** The launcher start, privacy consent and the login check against the local backend. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Loading dialog of the current start's version check. start sets it when consent is set
     * beforehand, and the test sets it by hand after consent given through the dialog.
     * awaitVersionCheck reads it and needs it non-null.
     */
    private var versionLoading: Dialog? = null

    @Before
    fun setUp() {
        TestEnv.pointAppAtBackend()
        // Sets the release the backend reports, before any start runs its version check.
        TestEnv.backend.setRelease("1.0.0", "0", "")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Restores the routing client and clears tokens, because tests here replace the HTTP client
     * with failing ones and save tokens.
     */
    @After
    fun tearDown() = TestEnv.pointAppAtBackend()

    private fun start(agreed: Boolean): MainActivity {
        // Written before the activity is built, so MainActivity's first create already sees the
        // chosen consent state.
        MMKV.mmkvWithID("").encode("agree_privacy", agreed)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() runs create, start and resume. Right after an agreed start, the newest dialog is
        // taken to be the version check's loading dialog. After an unagreed start, the newest
        // dialog is the privacy dialog.
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            .also { if (agreed) versionLoading = ShadowDialog.getLatestDialog() }
    }

    /** Waits for the start's version check to end, shown by its loading dialog closing. */
    private fun awaitVersionCheck() = TestEnv.waitFor { !versionLoading!!.isShowing }

    /**
     * Expects the next started activity to be the web login page with going back turned off. The
     * default of true for CAN_GO_BACK makes a missing extra fail.
     */
    private fun assertLoginPageOpened() {
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra(WebViewActivity.ARG_URL)!!.endsWith("#/personal/login"))
        assertFalse(next.getBooleanExtra(WebViewActivity.CAN_GO_BACK, true))
    }

    @Test
    fun privacyConsent() {
        val first = start(agreed = false)
        val dialog = ShadowDialog.getLatestDialog() as PrivacyProtocolDialog
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(MMKV.mmkvWithID("").decodeBool("agree_privacy"))
        val wxRefresh = "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"
        assertTrue(shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(wxRefresh) })
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("im_message_channel"))
        assertLoginPageOpened()
        // Here the version check begins only once consent is given through the dialog, so its
        // loading dialog is picked up now rather than in start.
        versionLoading = ShadowDialog.getLatestDialog()
        awaitVersionCheck()

        // A second unagreed start is refused this time and finishes. The first activity is also
        // finishing by then.
        val second = start(agreed = false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_disagree).performClick()
        assertTrue(first.isFinishing && second.isFinishing)

        // Forgets earlier dialogs, so the check below sees only what the agreed start shows.
        ShadowDialog.reset()
        start(agreed = true)
        assertTrue(ShadowDialog.getShownDialogs().none { it is PrivacyProtocolDialog })
        awaitVersionCheck()
    }

    @Test
    fun loginCheck() {
        val token = TestEnv.backend.issueToken()
        TokenManager.saveToken(token)
        val home = start(agreed = true)
        TestEnv.waitFor { home.supportFragmentManager.findFragmentById(R.id.fragment_holder) != null }
        val args = home.supportFragmentManager.findFragmentById(R.id.fragment_holder)!!.requireArguments()
        assertTrue(args.getString("arg_complete_url")!!.endsWith("#/personal/home?&token=$token"))
        awaitVersionCheck()
        // nextStartedActivity consumes each intent, so null here means neither the login check nor
        // the version check opened a screen.
        assertNull(shadowOf(app).nextStartedActivity)

        // A token the backend refuses is cleared, and the start falls back to the login page.
        TokenManager.saveToken("refused")
        start(agreed = true)
        TestEnv.waitFor { TokenManager.getToken() == null }
        assertLoginPageOpened()
        awaitVersionCheck()

        TokenManager.saveToken(token)
        // Every request now fails as offline. A saved valid token is still cleared and the login
        // page opened, and the update host reroute stays lost until tearDown.
        RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build())
        start(agreed = true)
        TestEnv.waitFor { TokenManager.getToken() == null }
        assertLoginPageOpened()
        awaitVersionCheck()
    }

    @Test
    fun closedDuringLoginCheckDropsItsResult() {
        // The latch holds the login request inside the interceptor until the activity is
        // destroyed, so the failure arrives after the screen is gone.
        val gate = CountDownLatch(1)
        RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { gate.await(); throw IOException("offline") }.build())
        TokenManager.saveToken("tk")
        MMKV.mmkvWithID("").encode("agree_privacy", true)
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        gate.countDown()
        // Gives the background request time to fail, then runs whatever it posted to the main
        // looper. The kept token and the absence of any opened page show that the late result was
        // dropped.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("tk", TokenManager.getToken())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
