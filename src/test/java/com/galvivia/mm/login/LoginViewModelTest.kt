/*
 * Runs each LoginViewModel login with a fresh view model and collects its state stream, expecting
 * Loading followed by one outcome. Real logins go to the local backend and are checked against the
 * firm the backend ties the saved token to. The error branches are reached by replacing the HTTP
 * client with canned answers. reset restores the client before and after each test.
 */
package com.galvivia.mm.login

import backend.LocalBackend
import com.galvivia.mm.TestEnv
import com.galvivia.mm.login.LoginViewModel.LoginState
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.RxHttpPlugins

/** LoginViewModel's logins against the local backend and every branch of handleLoginResponse. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    @Before @After
    fun reset() = TestEnv.pointAppAtBackend()

    /**
     * Returns the second state, the outcome, after checking that the first was Loading.
     */
    private fun login(start: LoginViewModel.() -> Unit): LoginState {
        val states = mutableListOf<LoginState>()
        val vm = LoginViewModel()
        vm.loginState.observeForever { states += it }
        vm.start()
        TestEnv.waitFor { states.size == 2 }
        assertEquals(LoginState.Loading, states[0])
        return states[1]
    }

    /**
     * Asks the backend which firm a token belongs to, through the lawFirmId in the user info.
     */
    private fun firmOf(token: String) =
        (runBlocking { LoginApiService.getUserInfo(token) }.getOrThrow().data as Map<*, *>)["lawFirmId"]

    /**
     * Every request now gets this status and JSON body without reaching the network.
     */
    private fun answer(code: Int, json: String) = RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor {
        Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
            .body(json.toResponseBody("application/json".toMediaType())).build()
    }.build())

    @Test
    fun loginsSaveTheTokenOfTheRightFirm() {
        fun check(state: LoginState, needChooseFirm: Boolean, firm: String) {
            state as LoginState.Success
            assertEquals(needChooseFirm, state.needChooseFirm)
            assertEquals(state.token, TokenManager.getToken())
            assertEquals(firm, firmOf(state.token))
        }
        check(login { loginWithPhone(LocalBackend.PHONE_WITH_ORIGINAL, "1234") }, false, "F201")
        // Each phone constant leads to its own firm and firm-choice flag. The saved token must
        // equal the state's token and belong to that firm.
        check(login { loginWithPhone(LocalBackend.PHONE_NO_ORIGINAL, "1234") }, true, "F300")
        check(login { loginWithPhone(LocalBackend.PHONE_ONE_FIRM, "1234") }, false, "F100")
        check(login { loginWithWxCode("wx-code") }, false, "")
    }

    @Test
    fun otherAnswersEndInTheirError() {
        fun error(start: LoginViewModel.() -> Unit) = (login(start) as LoginState.Error).message
        assertEquals("您的手机号并未注册，请使用手机号登录", error { loginWithPhone("13899999999", "1234") })
        assertEquals("verification code is empty", error { loginWithPhone(LocalBackend.PHONE_ONE_FIRM, "") })
        // The outer envelope succeeds but the inner data has no data of its own, so the inner msg
        // becomes the error.
        answer(200, """{"code":200,"msg":"ok","data":{"code":200,"msg":"no data"}}""")
        assertEquals("no data", error { loginWithWxCode("c") })
        answer(200, """{"code":200,"msg":"ok","data":{"code":200,"msg":"ok","data":{"token":"","tokenDataList":[]}}}""")
        assertEquals("获取token失败", error { loginWithWxCode("c") })
        answer(500, "")
        assertEquals("HTTP 500", error { loginWithPhone(LocalBackend.PHONE_ONE_FIRM, "1234") })
        // None of the failed logins saved a token.
        assertNull(TokenManager.getToken())
    }
}
