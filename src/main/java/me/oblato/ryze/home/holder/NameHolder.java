/*
 * Shows a TextItem's text in the name view; the untyped setData casts its argument and delegates.
 */
package me.oblato.ryze.home.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.TextItem;

public class NameHolder extends BaseViewHolder {
    private TextView nameView = (TextView) itemView.findViewById(R.id.name);

    public NameHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public void setData(TextItem text) {
        nameView.setText(text.getText());
    }

    @Override
    public void setData(Object data) {
        setData((TextItem) data);
    }
}
