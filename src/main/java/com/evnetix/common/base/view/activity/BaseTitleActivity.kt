/*
 * Base activity that nests the subclass's VB layout inside a shared title layout with a back
 * button, a status bar spacer and a title text. In onCreate it builds both bindings and calls the
 * subclass hooks. Only after that does it set the title layout as the content view, and it then
 * looks up the title text by id.
 */
package com.evnetix.common.base.view.activity

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.inflateWithGeneric
import com.gyf.immersionbar.ImmersionBar
import com.evnetix.common.R
import com.evnetix.common.databinding.ActivityBaseTitleBinding
import com.evnetix.common.helper.ActivityManager
import com.evnetix.common.loading.ILoading
import com.evnetix.common.loading.LoadingDialog
import com.evnetix.common.utils.ScreenUtils

/**
 * Description: 通用标题布局
 */
abstract class BaseTitleActivity<VB : ViewBinding> : AppCompatActivity(), ILoading {

    lateinit var mBinding: VB
    private lateinit var mTitleBinding: ActivityBaseTitleBinding
    private lateinit var mLoadingDialog: Dialog
    protected lateinit var mTvTitle: TextView

    /**
     * The entrance to view inflate
     */
    abstract fun initTitleView( titleBinding: ActivityBaseTitleBinding)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarDarkIcon(true).init()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        includeTitleView()
        initTitleView(mTitleBinding)
        initContentViews(savedInstanceState)
        // The dialog is created after initTitleView and initContentViews, so calling showLoading
        // from those two hooks hits an uninitialized mLoadingDialog.
        initLoadingView()
        initData()
        initObserver()
        setContentView(mTitleBinding.root)
        ActivityManager.addActivity(this)

        initToolbar()
    }

    abstract fun initContentViews(savedInstanceState: Bundle?)

    open fun initData() {

    }

    open fun initObserver() {

    }

    private fun includeTitleView() {

        mTitleBinding = ActivityBaseTitleBinding.inflate(layoutInflater)

        // Inflates VB directly into clContent, so the content's root becomes a child of that
        // container.
        mBinding = inflateWithGeneric(layoutInflater, mTitleBinding.clContent, true)

        mTitleBinding.root.setBackgroundColor(Color.WHITE)


        mTitleBinding.ivBack.setOnClickListener {
            this@BaseTitleActivity.finish()
        }
        //绘图区域适配状态栏  在状态栏处添加一个高度为状态栏高度一样的占位view
        mTitleBinding.statusBarHolder.apply {
            val lp = layoutParams
            // The spacer matches the transparent status bar set in onCreate, so content starts
            // below it.
            lp.height = ScreenUtils.getStatusHeight(context)
            layoutParams = lp
        }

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

    private fun initToolbar() {

        mTvTitle = findViewById<TextView>(R.id.tv_title)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)

    }

    protected fun setTitle(title: String) {
        // mTvTitle is assigned only at the end of onCreate, so calling this from any init hook
        // throws.
        mTvTitle.text = title
    }

    protected fun hideNavigationIcon() {
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.removeActivity(this)
    }

}
