/*
 * Drives a paged order list inside a fragment and always queries loadOrderPage with -1 as the
 * second argument. Unlike the activity variant it has no tab switch, sets no title and does no
 * router registration. It registers with the EventBus in onAttach and unregisters in onDestroy. An
 * OrderEvent with OrderStatus.NULL reloads from page 0.
 */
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

    /**
     * Item presenter class exposed for each order row.
     */
    public final ObservableField<Class<OrderListItemPresenter>> itemPresenterClass = new ObservableField<>(OrderListItemPresenter.class);

    OrderRepository repository;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);
        // Separates rows with an 8dp gap in the default background colour.
        getRecyclerView().addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(getContext(), R.color.default_background),
                DensityUtil.dpToPx(8.0F)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Page 0 results go to the base class's first-page consumer, and load-more results go to
        // the next-page consumer.
        repository.loadOrderPage(0, -1)
                .compose(bindUntilDestroy())
                .compose(Schedulers.applyForList())
                .subscribe(getFirstPageConsumer(), getErrorConsumer());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent orderStatusChangedEvent) {
        // Other status events leave the list as it is.
        if (orderStatusChangedEvent.getStatus() == OrderStatus.NULL) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // getPage comes from the base list presenter and is passed unchanged to the repository.
        repository.loadOrderPage(getPage(), -1)
                .compose(bindUntilDestroy())
                .compose(Schedulers.applyForList())
                .subscribe(getNextPageConsumer(), getErrorConsumer());
    }
}
