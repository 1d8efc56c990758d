/*
 * Walks EnvManager through each environment name and checks the base URL and IM SDK app id it
 * returns, first with an empty custom URL and then with a set one.
 */
package com.evnetix.common.utils

import com.galvivia.mm.TestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Base URL and IM app id per environment, the custom URL and its empty fallback. */
@RunWith(RobolectricTestRunner::class)
class EnvManagerTest {
    @After
    fun tearDown() = TestEnv.pointAppAtBackend()

    @Test
    fun urlAndImAppIdPerEnvironment() {
        // With the custom URL empty, "custom" falls back to the prod URL and uses the same app id
        // as "test".
        EnvManager.customUrl = ""
        val prod = "https://prod.service.example/"
        // A name that is not listed, such as "other", gets the same result as "custom" with an
        // empty URL.
        mapOf(
            "test" to ("https://test.service.example/" to 1600074225),
            "beta" to ("https://beta.service.example/" to 1600076210),
            "ga" to ("https://ga.service.example/" to 1600088264),
            "prod" to (prod to 1600088264),
            "custom" to (prod to 1600074225),
            "other" to (prod to 1600074225),
        ).forEach { (env, expected) ->
            EnvManager.currentEnv = env
            assertEquals(env, expected, EnvManager.getBaseUrl() to EnvManager.getIMSDKAppId())
        }
        // A non-empty custom URL is returned as given under "custom", with no trailing slash
        // added.
        EnvManager.customUrl = "http://127.0.0.1:8080"
        EnvManager.currentEnv = "custom"
        assertEquals("http://127.0.0.1:8080", EnvManager.getBaseUrl())
    }
}
