/*
 * Runs a paged list of UserProfile entries, and the itemPresenterClass field tells the list to
 * bind each row with UserCollectItemPresenter. onRefresh requests page 0 and passes the result to
 * the first-page consumer. onLoadMore requests getPage() and passes the result to the next-page
 * consumer. Failures in both go to the shared error consumer.
 */
package me.oblato.ryze.presentation.user;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import javax.inject.Inject;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.databinding.UserCollectActivityBinding;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.widget.ListDividerDecoration;

public class UserCollectPresenter extends ListPresenter<UserCollectActivityBinding, UserProfile> {
    @Inject
    AccountManager dataManager;
    public final ObservableField<Class<UserCollectItemPresenter>> itemPresenterClass = new ObservableField<>(UserCollectItemPresenter.class);

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);

        // The divider is colored with default_background, and its dp sizes are converted to pixels
        // before the decoration is built.
        getRecyclerView().addItemDecoration(new ListDividerDecoration(ContextCompat.getColor(getContext(),
            R.color.default_background),
            DensityUtil.dpToPx(1.0F), DensityUtil.dpToPx(13.0F), 0));
    }

    @Override
    public void onRefresh() {
        dataManager.loadOrders(0)
            .compose(Schedulers.forList())
            .compose(bindUntilDestroy())
            .subscribe(getFirstPageConsumer(), getErrorConsumer());
    }

    @Override
    public void onLoadMore() {
        dataManager.loadOrders(getPage()).compose(bindUntilDestroy()).subscribe(getNextPageConsumer(), getErrorConsumer());
    }
}
