/*
 * Payment entry activity that hands its launching intent to the shared WXManager instance and then
 * closes, so it stays on screen only briefly.
 */
package com.evnetix.wx.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.evnetix.wx.WXManager

class WXPayEntryActivity : Activity(),IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXManager.instance.handleIntent(intent)
        // finish() is called straight after handleIntent, and onReq and onResp likewise only
        // finish, so no payment result is read in this class.
        finish()
    }

    override fun onReq(baseReq: BaseReq) {
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        finish()
    }
}
