package me.oblato.ryze.presentation.order;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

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
import me.oblato.ryze.databinding.OrderListFragmentBinding;

import org.greenrobot.eventbus.ThreadMode;

public class OrderListFPresenter
        extends ListPresenter<OrderListFragmentBinding, Order> {

    public final ObservableField<Class<OrderListItemPresenter>> itemPresenterClass = new ObservableField<>(OrderListItemPresenter.class);

    OrderRepository repository;

    @Override
    public void a(Context context) {
        super.a(context);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void i_() {
        super.i_();
        ((RyzeApplication) r().h().getApplication()).getAppComponent().visit(this);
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
        repository.loadOrderPage(0, -1)
                .compose(i())
                .compose(Schedulers.applyForList())
                .subscribe(j(), l());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent orderStatusChangedEvent) {
        if (orderStatusChangedEvent.getStatus() == OrderStatus.NULL) {
            o();
        }
    }

    @Override
    public void p() {
        repository.loadOrderPage(h(), -1)
                .compose(i())
                .subscribe(k(), l());
    }
}
