// Stand-in for RollViewPager's RollPagerView: a ViewPager that turns its pages by itself, with a page indicator.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HintView hintView;
    private int delay;
    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, delay);
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            pagesChanged();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are not read here, so the play delay, hint colours and hint gravity cannot
     * come from the layout as they can in RollViewPager; delay starts at 0, and nothing turns
     * until setPlayDelay is given a positive value.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && realCount() > 0) hintView.setCurrent(position % realCount());
            }
        });
    }

    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) return 0;
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (viewPager.getAdapter() != null) viewPager.getAdapter().unregisterDataSetObserver(observer);
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(observer);
        pagesChanged();
    }

    private void pagesChanged() {
        int real = realCount();
        // A looping adapter starts in its middle so that it can be turned both ways.
        if (viewPager.getAdapter() instanceof LoopPagerAdapter && real > 1) {
            int middle = viewPager.getAdapter().getCount() / 2;
            viewPager.setCurrentItem(middle - middle % real, false);
        }
        if (hintView != null) {
            hintView.initView(real, Gravity.CENTER);
            if (real > 0) hintView.setCurrent(viewPager.getCurrentItem() % real);
        }
    }

    public void setHintView(HintView hintView) {
        if (this.hintView instanceof View) removeView((View) this.hintView);
        this.hintView = hintView;
        if (hintView instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_HORIZONTAL);
            int margin = Util.dip2px(getContext(), 8);
            params.setMargins(margin, margin, margin, margin);
            addView((View) hintView, params);
        }
        pagesChanged();
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        resume();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        handler.removeCallbacks(turn);
        playing = false;
    }

    public void resume() {
        handler.removeCallbacks(turn);
        if (delay > 0) {
            handler.postDelayed(turn, delay);
            playing = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
