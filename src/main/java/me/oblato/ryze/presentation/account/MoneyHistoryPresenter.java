/*
 * Pages through the account's money log as a list, loading from offset 0 in onRefresh() and from getPage() in
 * onLoadMore(), with share passed unchanged to every load. repository and share are package-private so the
 * injector and binder in this package can assign them.
 */
package me.oblato.ryze.presentation.account;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.model.MoneyLogItem;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.AccountTransactionActivityBinding;
import me.oblato.ryze.widget.ListDividerDecoration;

public class MoneyHistoryPresenter extends ListPresenter<AccountTransactionActivityBinding, MoneyLogItem> {

    AccountManager repository;

    /**
     * Set by MoneyHistoryBinder.restoreState from the "isShare" value.
     */
    boolean share;

    public final ObservableField<Class<MoneyHistoryItemPresenter>> itemPresenterClass = new ObservableField<>(MoneyHistoryItemPresenter.class);

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);
        com.jude.router.Router.with(getContext()).register(this);

        // Divider built from the default background colour and sizes of 1, 16 and 0 dp converted
        // to pixels.
        getRecyclerView().addItemDecoration(new ListDividerDecoration(
                ContextCompat.getColor(getContext(), R.color.default_background),
                DensityUtil.dpToPx(1.0F),
                DensityUtil.dpToPx(16.0F),
                DensityUtil.dpToPx(0.0F)
        ));
    }

    @Override
    public void onRefresh() {
        // The two loads differ only in their start (0 here, getPage() below) and success target (getFirstPageConsumer()
        // here, getNextPageConsumer() below); both send errors to getErrorConsumer().
        repository.loadLogs(0, share).compose(bindUntilDestroy()).compose(Schedulers.forList()).subscribe(getFirstPageConsumer(), getErrorConsumer());
    }

    @Override
    public void onLoadMore() {
        repository.loadLogs(getPage(), share).compose(bindUntilDestroy()).compose(Schedulers.forList()).subscribe(getNextPageConsumer(), getErrorConsumer());
    }
}
