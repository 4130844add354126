package me.oblato.ryze.presentation.order;

import android.databinding.ObservableField;
import android.view.View;

import com.jude.router.Router;

import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.status.OrderAction;
import me.oblato.ryze.databinding.OrderRefundBinding;

/**
 * The master denies a refund (type 2) or the buyer appeals a denied refund (type 3), giving a reason.
 */
public class OrderRefundPresenter extends FizzPresenter<OrderRefundBinding> {

    public final ObservableField<String> name = new ObservableField<>("");

    OrderRepository orderRepository;
    int orderId;
    int requestType;

    private OrderAction action() {
        return requestType == 3 ? OrderAction.Appeal : OrderAction.RefundDeny;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);
        Router.with(getContext()).register(this);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        getView().updateTitle(action().getLabel());
    }

    public void onSubmit(View view) {
        OrderRefusePresenter.submit(this, orderRepository, orderId, action(), name.get());
    }
}
