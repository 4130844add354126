/*
 * Drives a paged order list in an activity and picks between two repository queries by tabType.
 * onRefresh sets the title and loads page 0, and onLoadMore loads getPage() with the same query;
 * both hand results to the base class's first-page and next-page consumers. An OrderEvent carrying
 * OrderStatus.NULL, received between onCreate and onDestroy, triggers a full refresh.
 */
package me.oblato.ryze.presentation.order;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import com.jude.router.Router;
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

    /**
     * Exposes the item presenter class used for each order row.
     */
    public final ObservableField<Class<OrderListItemPresenter>> itemPresenterClass = new ObservableField<>(OrderListItemPresenter.class);

    OrderRepository repository;
    /**
     * Read on every refresh and every load-more, so both always query the same source.
     */
    int tabType;

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);
        Router.with(getContext()).register(this);
        // EventBus registration pairs with unregister in onDestroy, limiting events to this
        // presenter's live period.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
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
        // 233 selects the order history list, anything else the taken orders
        if (tabType == 233) {
            // The title is set again on every refresh, by the same tabType test that picks the
            // query.
            getView().updateTitle(getContext().getString(R.string.label_order_history));
            repository.loadOrders(0)
                    .compose(bindUntilDestroy())
                    .compose(Schedulers.applyForList())
                    .subscribe(getFirstPageConsumer(), getErrorConsumer());
        } else {
            getView().updateTitle(getContext().getString(R.string.label_order_take_history));
            repository.loadOrderPage(0, -1)
                    .compose(bindUntilDestroy())
                    .compose(Schedulers.applyForList())
                    .subscribe(getFirstPageConsumer(), getErrorConsumer());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent orderStatusChangedEvent) {
        // Only events with the NULL status trigger a reload; other status events are ignored by
        // this list.
        if (orderStatusChangedEvent.getStatus() == OrderStatus.NULL) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (tabType == 233) {
            // Uses the same branch as onRefresh, so later pages come from the same query; getPage
            // comes from the base list presenter.
            repository.loadOrders(getPage())
                    .compose(bindUntilDestroy())
                    .compose(Schedulers.applyForList())
                    .subscribe(getNextPageConsumer(), getErrorConsumer());
        } else {
            repository.loadOrderPage(getPage(), -1)
                    .compose(bindUntilDestroy())
                    .compose(Schedulers.applyForList())
                    .subscribe(getNextPageConsumer(), getErrorConsumer());
        }
    }
}
