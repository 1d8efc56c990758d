/*
 * Runs login by WeChat authorization code or by phone number and verification code, and publishes
 * progress and outcome through loginState. Both entry points set Loading, call LoginApiService
 * inside viewModelScope, and pass a successful reply to handleLoginResponse. That method chooses a
 * token, stores it with TokenManager and emits Success or Error. A failed result and a thrown
 * exception both end in Error, carrying the error message or a fallback text, so each call yields
 * Loading followed by one final state.
 */
package com.galvivia.mm.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvivia.mm.vo.LoginResponse
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel : ViewModel() {
    private val _loginState = MutableLiveData<LoginState>()
    val loginState: LiveData<LoginState> = _loginState

    sealed class LoginState {
        object Loading : LoginState()
        data class Success(val token: String, val needChooseFirm: Boolean = false) : LoginState()
        data class Error(val message: String) : LoginState()
    }

    /**
     * 微信授权登录
     * @param code 微信授权码
     */
    fun loginWithWxCode(code: String) {
        viewModelScope.launch {
            // Emitted before the request so the UI can show progress; setting value directly works
            // here because viewModelScope runs on the main thread.
            _loginState.value = LoginState.Loading
            
            try {
                val result = LoginApiService.wxCodeLogin(code)
                result.fold(
                    onSuccess = { response ->
                        handleLoginResponse(response)
                    },
                    onFailure = { error ->
                        Timber.e(error, "微信授权登录失败")
                        _loginState.value = LoginState.Error(error.message ?: "登录失败")
                    }
                )
            } catch (e: Exception) {
                // Catches exceptions thrown outside the returned result, including any raised
                // while handling the response, so the UI still gets a final state.
                Timber.e(e, "微信授权登录异常")
                _loginState.value = LoginState.Error(e.message ?: "登录失败")
            }
        }
    }

    /**
     * 手机号登录
     * @param phone 手机号
     * @param code 验证码
     */
    fun loginWithPhone(phone: String, code: String) {
        viewModelScope.launch {
            _loginState.value = LoginState.Loading
            
            try {
                val result = LoginApiService.phoneLogin(phone, code)
                result.fold(
                    onSuccess = { response ->
                        handleLoginResponse(response)
                    },
                    onFailure = { error ->
                        Timber.e(error, "手机号登录失败")
                        _loginState.value = LoginState.Error(error.message ?: "登录失败")
                    }
                )
            } catch (e: Exception) {
                Timber.e(e, "手机号登录异常")
                _loginState.value = LoginState.Error(e.message ?: "登录失败")
            }
        }
    }

    /**
     * 处理登录响应
     */
    private fun handleLoginResponse(response: LoginResponse) {
        when {
            // A 200 code with null data does not match here and falls to the last branch, which
            // shows response.msg.
            response.code == 200 && response.data != null -> {
                // 获取tokenList，判断多租户逻辑
                val tokenDataList = response.data.tokenDataList
                
                // The tenant list takes precedence over the plain token field. With entries A and
                // B where only B is flagged original, B is used and no firm choice is needed; with
                // neither flagged, A is used and needChooseFirm is true.
                when {
                    // tokenDataList非空
                    tokenDataList != null && tokenDataList.isNotEmpty() -> {
                        // 查找原始租户
                        val originalToken = tokenDataList.find { it.originalFlag }
                        
                        if (originalToken != null) {
                            // 找到原始租户，直接使用
                            val token = originalToken.token
                            // Saving before emitting Success lets observers that react to it read
                            // the token from TokenManager.
                            TokenManager.saveToken(token)
                            saveUserInfo(response.data.userInfo)
                            
                            _loginState.value = LoginState.Success(token, needChooseFirm = false)
                        } else {
                            // 没有原始租户，先用第一个，并需要选择租户
                            val selectedToken = tokenDataList[0]
                            val token = selectedToken.token
                            TokenManager.saveToken(token)
                            saveUserInfo(response.data.userInfo)
                            
                            _loginState.value = LoginState.Success(token, needChooseFirm = true)
                        }
                    }
                    
                    // 单租户（tokenDataList为null或为空）
                    response.data.token.isNotEmpty() -> {
                        // Reached only when the tenant list is null or empty and the plain token
                        // is non-empty.
                        val token = response.data.token
                        TokenManager.saveToken(token)
                        saveUserInfo(response.data.userInfo)
                        _loginState.value = LoginState.Success(token, needChooseFirm = false)
                    }
                    
                    // 其他情况
                    else -> {
                        // Both the tenant list and the plain token are empty, so there is nothing
                        // to store.
                        _loginState.value = LoginState.Error("获取token失败")
                    }
                }
            }
            response.code == 10000 -> {
                // 手机号未注册
                _loginState.value = LoginState.Error("您的手机号并未注册，请使用手机号登录")
            }
            else -> {
                _loginState.value = LoginState.Error(response.msg)
            }
        }
    }

    private fun saveUserInfo(userInfo: LoginResponse.UserInfo?) {
        // 暂未保存用户信息
    }
}
