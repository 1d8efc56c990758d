/*
 * Exposes native actions to JavaScript in a WebView, which calls these methods with string
 * arguments that are often JSON payloads read with Gson or JSONObject. Each call becomes one
 * native step: an IM login or logout through V2TIMManager, a new activity, a WebView back step, or
 * an event on LiveEventBus. The only shared state is the context and the optional webView given at
 * construction; WebViewFragment registers an instance under the name "android". For a login,
 * toHome posts the result to "login_success", and WebViewActivity observes that channel to open
 * MainActivity.
 */
package com.galvivia.mm.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.galvivia.mm.MainActivity
import com.galvivia.mm.buildCompleteUrl
import com.galvivia.mm.download.DownloadActivity
import com.galvivia.mm.ems.EmsCnplActivity
import com.galvivia.mm.login.TokenManager
import com.galvivia.mm.message.IMMessageListener
import com.galvivia.mm.vo.LoginResult
import com.galvivia.mm.vo.ProtocolParams
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.smtt.sdk.WebView
import com.evnetix.common.vo.IMLoginVo
import org.json.JSONObject
import timber.log.Timber

/**
 * JavaScript与Android原生代码的通信桥梁
 */
class JSBridge(
	private val context: Context,
	private val webView: WebView? = null
) {
	private val TAG = "JSBridge"
	/**
	 * One Gson instance is reused by initTIM, toHome and toProtocol to parse the page's JSON
	 * strings.
	 */
	private val gson = Gson()

    @JavascriptInterface
    fun initTIM(params: String) {
		val vo=gson.fromJson(params, IMLoginVo::class.java)
		V2TIMManager.getInstance()
			.login(vo.userID, vo.userSig, object : V2TIMCallback {
				override fun onSuccess() {
					Timber.i("IM 登录成功")
					// The message listener is set up only after the IM login succeeds; a failure
					// is just logged.
					IMMessageListener.getInstance(context).init()
				}

				override fun onError(code: Int, desc: String?) {
					Timber.i("IM 登录失败: $code, $desc")
				}
			})
	}

	@JavascriptInterface
	fun toLogin(params: String){
		// Both callbacks clear the tokens and open the login page, so the user reaches login
		// whether or not the IM logout succeeds.
		V2TIMManager.getInstance().logout(object : V2TIMCallback {
			override fun onSuccess() {
				Timber.i("IM 登出成功")
				TokenManager.clearAllTokens()
				WebViewActivity.start(context, buildCompleteUrl("login"), false)
			}

			override fun onError(code: Int, desc: String?) {
				Timber.i("IM 登出失败: $code, $desc")
				TokenManager.clearAllTokens()
				WebViewActivity.start(context, buildCompleteUrl("login"), false)
			}
		})
	}

	@JavascriptInterface
	fun toPage(name:String,obj:String){
		try {
			val jsonObject = JSONObject(obj)
			// A missing or non-boolean isRelaunch counts as false; with {"isRelaunch":true},
			// CLEAR_TOP finishes any activities above an existing MainActivity in the task.
			val isRelaunch=jsonObject.optBoolean("isRelaunch",false)
			val intent = Intent(context, MainActivity::class.java).apply {
                flags = if (isRelaunch){
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }else{
                    // NEW_TASK is needed because the context may not be an Activity.
                    Intent.FLAG_ACTIVITY_NEW_TASK
                }

				putExtra("page_name", name)
				// The receiving activity gets the page name and the unchanged JSON string under
				// these two keys.
				putExtra("params", obj)
			}
			context.startActivity(intent)
		} catch (e: Exception) {
			Timber.tag(TAG).e("toPage error: ${e.message}")
		}
	}

	@JavascriptInterface
	fun toHome(params: String){
		try {
			val result = gson.fromJson(params, LoginResult::class.java)
			// Only a non-null, non-empty token posts the event; any other payload does nothing.
			if (result.token!=null && result.token.isNotEmpty()){
				LiveEventBus.get<LoginResult>("login_success").post(result)
			}
		} catch (e: Exception) {
			Timber.tag(TAG).e("toPage error: ${e.message}")
		}
	}

	@JavascriptInterface
	fun toPhoneLogin(){
		WebViewActivity.start(context, buildCompleteUrl("login"), false)
	}

	@JavascriptInterface
	fun toProtocol(params: String){
		val protocol = gson.fromJson(params, ProtocolParams::class.java)
		// protocol.name picks the static HTML page, so a name of terms loads terms.html.
		WebViewActivity.start(context, "https://static-pages.example/static-page/${protocol.name}.html")
	}

	/**
	 * 记录H5发来的消息
	 */
    @JavascriptInterface
    fun postMessage(data: String) {
		try {
			val jsonObject = JSONObject(data)
			// Parsing checks that the message is JSON; data that is not JSON is logged as an error
			// instead.
			Timber.tag(TAG).e("postMessage : $jsonObject")
		} catch (e: Exception) {
			Timber.tag(TAG).e("postMessage error: ${e.message}")
		}
	}

    @JavascriptInterface
    fun toPay(orderId: String, amount: String) {
	}

    @JavascriptInterface
    fun toBack() {
		// Does nothing when no WebView was given or its history is empty.
		webView?.let {
			if (it.canGoBack()) {
				it.goBack()
			}
		}
	}

	@JavascriptInterface
	fun backPersonal() {
	}

	@JavascriptInterface
	fun toEmsCnpl(imgUrl: String) {
		EmsCnplActivity.start(context, imgUrl)
	}

	@JavascriptInterface
	fun toDownload(data: String, type: String) {
		try {
			val jsonObject = JSONObject(data)
			// optString returns an empty string for missing keys, so absent fields reach
			// DownloadActivity as empty strings, not null.
			val form = jsonObject.optString("form")
			val name = jsonObject.optString("name")
			val token = jsonObject.optString("token")
			val url = jsonObject.optString("url")

			// 确保 context 是 Activity 类型
			if (context is Activity) {
				// If the context is not an Activity, no download screen is started.
				DownloadActivity.start(context, type, url, token, form, name)
			}
		} catch (e: Exception) {
			Timber.tag(TAG).e(e, "toDownload error: ${e.message}")
		}
	}

}
