/*
 * Binds a SkillDetail row: loads the avatar center-cropped in WebP format, shows the name, and
 * picks an audit badge from skillStatus.
 */
package me.oblato.ryze.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.data.model.SkillDetail;

public class AuditStatusHolder extends BaseViewHolder {
    private ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
    private TextView titleView = (TextView) itemView.findViewById(R.id.title);
    private ImageView auditingView = (ImageView) itemView.findViewById(R.id.iv_auditing);

    public AuditStatusHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public void setData(SkillDetail skillDetail) {
        ImageLoader.with(getContext()).load(skillDetail.getAvatar()).centerCrop().transformWith(win.himike.qiniu.format.ImageFormat.webp).into(iconView);

        titleView.setText(skillDetail.getName());

        // Status 0 shows the auditing badge, 2 shows the refused badge, and any other value hides
        // the view; the GONE branch is needed so a recycled row does not keep the previous badge.
        if (skillDetail.getSkillStatus() == 0) {
            auditingView.setVisibility(View.VISIBLE);
            auditingView.setImageResource(R.drawable.ic_auditing);
        } else if (skillDetail.getSkillStatus() == 2) {
            auditingView.setVisibility(View.VISIBLE);
            auditingView.setImageResource(R.drawable.ic_refuse);
        } else {
            auditingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(Object data) {
        setData((SkillDetail) data);
    }
}
