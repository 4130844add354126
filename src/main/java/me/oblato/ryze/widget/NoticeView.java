/*
 * Cycles notice items through a view switcher, sliding each new item up from below while the old
 * one leaves upward. It can also draw a tinted icon at the bottom left. Items come from an Adapter
 * through a factory, and refresh starts the display at item 0. A handler message repeats every
 * intervalMs to show the next item. updateTimer starts or stops it only when window visibility,
 * having items or screen state changes. The receiver and handler are set up on attach; detaching
 * stops the timer before the handler is dropped.
 */
package me.oblato.ryze.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

import me.oblato.ryze.AttrHolder;

public class NoticeView extends ViewSwitcher {

    private Drawable bottomDrawable;//底部图标
    /**
     * Created during field initialization, before animDurationMs is assigned, so the constructor
     * sets the real duration afterwards.
     */
    private Animation inAnim = createSlideAnimation(1.5f, 0);
    private Animation outAnim = createSlideAnimation(0, -1.5f);

    /**
     * Position of the item last shown, kept within adapter.getCount() by showIndex.
     */
    private int index = 0;
    private int intervalMs = 4*1000;//播放间隔
    private int animDurationMs = 900;//动画间隔
    private int tintColor = -6710887; //底部图标颜色
    private int drawableMargin = 0;
    /**
     * The original left padding, where the icon is drawn while the children start after it.
     */
    private int basePaddingLeft = 0;
    Adapter adapter;

    private final int flags = 0x0001;
    private boolean windowVisible = false;
    private boolean hasItems = false;
    private boolean running = false;
    private boolean screenOn = true;

    private Handler handler = null;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);

        setInAnimation(inAnim);
        setOutAnimation(outAnim);
        inAnim.setDuration(animDurationMs);
        outAnim.setDuration(animDurationMs);
    }

    private final AdapterViewFactory  viewFactory = new AdapterViewFactory();

    /**
     * 通过adapter创建切换用的子视图
     */
    class AdapterViewFactory implements ViewFactory {
        @Override
        public View makeView() {
            return adapter.makeItemView(NoticeView.this);
        }
    }

    private Animation createSlideAnimation(float from, float to) {
        // Slides vertically in parent heights: 1.5 starts the item one and a half parent heights
        // below, and -1.5 ends it the same distance above.
        TranslateAnimation slide = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_PARENT, from,
                Animation.RELATIVE_TO_PARENT, to);

        slide.setDuration(animDurationMs);
        slide.setFillAfter(false);
        slide.setInterpolator(new LinearInterpolator());

        return slide;
    }

    /**
     * Screen off pauses cycling and unlocking resumes it. Other actions return without touching
     * the timer.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenOn = false;
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                screenOn = true;
            } else {
                return;
            }
            updateTimer();
        }
    };

    private void showIndex(int val) {
        // Wraps around: with 3 items, showIndex(3) shows item 0. This needs an adapter with at
        // least one item.
        index = val % adapter.getCount();
        adapter.updateItemView(index, getNextView());
        showNext();
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, AttrHolder.StyleableAttrs.NoticeView);
        bottomDrawable = arr.getDrawable(1);
        drawableMargin = (int) arr.getDimension(2, 0);
        boolean hasColor = arr.hasValue(3);
        if (hasColor)
            tintColor = arr.getColor(3, -6710887);
        // The interval defaults to 4000 and the animation duration to 900 when the attributes are
        // missing.
        intervalMs = arr.getInteger(4, 4000);
        animDurationMs = arr.getInteger(0, 900);
        arr.recycle();
        if (bottomDrawable != null) {
            setWillNotDraw(false);// a view group skips onDraw, where the icon is drawn, unless told otherwise
            basePaddingLeft = getPaddingLeft();//起始的padding
            // Left padding grows by the margin plus the icon width, so switched items do not
            // overlap the icon.
            setPadding(getPaddingLeft() + drawableMargin + bottomDrawable.getIntrinsicWidth(),
                    getPaddingTop(),
                    getPaddingRight(),
                    getPaddingBottom());//设置padding给底部图标留出位置
            if (hasColor) {//如果指定了颜色，则着色
                // Mutated first, so tinting does not change other users of the same drawable.
                bottomDrawable = bottomDrawable.mutate();
                DrawableCompat.setTint(bottomDrawable, tintColor);
            }
        }
    }

    private void updateTimer() {
        // Cycling runs only with a visible window, at least one item and the screen on.
        boolean enabled = windowVisible && hasItems && screenOn;
        // Acting only on a state change keeps at most one pending message.
        if (enabled != running) {
            if (enabled) {
                Message m = handler.obtainMessage(1);
                handler.sendMessageDelayed(m, intervalMs);
            } else {
                handler.removeMessages(1);
            }
            running = enabled;
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        //设置实体构造工厂 (once per adapter: the switcher holds two children, and the factory needs the adapter)
        if (adapter != null && getChildCount() == 0) setFactory(viewFactory);
        //设置默认可见的位子
        if (adapter == null || adapter.getCount() < 1) {
            hasItems = false;
            updateTimer();
            return;
        }
        // The timer is armed before the first item is shown, so the first switch comes intervalMs
        // after this one.
        hasItems = true;
        updateTimer();
        showIndex(0);
    }

    /**
     * 获取当前位置
     */
    public int getIndex() {
        return index;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The handler runs on the view's looper and is rebuilt on every attach.
        handler = new Handler(getHandler().getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The running check drops a message delivered after cycling has stopped.
                if (msg.what == 1 && running) {
                    showIndex(index + 1);
                    sendMessageDelayed(obtainMessage(1), intervalMs);
                }
            }
        };

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        getContext().registerReceiver(screenReceiver, filter, null, handler);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowVisible = false;
        getContext().unregisterReceiver(screenReceiver);
        // Stops the timer while the handler still exists, because updateTimer removes pending
        // messages through it.
        updateTimer();
        handler = null;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (bottomDrawable != null)
            bottomDrawable.draw(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //绘制底部图标需要的额外大小
        if (bottomDrawable != null) {
            // Example: a measured height of 60 and an icon height of 20 give bounds from 40 to 60,
            // anchoring the icon to the bottom edge.
            int top = getMeasuredHeight() - bottomDrawable.getIntrinsicHeight();
            bottomDrawable.setBounds(basePaddingLeft, top,
                    basePaddingLeft + bottomDrawable.getIntrinsicWidth(), top + bottomDrawable.getIntrinsicHeight());
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == View.VISIBLE;
        updateTimer();
    }

    public void setAdapter(Adapter adapter) {
        // Clears children built for the old adapter, so the next refresh makes new ones through
        // the factory.
        removeAllViews();
        this.adapter=adapter;
    }

    /**
     * makeItemView builds an empty child, and updateItemView fills a child with the item at a
     * position.
     */
    public interface Adapter<T>{
        int getCount();
        View makeItemView(ViewGroup parent);
        void updateItemView(int position,View view);
    }
}
