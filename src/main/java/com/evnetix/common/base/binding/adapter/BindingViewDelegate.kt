package com.evnetix.common.base.binding.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.base.inflateWithGeneric

/**
 * ##ItemViewDelegate##
 *
 * implement [ItemViewDelegate]
 */
abstract class BindingViewDelegate<T, VB : ViewBinding> : ItemViewDelegate<T, BindingViewDelegate.BindingViewHolder<VB>>() {

    /**
     * Call back when onCreateViewHolder.
     * @param context your activity.
     * @param parent your recyclerView.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<VB> {
        // The binding type is resolved from this delegate's generic VB argument and inflated
        // against the RecyclerView parent.
        return BindingViewHolder(inflateWithGeneric(parent))
    }

    /**
     * Call back when onBindViewHolder.
     * The holder.adapterPosition starts at 0. And will be the original position in your data collection.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<VB>, item: T) {
        // absoluteAdapterPosition is read at bind time and can be RecyclerView.NO_POSITION if the
        // holder is no longer bound to an adapter.
        onBindViewHolder(holder.binding, item, holder.absoluteAdapterPosition)
    }

    /**
     * Call back when onBindViewHolder.
     * The position starts at 0. And will be the original position in your data collection.
     */
    abstract fun onBindViewHolder(holder: VB, item: T, position: Int)

    /**
     * A simple support class to VH build
     */
    class BindingViewHolder<VB : ViewBinding>(val binding : VB): RecyclerView.ViewHolder(binding.root)
}
