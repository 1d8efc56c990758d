/*
 * Holds a shared string key naming the login-success event.
 */
package com.galvivia.mm

/**
 * 事件常量
 */
class LiveEventConstant {
    companion object {
        const val LOGIN_SUCCESS = "login_success"
    }
}
