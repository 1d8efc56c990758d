/*
 * Stores one login token in private SharedPreferences, which are opened lazily through
 * App.instance on first use.
 */
package com.galvivia.mm.login

import android.content.Context
import android.content.SharedPreferences
import com.galvivia.mm.App

object TokenManager {
    private const val PREF_NAME = "AppPrefs"
    private const val KEY_TOKEN = "token"
    
    private val prefs: SharedPreferences by lazy {
        App.instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }
    
    /**
     * 保存token
     */
    fun saveToken(token: String) {
        // apply writes to disk in the background, but getToken sees the new value at once.
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }
    
    /**
     * 获取token
     */
    fun getToken(): String? {
        // Null when nothing was saved or after clearAllTokens.
        return prefs.getString(KEY_TOKEN, null)
    }
    
    /**
     * 清除所有token
     */
    fun clearAllTokens() {
        prefs.edit().remove(KEY_TOKEN).apply()
    }
}
