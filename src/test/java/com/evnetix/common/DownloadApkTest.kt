/*
 * Runs DownloadApk.checkVersion from a live MainActivity against the test backend's release record
 * and checks what the user sees. An up-to-date release gives only a toast. A newer one gives a
 * dialog titled with the version and showing the notes, cancelable when the second field is "1"
 * and not when it is "2". A failing request, with showMessage on, toasts the exception message.
 */
package com.evnetix.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.galvivia.mm.MainActivity
import com.galvivia.mm.TestEnv
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins
import java.io.IOException

/** The version check against the backend's update host, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class DownloadApkTest {
    @After
    fun tearDown() {
        // Puts the backend back on its first release and re-points the app at it, because
        // versionCheck ends by installing a client whose every request fails.
        TestEnv.backend.setRelease("1.0.0", "0", "")
        TestEnv.pointAppAtBackend()
    }

    /**
     * Starts the check on the activity's scope and waits for two loading callbacks; the assertion
     * requires exactly true then false, so a missing dismiss or an extra call fails here.
     */
    private fun check(activity: ComponentActivity, newPrompt: Boolean = false, showMessage: Boolean = false) {
        val loading = mutableListOf<Boolean>()
        activity.lifecycleScope.launch { DownloadApk.checkVersion(activity, newPrompt, showMessage) { loading += it } }
        TestEnv.waitFor { loading.size == 2 }
        assertEquals(listOf(true, false), loading)
    }

    @Test
    fun versionCheck() {
        TestEnv.pointAppAtBackend()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestEnv.backend.setRelease("1.0.0", "0", "")
        // With release 1.0.0 and newPrompt on, the check must only toast and open no dialog.
        check(activity, newPrompt = true)
        assertEquals("已是最新版", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        TestEnv.backend.setRelease("2.0.0", "1", "fixes")
        check(activity)
        val offer = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("发现新版本 2.0.0", offer.title)
        assertEquals("fixes", offer.message)
        assertTrue(offer.isCancelable)

        TestEnv.backend.setRelease("3.0.0", "2", "")
        check(activity)
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable)

        // Every request now throws IOException("offline"); with showMessage on, that message is
        // what the toast must show.
        RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build())
        check(activity, showMessage = true)
        assertEquals("offline", ShadowToast.getTextOfLatestToast())
    }
}
