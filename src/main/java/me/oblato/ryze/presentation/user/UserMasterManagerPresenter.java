package me.oblato.ryze.presentation.user;

import android.support.v4.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.event.UserChangeEvent;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.AccountItem;
import me.oblato.ryze.databinding.UserMasterManagerActivityBinding;

public class UserMasterManagerPresenter extends ListPresenter<UserMasterManagerActivityBinding, AccountItem> {

    @Inject
    AccountManager masterRepository;

    @Inject
    ImManager navigator;

    /**
     * 列表 item 使用的 presenter
     */
    public final android.databinding.ObservableField<Class> itemPresenterType = new android.databinding.ObservableField<>(UserMasterManagerItemPresenter.class);

    @Override
    protected me.ele.jarvis_core.expansion.list.e_2 e() {
        return super.e().c(false);
    }

    @Override
    public void i_() {
        super.i_();
        ((RyzeApplication) r().h().getApplication()).getAppComponent().visit(this);
        f().addItemDecoration(new com.jude.easyrecyclerview.decoration.DividerDecoration(ContextCompat.getColor(q(), R.color.default_background), DensityUtil.dpToPx(1.0F)));
        g().setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                navigator.logout2();
                AccountInfo accountInfo = new AccountInfo();
                AccountItem item = (AccountItem) g().getItem(position);
                accountInfo.setId(item.getId());
                accountInfo.setName(item.getName());
                accountInfo.setValue(item.getAmount());
                accountInfo.setMoney(item.getMoney());

                masterRepository.updateAccount(accountInfo)
                        .subscribe(res -> {
                            r().g();
                        });
                EventBus.getDefault().post(new UserChangeEvent());
            }
        });
    }

    @Override
    public void o() {
        masterRepository.fetchAccountList()
                .compose(i())
                .subscribe(j(), l());
    }
}
