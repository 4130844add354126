/*
 * Shows a TagGroup's tags in a grid through PhotoAdapter and opens that group's circle user list
 * when the row is clicked.
 */
package me.oblato.ryze.home.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.exgridview.ExGridView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.TagGroup;
import me.oblato.ryze.share.PhotoAdapter;

public class GridHolder extends BaseViewHolder {
    private ExGridView gridView = (ExGridView) itemView.findViewById(R.id.grid_view);

    public GridHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public void setData(TagGroup tagGroup) {
        // Clears the views left by the previously bound group before a new adapter is attached.
        gridView.removeAllViews();
        gridView.setAdapter(new PhotoAdapter(LayoutInflater.from(getContext()), tagGroup.getTags(), false));
        // The listener is replaced on each bind, so it captures the group currently shown.
        itemView.setOnClickListener(v -> {
            com.jude.router.Router.from(getContext()).openCircleUserList(tagGroup.getGroupId());
        });
    }

    @Override
    public void setData(Object data) {
        setData((TagGroup) data);
    }
}
