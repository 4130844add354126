package me.oblato.ryze.presentation.calendar;

import android.support.design.widget.TabLayout;
import android.support.v4.a.i;
import android.view.View;

import com.jude.router2.b_2;

import me.oblato.ryze.databinding.CalendarActivityBinding;
import me.oblato.ryze.base.FragmentSwitchAdapter;
import me.oblato.ryze.base.presenter.FizzPresenter;

public class CalendarPresenter extends FizzPresenter<CalendarActivityBinding> {

    int year, month, day, type;

    private TabLayout tabLayout;

    public void onNavClick(View view) {
        r().g();
    }

    @Override
    public void i_() {
        super.i_();
        b_2.b(q()).a(this);
        tabLayout = s().tabLayout;

        CalendarPagerAdapter adapter = new CalendarPagerAdapter(r().h().getSupportFragmentManager());
        tabLayout.a(tabLayout.a().a("星座"));
        tabLayout.a(tabLayout.a().a("黄历"));
        tabLayout.a(type).e();
        adapter.switchTo(s().flContent, type);
        tabLayout.a(new TabLayout.b_2() {
            @Override
            public void a(TabLayout.e_2 tab) {
                adapter.switchTo(s().flContent, tab.c());
            }

            @Override
            public void b(TabLayout.e_2 tab) {
            }

            @Override
            public void c(TabLayout.e_2 tab) {

            }
        });
    }

    private class CalendarPagerAdapter extends FragmentSwitchAdapter {

        public CalendarPagerAdapter(android.support.v4.a.n fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public i getItem(int position) {
            switch (position) {
                case 0:
                    return CalendarFragment.newInstance(true);
                case 1:
                    return LunarFragment.newInstance(year, month, day);
            }
            return CalendarFragment.newInstance(true);
        }
    }
}
