/*
 * Drives the two-tab calendar screen: the first tab shows CalendarFragment in detail mode, the
 * second LunarFragment for the stored date. The date and starting tab come from package-private
 * fields that CalendarPresenter_StateHelper fills from the route parameters. Tab selection swaps
 * fragments in flContent through FragmentSwitchAdapter.
 */
package me.oblato.ryze.presentation.calendar;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jude.router.Router;

import me.oblato.ryze.databinding.CalendarActivityBinding;
import me.oblato.ryze.base.FragmentSwitchAdapter;
import me.oblato.ryze.base.presenter.FizzPresenter;

public class CalendarPresenter extends FizzPresenter<CalendarActivityBinding> {

    /**
     * Set by CalendarPresenter_StateHelper.restoreState; type is the index of the tab shown first
     * and must be 0 or 1, since getTabAt returns null for any other index.
     */
    int year, month, day, type;

    private TabLayout tabLayout;

    public void onNavClick(View view) {
        getView().finishPage();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Router.with(getContext()).register(this);
        tabLayout = getBinding().tabLayout;

        CalendarPagerAdapter adapter = new CalendarPagerAdapter(getView().getActivity().getSupportFragmentManager());
        tabLayout.addTab(tabLayout.newTab().setText("星座"));
        tabLayout.addTab(tabLayout.newTab().setText("黄历"));
        // The initial tab is selected before the listener is attached, so the first fragment is
        // switched in explicitly on the next line.
        tabLayout.getTabAt(type).select();
        adapter.switchTo(getBinding().flContent, type);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.switchTo(getBinding().flContent, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private class CalendarPagerAdapter extends FragmentSwitchAdapter {

        public CalendarPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return CalendarFragment.newInstance(true);
                case 1:
                    return LunarFragment.newInstance(year, month, day);
            }
            // Any position other than 0 or 1 falls back to the detail CalendarFragment.
            return CalendarFragment.newInstance(true);
        }
    }
}
