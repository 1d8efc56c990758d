/*
 * Base dialog that inflates its VB binding at construction and sets it as the content view in
 * onCreate.
 */
package com.evnetix.common.base.binding

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.inflateWithGeneric

abstract class BaseBindingDialog<VB : ViewBinding>(context: Context, style: Int) : Dialog(context, style) {

    /**
     * Built in the constructor, so callers can fill mBinding views before show() triggers
     * onCreate.
     */
    val mBinding: VB = inflateWithGeneric(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
    }


}
