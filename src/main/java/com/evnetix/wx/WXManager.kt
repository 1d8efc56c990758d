/*
 * Wraps the WeChat Open SDK in one shared instance for login, image sharing and response dispatch.
 * `init` must run before any other call, because `api`, `context` and `mAppId` are `lateinit` and
 * are set only there. `login` stores its callback and sends an auth request. `handleIntent` later
 * feeds the SDK's reply to that stored callback, or to `payCallback` for payment replies. A
 * broadcast receiver re-registers the app id whenever the refresh action arrives.
 */
package com.evnetix.wx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.widget.Toast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evnetix.wx.WXUtils.bmpToByteArray
import com.evnetix.wx.WXUtils.buildTransaction
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

/**
 * The private constructor means the only instance is `instance` from the companion object.
 */
class WXManager private constructor() {

    private lateinit var mAppId: String
    private val TAG = "WeiChatManager"
    private var userName: String = "gh_000000000000"
    private lateinit var api: IWXAPI
    private var payCallback: ((PayResp) -> Unit)? = null
    /**
     * This holds the latest `login` caller and is not cleared after a reply, so a later
     * `SendAuth.Resp` reaches the same callback.
     */
    private var loginCallback: ((success: Boolean, message: String?) -> Unit)? = null
    private lateinit var context: Context
    /**
     * Calling this before `init` throws `UninitializedPropertyAccessException`.
     */
    fun getWXAPI(): IWXAPI {
        return api
    }

    /**
     * 初始化微信 API
     */
    fun init(context: Context, appId: String) {
        this.mAppId = appId
        // The application context is kept so the singleton and the receiver registered on it do
        // not hold an Activity.
        this.context = context.applicationContext

        regToWx()
    }

    fun isWeChatInstalled(): Boolean {
        return api.isWXAppInstalled
    }

    /**
     * 注册微信
     */
    private fun regToWx() {
        // 创建IWXAPI实例
        api = WXAPIFactory.createWXAPI(context, mAppId, true)
        // 将应用的appId注册到微信
        api.registerApp(mAppId)

        //建议动态监听微信启动广播进行注册到微信
        val receiver = WXBroadcastReceiver(api)
        // The receiver re-runs `registerApp(mAppId)` each time this action is received.
        val filter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        if (Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    /**
     * 微信登录
     */
    fun login(callback: (success: Boolean, message: String?) -> Unit) {
        // When WeChat is missing, only a toast is shown and the callback is never stored or
        // invoked.
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        // The callback is stored before sending, because the result arrives later through
        // `handleIntent`.
        loginCallback = callback
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo" // 作用域
        req.state = "wechat_login" // 防止跨站请求
        api.sendReq(req)
    }

    /**
     * 分享图片
     */
    fun sharePicture(bitmap: Bitmap?, scene: Int = SendMessageToWX.Req.WXSceneSession, miniProgramPath: String? = null) {
        // A null bitmap gets a toast, while a missing WeChat app returns silently.
        if (bitmap == null) {
            Toast.makeText(context, "图片为空，请检查", Toast.LENGTH_SHORT).show()
            return
        }
        if (!api.isWXAppInstalled) return
        val wxImageObject = WXImageObject(bitmap)
        // Both mini-program fields are set only when a path is given, using `userName` as the
        // username.
        miniProgramPath?.let {
            wxImageObject.entranceMiniProgramUsername = userName
            wxImageObject.entranceMiniProgramPath = it
        }
        val msg = WXMediaMessage().apply {
            this.mediaObject = wxImageObject
            // A 100x100 scaled copy is encoded as PNG for the thumbnail, and that copy is recycled
            // inside `bmpToByteArray`.
            thumbData = bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 100, 100, true), true)
        }
        // The caller's bitmap is recycled here, so it must not be drawn or reused after this call.
        bitmap.recycle()
        val req = SendMessageToWX.Req().apply {
            // The transaction is "img" followed by the current time in milliseconds, for example
            // "img1700000000000".
            transaction = buildTransaction("img")
            message = msg
            this.scene = scene
        }
        api.sendReq(req)
    }

    /**
     * 处理Intent 或者通过Intent 获取支付信息
     */
    fun handleIntent(intent: Intent) {
        Timber.tag(TAG).d("handleIntent: 处理微信回调")
        api.handleIntent(intent, object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq) {
                Timber.tag(TAG).d("onReq: ${req.transaction}")
            }

            override fun onResp(resp: BaseResp) {
                Timber.tag(TAG).d("onResp: ${resp.errCode}, ${resp.errStr}")
                when (resp) {
                    // 1. 处理登录回调
                    is SendAuth.Resp -> {
                        // On success the second argument is the auth code, and on failure it is
                        // `errStr`.
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            // 登录成功，获取授权码
                            loginCallback?.invoke(true, resp.code)
                        } else {
                            // 登录失败，返回错误信息
                            loginCallback?.invoke(false, resp.errStr)
                        }
                    }

                    // 2. 处理分享回调
                    is SendMessageToWX.Resp -> {
                        // The share outcome is only logged; it is not a login result.
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            // 分享成功，可以执行相关操作
                            Timber.tag(TAG).d("分享成功: ${resp.transaction}")
                        } else {
                            // 分享失败，执行失败操作
                            Timber.tag(TAG).d("分享失败: ${resp.transaction}")
                        }
                    }


                    // 3. 处理支付回调
                    is PayResp -> {
                        // The payment reply is forwarded unchanged, and nothing happens while no
                        // callback is set.
                        payCallback?.invoke(resp)
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Synchronized lazy creation gives one instance even on first access from several threads.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WXManager()
        }
    }

    /**
     * The receiver is `inner` so that it can read the outer `mAppId`.
     */
    inner class WXBroadcastReceiver(private val api: IWXAPI) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // 将应用的appId注册到微信
            api.registerApp(mAppId)
        }
    }
}
