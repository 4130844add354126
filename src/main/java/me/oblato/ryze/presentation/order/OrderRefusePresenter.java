package me.oblato.ryze.presentation.order;

import android.databinding.ObservableField;
import android.view.View;

import com.jude.router.Router;

import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.status.OrderAction;
import me.oblato.ryze.databinding.OrderCancelActivityBinding;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.util.ToastUtils;

/**
 * The master refuses an order (type 1) or the buyer asks for a refund (type 2), giving a reason.
 */
public class OrderRefusePresenter extends FizzPresenter<OrderCancelActivityBinding> {

    public final ObservableField<String> reason = new ObservableField<>("");

    OrderRepository orderRepository;
    int orderId;
    int requestType;

    private OrderAction action() {
        return requestType == 1 ? OrderAction.Refuse : OrderAction.RefundRequest;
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
        submit(this, orderRepository, orderId, action(), reason.get());
    }

    /** takes the action on the order with its reason and closes the page once the server took it */
    static void submit(FizzPresenter<?> presenter, OrderRepository repository, int orderId, OrderAction action, String reason) {
        repository.operate(orderId, action, reason)
                .compose(Schedulers.applyDefault())
                .compose(presenter.observable())
                .subscribe(() -> {
                    ToastUtils.showToast(action.getLabel() + "已提交");
                    presenter.getView().finishPage();
                }, error -> ToastUtils.showToast(RyzeApplication.messageOf(error)));
    }
}
