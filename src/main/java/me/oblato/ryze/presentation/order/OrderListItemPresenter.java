/*
 * Fills one order-list row from an Order: the counterpart's profile goes into orderData for the
 * layout, while status and amount are set straight on the binding's views. Whether the signed-in
 * user is the buyer picks both the counterpart and the status wording, and is also passed with a
 * tap to the order detail route. isClient needs accountManager, which onCreate injects before data
 * is shown.
 */
package me.oblato.ryze.presentation.order;

import android.databinding.ObservableField;
import android.view.View;

import com.jude.router.Router;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.model.Order;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.data.status.OrderStatus;
import me.oblato.ryze.databinding.OrderListItemBinding;

/**
 * One row of an order list: the other party, the skill, status and amount; a tap opens the detail.
 */
public class OrderListItemPresenter extends ListItemPresenter<OrderListItemBinding, Order> {

    public final ObservableField<UserProfile> orderData = new ObservableField<>();

    AccountManager accountManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getContext().getApplicationContext()).getAppComponent().visit(this);
    }

    /** the signed-in user bought the order, rather than serving it */
    private boolean isClient(Order order) {
        // A missing customer or no signed-in account counts as not the buyer, so the row then
        // shows the customer.
        return order.getCustomer() != null && accountManager.getAccount() != null
                && order.getCustomer().getUserId() == accountManager.getAccount().getUserId();
    }

    @Override
    public void onDataLoaded(Order order) {
        boolean client = isClient(order);
        // A buyer sees the provider, a provider sees the customer.
        orderData.set(client ? order.getProvider() : order.getCustomer());
        OrderStatus status = OrderStatus.fromCode(order.getStatus());
        // An unknown status code shows an empty status; otherwise buyers see getTitle and sellers
        // getSellerTitle.
        getBinding().tvStatus.setText(status == null ? "" : client ? status.getTitle() : status.getSellerTitle());
        // The price is appended exactly as it converts to a string, with no formatting.
        getBinding().tvAmount.setText("￥" + order.getTotalPrice());
    }

    public void onItemClick(View view) {
        // The buyer check is redone at tap time from the row's current data.
        Router.from(getContext()).openOrderDetail(dataField.get().getId(), isClient(dataField.get()));
    }
}
