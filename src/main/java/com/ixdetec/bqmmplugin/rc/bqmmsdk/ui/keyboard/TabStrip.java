/*
 * Shows one fixed-width tab per pager page in a scrolling row and keeps the tab highlight, the
 * scroll offset and a shared page index in step with the pager. setViewPager must run first,
 * because it hooks the page listener and builds the tabs. After that, a tab click goes to the
 * pager, and the page change comes back through onPageSelected. select then highlights the tab,
 * scrolls to it, records the index in BQMMConstant and tells the top listener.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ViewIdGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * The keyboard's row of package tabs: one tab per page of the pager, its icon drawn by the
 * pager's adapter (KeyboardListeners.TabIconSetter). Tapping a tab shows its page; a page change
 * marks its tab and is reported to the OnTopPageChangedListener.
 */
public class TabStrip extends HorizontalScrollView {

    /**
     * Background of the selected tab; every other tab gets colour 0, which means no background.
     */
    private static final int SELECTED = 0xFFE2E2E2;

    private final LinearLayout tabs;
    private ViewPager pager;
    private OnTopPageChangedListener topListener;
    /**
     * Kept as one instance so that setViewPager can remove exactly this listener from a previous
     * pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public TabStrip(Context context) {
        this(context, null);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // All tabs sit in this single row; its wrap-content width lets it grow past the strip so
        // that the scroll view can scroll.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTopTopViewPageLinstener(OnTopPageChangedListener listener) {
        this.topListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Swapping pagers moves the listener, while passing the same pager again adds no second
        // listener; the tabs are rebuilt either way. viewPager must not be null.
        if (pager != viewPager) {
            if (pager != null) {
                pager.removeOnPageChangeListener(pageListener);
            }
            pager = viewPager;
            pager.addOnPageChangeListener(pageListener);
        }
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the strip stays empty, yet select still runs for the current item.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = createTab(i);
            tabs.addView(tab, new LinearLayout.LayoutParams(DensityUtils.dip2px(48), LayoutParams.MATCH_PARENT));
            if (adapter instanceof KeyboardListeners.TabIconSetter) {
                ((KeyboardListeners.TabIconSetter) adapter).setTabIcon(i, tab);
            }
        }
        // Marks the current page at once, since adding the listener does not report the page
        // already showing.
        select(pager.getCurrentItem());
    }

    private View createTab(final int position) {
        FrameLayout tab = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        int id = ViewIdGenerator.generateId();
        icon.setId(id);
        int size = DensityUtils.dip2px(28);
        tab.addView(icon, new FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER));
        // The tag maps the key tabItemImageView to the icon's generated id, so code holding only
        // the tab can find its ImageView.
        Map<String, Integer> ids = new HashMap<>();
        ids.put("tabItemImageView", id);
        tab.setTag(ids);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        return tab;
    }

    private void select(int position) {
        // Out-of-range positions are still stored and reported; they only leave every tab
        // unhighlighted and skip the scroll.
        BQMMConstant.keyBoardParentViewpageIndex = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setBackgroundColor(i == position ? SELECTED : 0);
        }
        if (position >= 0 && position < tabs.getChildCount()) {
            smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
        }
        if (topListener != null) {
            topListener.onTopPageChanged(position, tabs.getChildCount());
        }
    }
}
