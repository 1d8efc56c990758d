package com.galvivia.mm

import android.os.Looper
import backend.LocalBackend
import com.evnetix.common.utils.EnvManager
import com.galvivia.mm.login.TokenManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import rxhttp.RxHttpPlugins

/** Points the app at the local backend through its own custom-environment setting. */
object TestEnv {
    /**
     * Lazy and shared: one backend starts on first use and serves every test in the run.
     */
    val backend: LocalBackend by lazy { LocalBackend.start() }

    fun pointAppAtBackend() {
        // In the "custom" environment the app takes its base URL from customUrl.
        EnvManager.currentEnv = "custom"
        EnvManager.customUrl = backend.url()
        // The fixed update host reaches the backend as a hosts entry would send it there.
        val local = backend.url().toHttpUrl()
        RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // Only the scheme, host and port are rewritten. The path and query reach the backend
            // unchanged.
            if (request.url.host != "update.sample-host.example") chain.proceed(request)
            else chain.proceed(request.newBuilder()
                .url(request.url.newBuilder().scheme("http").host(local.host).port(local.port).build()).build())
        }.build())
        // Each test starts logged out.
        TokenManager.clearAllTokens()
    }

    /** Runs the main looper until [done] holds, while background requests finish. */
    fun waitFor(done: () -> Boolean) {
        // Ten-second cap. After that, the final assert fails with "timed out" instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Yields to background threads so they can post their results to the main looper.
            Thread.sleep(10)
        }
        // One last drain, so work posted just as the loop ended runs before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", done())
    }
}
