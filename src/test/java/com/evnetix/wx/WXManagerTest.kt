/*
 * Tests WXManager without the WeChat package and with a fake one installed under its signature.
 * answer plays WeChat's side: it sends a response bundle to an entry activity through the SDK's
 * own sender, then starts that activity from the captured intent so its handler runs. Login
 * results reach the callback passed to login in the order the responses arrive. Both tests call
 * init on the one shared instance.
 */
package com.evnetix.wx

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Bundle
import com.evnetix.wx.wxapi.WXEntryActivity
import com.evnetix.wx.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** WXManager with and without WeChat; answers come back through the entry activities as WeChat sends them. */
@RunWith(RobolectricTestRunner::class)
class WXManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wx = WXManager.instance

    /**
     * MMessageActV2.send starts the target activity through the app, so the intent is taken back
     * from the shadow application's started activities and then launched by hand.
     */
    private fun answer(resp: BaseResp, entry: Class<out Activity>): Activity {
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = entry.name
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // Adds the token extra that the receiving side checks before it handles the message.
        val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        return Robolectric.buildActivity(entry, intent).setup().get()
    }

    @Test
    fun withoutWeChat() {
        // Without WeChat, login only toasts and sharePicture rejects a null bitmap with a toast. A
        // real bitmap still launches nothing, as the empty started-activity queue shows.
        wx.init(app, "wx_app")
        assertFalse(wx.isWeChatInstalled())
        wx.login { _, _ -> }
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        wx.sharePicture(null)
        assertEquals("图片为空，请检查", ShadowToast.getTextOfLatestToast())
        wx.sharePicture(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun loginShareAndCallbacks() {
        // The certificate the served SDK accepts as WeChat's.
        val sdk = javaClass.classLoader!!.getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")!!
        // The class file is read as ISO-8859-1 so each byte becomes one char and the hex text
        // stored in it can be matched; the first long hex run becomes the fake package's
        // signature.
        val cert = Regex("3082[0-9a-f]{1000,}").find(String(sdk.readBytes(), Charsets.ISO_8859_1))!!.value
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(cert))
        })
        wx.init(app, "wx_app")
        assertTrue(wx.isWeChatInstalled())
        val results = mutableListOf<Pair<Boolean, String?>>()
        wx.login { ok, message -> results += ok to message }
        // login launches WeChat's auth activity with the userinfo scope and the wechat_login
        // state.
        val auth = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", auth.component!!.packageName)
        assertEquals("snsapi_userinfo", auth.getStringExtra("_wxapi_sendauth_req_scope"))
        assertEquals("wechat_login", auth.getStringExtra("_wxapi_sendauth_req_state"))
        // A success response passes code1 to the login callback, and the entry activity finishes
        // itself.
        assertTrue(answer(SendAuth.Resp().apply { code = "code1" }, WXEntryActivity::class.java).isFinishing)
        // A denied response reports false together with errStr.
        answer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED; errStr = "denied" }, WXEntryActivity::class.java)

        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // Scene 1 and the mini program path travel in the share request, and the source bitmap is
        // recycled after encoding.
        wx.sharePicture(bitmap, 1, "pages/index")
        val share = shadowOf(app).nextStartedActivity
        assertEquals(1, share.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        assertEquals("pages/index", share.getStringExtra("_wximageobject_entranceMiniProgramPath"))
        assertTrue(bitmap.isRecycled)
        // A share response goes to the same entry activity but adds nothing to the login results,
        // which is why only two results are expected.
        answer(SendMessageToWX.Resp().apply { transaction = "img1" }, WXEntryActivity::class.java)
        assertEquals(listOf(true to "code1", false to "denied"), results)

        assertTrue(answer(PayResp(), WXPayEntryActivity::class.java).isFinishing)
    }
}
