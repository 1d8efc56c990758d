package com.galvivia.mm

import android.app.Application
import com.tencent.mmkv.MMKV

class App : Application() {

    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        // Reading instance before this line throws UninitializedPropertyAccessException.
        instance = this
        // EnvManager and MainActivity open their MMKV stores on first use.
        MMKV.initialize(this)
    }
}
