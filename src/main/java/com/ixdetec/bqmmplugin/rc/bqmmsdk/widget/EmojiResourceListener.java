package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

/** Told when an animated emoji finds its frames missing, so that the message can load them again. */
public interface EmojiResourceListener {
    void onEmojiResourceLost(String messageKey);
}
