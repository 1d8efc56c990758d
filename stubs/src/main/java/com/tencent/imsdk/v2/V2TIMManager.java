// Stand-in for the Tencent IM SDK's V2TIMManager: SDK init, login state and the message manager, with no cloud.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private boolean initialized;
    private int loginStatus = V2TIM_STATUS_LOGOUT;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        initialized = true;
        return true;
    }

    /** Succeeds after initSDK for a non-empty user id and signature. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            callback.onError(6013, "sdk not initialized");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(6017, "invalid parameters");
        } else {
            // Any signature is accepted at once; the SDK verifies it with its server first.
            loginStatus = V2TIM_STATUS_LOGINED;
            callback.onSuccess();
        }
    }

    /** Fails when no user is logged in. */
    public void logout(V2TIMCallback callback) {
        if (loginStatus != V2TIM_STATUS_LOGINED) {
            callback.onError(6014, "not logged in");
            return;
        }
        loginStatus = V2TIM_STATUS_LOGOUT;
        callback.onSuccess();
    }

    public int getLoginStatus() {
        return loginStatus;
    }
}
