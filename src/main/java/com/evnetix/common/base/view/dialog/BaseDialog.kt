/*
 * Dialog base for a ViewBinding type: onCreate runs the parent setup, stops touches outside from
 * dismissing it, then calls the subclass's initViews; setWindowParams sizes and places the window.
 */
package com.evnetix.common.base.view.dialog

import android.content.Context
import android.os.Bundle

import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

import com.evnetix.common.R
import com.evnetix.common.base.binding.BaseBindingDialog

abstract class BaseDialog<VB : ViewBinding>(
	context: Context,
	themeResId: Int = R.style.BaseDialog,
) : BaseBindingDialog<VB>(context, themeResId) {

	@CallSuper
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setCanceledOnTouchOutside(false)

		initViews()
	}

	/**
	 * 设置窗口大小位置
	 */
	fun setWindowParams(width: Int, height: Int, gravity: Int) {
		window?.setBackgroundDrawableResource(R.color.transparent)
		// The window's attributes are changed in place and then assigned back, since assigning
		// them is what applies them to the window.
		window!!.attributes.run {
			this.width = width
			this.height = height
			this.gravity = gravity
			window?.attributes = this
		}
	}

	/**
	 * 初始化view
	 */
	abstract fun initViews()
}
