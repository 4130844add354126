package me.oblato.ryze.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

// The main tabs' pages: reset drops every page (after a logout) and shows one anew; release drops them for good.
public abstract class BasePagerAdapter extends FragmentSwitchAdapter {

    public BasePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public void reset(ViewGroup container, int position) {
        removeAll();
        switchTo(container, position);
    }

    public void release() {
        if (!fragmentManager.isDestroyed()) removeAll();
    }
}
