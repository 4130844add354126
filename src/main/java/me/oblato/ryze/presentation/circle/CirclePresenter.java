/*
 * Loads the paged list of circles, filtered by categoryId when it is above 0, and shows each row
 * through CircleItemPresenter. Refresh asks for page 0 and load-more for getPage(); both use
 * loadPage for a category and loadItems otherwise. It listens on EventBus and refreshes when a
 * circle with id -1 is posted.
 */
package me.oblato.ryze.presentation.circle;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.databinding.CircleFragmentBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CirclePresenter extends ListPresenter<CircleFragmentBinding, CircleDetailInfo> {
    DataSource circleApi;

    /**
     * A value of 0 or below loads all circles. It is read on every refresh and load-more, so
     * setCategory must be called before the first refresh for filtering to apply.
     */
    private int categoryId;

    void setCategory(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Row presenter class handed to the list, so each row is shown by CircleItemPresenter.
     */
    public final ObservableField<Class<CircleItemPresenter>> itemPresenterClass = new ObservableField<>(CircleItemPresenter.class);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(CirclePresenter.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);

        // Adds an 8 dp divider in the default background colour between rows.
        getRecyclerView().addItemDecoration(new com.jude.easyrecyclerview.decoration.DividerDecoration(
                ContextCompat.getColor(getContext(), R.color.default_background),
                DensityUtil.dpToPx(8.0F)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        (categoryId > 0 ? circleApi.loadPage(categoryId, 0) : circleApi.loadItems(0))
                .compose(bindUntilDestroy()).subscribe(getFirstPageConsumer(), getErrorConsumer());
    }

    // a newly published circle is posted with id -1
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewCircle(CircleDetailInfo info) {
        // Other posted circles are ignored here; existing rows update themselves in
        // CircleItemPresenter.refresh.
        if (info.getId() == -1) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        (categoryId > 0 ? circleApi.loadPage(categoryId, getPage()) : circleApi.loadItems(getPage()))
                .compose(bindUntilDestroy()).subscribe(getNextPageConsumer(), getErrorConsumer());
    }
}
