/*
 * Wraps the listener that is given the emoji a user selects.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;

public class EmojiCallbacks {
    public interface EmojiSelectListener {
        void onEmojiSelected(Emoji emoji);
    }
}
