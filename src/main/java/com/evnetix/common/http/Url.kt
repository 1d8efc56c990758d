/*
 * Builds the API base URL once by appending /api to EnvManager's.
 */
package com.evnetix.common.http

import com.evnetix.common.utils.EnvManager

class Url {
    companion object{
         @JvmField
         var BASE_URL = EnvManager.getBaseUrl() + "/api"
    }
}
