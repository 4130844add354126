/*
 * Drives the account tab. It listens to the account subject and redraws the balance, the card row
 * and the master-certification status on each emission. Most click handlers only route to another
 * screen. Recharge, withdraw and the service-settings entry check the account state before
 * routing. The status row's click behavior depends on the latest account, so loadUserInfo replaces
 * its listener on every emission.
 */
package me.oblato.ryze.presentation.user;

import android.databinding.ObservableField;
import android.view.View;

import com.jude.router.Router;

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
        // While dataManager.isVerified() returns true, this handler shows a toast about a frozen
        // account and does not navigate.
        if (dataManager.isVerified()) {
            ToastUtils.showToast("你已被冻结,请联系客服");
            return;
        }

        if (dataManager.isVerified()) {
            return;
        }

        Router.from(getContext()).openUserMine();
    }

    public void onWithdraw(View view) {
        if (dataManager.isVerified()) {
            ToastUtils.showToast("你已被冻结,请联系客服");
            return;
        }
        Router.from(getContext()).openWallet();
    }

    public void onSettings(View view) {
        Router.from(getContext()).openUserCollect();
    }

    public void onLogout(View view) {
        dataManager.logout();
    }

    public void onPickAvatar(View view) {
        Router.from(getContext()).openSkillClassify(101);
    }

    public void onEditProfile(View view) {
        Router.from(getContext()).openMasterApply();
    }

    public void onMasterApply(View view) {
        AccountInfo info = dataManager.getAccount();
        // Accounts without a service qualification get a toast and stay on this screen.
        if (!info.hasServiceQualification()) {
            ToastUtils.showToast("你还未申请服务资质");
            return;
        }
        Router.from(getContext()).openSkillSetting();
    }

    public void onFeedback(View view) {
        Router.from(getContext()).openOrder();
    }

    public void onAbout(View view) {
        Router.from(getContext()).openOrderList(233);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);

        loadUserInfo();
    }

    private void loadUserInfo() {
        // Emissions include the local update made after a successful master application, so the
        // status row changes to under review without a refetch.
        dataManager.getAccountSubject().compose(observable()).subscribe(info -> {
            userInfo.set(info);

            getBinding().moneyText.setText(app.getString(R.string.money_float_num_format, info.getMoney()));

            // The card row is shown only for accounts that have a service qualification.
            getBinding().cardLayout.setVisibility((info.hasServiceQualification()) ? View.VISIBLE : View.GONE);
            // Clearing first is needed because the certified branch sets no listener; without
            // this, a listener from an earlier emission would stay attached.
            getBinding().masterApplyLayout.setOnClickListener(null);

            String statusHint;
            // A freeze state of 1 takes priority over any master status. Otherwise, -1 opens the
            // application form, 0 opens the auditing page, 1 has no click action, and any other
            // value counts as a failed review that opens the refusal page.
            if (info.getFreezeState() == 1) {
                statusHint = "已被冻结";
                getBinding().masterApplyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToast("请联系客服");
                    }
                });
            } else if (info.getMasterStatus() == -1) {
                statusHint = "未认证";
                getBinding().masterApplyLayout.setOnClickListener(this::onEditProfile);
            } else if (info.getMasterStatus() == 0) {
                statusHint = "审核中";
                getBinding().masterApplyLayout.setOnClickListener(
                    view -> Router.from(getContext()).openSkillAuditing(new SkillDetail(0, "大师认证", "")));
            } else if (info.getMasterStatus() == 1) {
                statusHint = "已认证";
            } else {
                statusHint = "审核失败";
                getBinding().masterApplyLayout.setOnClickListener(view -> Router.from(getContext()).openMasterRefuse());
            }

            getBinding().statusText.setText(statusHint);
        });
    }

    public void onCollect(View view) {
        Router.from(getContext()).openQuickOrderList();
    }

    public void onOnlineService(View view) {
        // Opens a chat through ImManager with a fixed target id and the online-service title.
        chatLauncher.startChat(getContext(), "4", "在线客服");
    }

    public void onHelp(View view) {
        Router.from(getContext()).openHelp("https://help.example/help/index.html");
    }

    public void onCertify(View view) {
        Router.from(getContext()).openAbout();
    }

    public void onMyOrders(View view) {
        Router.from(getContext()).openUserShareContent();
    }

    public void onMyWallet(View view) {
        Router.from(getContext()).openUserMasterManager();
    }
}
