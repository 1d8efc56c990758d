/*
 * Overlays a status view on top of a target view and switches it between states described by
 * ViewStatus. The first setStatus call creates an OverlayLayout, attaches it to the target and
 * installs the single inflated status layout; later calls only rebind that layout. RESULT_VIEW
 * hides the overlay and every other status shows it. The list helpers turn a refresh that returned
 * a null or empty list into EMPTY_DATA and anything else into RESULT_VIEW.
 */
package com.evnetix.common.state

import android.view.LayoutInflater
import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.evnetix.common.databinding.StatusViewLayoutBinding

class StatusViewHelp(private val targetView: View) {
    /**
     * Inflated once and reused for every status, so all states share one view tree.
     */
    private var statusViewBinding = StatusViewLayoutBinding.inflate(LayoutInflater.from(targetView.context))
    private var mOverlayLayout: OverlayLayout? = null
    private var mOnRefreshListener: (() -> Unit)? = null


    fun setStatus(status: ViewStatus, onRefreshListener: (() -> Unit)? = null) {
        if (mOverlayLayout == null) {
            mOverlayLayout = OverlayLayout(targetView.context)
            mOverlayLayout!!.attachTo(targetView)
            mOverlayLayout!!.setOverlayView(statusViewBinding.root)
        }
        statusViewBinding.apply {
            ivStatus.setImageResource(status.resId)
            tvTips.text = status.tips
            tvRefresh.visibility = if (status.showRefresh) View.VISIBLE else View.GONE
            // A null listener keeps the one stored earlier, so a later call without a callback
            // still refreshes through the previous one.
            if (onRefreshListener != null) {
                mOnRefreshListener = onRefreshListener
            }
            // The click reads the field when it fires, so it always runs the most recently stored
            // listener.
            tvRefresh.setOnClickListener { mOnRefreshListener?.invoke() }
        }
        if (status == ViewStatus.RESULT_VIEW) {
            mOverlayLayout!!.hideOverlay()
        } else {
            mOverlayLayout!!.showOverlay()
        }
    }

    fun setListEmptyData(isRefresh: Boolean, list: List<Any>?) {
        // Only a refresh counts as empty, so a load-more page (isRefresh false) that returns an
        // empty list still shows RESULT_VIEW.
        if (isRefresh && (list == null || list.isEmpty())) {
            setStatus(ViewStatus.EMPTY_DATA)
        } else {
            setStatus(ViewStatus.RESULT_VIEW)
        }
    }

    fun setListEmptyDataCallBack(isRefresh: Boolean, list: List<Any>?, onRefreshListener: (() -> Unit)? = null) {
        if (isRefresh && (list == null || list.isEmpty())) {
            setStatus(ViewStatus.EMPTY_DATA, onRefreshListener)
        } else {
            setStatus(ViewStatus.RESULT_VIEW)
        }
    }


    fun setDetailsListEmptyData(isRefresh: Boolean, list: List<Any>?, adapter: MultiTypeAdapter, startIndex: Int) {
        adapter.register(String::class.java, EmptyDataDelegate())
    }
}
