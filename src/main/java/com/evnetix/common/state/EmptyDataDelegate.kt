/*
 * Binds a String item into the shared status layout as a fixed empty-data row, whatever the item's
 * value or position.
 */
package com.evnetix.common.state

import android.view.View
import com.evnetix.common.R
import com.evnetix.common.base.binding.adapter.BindingViewDelegate
import com.evnetix.common.databinding.StatusViewLayoutBinding

class EmptyDataDelegate : BindingViewDelegate<String, StatusViewLayoutBinding>() {
    override fun onBindViewHolder(holder: StatusViewLayoutBinding, item: String, position: Int) {
        holder.apply {
            // Unlike ViewStatus.EMPTY_DATA, this row never shows the refresh button.
            tvRefresh.visibility = View.GONE
            tvTips.text = "暂无数据"
            ivStatus.setImageResource(R.mipmap.empty_image)
        }
    }
}
