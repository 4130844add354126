package me.oblato.ryze.presentation.order;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import com.jude.router2.b_2;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.event.OrderEvent;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.model.Order;
import me.oblato.ryze.data.status.OrderStatus;
import me.oblato.ryze.databinding.OrderListActivityBinding;

import org.greenrobot.eventbus.ThreadMode;

public class OrderListAPresenter
        extends ListPresenter<OrderListActivityBinding, Order> {

    public final ObservableField<Class<OrderListItemPresenter>> itemPresenterClass = new ObservableField<>(OrderListItemPresenter.class);

    OrderRepository repository;
    int tabType;

    @Override
    public void i_() {
        super.i_();
        ((RyzeApplication) r().h().getApplication()).getAppComponent().visit(this);
        b_2.b(q()).a(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        f().addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(q(), R.color.default_background),
                DensityUtil.dpToPx(8.0F)));
    }

    @Override
    public void k_() {
        super.k_();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void o() {
        // 233 selects the order history list, anything else the taken orders
        if (tabType == 233) {
            r().a(q().getString(R.string.label_order_history));
            repository.loadOrders(0)
                    .compose(i())
                    .compose(Schedulers.applyForList())
                    .subscribe(j(), l());
        } else {
            r().a(q().getString(R.string.label_order_take_history));
            repository.loadOrderPage(0, -1)
                    .compose(i())
                    .compose(Schedulers.applyForList())
                    .subscribe(j(), l());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent orderStatusChangedEvent) {
        if (orderStatusChangedEvent.getStatus() == OrderStatus.NULL) {
            o();
        }
    }

    @Override
    public void p() {
        if (tabType == 233) {
            repository.loadOrders(h())
                    .compose(i())
                    .subscribe(k(), l());
        } else {
            repository.loadOrderPage(h(), -1)
                    .compose(i())
                    .subscribe(k(), l());
        }
    }
}
