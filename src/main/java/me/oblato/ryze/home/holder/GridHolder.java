package me.oblato.ryze.home.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.a.a_2;
import com.jude.exgridview.ExGridView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.TagGroup;
import me.oblato.ryze.share.PhotoAdapter;

public class GridHolder extends a_2 {
    private ExGridView gridView = (ExGridView) itemView.findViewById(R.id.grid_view);

    public GridHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public void setData(TagGroup tagGroup) {
        gridView.removeAllViews();
        gridView.setAdapter(new PhotoAdapter(LayoutInflater.from(y()), tagGroup.getTags(), false));
        itemView.setOnClickListener(v -> {
            com.jude.router.Router.from(y()).openCircleUserList(tagGroup.getGroupId());
        });
    }

    @Override
    public void b(Object data) {
        setData((TagGroup) data);
    }
}
