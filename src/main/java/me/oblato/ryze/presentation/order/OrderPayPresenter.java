package me.oblato.ryze.presentation.order;

import android.databinding.ObservableField;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.jude.router.Router;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.event.OrderEvent;
import me.oblato.ryze.data.event.WeChatPayEvent;
import me.oblato.ryze.data.model.PayResult;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.status.OrderStatus;
import me.oblato.ryze.databinding.OrderPayActivityBinding;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pays a created service order from the wallet, with Alipay or with WeChat (whose answer comes back
 * as a WeChatPayEvent).
 */
public class OrderPayPresenter extends FizzPresenter<OrderPayActivityBinding> {

    public final ObservableField<UserSkill> skillData = new ObservableField<>();
    public final ObservableField<Integer> orderCountData = new ObservableField<>(1);

    OrderRepository payRepository;
    AccountManager userManager;
    int orderId;

    @Override
    public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);
        Router.with(getContext()).register(this);
        EventBus.getDefault().register(this);
        // what the order costs, as the server priced it (a first order's 80% included)
        payRepository.getOrderById(orderId).compose(Schedulers.applyDefault())
                .compose(observable())
                .subscribe(order -> getBinding().tvRealPrice.setText("￥" + order.getTotalPrice()),
                        error -> ToastUtils.showToast(RyzeApplication.messageOf(error)));
        getBinding().rbBalance.setChecked(true);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        getView().updateTitle("支付订单");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** option B is the wallet, A Alipay, C WeChat */
    public void onPaymentSelected(View view) {
        getBinding().rbBalance.setChecked(view == getBinding().layoutOptionB);
        getBinding().rbAlipay.setChecked(view == getBinding().layoutOptionA);
        getBinding().rbWechat.setChecked(view == getBinding().layoutOptionC);
    }

    public void onPayClick(View view) {
        Observable<Boolean> paid;
        if (getBinding().rbAlipay.isChecked()) {
            paid = payRepository.getEvaluations(orderId, 0).observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(response -> "9000".equals(new PayResult(new PayTask(getView().getActivity())
                            .payV2(response.getOrderString(), true)).getResultStatus()));
        } else if (getBinding().rbWechat.isChecked()) {
            paid = payRepository.getOrderCharges(orderId, 0).map(response -> {
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = response.getPartnerId();
                request.prepayId = response.getPrepayId();
                request.nonceStr = response.getNonceStr();
                request.timeStamp = response.getTimeStamp();
                request.packageValue = response.getPackageValue();
                request.sign = response.getSign();
                api.sendReq(request);
                return false;
            });
        } else {
            paid = payRepository.loadOrderCharges(orderId, 0).andThen(Observable.just(true));
        }
        paid.compose(Schedulers.applyDefault())
                .compose(observable())
                .subscribe(success -> {
                    if (success) {
                        onPaid();
                    }
                }, error -> ToastUtils.showToast(RyzeApplication.messageOf(error)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPay(WeChatPayEvent event) {
        if (event.errCode == 0) {
            onPaid();
        }
    }

    private void onPaid() {
        ToastUtils.showToast(getContext().getString(R.string.toast_pay_success));
        userManager.refreshAccount();
        EventBus.getDefault().post(new OrderEvent(orderId, OrderStatus.WaitAccept));
        getView().finishPage();
    }
}
