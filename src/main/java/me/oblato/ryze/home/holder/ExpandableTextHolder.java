/*
 * Expand/collapse row: each click posts an ExpandEvent on the default EventBus and flips its own
 * label and arrow icon.
 */
package me.oblato.ryze.home.holder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import me.oblato.ryze.R;
import me.oblato.ryze.data.event.ExpandEvent;
import me.oblato.ryze.data.model.PlaceholderVisitable;
import me.oblato.ryze.widget.DrawableCenterTextView;

public class ExpandableTextHolder extends BaseViewHolder<PlaceholderVisitable> {
    private DrawableCenterTextView expandText = (DrawableCenterTextView) itemView.findViewById(R.id.name);

    public ExpandableTextHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        itemView.setOnClickListener(v -> {
            EventBus.getDefault().post(new ExpandEvent());
            // The state is read from the label itself: text containing 展 switches to 收起 with the
            // up arrow, and anything else switches back to 展开.
            if (expandText.getText().toString().contains("展")) {
                expandText.setText("收起");
                expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            } else {
                expandText.setText("展开");
                expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_unselect, 0);
            }
        });
    }
}
