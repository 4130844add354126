/*
 * List adapter that shows a fixed list of photo URLs as image tiles and, when clickable is true,
 * opens an image viewer at the tapped photo. The list is held by reference, so the count follows
 * the caller's list; getItemId returns the position.
 */
package me.oblato.ryze.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jude.router.Router;

import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;

public class PhotoAdapter extends BaseAdapter {

    private List<String> photos;
    private LayoutInflater inflater;
    /**
     * When false no click listener is set, so tiles do not react to taps.
     */
    private boolean clickable;


    public PhotoAdapter(LayoutInflater inflater, List<String> photos, boolean clickable) {
        this.photos = photos;
        this.inflater = inflater;
        this.clickable = clickable;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // A fresh view is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.circle_photo_item, parent, false);
        if (clickable) {
            // Passes the whole list and the tapped index so the viewer can start at that photo.
            view.setOnClickListener(v -> {
                Router.from(parent.getContext())
                        .openImageView(photos, position);
            });
        }
        View closeButton = view.findViewById(R.id.iv_del);
        // INVISIBLE hides the delete icon but keeps its space in the layout.
        closeButton.setVisibility(View.INVISIBLE);
        View imageView = view.findViewById(R.id.photo_view);
        // Loads the URL centre-cropped and converted to WebP, using the parent view as the loading
        // context.
        ImageLoader.withView(parent)
                .load(getItem(position))
                .centerCrop()
                .transformWith(win.himike.qiniu.format.ImageFormat.webp)
                .into(((ImageView) imageView));

        return view;
    }
}
