/*
 * Pages a fixed array of GridViews in a ViewPager. Each page's key object is the GridView itself,
 * which is why isViewFromObject compares by identity and why instantiateItem and destroyItem add
 * and remove that same view directly.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

public class GridPagerAdapter extends PagerAdapter {

    private final GridView[] mViews;

    public GridPagerAdapter(GridView[] views) {
        super();
        this.mViews = views;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mViews[position]);
    }

    @Override
    public int getCount() {
        return mViews.length;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(mViews[position]);
        return mViews[position];
    }

}
