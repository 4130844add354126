/*
 * Shows the account balance, lists recharge amounts from a resource array in a three-column grid,
 * and starts an Alipay or WeChat recharge for the selected amount. Both paths first create an
 * order through the repository. The Alipay result comes back from PayTask inside the order stream.
 * The WeChat result arrives later as a WeChatPayEvent, so the presenter registers on the event bus
 * in onAttach(Context) and unregisters in onDestroy(), and weChatResult is delivered only between those calls.
 */
package me.oblato.ryze.presentation.account;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.event.WeChatPayEvent;
import me.oblato.ryze.data.model.PayResult;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.AccountWalletActivityBinding;
import me.oblato.ryze.ui.adapter.SingleStringAdapter;
import me.oblato.ryze.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletPresenter extends FizzPresenter<AccountWalletActivityBinding> {

    /**
     * Assigned by WalletPresenterInjector; null until onCreate() runs the injection.
     */
    AccountManager repository;

    /**
     * Written by the account subscription in refreshBalance; getBalance unboxes it, so it needs a
     * value first.
     */
    public ObservableField<Float> balance = new ObservableField<>();


    /**
     * Built in onCreate(); its selected value is the amount every recharge order is created for.
     */
    private SingleStringAdapter adapter;
    private RecyclerView recyclerView;
    private Disposable accountDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the radios exclusive: the Alipay view checks Alipay, and any other view checks WeChat.
     */
    public void selectPaymentType(View view) {
        if (view.getId() == R.id.alipay) {
            getBinding().alipayRadio.setChecked(true);
            getBinding().wechatRadio.setChecked(false);
        } else {
            getBinding().alipayRadio.setChecked(false);
            getBinding().wechatRadio.setChecked(true);
        }
    }

    public void recharge(View view) {
        Observable payment;
        io.reactivex.functions.Consumer onSuccess;
        io.reactivex.functions.Consumer onError;
        // With neither radio checked, the method toasts and returns before any order is created.
        if (getBinding().alipayRadio.isChecked()) {
            // Creates an order with type 1 and hands its order info to PayTask.payV2; the result
            // map is wrapped in PayResult and logged, and only a status equal to "9000" maps to
            // true.
            payment =
                    repository.loadRecord(adapter.getSelectedValue(), 1)
                            .map(r -> {
                                Map<String, String> map = new PayTask(getView().getActivity()).payV2(r.getOrderInfo(), true);
                                PayResult payResult = new PayResult(map);
                                Logger.i(payResult.toString());
                                return payResult.getResultStatus().equals("9000");
                            }).compose(MainScheduler.get());
            //支付宝支付结果获取
            onSuccess = (io.reactivex.functions.Consumer<Boolean>) paid -> {
                // A false result is ignored silently, with no toast and no refresh.
                if (paid) {
                    refreshBalance();
                    ToastUtils.showToast("充值成功");
                }
            };
            onError = (io.reactivex.functions.Consumer<Throwable>) error -> {
                ToastUtils.showToast("充值失败，请重试");
            };
        } else if (getBinding().wechatRadio.isChecked()) {
            // Creates an order with type 2 and copies its fields into a PayReq that is sent to
            // WeChat.
            payment =
                    repository.loadRecord(adapter.getSelectedValue(), 2).map(r -> {
                        IWXAPI api = WXAPIFactory.createWXAPI(getView().getActivity(), null);
                        api.registerApp("YOUR_WECHAT_APP_ID");

                        PayReq payReq = new PayReq();
                        payReq.appId = "YOUR_WECHAT_APP_ID";
                        payReq.partnerId = r.getPartnerId();
                        payReq.prepayId = r.getPrepayId();
                        payReq.nonceStr = r.getNonceStr();
                        payReq.timeStamp = r.getTimeStamp();
                        payReq.packageValue = r.getPackageValue();
                        payReq.sign = r.getSign();

                        api.sendReq(payReq);
                        // true only means the request was sent, which is why the success handler
                        // below is empty.
                        return true;
                    }).compose(MainScheduler.get());
            // the WeChat result arrives through weChatResult
            onSuccess = (io.reactivex.functions.Consumer<Boolean>) success -> {

            };
            onError = (io.reactivex.functions.Consumer<Throwable>) error -> ToastUtils.showToast("充值失败，请重试");
        } else {
            ToastUtils.showToast("不支持的交易类型");
            return;
        }
        payment.subscribe(onSuccess, onError);
    }


    public void openWithdraw(View view) {
        com.jude.router.Router.from(getContext()).openMoneyHistory(false);
    }

    public float getBalance() {
        return balance.get().floatValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because refreshBalance at the end of this method uses
        // repository.
        app.getAppComponent().visit(this);

        recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Each integer in wallet_level becomes one selectable recharge amount, laid out three per
        // row.
        int[] resources = getContext().getResources().getIntArray(R.array.wallet_level);
        List<Integer> list = new ArrayList<>();
        for (int v : resources) {
            list.add(v);
        }
        // Every cell gets 6dp left and right and 10dp top and bottom, so neighbouring cells end up
        // 12dp apart horizontally and 20dp apart vertically.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int leftRight = DensityUtil.dpToPx(6.0F);
                int topBottom = DensityUtil.dpToPx(10.0F);
                outRect.set(leftRight, topBottom, leftRight, topBottom);
            }
        });
        adapter = new SingleStringAdapter(list);
        recyclerView.setAdapter(adapter);

        refreshBalance();
    }

    /**
     * Subscribes balance to the account subject, then fetches the account. Only if the fetched
     * balance differs from the cached one does it write the new balance into the cached account
     * and pass that account to getAccountObserver(); an equal balance leaves the cache untouched.
     */
    public void refreshBalance() {
        if (accountDisposable != null) {
            accountDisposable.dispose();
        }
        accountDisposable = repository.getAccountSubject().subscribe(account -> {
            balance.set(account.getBalance());
        });
        repository.fetchAccount().compose(Schedulers.forAccount()).subscribe(account -> {
            if (repository.getAccount().getBalance() != account.getBalance()) {
                repository.getAccount().setBalance(account.getBalance());
                repository.getAccountObserver().onNext(repository.getAccount());
            }
        }, error -> Logger.e(error, "fetchAccount"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (accountDisposable != null) {
            accountDisposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatResult(WeChatPayEvent result) {
        String msg;
        // Only success and user cancel produce a toast; any other error code returns without
        // feedback.
        if (result.errCode == BaseResp.ErrCode.ERR_OK) {
            refreshBalance();
            msg = "充值成功";
        } else if (result.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            msg = "已取消";
        } else {
            return;
        }
        ToastUtils.showToast(msg);

    }
}
