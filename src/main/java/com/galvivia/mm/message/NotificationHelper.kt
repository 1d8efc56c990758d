/*
 * Builds Android notifications for incoming IM messages. createNotificationChannel registers one
 * high-importance channel on API 26+, and that channel must exist before showMessageNotification
 * can post on those versions. showMessageNotification checks permission, then takes the title from
 * the sender nickname and the body from the message element type. It attaches a tap intent that
 * opens MainActivity with a chat URL for the message's conversation. The only shared state is a
 * counter, and each notification draws a new ID from it, so notifications stack rather than
 * replace each other.
 */
package com.galvivia.mm.message

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.galvivia.mm.MainActivity
import com.tencent.imsdk.v2.V2TIMMessage
import com.evnetix.common.R
import java.util.concurrent.atomic.AtomicInteger
import kotlin.text.Regex
import timber.log.Timber

/**
 * 通知助手类
 * 负责创建通知渠道和显示IM消息通知
 */
object NotificationHelper {

    private const val CHANNEL_ID = "im_message_channel"
    private const val CHANNEL_NAME = "IM消息通知"
    private const val CHANNEL_DESCRIPTION = "接收IM聊天消息通知"
    /**
     * Atomic, so callbacks on different threads still get distinct IDs; starts at 0, so the first
     * notification uses ID 1.
     */
    private val notificationId = AtomicInteger(0)

    /**
     * 创建通知渠道（Android 8.0及以上）
     */
    fun createNotificationChannel(context: Context) {
        // Below API 26 there are no channels, and the priority set on the builder applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                description = CHANNEL_DESCRIPTION
                enableLights(true)
                lightColor = Color.BLUE
                enableVibration(true)
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel that already exists with this ID does not reset an importance the
            // user has changed.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * 显示消息通知
     */
    fun showMessageNotification(context: Context, message: V2TIMMessage) {
        // 检查通知权限
        if (!hasNotificationPermission(context)) {
            Timber.d("没有通知权限，无法显示通知")
            return
        }

        // Only a null nickname falls back to the placeholder; an empty nickname gives an empty
        // title.
        val senderName = message.nickName ?: "未知用户"

        // 获取消息内容
        val messageContent = getMessageContent(message)

        // 创建PendingIntent - 跳转到对应的聊天页面
        val intent = Intent(context, MainActivity::class.java).apply {
            // If MainActivity is already on top of its task, it receives this intent instead of a
            // new instance being created.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("page_name", "personal")
            putExtra("url", buildMessageUrl(message))
            putExtra("from_notification", true)
        }

        // This ID is both the notification ID and the request code. With FLAG_UPDATE_CURRENT, a
        // shared request code would overwrite the extras of earlier intents, and older
        // notifications would open the newest chat.
        val id = notificationId.incrementAndGet()
        val pendingIntent = PendingIntent.getActivity(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // 构建通知
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_down_logo)
            .setContentTitle(senderName)
            .setContentText(messageContent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        // 显示通知
        try {
            // On API 33+ the grant is checked again right before notify, and a denial is only
            // logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) == android.content.pm.PackageManager.PERMISSION_GRANTED
                ) {
                    NotificationManagerCompat.from(context).notify(id, notification.build())
                } else {
                    Timber.d("Android 13+设备没有POST_NOTIFICATIONS权限，无法显示通知")
                }
            } else {
                NotificationManagerCompat.from(context).notify(id, notification.build())
            }
        } catch (e: SecurityException) {
            // A SecurityException is logged and that notification is dropped; nothing is rethrown.
            Timber.e(e, "显示通知时发生权限错误")
        }
    }

    /**
     * 获取消息内容描述
     */
    private fun getMessageContent(message: V2TIMMessage): String {
        return when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                // A missing text element or text gives the generic text label.
                var text = message.textElem?.text ?: "[文本消息]"
                // 处理表情
                if (text.contains("[TUIEmoji_")) {
                    // Each "[TUIEmoji_" token with at least one non-"]" character before its
                    // closing "]" becomes "[表情]", so "Hi[TUIEmoji_Smile]!" shows "Hi[表情]!". The
                    // contains check skips the regex for plain text.
                    text = text.replace(Regex("\\[TUIEmoji_[^\\]]+\\]"), "[表情]")
                }
                text
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> "[视频]"
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> "[语音]"
            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> "[文件]"
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> "[自定义消息]"
            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> "[表情]"
            V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> "[位置]"
            // Any other element type falls to the generic "[新消息]" label.
            V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> "[群提示]"
            else -> "[新消息]"
        }
    }

    /**
     * 构建消息跳转URL
     */
    private fun buildMessageUrl(message: V2TIMMessage): String {
        // 构建跳转到聊天页面的URL
        val conversationID = if (message.groupID?.isNotEmpty() == true) {
            "GROUP${message.groupID}"
        } else {
            "C2C${message.sender}"
        }
        // A non-empty groupID wins over the sender: groupID "g1" gives
        // "personal/chat?conversationID=GROUPg1", otherwise sender "u1" gives "...=C2Cu1".
        return "personal/chat?conversationID=$conversationID"
    }

    /**
     * 检查通知权限
     */
    private fun hasNotificationPermission(context: Context): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // This reflects the user's app-level notification switch.
        val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
        
        // On API 33+ the switch and the runtime POST_NOTIFICATIONS grant must both be present;
        // below that the switch alone decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+需要检查POST_NOTIFICATIONS权限
            return areNotificationsEnabled && 
                   androidx.core.content.ContextCompat.checkSelfPermission(
                       context, 
                       android.Manifest.permission.POST_NOTIFICATIONS
                   ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        
        return areNotificationsEnabled
    }
}
