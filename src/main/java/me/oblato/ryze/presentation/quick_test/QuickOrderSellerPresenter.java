/*
 * Pages reply orders from loadReplies into a list whose rows use QuickOrderSellerItemPresenter,
 * with 8dp dividers in the default background colour. Each refresh fetches page 0 for the
 * first-page consumer, and each load-more fetches getPage() for the next-page consumer. Both call
 * the base implementation first and are tied to bindUntilDestroy.
 */
package me.oblato.ryze.presentation.quick_test;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import com.jude.easyrecyclerview.decoration.DividerDecoration;

import javax.inject.Inject;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.databinding.QuickOrderSellerFragmentBinding;

public class QuickOrderSellerPresenter extends ListPresenter<QuickOrderSellerFragmentBinding, OrderInfo> {

    public final ObservableField<Class<QuickOrderSellerItemPresenter>> itemPresenter =
            new ObservableField<>(QuickOrderSellerItemPresenter.class);
    @Inject
    ConsultRepository repository;


    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);
        getRecyclerView().addItemDecoration(new DividerDecoration(ContextCompat.getColor(this.getContext(), R.color
                .default_background), DensityUtil.dpToPx(8)));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Unlike the other list presenters, no Schedulers transform is composed onto these
        // requests.
        this.repository.loadReplies(0)
                .compose(this.bindUntilDestroy()).subscribe(this.getFirstPageConsumer(), this.getErrorConsumer());
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        this.repository
                .loadReplies(this.getPage())
                .compose(this.bindUntilDestroy())
                .subscribe(this.getNextPageConsumer(), this.getErrorConsumer());
    }


}
