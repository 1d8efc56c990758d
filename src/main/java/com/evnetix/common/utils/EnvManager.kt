/*
 * Picks the backend base URL and IM app ID from an environment name persisted in MMKV, with an
 * optional custom URL. Both lookups read currentEnv on every call, so a newly set value applies to
 * the next lookup.
 */
package com.evnetix.common.utils

import com.tencent.mmkv.MMKV

object EnvManager {

    private const val KEY_CURRENT_ENV = "app_environment"
    private const val KEY_CUSTOM_URL = "custom_base_url"

    private const val ENV_TEST = "test"
    private const val ENV_BETA = "beta"
    private const val ENV_GA = "ga"
    private const val ENV_PROD = "prod"
    private const val ENV_CUSTOM = "custom"

    private const val URL_TEST = "https://test.service.example/"
    private const val URL_BETA = "https://beta.service.example/"
    private const val URL_GA = "https://ga.service.example/"
    private const val URL_PROD = "https://prod.service.example/"

    private val mmkv: MMKV = MMKV.mmkvWithID("mmkv_app")

    var currentEnv: String
        get() {
            // isGABuild returns false, so with nothing stored the default is prod; the elvis
            // fallback covers a null result from getString.
            val defaultEnv = if (isGABuild()) ENV_GA else ENV_PROD
            return mmkv.getString(KEY_CURRENT_ENV, defaultEnv) ?: defaultEnv
        }
        set(env) {
            mmkv.putString(KEY_CURRENT_ENV, env)
        }

    var customUrl: String
        get() = mmkv.getString(KEY_CUSTOM_URL, "") ?: ""
        set(url) {
            mmkv.putString(KEY_CUSTOM_URL, url)
        }

    /**
     * 根据当前环境，安全地返回对应的 Base URL。
     */
    fun getBaseUrl(): String {
        return when (currentEnv) {
            // An empty custom URL falls back to the build default, so custom with nothing saved
            // yields the prod URL.
            ENV_CUSTOM -> customUrl.ifEmpty { if (isGABuild()) URL_GA else URL_PROD }
            ENV_TEST -> URL_TEST
            ENV_BETA -> URL_BETA
            ENV_GA -> URL_GA
            ENV_PROD -> URL_PROD
            else -> if (isGABuild()) URL_GA else URL_PROD
        }
    }

    /**
     * 根据当前环境，返回对应的腾讯云 IM SDK 应用 ID (SdkAppId)
     */
    fun getIMSDKAppId(): Int {
        val imTest = 1600074225;
        val imProd = 1600088264;
        // Unknown environment names get the test ID, unlike getBaseUrl, which falls back to the
        // prod URL.
        return when (currentEnv) {
            ENV_TEST -> imTest
            ENV_BETA -> 1600076210  // beta 环境使用单独的 IM 应用 ID
            ENV_GA -> imProd
            ENV_CUSTOM -> imTest // 自定义环境使用测试环境的 IM 应用 ID
            ENV_PROD -> imProd
            else -> imTest
        }
    }

    private fun isGABuild(): Boolean = false

}
