/*
 * Drives IMMessageListener with messages from the IM SDK and reads the notifications it posts
 * through the shadow NotificationManager. The first test sets up the IM login through the web
 * bridge's initTIM and closes the page. It then checks that a notification's tap leads
 * MainActivity to the chat route. The second test calls onRecvNewMessage on the shared instance to
 * check each message type's text and which messages are skipped. Notifications are cleared before
 * each check, so single() and size() see only new ones.
 */
package com.galvivia.mm.message

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.galvivia.mm.MainActivity
import com.galvivia.mm.TestEnv
import com.galvivia.mm.web.JSBridge
import com.galvivia.mm.web.WebViewActivityTest
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessage.*
import com.tencent.imsdk.v2.V2TIMSDKConfig
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After initTIM, IM messages become notifications that open the chat page. */
@RunWith(RobolectricTestRunner::class)
class IMMessageListenerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Clears notifications left by earlier tests, so counts start at zero.
        manager.cancelAll()
    }

    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun newMessageIsNotifiedAndTapOpensTheChat() {
        TestEnv.pointAppAtBackend()
        V2TIMManager.getInstance().initSDK(app, 0, V2TIMSDKConfig())
        // Starts from a destroyed listener, so what follows tests the listener as initTIM leaves
        // it.
        IMMessageListener.getInstance(app).destroy()
        val web = WebViewActivityTest.open(TestEnv.backend.url())
        (WebViewActivityTest.bridge(web.get(), "android") as JSBridge).initTIM("""{"userID":"me","userSig":"sig"}""")
        // The page is closed before any message arrives, and notifications still follow.
        web.destroy()
        V2TIMManager.getMessageManager().deliverMessage(V2TIMMessage("u9", "Alice", null, false, V2TIM_ELEM_TYPE_TEXT, "hi"))
        V2TIMManager.getMessageManager().deliverMessage(V2TIMMessage("u7", "Carol", "g42", false, V2TIM_ELEM_TYPE_TEXT, "yo"))
        // Both the one-to-one message and the group message are notified.
        assertEquals(2, shadowOf(manager).size())
        val n = shadowOf(manager).allNotifications.single { text(it) == "hi" }
        assertEquals("Alice", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        val tap = shadowOf(n.contentIntent).savedIntent
        // The tap intent is handed to a running MainActivity as a new intent, and the chat URL is
        // then read from its web view.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().newIntent(tap).get()
        val url = shadowOf(WebViewActivityTest.innerWebView(main)).lastLoadedUrl
        assertTrue(url, url.startsWith(TestEnv.backend.url()))
        // One-to-one chats use a conversation ID of C2C plus the sender's user ID. Group chats use
        // GROUP plus the group ID, as checked below.
        assertTrue(url, url.endsWith("&loginSource=3#/personal/chat?conversationID=C2Cu9"))
    }

    @Test
    fun summaryPerTypeAndOwnMessagesSkipped() {
        val listener = IMMessageListener.getInstance(app)
        val summaries = mapOf(
            V2TIM_ELEM_TYPE_IMAGE to "[图片]", V2TIM_ELEM_TYPE_VIDEO to "[视频]", V2TIM_ELEM_TYPE_SOUND to "[语音]",
            V2TIM_ELEM_TYPE_FILE to "[文件]", V2TIM_ELEM_TYPE_CUSTOM to "[自定义消息]", V2TIM_ELEM_TYPE_FACE to "[表情]",
            V2TIM_ELEM_TYPE_LOCATION to "[位置]", V2TIM_ELEM_TYPE_GROUP_TIPS to "[群提示]", V2TIM_ELEM_TYPE_NONE to "[新消息]")
        // Each non-text type gets a fixed bracketed summary, and the none type gets the generic
        // new-message one.
        for ((type, summary) in summaries) {
            manager.cancelAll()
            listener.onRecvNewMessage(V2TIMMessage("u1", "Al", null, false, type, null))
            assertEquals(summary, text(shadowOf(manager).allNotifications.single()))
        }
        manager.cancelAll()
        // A null nickname falls back to the unknown-user title, and every emoji token in the text
        // becomes the emoji summary.
        listener.onRecvNewMessage(V2TIMMessage("u1", null, "g1", false, V2TIM_ELEM_TYPE_TEXT, "a[TUIEmoji_smile]b[TUIEmoji_ok]"))
        val n = shadowOf(manager).allNotifications.single()
        assertEquals("a[表情]b[表情]", text(n))
        assertEquals("未知用户", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("personal/chat?conversationID=GROUPg1", shadowOf(n.contentIntent).savedIntent.getStringExtra("url"))

        manager.cancelAll()
        // A message flagged as one's own, through the true fourth argument, posts no notification.
        listener.onRecvNewMessage(V2TIMMessage("me", "Me", null, true, V2TIM_ELEM_TYPE_TEXT, "mine"))
        assertEquals(0, shadowOf(manager).size())
    }
}
