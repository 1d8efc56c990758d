/*
 * Base dialog fragment that keeps its VB binding only while the fragment's view exists. The
 * binding is inflated in onCreateView and is dropped in onDestroyView.
 */
package com.evnetix.common.base.binding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.inflateWithGeneric

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment()  {


    private var _binding: VB? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val mBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding =inflateWithGeneric(inflater, container,false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

}
