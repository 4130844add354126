/*
 * Pages OrderInfo messages from loadMessages into a list whose rows use
 * QuickOrderMessageItemPresenter, with 1dp dividers in the default background colour. Refresh asks
 * for page 0 and passes it to the first-page consumer. Load-more asks for getPage() and appends
 * through the next-page consumer. Both requests are composed with bindUntilDestroy.
 */
package me.oblato.ryze.presentation.quick_test;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import com.jude.easyrecyclerview.decoration.DividerDecoration;

import javax.inject.Inject;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.QuickOrderMessageActivityBinding;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.model.OrderInfo;

public class QuickOrderMessagePresenter extends ListPresenter<QuickOrderMessageActivityBinding, OrderInfo> {
    @Inject
    ConsultRepository repository;

    public final ObservableField<Class<QuickOrderMessageItemPresenter>> itemPresenter =
            new ObservableField<>(QuickOrderMessageItemPresenter.class);

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);
        getRecyclerView().addItemDecoration(new DividerDecoration(ContextCompat.getColor(this.getContext(), R.color
                .default_background), DensityUtil.dpToPx(1)));
    }

    @Override
    public void onRefresh() {
        this.repository.loadMessages(0).compose(this.bindUntilDestroy()).compose(Schedulers.forRefresh())
                .subscribe(this.getFirstPageConsumer(), this.getErrorConsumer());
    }

    @Override
    public void onLoadMore() {
        // Load-more skips the forRefresh scheduler transform that onRefresh applies.
        this.repository.loadMessages(this.getPage()).compose(this.bindUntilDestroy()).subscribe(this.getNextPageConsumer(), this.getErrorConsumer());
    }

}
