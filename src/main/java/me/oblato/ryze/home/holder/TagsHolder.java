/*
 * Binds a CommentItem row through data binding and builds its tag strip by hand. When the comment
 * has tags, a label icon comes first, followed by one styled TAGView for each tag. The strip is
 * cleared on every bind because the holder is reused for other comments.
 */
package me.oblato.ryze.home.holder;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.tagview.TAGView;

import java.util.List;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.databinding.SkillCommentItemBinding;
import me.oblato.ryze.data.model.CommentItem;

public class TagsHolder extends BaseViewHolder {

    SkillCommentItemBinding binding;

    public TagsHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        binding = DataBindingUtil.bind(itemView);
    }

    public void bind(CommentItem item) {
        binding.setComment(item);
        List<String> tags = item.getTags();
        binding.llTags.removeAllViews();
        // The leading icon is added only inside this check, so a comment without tags shows
        // neither the icon nor any tag.
        if (tags != null && tags.size() > 0) {
            ImageView labelView = new ImageView(getContext());

            LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);

            // A 6dp gap, converted to pixels, separates the icon from the first tag.
            imageParam.setMargins(0, 0, DensityUtil.dpToPx(6.0F), 0);

            labelView.setLayoutParams(imageParam);
            labelView.setImageResource(R.drawable.ic_comment_label);
            binding.llTags.addView(labelView);

            for (String tag : tags) {
                TAGView tagView = new TAGView(getContext());

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT);

                // Each tag gets a 9dp right margin. Tags are added in list order, and duplicates
                // in the list appear as repeated tags.
                param.setMargins(0, 0, DensityUtil.dpToPx(9.0F), 0);

                tagView.setLayoutParams(param);

                tagView.setText(tag);
                tagView.setTextSize(9);
                tagView.setPadding(DensityUtil.dpToPx(8.0F), DensityUtil.dpToPx(2.0F), DensityUtil.dpToPx(8.0F), DensityUtil.dpToPx(2.0F));
                // The text colour comes from a colour resource, while the fill is a fixed hex
                // value parsed at each bind.
                tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_normal));
                tagView.setBackgroundColor(Color.parseColor("#f2f2f2"));

                binding.llTags.addView(tagView);
            }
        }
    }

    @Override
    public void setData(Object o) {
        bind((CommentItem) o);
    }
}
