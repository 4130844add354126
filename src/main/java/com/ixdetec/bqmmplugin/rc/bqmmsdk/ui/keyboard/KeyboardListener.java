package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;

/** What the keyboard reports to its host. */
public interface KeyboardListener {
    void onDelete();

    void onEmojiSelected(Emoji emoji);

    void onTextSelected(String text);

    void onEmojiPressed(Emoji emoji);
}
