/*
 * Public aliases of the R.styleable arrays of five custom views; each field refers to the same
 * array as R, so R.styleable indices still apply to it.
 */
package me.oblato.ryze;

// The styleables that the custom views read by index (res/values/attrs.xml).
public final class AttrHolder {
    public static final class StyleableAttrs {
        public static final int[] DrawableCenterTextView = R.styleable.DrawableCenterTextView;
        public static final int[] DrawableCompatTextView = R.styleable.DrawableCompatTextView;
        public static final int[] ExpandableTextViewAttr = R.styleable.ExpandableTextViewAttr;
        public static final int[] NoticeView = R.styleable.NoticeView;
        public static final int[] ScoreView = R.styleable.ScoreView;
    }
}
