/*
 * Binds a SkillSummary row. Data binding fills most fields, the list price is struck through, and
 * the payable price is computed from the discount percentage. One TAGView is added for each label,
 * and tapping the row opens the skill's detail screen by its id.
 */
package me.oblato.ryze.home.holder;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.tagview.TAGView;

import java.util.List;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.databinding.UserSkillListItemBinding;
import me.oblato.ryze.data.model.SkillSummary;

public class SkillHolder extends BaseViewHolder {
    private UserSkillListItemBinding binding;

    public SkillHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        binding = DataBindingUtil.bind(itemView);
    }

    public void bind(SkillSummary skill) {
        binding.setOrderItem(skill);

        // OR-ing in the strike-through flag keeps the paint's other flags. Repeating it on each
        // rebind changes nothing, because the bit is already set.
        binding.tvPrice.getPaint().setFlags(binding.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.jude.router.Router.from(getContext()).openSkillDetail(skill.getSkillId());
            }
        });

        // The discount is treated as a percentage, where 100 means full price, so the price is
        // shown unchanged.
        if (skill.getDiscount() == 100) {
            binding.tvRealPrice.setText(skill.getPrice() + "");
        } else {
            // Otherwise the discounted price is rounded up to a whole number. For example, price
            // 199 at discount 85 gives 199 * 85 / 100f = 169.15, which is shown as 170. Appending
            // "" makes the value a String, so the CharSequence overload of setText is used.
            binding.tvRealPrice.setText((int) Math.ceil(skill.getPrice() * skill.getDiscount() / 100f) + "");
        }

        List<String> tags = skill.getLabels();
        // Rows are recycled, so the previous item's tags are removed first, or else they would
        // pile up. A null or empty label list leaves the container empty.
        binding.llTagContainer.removeAllViews();
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                TAGView tagView = new TAGView(getContext());

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT);

                // A 12dp right margin, converted to pixels, separates one tag from the next.
                param.setMargins(0, 0, DensityUtil.dpToPx(12.0F), 0);

                tagView.setLayoutParams(param);

                tagView.setText(tag);
                tagView.setTextSize(10);
                tagView.setPadding(DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(2.0F), DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(2.0F));
                tagView.setTextColor(Color.BLACK);
                tagView.setStrokeWidth(DensityUtil.dpToPx(1.0F));
                tagView.setBackgroundColor(Color.BLACK);

                binding.llTagContainer.addView(tagView);
            }
        }
    }

    @Override
    public void setData(Object o) {
        bind((SkillSummary) o);
    }
}
