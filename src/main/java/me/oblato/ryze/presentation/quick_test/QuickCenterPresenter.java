/*
 * Paged list of ApplyResult offers that also reacts to EventBus order events. It registers with
 * EventBus in onAttach and unregisters in onDestroy, and the repository is injected in onCreate
 * before any load. onRefresh fetches page 0 and shows an empty layout when nothing comes back;
 * onLoadMore requests the page number the base ListPresenter reports.
 */
package me.oblato.ryze.presentation.quick_test;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import java.util.List;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.data.model.OrderBrief;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.QuickCenterFragmentBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickCenterPresenter extends ListPresenter<QuickCenterFragmentBinding, ApplyResult> {
    /**
     * Item presenter class exposed as an observable field to the layout's data binding.
     */
    public final ObservableField<Class<QuickCenterItemPresenter>> itemPresenterClass =
            new ObservableField<>(QuickCenterItemPresenter.class);
    ConsultRepository repository;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate() {
        // After the base setup, the app component injects repository; the loads in onRefresh and
        // onLoadMore dereference it.
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);

        // Rows are separated by an 8 dp band in the default background colour.
        getRecyclerView().addItemDecoration(new com.jude.easyrecyclerview.decoration.DividerDecoration(
                ContextCompat.getColor(getContext(), R.color.default_background),
                DensityUtil.dpToPx(8.0F)
        ));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Page 0 is the first page; its result goes to the first-page consumer rather than being
        // appended.
        repository.loadOffers(0)
                .compose(bindUntilDestroy())
                .compose(Schedulers.transformer())
                .doOnNext((io.reactivex.functions.Consumer<List>) list -> {
                    // A null or empty first page switches in the empty-state layout; this check
                    // runs only on refresh, not on load more.
                    if (list == null || list.size() == 0)
                        getRecyclerView().setEmptyView(R.layout.style_quick_order_empty);
                })
                .subscribe(getFirstPageConsumer(), getErrorConsumer());
    }

    /**
     * Order events are delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(OrderBrief brief) {
        // Type 15 removes only the row equal to a new ApplyResult built from the order id; any
        // other type reloads the list from page 0.
        if (brief.getType() == 15) {
            getListAdapter().remove(new ApplyResult(brief.getOrderId()));
            getListAdapter().notifyDataSetChanged();
        } else {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Appends the page number reported by the base class through the next-page consumer.
        repository.loadOffers(getPage())
                .compose(bindUntilDestroy())
                .subscribe(getNextPageConsumer(), getErrorConsumer());
    }
}
