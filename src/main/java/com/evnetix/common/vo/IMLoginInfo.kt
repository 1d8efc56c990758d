/*
 * Mutable holder whose three nullable strings default to null, so it can be built empty.
 */
package com.evnetix.common.vo

data class IMLoginInfo(
    var rongCloudToken: String? = null,
    var rongCloudUid: String? = null,
    var rong_auth_cookie: String? =null
)
