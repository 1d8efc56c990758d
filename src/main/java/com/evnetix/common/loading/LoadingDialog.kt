/*
 * Shows the loading layout in a dialog with the transparent base style; a touch outside the dialog
 * does not cancel it.
 */
package com.evnetix.common.loading

import android.app.Dialog
import android.content.Context
import com.evnetix.common.R
import com.evnetix.common.databinding.DialogLoadingBinding

/**
 * Description: 加载框
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.BaseDialog_transparent) {

    init {
        setContentView(DialogLoadingBinding.inflate(layoutInflater).root)
        setCanceledOnTouchOutside(false)
    }
}
