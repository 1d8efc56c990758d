/*
 * Base activity that adds status bar styling, a portrait lock, a loading dialog and
 * ActivityManager registration on top of the binding setup from BaseBindingActivity. Its onCreate
 * runs the subclass hooks in the order initViews, initData, initObserver, and creates the loading
 * dialog first so any of those hooks can call showLoading.
 */
package com.evnetix.common.base.view.activity

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.evnetix.common.base.binding.BaseBindingActivity
import com.evnetix.common.helper.ActivityManager
import com.evnetix.common.loading.ILoading
import com.evnetix.common.loading.LoadingDialog

abstract class BaseActivity<VB : ViewBinding> : BaseBindingActivity<VB>(), ILoading {

    private lateinit var mLoadingDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        // This inflates mBinding and sets the content view, so every hook below can use the
        // binding.
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarDarkIcon(true).init()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        initLoadingView()
        initViews(savedInstanceState)
        initData()
        initObserver()
        ActivityManager.addActivity(this)
    }

    abstract fun initViews(savedInstanceState: Bundle?)

    open fun initData() {

    }

    open fun initObserver() {

    }

    override fun initLoadingView() {
        mLoadingDialog = LoadingDialog(this)

    }

    override fun showLoading() {
        mLoadingDialog.show()
    }

    override fun dismissLoading() {
        mLoadingDialog.dismiss()
    }

    override fun onDestroy() {
        // The activity is unregistered before the superclass teardown runs.
        ActivityManager.removeActivity(this)

        super.onDestroy()
    }

}
