package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;

/** The host's hook for sending a sticker the user picked outside the keyboard (e.g. in the popup). */
public interface IBqmmSendMessageListener {
    void onSendFace(Emoji emoji);
}
