/*
 * Shows a privacy dialog through BaseDialog with the DialogPrivacyProtocolBinding views. initViews
 * makes the dialog non-cancelable, sizes its window and writes the app name into the welcome line.
 * It also routes the agree and disagree texts to the listener set by setOnClickListener.
 */
package com.galvivia.mm.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.galvivia.mm.R
import com.galvivia.mm.databinding.DialogPrivacyProtocolBinding
import com.evnetix.common.base.view.dialog.BaseDialog

/**
 * 隐私协议弹窗
 */
class PrivacyProtocolDialog(context: Context) : BaseDialog<DialogPrivacyProtocolBinding>(context) {

    interface OnClickListener {
        fun agree()
        fun disagree()
    }

    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun initViews() {
        setCancelable(false)
        // The width is 80% of the display, so a 720 px display gives a 576 px dialog.
        setWindowParams(
            (context.resources.displayMetrics.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        mBinding.tvPpWelcome.text = "欢迎使用${context.getString(R.string.app_name)}！"
        mBinding.tvAgree.setOnClickListener {
            // Dismisses first; with no listener set, the click only closes the dialog.
            dismiss()
            listener?.agree()
        }
        mBinding.tvDisagree.setOnClickListener {
            dismiss()
            listener?.disagree()
        }
    }
}
