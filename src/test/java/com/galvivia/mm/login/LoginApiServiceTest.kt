/*
 * Calls LoginApiService directly against the local backend. It checks both the returned results
 * and the state the backend records for each scene.
 */
package com.galvivia.mm.login

import com.galvivia.mm.TestEnv
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LoginApiService's PC-login approval and user info against the local backend. */
@RunWith(RobolectricTestRunner::class)
class LoginApiServiceTest {
    @Test
    fun confirmPcLoginAndUserInfoGoWithTheBearerToken() = runBlocking<Unit> {
        TestEnv.pointAppAtBackend()
        val token = TestEnv.backend.issueToken()
        assertEquals(200, LoginApiService.confirmPcLogin("scene-a", token).getOrThrow().code)
        assertTrue(TestEnv.backend.isPermitted("scene-a"))
        // A rejected token still yields a successful Result carrying code 401, and the backend
        // then records no permission for that scene.
        assertEquals(401, LoginApiService.confirmPcLogin("scene-b", "unknown").getOrThrow().code)
        assertFalse(TestEnv.backend.isPermitted("scene-b"))
        // An empty scene code comes back as a failed Result carrying this message.
        assertEquals("sceneCode is empty", LoginApiService.confirmPcLogin("", token).exceptionOrNull()?.message)
        assertEquals("WeChat user", (LoginApiService.getUserInfo(token).getOrThrow().data as Map<*, *>)["username"])
    }
}
