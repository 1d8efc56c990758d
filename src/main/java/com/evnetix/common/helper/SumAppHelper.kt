/*
 * Holds the Application and a debug flag; init must run before application is read, or the
 * lateinit access throws.
 */
package com.evnetix.common.helper

import android.app.Application

object SumAppHelper {
    private lateinit var app: Application

    fun init(application: Application, isDebug: Boolean) {
        this.app = application
        this.isDebug = isDebug
    }

    val application: Application
        get() = app

    var isDebug = false
        private set
}
