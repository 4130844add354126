// Stand-in for RongCloud IMKit's AndroidEmoji: Android draws Unicode emoji itself, so text passes unchanged.
package io.rong.imkit.emoticon;

public class AndroidEmoji {
    public static CharSequence ensure(CharSequence text) {
        return text;
    }
}
