/*
 * Recycler adapter that shows each Category as an icon and a title and opens a category list
 * screen when an item is tapped. The library calls OnCreateViewHolder for a new holder and setData
 * to bind it, which forwards to bindCategory.
 */
package me.oblato.ryze.share;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.router.Router;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.data.model.Category;

public class CategoryAdapter extends RecyclerArrayAdapter<Category> {

    public CategoryAdapter(Context context, List<Category> categories) {
        super(context, categories);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; every row uses the same holder and layout.
        return new CategoryViewHolder(viewGroup);
    }

    class CategoryViewHolder extends BaseViewHolder {

        ImageView iconView;
        TextView titleView;

        public CategoryViewHolder(ViewGroup itemView) {
            // The super constructor inflates the row layout into itemView, so the lookups below
            // run on the inflated row.
            super(itemView, R.layout.quick_tab_category_item);
            iconView = (ImageView) this.itemView.findViewById(R.id.icon);
            titleView = (TextView) this.itemView.findViewById(R.id.title);
        }

        public void bindCategory(Category item) {
            titleView.setText(item.getName());
            // Loads the icon centre-cropped and converted to WebP through the Qiniu image format
            // transform.
            ImageLoader.with(getContext())
                    .load(item.getIcon())
                    .centerCrop()
                    .transformWith(win.himike.qiniu.format.ImageFormat.webp)
                    .into(iconView);
            // The click listener is replaced on every bind, and the position is read at click
            // time, so it follows the holder's current adapter position rather than the position
            // at bind time.
            this.itemView.setOnClickListener(v -> {
                Router.from(getContext()).openQuickClassifyList(getAdapterPosition());
            });
        }


        @Override
        public void setData(Object data) {
            // The library passes an untyped Object; a non-Category value throws
            // ClassCastException.
            bindCategory((Category) data);
        }
    }
}
