package me.oblato.ryze.base;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

// The pages behind a tab bar: showItem shows one position's fragment in the container.
public abstract class TabFragmentPagerAdapter extends FragmentSwitchAdapter {

    public TabFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void showItem(ViewGroup container, int position) {
        switchTo(container, position);
    }
}
