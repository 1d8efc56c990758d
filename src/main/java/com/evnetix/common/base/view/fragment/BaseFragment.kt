package com.evnetix.common.base.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.evnetix.common.loading.ILoading
import com.evnetix.common.loading.LoadingDialog

/**
 * Description: 基础 fragment 封装类
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), ILoading {

    /**
     * Only valid between onCreateView and view destruction; reading it earlier throws.
     */
    protected lateinit var binding: VB

    /**
     * Created in onViewCreated, so showLoading before that throws an uninitialized-property error.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    /**
     * 加载/布局/界面配置
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the loading dialog exists before initViews, and views exist before data
        // loads and observers start.
        super.onViewCreated(view, savedInstanceState)
        // 初始化加载控件
        initLoadingView()
        // 初始化view
        initViews(savedInstanceState)
        // 初始化数据
        initData()
        // 初始化观察者
        initObserver()
    }

    /**
     * 初始化view 抽象，子类继承
     */
    abstract fun initViews(savedInstanceState: Bundle?)

    /**
     * 初始化ViewBinding 抽象，子类继承
     */
    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 初始化观察者
     */
    open fun initObserver() {}

    /**
     * 加载控件
     */
    override fun initLoadingView() {
        // Tied to the fragment's context, so a new dialog is built each time the view is
        // recreated.
        mLoadingDialog = LoadingDialog(requireContext())
    }

    /**
     * 显示加载框
     */
    override fun showLoading() {
        mLoadingDialog.show()
    }

    /**
     * 隐藏加载框
     */
    override fun dismissLoading() {
        mLoadingDialog.dismiss()
    }

    /**
     * 释放资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // Closes the loading dialog so it does not outlive the fragment; there is none if the view
        // was never created.
        if (::mLoadingDialog.isInitialized) dismissLoading()
    }

}
