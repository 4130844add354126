// Stand-in for EasyRecyclerView (com.jude:easyrecyclerview): a RecyclerView under pull-to-refresh, with empty and error views.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyView;
    private final FrameLayout errorView;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Only change, insert and remove events refresh the empty view in this stub, while the
     * library's observer also reacts to item-range changed and moved events.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setClipToPadding(false);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = addStateView();
        errorView = addStateView();
    }

    private FrameLayout addStateView() {
        FrameLayout view = new FrameLayout(getContext());
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private static View fill(FrameLayout holder, @LayoutRes int layoutRes) {
        holder.removeAllViews();
        LayoutInflater.from(holder.getContext()).inflate(layoutRes, holder);
        return holder.getChildAt(0);
    }

    public View setEmptyView(@LayoutRes int layoutRes) {
        return fill(emptyView, layoutRes);
    }

    public View setErrorView(@LayoutRes int layoutRes) {
        return fill(errorView, layoutRes);
    }

    private void show(View shown) {
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
        recyclerView.setVisibility(shown == recyclerView ? VISIBLE : INVISIBLE);
    }

    public void showEmpty() {
        show(emptyView.getChildCount() > 0 ? emptyView : recyclerView);
    }

    public void showError() {
        show(errorView.getChildCount() > 0 ? errorView : recyclerView);
    }

    public void showRecycler() {
        show(recyclerView);
    }

    private void update() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) return;
        int count = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        setRefreshing(false);
        if (count == 0 && (!(adapter instanceof RecyclerArrayAdapter) || ((RecyclerArrayAdapter) adapter).getHeaderCount() == 0)) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(observer);
        recyclerView.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        fitSpans();
        showRecycler();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
        fitSpans();
    }

    // Headers and footers of a RecyclerArrayAdapter take a whole row of a grid that has no span lookup of its own.
    private void fitSpans() {
        // The library leaves grid span sizes to the caller, through RecyclerArrayAdapter's
        // obtainGridSpanSizeLookUp, but this stub installs a full-row lookup for headers and
        // footers by itself.
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
        if (!(grid.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup)) return; // the caller's own spans stay
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                return adapter instanceof RecyclerArrayAdapter && ((RecyclerArrayAdapter) adapter).isFullSpan(position) ? grid.getSpanCount() : 1;
            }
        });
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public void setRefreshing(boolean refreshing, boolean callListener) {
        swipeToRefresh.setRefreshing(refreshing);
        if (refreshing && callListener && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
