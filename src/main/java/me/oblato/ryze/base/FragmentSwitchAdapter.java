package me.oblato.ryze.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

// Shows one fragment at a time in a container: each position's fragment is made once by getItem, then hidden and shown again.
public abstract class FragmentSwitchAdapter {
    private static final String TAG = "switch:";
    protected final FragmentManager fragmentManager;

    public FragmentSwitchAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public void switchTo(ViewGroup container, int position) {
        String prefix = TAG + container.getId() + ":";
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = fragmentManager.findFragmentByTag(prefix + position);
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != current && fragment.getTag() != null && fragment.getTag().startsWith(prefix)) {
                transaction.hide(fragment);
            }
        }
        if (current == null) {
            transaction.add(container.getId(), getItem(position), prefix + position);
        } else {
            transaction.show(current);
        }
        transaction.commitNowAllowingStateLoss();
    }

    // Drops every fragment that switchTo added, so that the next switchTo makes them afresh.
    protected void removeAll() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith(TAG)) transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
