/*
 * Shows one order's details and its status-dependent action buttons, in either merchant mode or
 * customer mode. onCreate injects dependencies, registers with the router and loads the order; the
 * loaded order reaches onDataLoaded, which picks the counterpart profile, shows any discount and
 * renders the status. OrderEvent messages received between onAttach and onDestroy patch the loaded
 * order's status in place and re-render the buttons without reloading. Each button goes through
 * handleAction, which either opens another screen or calls OrderRepository.operate.
 */
package me.oblato.ryze.presentation.order;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.router2.ActivityNavigator;
import com.jude.router.Router;

import java.util.List;

import me.ele.jarvis_core.expansion.data.DataPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.event.OrderEvent;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.model.Order;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.data.status.OrderAction;
import me.oblato.ryze.data.status.OrderStatus;
import me.oblato.ryze.databinding.OrderDetailBinding;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.util.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailPresenter extends DataPresenter<OrderDetailBinding, Order> {

    /**
     * Counterpart profile used by the chat and call buttons; it is null until an order has loaded,
     * which both click handlers check.
     */
    public final ObservableField<String> titleLiveData = new ObservableField<>();
    public final ObservableField<UserProfile> shopLiveData = new ObservableField<>();
    /**
     * Set only for refused and return-failed orders; other statuses leave whatever value an
     * earlier render stored.
     */
    public final ObservableField<String> reasonLiveData = new ObservableField<>();

    OrderRepository orderRepository;
    ImManager contactHelper;
    AccountManager orderStore;

    int orderId;
    /**
     * Chooses the lookup call in loadOrder, which party is shown, and which status titles and
     * action lists renderStatus uses.
     */
    boolean merchantMode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here pairs with unregister in onDestroy, so events arrive only during that
        // span.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RyzeApplication app = (RyzeApplication) getView().getActivity().getApplication();
        app.getAppComponent().visit(this);
        // Router registration runs before loadOrder, so anything it sets on this presenter is in
        // place when orderId and merchantMode are read.
        Router.with(getContext()).register(this);
        loadOrder();
    }

    /**
     * Merchant mode looks the order up with getOrderById, otherwise with getOrderByNo, both keyed
     * by orderId; the request is tied to the presenter through bindUntilDestroy, results go to the
     * base class's handleData, and a failure only shows a toast.
     */
    private void loadOrder() {
        (merchantMode ? orderRepository.getOrderById(orderId) : orderRepository.getOrderByNo(orderId))
                .compose(bindUntilDestroy())
                .compose(Schedulers.applyDefault())
                .subscribe(this::handleData, error -> ToastUtils.showToast(RyzeApplication.messageOf(error)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent orderEvent) {
        // Ignores events that arrive before the order has loaded or that concern a different order
        // id.
        if (dataField.get() != null && orderEvent.getOrderId() == dataField.get().getId()) {
            // Only the status code is copied into the cached order; other fields stay as loaded,
            // and showStatus rebuilds the buttons from the new code.
            dataField.get().setStatus(orderEvent.getStatus().getCode());
            showStatus(dataField.get());
        }
    }

    @Override
    public void onDataLoaded(Order order) {
        UserProfile shop;

        if (merchantMode) {
            shop = order.getProvider();
        } else {
            shop = order.getCustomer();
        }

        shopLiveData.set(shop);

        // The saving is price times count minus totalPrice, so price 50, count 2 and totalPrice 80
        // give a saving of 20. A first order takes precedence over a timed discount; when neither
        // applies, showDiscount is not called and the discount row keeps its layout visibility.
        if (order.isFirstOrder()) {
            showDiscount(View.VISIBLE, "首单八折",
                    "-￥" + (order.getPrice() * order.getCount() - order.getTotalPrice()));
        } else if (order.getDiscount() != 100) {
            showDiscount(View.VISIBLE, "限时" +
                            DateUtils.toChineseNumeral(order.getDiscount()) + "折",
                    "-￥" + (order.getPrice() * order.getCount() - order.getTotalPrice()));
        }

        showStatus(order);
    }

    /**
     * Shows the discount row, strikes through the original price text and fills in the discount
     * label and the saved amount.
     */
    private void showDiscount(int visible, String discount, String v) {
        ((OrderDetailBinding) getBinding()).llDiscount.setVisibility(visible);
        ((OrderDetailBinding) getBinding()).tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((OrderDetailBinding) getBinding()).tvDiscount.setText(discount);
        ((OrderDetailBinding) getBinding()).tvDiscountPrice.setText(v);
    }

    private void showStatus(Order order) {
        // When fromCode yields null nothing is rendered, so the previous title and buttons stay on
        // screen.
        OrderStatus status = OrderStatus.fromCode(order.getStatus());
        if (status != null) {
            renderStatus(status, ((OrderDetailBinding) getBinding()).llOperations, order);
        }
    }

    private void renderStatus(OrderStatus status, ViewGroup container, Order order) {


        // Clearing first matters because this runs again on every matching OrderEvent; without it
        // the buttons would pile up.
        container.removeAllViews();
        List<OrderAction> actions;

        if (merchantMode) {
            // A cancellation whose last action was a refusal gets its own title and shows the
            // refusal reason instead of the generic cancelled title.
            if (status.getCode() == OrderStatus.Canceled.getCode()
                    && order.getLastAction() == OrderAction.Refuse.getCode()) {
                ((OrderDetailBinding) getBinding()).tvStatus.setText("被拒单");
                reasonLiveData.set(order.getReason());
            } else if (status.getCode() == OrderStatus.ReturnFailed.getCode()) {
                ((OrderDetailBinding) getBinding()).tvStatus.setText(status.getTitle());
                reasonLiveData.set(order.getReason());
            } else {
                ((OrderDetailBinding) getBinding()).tvStatus.setText(status.getTitle());
            }

            // Merchant mode uses getTitle and getAvailableActions, customer mode getSellerTitle
            // and getNextActions, so the same status yields different buttons on each side.
            actions = status.getAvailableActions();
        } else {
            if (status.getCode() == OrderStatus.Canceled.getCode()
                    && order.getLastAction() == OrderAction.Refuse.getCode()) {
                ((OrderDetailBinding) getBinding()).tvStatus.setText("已拒绝");
                reasonLiveData.set(order.getReason());
            } else if (status.getCode() == OrderStatus.ReturnFailed.getCode()) {
                ((OrderDetailBinding) getBinding()).tvStatus.setText(status.getSellerTitle());
                reasonLiveData.set(order.getReason());
            } else {
                ((OrderDetailBinding) getBinding()).tvStatus.setText(status.getSellerTitle());
            }

            actions = status.getNextActions();
        }

        for (OrderAction action : actions) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            view.setShadowLayer(8f, 0, 4f, Color.parseColor("#2d000000"));
            // Width 0 with weight 1 splits the row evenly between the buttons, each 48dp tall.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(0, DensityUtil.dpToPx(48.0F));
            params.weight = 1;
            view.setLayoutParams(params);
            view.setText(action.getLabel());
            // Actions of kind 1 get the accent colour; any other kind gets a white background.
            view.setBackgroundColor(action.getKind() == 1
                    ? getContext().getResources().getColor(R.color.colorAccent) : Color.WHITE);
            view.setOnClickListener(view1 -> handleAction(action));
            // Inserting at index 0 reverses the list: for actions [A, B] the container's children
            // end up as B, A.
            container.addView(view, 0);
        }
    }

    private void handleAction(OrderAction action) {

        // Every action needs the loaded order, so taps before loading only show a toast.
        if (this.dataField.get() == null) {
            ToastUtils.showToast(getContext().getString(R.string.data_not_load));
            return;
        }

        if (action == OrderAction.Pay) {
            Order order = this.dataField.get();

            // Rebuilds the skill summary that the payment screen takes from the order's skill and
            // provider fields.
            UserSkill skill = new UserSkill(order.getSkill().getId(),
                    order.getProvider().getNickname(),
                    order.getProvider().getAvatar(),
                    order.getPrice(),
                    order.getDiscount(),
                    order.getSkill().getIcon(),
                    order.getSkill().getName());

            Router.from(getContext()).openOrderPay(skill, order.getCount(), order.getId());
        } else if (action == OrderAction.Comment) {
            Order order = this.dataField.get();
            Router.from(getContext()).openOrderEvaluate(order.getProvider(), order.getId(), order.getSkill().getType());
        } else if (action == OrderAction.Cancel) {
            // Cancelling asks for confirmation first; the order id is read again when the positive
            // button is pressed.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(getContext())
                    .title("提示")
                    .content("确定取消订单吗？")
                    .positiveText("确定")
                    .negativeText("返回")
                    .onPositive((dialog, which) -> {
                        orderRepository.operate(this.dataField.get().getId(), action, null)
                                .compose(Schedulers.applyDefault())
                                .subscribe(() -> {
                                    // After a successful cancel the account is refreshed and a
                                    // toast is shown; the displayed status is not changed here.
                                    orderStore.refreshAccount();
                                    ToastUtils.showToast("取消成功");
                                }, error -> ToastUtils.showToast(RyzeApplication.messageOf(error)));
                    })
                    .show();
        } else if (action == OrderAction.Refuse) {
            ActivityNavigator navigator;
            int id;
            int type;

            navigator = Router.from(getContext());
            id = this.dataField.get().getId();
            // Refuse and RefundRequest open the same refuse screen, told apart by type 1 and type
            // 2.
            type = 1;
            navigator.openOrderRefuse(id, type);
        } else if (action == OrderAction.RefundRequest) {
            ActivityNavigator navigator;
            int id;
            int type;

            navigator = Router.from(getContext());
            id = this.dataField.get().getId();
            type = 2;
            navigator.openOrderRefuse(id, type);
        } else if (action == OrderAction.RefundDeny) {
            ActivityNavigator navigator;
            int id;
            navigator = Router.from(getContext());
            id = this.dataField.get().getId();
            // RefundDeny and Appeal open the refund screen with types 2 and 3 respectively.
            navigator.openOrderRefund(id, 2);
        } else if (action == OrderAction.Appeal) {
            ActivityNavigator navigator;
            int id;
            int type;

            navigator = Router.from(getContext());
            id = this.dataField.get().getId();
            type = 3;
            navigator.openOrderRefund(id, type);
        } else if (action == OrderAction.Delete) {
            // A deleted order has nothing left to show, so success closes the page.
            orderRepository.operate(this.dataField.get().getId(), action, null)
                    .compose(Schedulers.applyDefault())
                    .subscribe(() -> getView().finishPage(), error -> ToastUtils.showToast(RyzeApplication.messageOf(error)));
        } else {
            // Remaining actions go straight to the repository; success has no handler here, so the
            // screen only changes if a matching OrderEvent arrives.
            orderRepository.operate(this.dataField.get().getId(), action, null)
                    .compose(Schedulers.applyDefault())
                    .subscribe(() -> {
                    }, error -> ToastUtils.showToast(RyzeApplication.messageOf(error)));
        }
    }

    public void onChatClick(View view) {

        if (shopLiveData.get() == null) {
            ToastUtils.showToast(getContext().getString(R.string.data_not_load));
            return;
        }

        // Opens the counterpart's user detail page by user id.
        Router.from(getContext()).openUserDetail(shopLiveData.get().getUserId());
    }

    public void onCallClick(View view) {

        if (shopLiveData.get() == null) {
            ToastUtils.showToast(getContext().getString(R.string.data_not_load));
            return;
        }

        // Starts an IM conversation with the user id converted to a string plus the nickname.
        contactHelper.startChat(getContext(), shopLiveData.get().getUserId() + "", shopLiveData.get().getNickname());
    }
}
