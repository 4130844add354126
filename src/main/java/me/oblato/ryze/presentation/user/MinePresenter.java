package me.oblato.ryze.presentation.user;

import android.databinding.ObservableField;
import android.view.View;

import com.jude.router2.b_2;

import javax.inject.Inject;

import me.oblato.ryze.R;
import me.oblato.ryze.databinding.MineFragmentBinding;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.util.ToastUtils;

public class MinePresenter extends FizzPresenter<MineFragmentBinding> {
    @Inject
    AccountManager dataManager;
    @Inject
    android.content.SharedPreferences sessionHelper;
    @Inject
    ImManager chatLauncher;

    public final ObservableField<AccountInfo> userInfo = new ObservableField<>();
    private boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void onRecharge(View view) {
        if (dataManager.isFrozen()) {
            ToastUtils.showToast("你已被冻结,请联系客服");
            return;
        }

        if (dataManager.isRestricted()) {
            return;
        }

        b_2.a(q()).l();
    }

    public void onWithdraw(View view) {
        if (dataManager.isFrozen()) {
            ToastUtils.showToast("你已被冻结,请联系客服");
            return;
        }
        b_2.a(q()).q();
    }

    public void onSettings(View view) {
        b_2.a(q()).c();
    }

    public void onLogout(View view) {
        dataManager.logout();
    }

    public void onPickAvatar(View view) {
        b_2.a(q()).g(101);
    }

    public void onEditProfile(View view) {
        b_2.a(q()).d();
    }

    public void onMasterApply(View view) {
        AccountInfo info = dataManager.getAccount();
        if (!info.hasServiceQualification()) {
            ToastUtils.showToast("你还未申请服务资质");
            return;
        }
        b_2.a(q()).m();
    }

    public void onFeedback(View view) {
        b_2.a(q()).o();
    }

    public void onAbout(View view) {
        b_2.a(q()).h(233);
    }

    @Override
    public void i_() {
        super.i_();
        app.getAppComponent().inject(this);

        loadUserInfo();
    }

    private void loadUserInfo() {
        dataManager.getAccountSubject().compose(bindLifecycle()).subscribe(info -> {
            userInfo.set(info);

            s().moneyText.setText(app.getString(R.string.money_float_num_format, info.getMoney()));

            s().cardLayout.setVisibility((info.hasServiceQualification()) ? View.VISIBLE : View.GONE);
            s().masterApplyLayout.setOnClickListener(null);

            String statusHint;
            if (info.getFreezeState() == 1) {
                statusHint = "已被冻结";
                s().masterApplyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToast("请联系客服");
                    }
                });
            } else if (info.getMasterStatus() == -1) {
                statusHint = "未认证";
                s().masterApplyLayout.setOnClickListener(this::onEditProfile);
            } else if (info.getMasterStatus() == 0) {
                statusHint = "审核中";
                s().masterApplyLayout.setOnClickListener(
                    view -> b_2.a(q()).a(new SkillDetail(0, "大师认证", "")));
            } else if (info.getMasterStatus() == 1) {
                statusHint = "已认证";
            } else {
                statusHint = "审核失败";
                s().masterApplyLayout.setOnClickListener(view -> b_2.a(q()).k());
            }

            s().statusText.setText(statusHint);
        });
    }

    public void onCollect(View view) {
        b_2.a(q()).a();
    }

    public void onOnlineService(View view) {
        chatLauncher.startChat(q(), "4", "在线客服");
    }

    public void onHelp(View view) {
        b_2.a(q()).b("https://help.example/help/index.html");
    }

    public void onCertify(View view) {
        b_2.a(q()).n();
    }

    public void onMyOrders(View view) {
        b_2.a(q()).g();
    }

    public void onMyWallet(View view) {
        b_2.a(q()).f();
    }
}
