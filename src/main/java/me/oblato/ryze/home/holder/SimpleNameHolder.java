/*
 * Shows a TextElement's text in a single name field.
 */
package me.oblato.ryze.home.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.TextElement;

public class SimpleNameHolder extends BaseViewHolder {

    TextView nameView;

    public SimpleNameHolder(ViewGroup viewGroup, int i) {
        super(viewGroup, i);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
    }

    public void bind(TextElement title) {
        nameView.setText(title.getText());
    }

    /**
     * The adapter hands over the row's item, which must be a TextElement or the cast fails.
     */
    @Override
    public void setData(Object o) {
        bind((TextElement) o);
    }
}
