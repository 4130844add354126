package me.oblato.ryze.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.data.model.Category;

// A scrolling strip of category tabs: the selected one is highlighted and brought into view; a tap selects it and tells the listener.
public class RecyclerTabLayout extends RecyclerView {
    private static final int SELECTED_COLOR = Color.rgb(208, 61, 61);
    private static final int NORMAL_COLOR = Color.rgb(51, 51, 51);

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final List<Category> tabs = new ArrayList<>();
    private int selected;
    private OnItemSelectListener listener;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new TabAdapter());
    }

    public void setTab(List<Category> categories) {
        tabs.clear();
        tabs.addAll(categories);
        getAdapter().notifyDataSetChanged();
    }

    public void selectTab(int position, boolean smooth) {
        if (position < 0 || position >= tabs.size()) return;
        selected = position;
        getAdapter().notifyDataSetChanged();
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private class TabAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tab.setPadding(padding, padding, padding, padding);
            tab.setGravity(Gravity.CENTER);
            ViewHolder holder = new ViewHolder(tab) {
            };
            tab.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == NO_POSITION) return;
                selectTab(position, true);
                if (listener != null) listener.onItemSelected(position);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView tab = (TextView) holder.itemView;
            tab.setText(tabs.get(position).getName());
            tab.setTextColor(position == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }
}
