/*
 * Builds web URLs for the personal routes from the environment base URL, a cache-busting timestamp
 * and a fixed loginSource. The route name is appended as an encoded hash path, followed by
 * optional token and returnUrl parameters.
 */
package com.galvivia.mm

import android.net.Uri
import com.galvivia.mm.login.TokenManager
import com.evnetix.common.utils.EnvManager
import timber.log.Timber

/**
 * 构建完整URL的公共方法
 * @param name 路由名称（如 "login"、"home"）
 * @param returnUrl 可选的回跳地址
 * @return 完整的URL字符串
 */
fun buildCompleteUrl(name: String, returnUrl: String? = null): String {
    val timestamp = System.currentTimeMillis()
    val token = TokenManager.getToken()
    val baseUrl = EnvManager.getBaseUrl()
    
    val baseWebUrl = baseUrl + "?timestamp=" + timestamp + "&loginSource=3"
    
    // 使用encode方法编码name，确保Unicode字符正确传输
    val encodedName = Uri.encode(name)
    val routerHash = "#/personal/$encodedName"
    
    val fullUrl = StringBuilder(baseWebUrl)
        .append(routerHash)
    
    // 添加token参数
    if (!token.isNullOrEmpty() && name != "login") {
        // Example: name "home" with token "abc" gives
        // base?timestamp=T&loginSource=3#/personal/home?&token=abc. The login route never gets the
        // token.
        fullUrl.append("?&token=").append(token)
    }
    
    // 添加returnUrl参数
    if (!returnUrl.isNullOrEmpty()) {
        // Mirrors the token condition: "?" starts the query when no token was appended, otherwise
        // "&" extends it.
        val separator = if (token.isNullOrEmpty() || name == "login") "?" else "&"
        fullUrl.append(separator).append("returnUrl=")
            .append(Uri.encode(returnUrl)) // 编码参数值
    }
    
    val result = fullUrl.toString()
    // 日志中隐藏token
    Timber.tag("WebUrl").d(result.replace(Regex("token=[^&]*"), "token=***"))
    return result
}
