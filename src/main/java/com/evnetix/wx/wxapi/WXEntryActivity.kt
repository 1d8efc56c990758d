/*
 * Activity that passes the intent it was started with to the shared WXManager instance and closes
 * at once, with no content view set.
 */
package com.evnetix.wx.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.evnetix.wx.WXManager

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXManager.instance.handleIntent(intent)
        // finish() runs right after handleIntent returns, so the activity ends once the intent is
        // passed on; both SDK callbacks below also just finish it.
        finish()
    }

    override fun onReq(baseReq: BaseReq) {
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        finish()
    }
}
