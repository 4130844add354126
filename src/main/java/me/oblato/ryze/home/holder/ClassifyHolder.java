/*
 * Binds a ClassifyItem to a row, showing its name and an icon loaded through the app's
 * ImageLoader.
 */
package me.oblato.ryze.home.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.data.model.ClassifyItem;

public class ClassifyHolder extends BaseViewHolder {

    private ImageView iconView;
    private TextView nameView;

    public ClassifyHolder(ViewGroup viewGroup, int i) {
        super(viewGroup, i);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        nameView = (TextView) itemView.findViewById(R.id.name);
    }

    /**
     * The name is set first and does not depend on the image request.
     */
    public void bind(final ClassifyItem item) {
        nameView.setText(item.getName());
        // The icon is centre-cropped, requested through a webp format transform and shown with a
        // cross-fade transition.
        ImageLoader.with(getContext()).load(item.getIcon()).centerCrop().transformWith(win.himike.qiniu.format.ImageFormat.webp).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(iconView);
    }

    @Override
    public void setData(Object o) {
        bind((ClassifyItem) o);
    }
}
