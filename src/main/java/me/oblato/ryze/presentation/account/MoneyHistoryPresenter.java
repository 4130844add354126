/*
 * Pages through the account's money log as a list, loading from offset 0 in o() and from h() in
 * p(), with share passed unchanged to every load. repository and share are package-private so the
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
    public void i_() {
        super.i_();
        ((RyzeApplication) r().h().getApplication()).getAppComponent().visit(this);
        com.jude.a.b_2.b(q()).a(this);

        // Divider built from the default background colour and sizes of 1, 16 and 0 dp converted
        // to pixels.
        f().addItemDecoration(new ListDividerDecoration(
                ContextCompat.getColor(q(), R.color.default_background),
                DensityUtil.dpToPx(1.0F),
                DensityUtil.dpToPx(16.0F),
                DensityUtil.dpToPx(0.0F)
        ));
    }

    @Override
    public void o() {
        // The two loads differ only in their start (0 here, h() below) and success target (j()
        // here, k() below); both send errors to l().
        repository.loadLogs(0, share).compose(i()).compose(Schedulers.forList()).subscribe(j(), l());
    }

    @Override
    public void p() {
        repository.loadLogs(h(), share).compose(i()).compose(Schedulers.forList()).subscribe(k(), l());
    }
}
