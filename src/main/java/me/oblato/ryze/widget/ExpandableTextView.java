/*
 * Shows text cut to a line limit, with a toggle label below it, and animates the container height
 * when the label is clicked. setText flags a pending measure. The next onMeasure measures the text
 * without a limit; if the text exceeds maxLines, it records heights, applies the limit and reveals
 * the label. A click flips the collapsed flag, updates the label and notifies the listener. It
 * then starts a HeightAnimation that resizes the layout params each frame while touches to
 * children are intercepted.
 */
package me.oblato.ryze.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.AttrHolder;
import me.oblato.ryze.R;

/**
 * 可展开的TextView
 */

public class ExpandableTextView extends LinearLayout {

    TextView sourceView;
    TextView expandView;
    /**
     * The line limit and animation length come from styled attributes and default to 10 lines and
     * 500.
     */
    int maxLines = 0;
    int animDuration = 0;
    boolean pendingMeasure = false;

    int collapsedHeight = 0;
    boolean collapsed = true;

    int expandedHeight = 0;
    /**
     * Set after layout as the container height minus the text view height, which is the space
     * taken outside the text.
     */
    int heightOffset = 0;//折叠或者展开的时候，高度差值存在

    boolean animating = false;//正在动画中

    ExpandListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * 测量文本最终占用的高度（包含padding）
     */
    private int measureTextHeight(TextView tv) {
        // getLineTop of the line count is the bottom of the last line. This needs a laid-out
        // TextView, so it is called only after measuring.
        return tv.getLayout().getLineTop(tv.getLineCount()) +
                tv.getCompoundPaddingBottom() +
                tv.getCompoundPaddingTop();
    }

    /**
     * 初始化xml属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrHolder.StyleableAttrs.ExpandableTextViewAttr);
        maxLines = a.getInteger(1, 10);
        animDuration = a.getInteger(0, 500);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated content must contain both ids, since the listener below dereferences
        // expandView.
        sourceView = (TextView) findViewById(R.id.id_source_textview);
        expandView = (TextView) findViewById(R.id.id_expand_textview);

        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;

                Animation anim;
                if (collapsed) {
                    expandView.setText("查看更多>>");
                    if (listener != null)
                        listener.onExpandChanged(true);
                    // Now collapsed: the target is expandedHeight, which the post in onMeasure
                    // recorded from the line-limited layout.
                    anim = new HeightAnimation(getHeight(), expandedHeight);
                } else {
                    expandView.setText("收起");
                    if (listener != null)
                        listener.onExpandChanged(false);
                    // Now expanded: the target is the unlimited text height plus the space outside
                    // the text view.
                    anim = new HeightAnimation(getHeight(), collapsedHeight + heightOffset);
                }
                anim.setFillAfter(true);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        clearAnimation();
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // Cancels any animation still applied, so the new one starts from the current
                // height.
                clearAnimation();
                startAnimation(anim);
            }
        });
    }


    /**
     * 拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children, the label included, get no touches while animating, so a second click cannot
        // start an overlapping toggle.
        return animating;//处于动画状态时拦截触摸事件
    }

    /**
     * 触发TextView的度量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //注意顺序：先测量LinearLayout，然后测量textView，才能够正确获取TextView的长度，否则调用getLineCount（）方法的长度不正确
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no new text since the last pass, the normal measurement is kept.
        if (getVisibility() == GONE || !pendingMeasure) {//隐藏的或者无需度量，就直接度量后返回吧
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        pendingMeasure = false;
        expandView.setVisibility(GONE);
        sourceView.setMaxLines(Integer.MAX_VALUE);//取消最大行数限定，目的就是重新度量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text within the limit leaves the label hidden and the view at its natural size.
        if (sourceView.getLineCount() <= maxLines) {
            return;
        }
        // This is measured while lines are unlimited, so it holds the full text height.
        collapsedHeight = measureTextHeight(sourceView);
        if (collapsed) {
            sourceView.setMaxLines(maxLines);//设置最大行
        }
        expandView.setVisibility(VISIBLE);//将最大行数恢复后，显示出来
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            // Posted so getHeight reads the sizes after this layout pass. Example: a container of
            // 260 with text of 200 gives a heightOffset of 60.
            sourceView.post(new Runnable() {
                @Override
                public void run() {//需要在onMeasure方法结束之后的消息队列中执行
                    heightOffset = getHeight() - sourceView.getHeight();
                    expandedHeight = getMeasuredHeight();
                }
            });
        }
    }

    public void setListener(ExpandListener listener) {
        this.listener = listener;
    }

    /**
     * 设置文本
     */
    public void setText(String text) {
        pendingMeasure = true;
        // A toggle fixed both heights for the old text; the new text is measured afresh.
        sourceView.setMaxHeight(Integer.MAX_VALUE);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        sourceView.setEllipsize(TextUtils.TruncateAt.END);
        sourceView.setText(text);
    }

    private class HeightAnimation extends Animation {

        int startHeight = 0;
        int endHeight = 0;

        public HeightAnimation(int start, int end) {
            this.setDuration(animDuration);
            startHeight = start;
            endHeight = end;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Example: start 200, end 500 and interpolated time 0.5 give 350, and the text may
            // then use 350 minus heightOffset.
            int height = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);

            // Capping the text height lets it shrink below its line count while the container
            // shrinks.
            sourceView.setMaxHeight(height - heightOffset);//文本原来只有几行，收起的时候就必须指定maxheight
            sourceView.setEllipsize(TextUtils.TruncateAt.END);//让文字以省略号显示

            getLayoutParams().height = height;
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * 展开监听事件
     */
    public interface ExpandListener {
        /**
         * Called with true when the view collapses and false when it expands.
         */
        void onExpandChanged(boolean packUp);
    }
}
