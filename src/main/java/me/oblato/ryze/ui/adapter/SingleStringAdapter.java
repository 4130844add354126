package me.oblato.ryze.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.oblato.ryze.R;

/**
 * Single-choice list of integer amounts: each row shows its value followed by 元, and the row equal
 * to selectedValue gets a shadow, larger text and the checked background. Clicking a row makes its
 * value the selection and redraws the whole list, so the previous choice is restyled too.
 */
public class SingleStringAdapter extends RecyclerView.Adapter<SingleStringAdapter.SingleStringHolder> {
    private List<Integer> items;
    /**
     * Stored by value, not position, so rows with equal amounts are highlighted together.
     */
    private int selectedValue;
    private int shadowColor;

    public SingleStringAdapter(List<Integer> items) {
        this.items = items;
        // Preselects the first amount, or 0 when items is null or empty; getItemCount still
        // requires a non-null list.
        this.selectedValue = items != null && items.size() > 0 ? items.get(0) : 0;
        shadowColor = Color.parseColor("#36000000");
    }

    @Override
    public SingleStringHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SingleStringHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(SingleStringHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public SingleStringHolder createHolder(ViewGroup parent, int viewType) {
        return new SingleStringHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_single_string, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    class SingleStringHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public SingleStringHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public void bind(final Integer value) {
            textView.setText(value + "元");
            // Both branches set the shadow, size and background, so a recycled row never keeps the
            // other style.
            textView.setTextColor(Color.BLACK);
            // The Integer is unboxed here and compared numerically with the int field.
            if (value == selectedValue) {
                textView.setShadowLayer(8, 0f, 4f, shadowColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                textView.setBackgroundResource(R.drawable.bg_text_checked);
            } else {
                textView.setShadowLayer(0f, 0f, 0f, shadowColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setBackgroundResource(R.drawable.bg_money_select_normal);
            }
            itemView.setOnClickListener(view -> {
                selectedValue = value;
                // Redraws every row because the position of the previously selected row is not
                // tracked.
                SingleStringAdapter.this.notifyDataSetChanged();
            });
        }
    }
}
