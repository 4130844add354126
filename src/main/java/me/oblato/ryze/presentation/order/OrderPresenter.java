package me.oblato.ryze.presentation.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import me.ele.jarvis_core.framework.z_base.JarvisPresenter;
import me.oblato.ryze.R;
import me.oblato.ryze.databinding.OrderActivityBinding;
import me.oblato.ryze.presentation.quick_test.QuickOrderSellerFragment;

/**
 * The master's orders hub: taken service orders in the first tab, answered quick tests in the second.
 */
public class OrderPresenter extends JarvisPresenter<OrderActivityBinding> {

    @Override
    public void onCreate() {
        super.onCreate();
        TabLayout tabs = getBinding().tabLayout;
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment page = tab.getPosition() == 0 ? new OrderListFPresenterHolder() : new QuickOrderSellerFragment();
                getView().getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, page).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabs.addTab(tabs.newTab().setText(R.string.label_order_take_history));
        tabs.addTab(tabs.newTab().setText("闪测记录"));
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        getView().updateTitle("我的订单");
    }
}
