// Stand-in for EasyRecyclerView's RecyclerArrayAdapter: a list adapter with headers, a load-more, error or no-more footer and item clicks.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = -1000, TYPE_EVENT = -3000;
    private static final int MORE = 0, PAUSE = 1, NO_MORE = 2;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    protected List<T> mObjects;
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private int moreRes, errorRes, noMoreRes;
    private OnMoreListener moreListener;
    private OnErrorListener errorListener;
    private int state = MORE;
    private boolean loading;
    private boolean notifyOnChange = true;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public void add(T object) {
        mObjects.add(object);
        dataArrived(1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        dataArrived(collection == null ? 0 : collection.size());
    }

    // Adds a page of items: callers clear the list first when they start over.
    public void setItems(Collection<? extends T> collection) {
        addAll(collection);
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        mObjects.addAll(index, collection);
        changed();
    }

    public void remove(T object) {
        mObjects.remove(object);
        changed();
    }

    public void remove(int position) {
        mObjects.remove(position);
        changed();
    }

    public void clear() {
        mObjects.clear();
        state = MORE;
        loading = false;
        changed();
    }

    // Drops the items, headers and listeners of a screen that is going away.
    public void release() {
        headers.clear();
        itemClickListener = null;
        moreListener = null;
        errorListener = null;
        clear();
    }

    // While off, changes to the data wait for an explicit notifyDataSetChanged.
    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    /**
     * Each data change here sends notifyDataSetChanged, so RecyclerView rebinds every row and
     * skips item animations, while the library's adapter sends item-range notifications such as
     * notifyItemInserted.
     */
    private void changed() {
        if (notifyOnChange) notifyDataSetChanged();
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }



    public int getHeaderCount() {
        return headers.size();
    }

    // The footer is the more, error or no-more view.
    public int getFooterCount() {
        return eventCount();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // An empty page while load-more is on means the list has ended.
    private void dataArrived(int count) {
        loading = false;
        if (moreListener != null) state = count == 0 ? NO_MORE : MORE;
        changed();
    }

    public void setMore(@LayoutRes int layoutRes, OnMoreListener listener) {
        moreRes = layoutRes;
        moreListener = listener;
        notifyDataSetChanged();
    }

    public void setNoMore(@LayoutRes int layoutRes) {
        noMoreRes = layoutRes;
        notifyDataSetChanged();
    }

    public void setError(@LayoutRes int layoutRes, OnErrorListener listener) {
        errorRes = layoutRes;
        errorListener = listener;
        notifyDataSetChanged();
    }

    public void pauseMore() {
        state = PAUSE;
        loading = false;
        notifyDataSetChanged();
    }

    public void resumeMore() {
        state = MORE;
        loading = false;
        notifyDataSetChanged();
    }

    private int eventRes() {
        if (mObjects.isEmpty()) return 0;
        if (state == MORE) return moreListener == null ? 0 : moreRes;
        return state == PAUSE ? errorRes : noMoreRes;
    }

    private int eventCount() {
        return eventRes() != 0 ? 1 : 0;
    }

    public boolean isFullSpan(int position) {
        return position < headers.size() || position >= headers.size() + mObjects.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + eventCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        position -= headers.size();
        if (position < mObjects.size()) return getViewType(position);
        return TYPE_EVENT - state;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_EVENT) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater.from(parent.getContext()).inflate(eventRes(), frame);
            return new BaseViewHolder(frame);
        }
        if (viewType <= TYPE_HEADER) return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type <= TYPE_EVENT) {
            bindEvent(holder.itemView);
        } else if (type <= TYPE_HEADER) {
            headers.get(TYPE_HEADER - type).onBindView(holder.itemView);
        } else {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int at = holder.getAdapterPosition() - headers.size();
                        if (at >= 0 && at < mObjects.size()) itemClickListener.onItemClick(at);
                    }
                });
            }
            OnBindViewHolder(holder, position - headers.size());
        }
    }

    private void bindEvent(View view) {
        if (state == MORE) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreListener.onMoreClick();
                }
            });
            if (!loading) {
                loading = true;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        moreListener.onMoreShow();
                    }
                });
            }
        } else if (state == PAUSE) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorListener != null) errorListener.onErrorClick();
                    resumeMore();
                }
            });
            if (errorListener != null) view.post(new Runnable() {
                @Override
                public void run() {
                    errorListener.onErrorShow();
                }
            });
        } else {
            view.setOnClickListener(null);
        }
    }
}
