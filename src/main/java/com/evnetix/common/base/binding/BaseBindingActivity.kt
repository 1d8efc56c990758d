/*
 * Base activity that inflates the VB binding in onCreate and makes its root the content view.
 */
package com.evnetix.common.base.binding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.inflateWithGeneric

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Uninitialized until onCreate runs, so reading it earlier throws.
     */
    lateinit var mBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = inflateWithGeneric(layoutInflater)
        setContentView(mBinding.root)
    }
}
