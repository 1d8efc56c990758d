/*
 * Holds the outcome of a login as a Parcelable, so Android components can pass it between them.
 */
package com.galvivia.mm.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 登录结果数据模型
 */
@Parcelize
data class LoginResult(
    val token: String? = "",
    val scene: String? = "",
    val returnUrl: String? = "",
    val isRelaunch: Boolean = false,
    val jsCode: String? = ""
) : Parcelable {

    /**
     * Prints every field in plain text, the token included.
     */
    override fun toString(): String {
        return "LoginResult(token='$token', scene='$scene', returnUrl='$returnUrl', isRelaunch=$isRelaunch, jsCode='$jsCode')"
    }
}
