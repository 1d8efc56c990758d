/*
 * Holds compile-time constants, grouped as a storage name, key names, environment identifiers, and
 * per-environment server base URLs and IM SDK app ids.
 */
package com.evnetix.common.constants

class CommonConstants {
	companion object {
		// WeChat
		const val WX_APP_ID = "YOUR_WX_APP_ID"

		// mmkv
		const val MMKV_APP = "mmkv_app"

		// key
		const val IS_DEBUG_BUILD_ENV = "is_debug_build_env"
		const val AGREE_PRIVACY = "agree_privacy"
		const val TOKEN_EXPIRED = "token_expired"
		const val URL_CUSTOM_KEY = "custom_base_url"
		const val ENV_KEY = "app_environment"

		// environment
		const val ENV_TEST = "test"
		/**
		 * ENV_CUSTOM is the only environment with no URL_* constant; URL_CUSTOM_KEY is the key
		 * name given beside it, and all four fixed base URLs end with a slash.
		 */
		const val ENV_CUSTOM = "custom"
		const val ENV_BETA = "beta"
		const val ENV_GA = "ga"
		const val ENV_PROD = "prod"

		// url
		const val URL_TEST = "https://test.app-server.example/"
		const val URL_BETA = "https://beta.app-server.example/"
		const val URL_GA = "https://ga.app-server.example/"
		const val URL_PROD = "https://prod.app-server.example/"

		// im sdk app id
		const val IM_SDK_APP_ID_TEST = 0
		const val IM_SDK_APP_ID_BETA = 0
		const val IM_SDK_APP_ID_GA = 0
		const val IM_SDK_APP_ID_PROD = 0
	}
}
