/*
 * Shows a CategoryItem's name as the title of a recycled list row.
 */
package me.oblato.ryze.home.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.CategoryItem;

public class CategoryTitleHolder extends BaseViewHolder {

    private TextView titleView;

    public CategoryTitleHolder(ViewGroup viewGroup, int i) {
        super(viewGroup, i);
        titleView = (TextView) itemView.findViewById(R.id.tv_category_title);
    }

    public void bind(CategoryItem category) {
        titleView.setText(category.getName());
    }

    /**
     * The adapter passes the row's item as Object, so anything that is not a CategoryItem fails
     * here with ClassCastException.
     */
    @Override
    public void setData(Object o) {
        bind((CategoryItem) o);
    }
}
