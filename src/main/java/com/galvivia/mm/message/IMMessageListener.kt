/*
 * Receives new Tencent IM messages and passes every message not sent by the current user to
 * NotificationHelper for a system notification. getInstance creates one shared listener bound to
 * the application context. init creates the notification channel and registers the listener, but
 * only if the user is already logged in, so it must be called after login. destroy unregisters it
 * and clears the shared instance, so the next getInstance builds a fresh listener.
 */
package com.galvivia.mm.message

import android.content.Context
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import timber.log.Timber

/**
 * IM消息监听器
 * 用于监听腾讯云IM的新消息，并根据条件显示通知
 */
class IMMessageListener(
    private val context: Context
) : V2TIMAdvancedMsgListener() {

    companion object {
        private var instance: IMMessageListener? = null

        /**
         * 获取IMMessageListener实例（单例模式）
         */
        @Synchronized
        fun getInstance(context: Context): IMMessageListener {
            // The application context is used so the long-lived singleton never holds a screen;
            // once an instance exists, the context passed to later calls is ignored.
            return instance ?: IMMessageListener(context.applicationContext).also {
                instance = it
            }
        }
    }

    /**
     * 初始化消息监听器
     */
    fun init() {
        // 创建通知渠道
        NotificationHelper.createNotificationChannel(context)
        
        // 注册消息监听
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            // Removing before adding leaves a single registration when init runs more than once.
            // When not logged in, nothing is registered and nothing is logged.
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
            V2TIMManager.getMessageManager().addAdvancedMsgListener(this)
            Timber.d("IM消息监听器已初始化")
        }
    }

    /**
     * 销毁消息监听器
     */
    fun destroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
        // Clearing the instance makes the next getInstance construct a new listener rather than
        // return this unregistered one.
        instance = null
        Timber.d("IM消息监听器已销毁")
    }

    /**
     * 收到新消息回调
     */
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        super.onRecvNewMessage(msg)
        Timber.d("收到新消息: sender=${msg.sender}, type=${msg.elemType}")

        // 检查是否需要显示通知
        if (shouldShowNotification(msg)) {
            NotificationHelper.showMessageNotification(context, msg)
        }
    }

    /**
     * 判断是否需要显示通知
     */
    private fun shouldShowNotification(msg: V2TIMMessage): Boolean {
        // 自己发送的消息不显示通知
        if (msg.isSelf) return false


        // Every message from another user passes, whatever its conversation or type.
        return true
    }

}
