/*
 * Shows a single-page list of accounts fetched on refresh and switches to the one the user taps. A
 * tap calls navigator.logout2() and copies the item into an AccountInfo. It then asks the
 * AccountManager to make that account current and posts a UserChangeEvent. The page finishes when
 * the update emits.
 */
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
    protected me.ele.jarvis_core.expansion.list.ListOptions createOptions() {
        // With load-more off, the list holds only what onRefresh delivers as the first page.
        return super.createOptions().setLoadMoreEnabled(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);
        getRecyclerView().addItemDecoration(new com.jude.easyrecyclerview.decoration.DividerDecoration(ContextCompat.getColor(getContext(), R.color.default_background), DensityUtil.dpToPx(1.0F)));
        getListAdapter().setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                navigator.logout2();
                AccountInfo accountInfo = new AccountInfo();
                AccountItem item = (AccountItem) getListAdapter().getItem(position);
                accountInfo.setId(item.getId());
                accountInfo.setName(item.getName());
                // The item's amount becomes the account's value, while id, name and money copy
                // across unchanged.
                accountInfo.setValue(item.getAmount());
                accountInfo.setMoney(item.getMoney());

                masterRepository.updateAccount(accountInfo)
                        .subscribe(res -> {
                            getView().finishPage();
                        });
                // Posted right after the update is subscribed, without waiting for it to emit.
                EventBus.getDefault().post(new UserChangeEvent());
            }
        });
    }

    @Override
    public void onRefresh() {
        // The fetched list replaces the first page, and failures go to the list's error consumer.
        masterRepository.fetchAccountList()
                .compose(bindUntilDestroy())
                .subscribe(getFirstPageConsumer(), getErrorConsumer());
    }
}
