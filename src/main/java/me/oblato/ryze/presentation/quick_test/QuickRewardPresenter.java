/*
 * Lets the user tip an amount picked from a three-column grid and pay by balance, Alipay or
 * WeChat, chosen with three radio buttons. onCreate registers with Router and with the app
 * component, builds the grid from the reward integer array, loads the current selection and copies
 * the title and hint into observable fields. onRewardClick builds one of three payment flows.
 * Balance and Alipay share a subscriber that toasts the outcome; the WeChat result arrives later
 * as a WeChatPayEvent, which toasts and closes the page on success. EventBus registration lasts
 * from onAttach to onDestroy.
 */
package me.oblato.ryze.presentation.quick_test;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.databinding.QuickRewardActivityBinding;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.event.WeChatPayEvent;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.model.PayResult;
import me.oblato.ryze.ui.adapter.SingleStringAdapter;
import me.oblato.ryze.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickRewardPresenter extends FizzPresenter<QuickRewardActivityBinding> {
    @Inject
    AccountManager rewardRepository;

    /**
     * Bindable state: the selected id comes from loadProfile, and the title and hint are copied
     * from rewardTitle and rewardHint in onCreate.
     */
    public final ObservableField<Integer> selectedRewardId = new ObservableField<>();
    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> hintText = new ObservableField<>();

    /**
     * Package-private and never assigned in this class; onCreate reads all three, so they need
     * their values before it runs.
     */
    int rewardId;
    String rewardTitle;
    String rewardHint;

    private RecyclerView rewardList;
    private SingleStringAdapter rewardAdapter;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    /**
     * Uses the same exclusive radio logic as the order payment screen: alipay or wechat clears the
     * other two, and any other view id selects balance alone.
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

    public void onRewardClick(View view) {
        Observable<Boolean> mError;
        if (this.getBinding().balanceRadio.isChecked()) {
            // Balance sends the adapter's selected value as a float; its completion becomes a
            // single true.
            mError = this.rewardRepository.submitAmount(rewardId, (float) rewardAdapter.getSelectedValue())
                    .andThen(Observable.just(true));
        } else if (this.getBinding().alipayRadio.isChecked()) {
            // The second argument to loadRecordByAmount is 1 here and 2 for WeChat. Success means
            // the payV2 result status equals the literal "9000".
            mError = this.rewardRepository.loadRecordByAmount(this.rewardId, 1, this.rewardAdapter.getSelectedValue())
                    .map(response -> {
                        PayTask alipay = new PayTask(this.getView().getActivity());
                        Map<String, String> stringStringMap = alipay
                                .payV2(response.getOrderString(), true);
                        PayResult result = new PayResult(stringStringMap);
                        com.orhanobut.logger.Logger.d((Object) result.toString());
                        return result.getResultStatus().equals("9000");
                    });
        } else if (this.getBinding().wechatRadio.isChecked()) {
            // The WeChat flow subscribes on its own and returns. Its subscriber only toasts on
            // errors, and the outcome arrives through weChatResult.
            this.rewardRepository
                    .loadRecordByAmount(this.rewardId, 2, this.rewardAdapter.getSelectedValue())
                    .map(response -> {
                        IWXAPI api = WXAPIFactory.createWXAPI(this.getView().getActivity(), null);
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
                    }).compose(MainScheduler.apply()).subscribe(paid -> {
            }, error -> ToastUtils.showToast("打赏失败，请重试"));
            return;
        } else {
            // With no radio checked, the click does nothing.
            mError = null;
            return;
        }
        // Balance and Alipay end here. True shows the success toast, false shows nothing, and an
        // error shows the retry toast.
        mError.compose(MainScheduler.apply()).compose(this.observable())
                .compose(this.request(""))
                .subscribe(paid -> {
            if (paid) {
                ToastUtils.showToast("打赏成功");
            }
        }, error -> ToastUtils.showToast("打赏失败，请重试"));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.jude.router.Router.with(this.getContext()).register(this);
        app.getAppComponent().visit(this);
        rewardList = this.getBinding().recyclerView;
        // In the three-column grid each cell gets 6dp left and right and 10dp top and bottom, so
        // neighbouring cells sit 12dp apart across and 20dp apart down.
        rewardList.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        // The amounts come from an integer array resource and are boxed one by one into the list
        // given to SingleStringAdapter.
        int[] rewards = this.getContext().getResources().getIntArray(R.array.reward);
        List<Integer> values = new ArrayList<>();
        for (int r : rewards) {
            values.add(r);
        }

        rewardList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int spaceX = DensityUtil.dpToPx(6);
                int spaceY = DensityUtil.dpToPx(10);
                outRect.set(spaceX, spaceY, spaceX, spaceY);
            }
        });
        rewardList.setAdapter(rewardAdapter = new SingleStringAdapter(values));
        // A failed profile load is ignored, and selectedRewardId keeps its previous value.
        this.rewardRepository.loadProfile(this.rewardId)
                .compose(this.observable()).compose(Schedulers.forRequest()).subscribe(reward -> {
            selectedRewardId.set(reward.getNum());
        }, error -> {
        });
        this.titleText.set(rewardTitle);
        this.hintText.set(rewardHint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatResult(WeChatPayEvent event) {
        // errCode 0 toasts success and closes the page, a user cancel shows a cancel toast, and
        // any other code is ignored.
        if (event.errCode == 0) {
            ToastUtils.showToast("打赏成功");
            this.getView().finishPage();
        } else if (event.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showToast("已取消");
        }
    }
}
