/*
 * Empty marker interface; declares no methods and only tags implementing types.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

public interface EmojiMarker {
}
