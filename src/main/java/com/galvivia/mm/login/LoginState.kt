package com.galvivia.mm.login

/**
 * States a login flow reports: loading, token success, firm choice, error or PC confirmation.
 */
sealed class LoginState {
    object Loading : LoginState()
    data class Success(val token: String) : LoginState()
    data class Error(val message: String) : LoginState()
    data class NeedChooseLawFirm(val tokens: List<String>) : LoginState()
    object PcLoginConfirmed : LoginState() // PC 端登录已确认
}
