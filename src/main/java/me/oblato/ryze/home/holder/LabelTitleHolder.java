/*
 * Binds a LabelItem to a row, showing its name in a TextView and its label text in a TAGView
 * badge.
 */
package me.oblato.ryze.home.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.tagview.TAGView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.LabelItem;

public class LabelTitleHolder extends BaseViewHolder {

    private TextView nameView;
    private TAGView labelView;

    public LabelTitleHolder(ViewGroup viewGroup, int i) {
        super(viewGroup, i);
        nameView = (TextView) itemView.findViewById(R.id.name);
        labelView = (TAGView) itemView.findViewById(R.id.label);
    }

    public void bind(LabelItem item) {
        nameView.setText(item.getName());
        labelView.setText(item.getLabel());
    }

    /**
     * Called by the adapter with the row's item, and anything that is not a LabelItem fails the
     * cast.
     */
    @Override
    public void setData(Object o) {
        bind((LabelItem) o);
    }
}
