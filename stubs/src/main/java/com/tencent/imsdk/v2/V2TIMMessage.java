// Stand-in for the Tencent IM SDK's V2TIMMessage: a received message and its element type.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    private final String sender;
    private final String nickName;
    private final String groupID;
    private final boolean self;
    private final int elemType;
    private final V2TIMTextElem textElem;

    /** groupID is null or empty for a one-to-one message; text null gives no text element. */
    public V2TIMMessage(String sender, String nickName, String groupID, boolean self, int elemType, String text) {
        this.sender = sender;
        this.nickName = nickName;
        this.groupID = groupID;
        this.self = self;
        this.elemType = elemType;
        // Here the text element is built whenever text is given, whatever elemType is; in the SDK
        // only a text message has one.
        this.textElem = text == null ? null : new V2TIMTextElem(text);
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return self;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
