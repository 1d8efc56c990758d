/*
 * Base fragment that inflates its VB binding in onCreateView, exposes it as mBinding, and clears
 * _binding in onDestroyView.
 */
package com.evnetix.common.base.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.inflateWithGeneric

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {


    private var _binding: VB? = null
    lateinit var mBinding: VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateWithGeneric(inflater, container,false)
        // Unlike _binding, mBinding is never reset, so it still points at the last binding after
        // onDestroyView.
        mBinding = _binding!!
        return mBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
