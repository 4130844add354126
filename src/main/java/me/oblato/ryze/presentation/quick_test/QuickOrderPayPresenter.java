/*
 * Pays for a quick consult order by balance, Alipay or WeChat, chosen with three radio buttons
 * that exclude each other. onPayClick first makes sure an order is cached, fetching it by the pay
 * request's item id when none is, and then pay() builds the matching flow. Balance and Alipay
 * results meet in one subscriber, which stamps the request price on the order and posts the order
 * over EventBus. A WeChat result instead arrives later as a WeChatPayEvent. setPayRequest must be
 * called before onPayClick, and injection happens in onCreate.
 */
package me.oblato.ryze.presentation.quick_test;

import android.content.Context;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.event.WeChatPayEvent;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.model.PayResult;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.QuickOrderPayFragmentBinding;
import me.oblato.ryze.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickOrderPayPresenter extends FizzPresenter<QuickOrderPayFragmentBinding> {
    @Inject
    OrderRepository payRepository;
    @Inject
    ConsultRepository repository;

    /**
     * Set by setPayRequest; its item id is used to fetch the order, and its price is copied onto
     * the order after payment.
     */
    private ServiceDetail payRequest;
    /**
     * Cached after the first successful fetch, so a later pay attempt reuses it without fetching
     * again.
     */
    private OrderInfo order;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps exactly one radio checked. The alipay and wechat views each clear the other two; any
     * other view id selects balance alone. For example, tapping wechat while balance is checked
     * sets alipay false and wechat true, and the last line clears balance.
     */
    public void onPayTypeClick(View view) {
        if (view.getId() == R.id.alipay) {
            this.getBinding().alipayRadio.setChecked(true);
            this.getBinding().wechatRadio.setChecked(false);

        } else if (view.getId() == R.id.wechat) {
            this.getBinding().alipayRadio.setChecked(false);
            this.getBinding().wechatRadio.setChecked(true);
        } else {
            this.getBinding().alipayRadio.setChecked(false);
            this.getBinding().wechatRadio.setChecked(false);
            this.getBinding().balanceRadio.setChecked(true);
            return;
        }
        this.getBinding().balanceRadio.setChecked(false);

    }


    void setPayRequest(ServiceDetail request) {
        this.payRequest = request;
    }

    public void onPayClick(View view) {
        loadOrderAndPay(payRequest);
    }

    void loadOrderAndPay(ServiceDetail request) {
        // A null order or an order id of zero or less both count as not loaded. A fetch error
        // shows a toast, and no payment starts.
        if (this.order == null || this.order.getOrderId() <= 0) {
            this.repository.getConsult(request.getItemId())
                    .compose(Schedulers.forRequest())
                    .subscribe(order -> {
                        QuickOrderPayPresenter.this.order = order;
                        pay();
                    }, throwable -> ToastUtils.showToast(me.oblato.ryze.base.RyzeApplication.messageOf(throwable)));
        } else {
            this.pay();
        }
    }

    void pay() {
        Observable<Boolean> observable = null;
        if (this.getBinding().balanceRadio.isChecked()) {
            // The balance charge gives only completion, so andThen turns success into a single
            // true; this lets every branch yield an Observable<Boolean>.
            observable = this.payRepository.loadOrderCharges(this.order.getOrderId(), 1)
                    .andThen(Observable.just(true));
        } else if (this.getBinding().alipayRadio.isChecked()) {
            observable = this.payRepository
                    .getEvaluations(this.order.getOrderId(), 1).map(response -> {
                        PayTask alipay = new PayTask(this.getView().getActivity());
                        Map<String, String> stringStringMap = alipay
                                .payV2(response.getOrderString(), true);
                        PayResult result = new PayResult(stringStringMap);
                        com.orhanobut.logger.Logger.i(result.toString());
                        // True only when the result status equals the literal "9000"; any other
                        // status gives false, and the subscriber below then shows nothing.
                        return result.getResultStatus().equals("9000");
                    });
        } else if (this.getBinding().wechatRadio.isChecked()) {
            // The WeChat branch subscribes on its own and returns, so the shared subscriber below
            // never runs for it. sendReq only hands the request to the WeChat app, so the map
            // returns true without knowing the outcome; the outcome arrives through
            // wechatPaySuccess.
            this.payRepository
                    .getOrderCharges(this.order.getOrderId(), 1)
                    .map(response -> {
                        IWXAPI api = WXAPIFactory.createWXAPI(this.getContext(), null);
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
                        return true;
                    })
                    .compose(this.observable())
                    .compose(MainScheduler.apply())
                    .compose(this.request(""))
                    .compose(Schedulers.forRequest()).subscribe();
            return;
        }
        observable.compose(MainScheduler.apply()).compose(this.observable())
                .compose(this.request(""))
                .compose(Schedulers.forRequest()).subscribe(success -> {
            // On success the order takes its price from payRequest before the order itself is
            // posted as an event.
            if (success) {
                ToastUtils.showToast(this.getContext().getString(R
                        .string.toast_pay_success));
                QuickOrderPayPresenter.this.order.setPrice(QuickOrderPayPresenter
                        .this.payRequest.getPrice());
                EventBus.getDefault().post(QuickOrderPayPresenter.this.order);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPaySuccess(WeChatPayEvent event) {
        // An errCode of 0 is handled like the success path in pay(); any other code is ignored
        // here.
        if (event.errCode == 0) {
            this.order.setPrice(this.payRequest.getPrice());
            EventBus.getDefault().post(this.order);
        }
    }
}
