/*
 * Binds the skill detail header layout to a SkillDetail2 and to its owner, a UserDetail observed
 * through slot 0. setHeader and the owner's change callbacks only set bits in mDirtyFlags.
 * executeBindings copies and clears those bits and applies four groups by mask: header fields
 * under 0x12, owner counts and last time under 0x13, nickname under 0x1b and avatar under 0x17.
 * Count strings are built from string resources. The score is shown both as a halved integer and
 * as decimal text. Views located by id are exposed but not written here.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.tagview.TAGView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.SkillDetail2;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.DrawableCenterTextView;
import me.oblato.ryze.widget.BindingAdapters;
import me.oblato.ryze.widget.ScoreView;

public class SkillDetailHeaderBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The views at indices 11 to 19 are located by these ids instead of binding tags; none of them
     * is bound, and their tags are left untouched.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_container, 11);
        sViewsWithIds.put(R.id.ll_name, 12);
        sViewsWithIds.put(R.id.tag_rank, 13);
        sViewsWithIds.put(R.id.ll_status, 14);
        sViewsWithIds.put(R.id.iv_cover, 15);
        sViewsWithIds.put(R.id.tv_real_price, 16);
        sViewsWithIds.put(R.id.ll_tag_container, 17);
        sViewsWithIds.put(R.id.tv_intro, 18);
        sViewsWithIds.put(R.id.comment_header, 19);
    }
    // views
    private final LinearLayout rootLayout;
    public final ImageView ivCover;
    private final TextView tvPrice;
    public final LinearLayout llName;
    public final LinearLayout llTagContainer;
    public final LinearLayout llStatus;
    public final LinearLayout llCommentHeader;
    private final View viewDivider;
    public final TextView tvSkillCount;
    private final TextView tvName;
    public final ImageView ivAvatar;
    private final DrawableCenterTextView tvBuy;
    private final TextView tvUserName;
    private final TextView tvSubtitle;
    public final TextView tvTime;
    private final ScoreView scoreView;
    public final TAGView tagView;
    public final TextView tvIntro;
    public final TextView tvRealPrice;
    public final RelativeLayout userContainer;
    // variables
    private SkillDetail2 mHeader;

    public SkillDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The one observable slot is used for the header's owner.
        super(bindingComponent, root, 1);
        // There are 20 views: indices 0 to 10 carry binding tags and are written by
        // executeBindings, while 11 to 19 come from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.llCommentHeader = (LinearLayout) bindings[19];
        this.ivCover = (ImageView) bindings[15];
        this.llName = (LinearLayout) bindings[12];
        this.llStatus = (LinearLayout) bindings[14];
        this.llTagContainer = (LinearLayout) bindings[17];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPrice = (TextView) bindings[10];
        this.tvPrice.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvBuy = (DrawableCenterTextView) bindings[4];
        this.tvBuy.setTag(null);
        this.viewDivider = (View) bindings[6];
        this.viewDivider.setTag(null);
        this.tvUserName = (TextView) bindings[7];
        this.tvUserName.setTag(null);
        this.tvSubtitle = (TextView) bindings[8];
        this.tvSubtitle.setTag(null);
        this.scoreView = (ScoreView) bindings[9];
        this.scoreView.setTag(null);
        this.tvTime = (TextView) bindings[2];
        this.tvTime.setTag(null);
        this.tvSkillCount = (TextView) bindings[5];
        this.tvSkillCount.setTag(null);
        this.tagView = (TAGView) bindings[13];
        this.tvIntro = (TextView) bindings[18];
        this.tvRealPrice = (TextView) bindings[16];
        this.userContainer = (RelativeLayout) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public static SkillDetailHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout is rejected, because its views would not match these
        // indices.
        if (!"layout/skill_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SkillDetailHeaderBinding(bindingComponent, view);
    }

    public static SkillDetailHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SkillDetailHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.skill_detail_header, null, false), bindingComponent);
    }

    public static SkillDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SkillDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SkillDetailHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.skill_detail_header, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls in all four masks (0x12, 0x13, 0x17, 0x1b), so a full pass rewrites
                // every bound view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setHeader(SkillDetail2 Header) {
        // Bit 0x2 is also inside all four masks, so a new header refreshes header fields, owner
        // stats, nickname and avatar together.
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public SkillDetail2 getHeader() {
        // Returns the last header passed to setHeader, or null before any call.
        return mHeader;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the owner registered in executeBindings; no other slot exists.
        switch (localFieldId) {
            case 0 :
                return onChangeSkillOwner((UserDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkillOwner(UserDetail SkillOwner, int fieldId) {
        // Field 0 means the whole owner changed, so bit 0x1 reaches the 0x13, 0x17 and 0x1b
        // groups, while avatar and nickname changes touch only their own group. Unknown ids return
        // false and trigger nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // avatar changed
            case 1: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // nickname changed
            case 15: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during this pass sets a
            // fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkillDetail2 header = mHeader;
        int halfScore = 0;
        String headerUserName;
        String ownerLastTime;
        String headerSkillOwnerAvatar;
        String scoreText;
        String headerSubtitle;
        String orderCountText;
        String skillCountText;
        int dividerVisibility;
        String headerSkillOwnerNickname;

        // Example: a nickname change sets 0x8. Both 0x8 & 0x12 and 0x8 & 0x13 are zero, so only
        // the 0x1b test passes and only tvTime is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                int headerScore;
                String headerDescription;
                if (header != null) {
                    headerSubtitle = header.getSubtitle();
                    headerUserName = header.getUserName();
                    headerScore = header.getScore();
                    headerDescription = header.getDescription();
                } else {
                    // With no header the score is 0 and the description counts as empty, so the
                    // divider shows.
                    headerScore = 0;
                    headerDescription = null;
                    headerSubtitle = null;
                    headerUserName = null;
                }
                // Example: a score of 7 gives halfScore 3 for the score view and the text "3.5"
                // for tvPrice; a score of 8 gives 4 and "4.0".
                halfScore = headerScore / 2;
                float rawScore = headerScore;
                boolean descriptionEmpty = TextUtils.isEmpty(headerDescription);
                dirtyFlags |= descriptionEmpty ? 0x40L : 0x20L;
                // the divider is only shown when there is no description
                dividerVisibility = descriptionEmpty ? View.VISIBLE : View.GONE;
                // Concatenating a float always yields a decimal point, so whole values end in
                // ".0".
                scoreText = "" + rawScore / 2.0F;
            } else {
                // These are placeholders; with 0x12 clear they are never applied.
                scoreText = null;
                headerSubtitle = null;
                dividerVisibility = 0;
                headerUserName = null;
                halfScore = 0;
            }
            UserDetail headerSkillOwner;
            if (header != null) {
                headerSkillOwner = header.getUser();
            } else {
                headerSkillOwner = null;
            }
            // Slot 0 is re-registered on each pass that reaches here, so a replaced owner is
            // observed and a null owner unregisters the previous one.
            updateRegistration(0, headerSkillOwner);
            // Owner stats are recomputed only when the header or the whole owner changed, or on a
            // full pass; an avatar or nickname change alone skips them.
            if ((dirtyFlags & 0x13L) != 0) {
                long headerSkillOwnerLastTime;
                int headerSkillOwnerOrderCount;
                int headerSkillOwnerSkillCount;
                if (headerSkillOwner != null) {
                    headerSkillOwnerLastTime = headerSkillOwner.getLastTime();
                    headerSkillOwnerSkillCount = headerSkillOwner.getSkillCount();
                    headerSkillOwnerOrderCount = headerSkillOwner.getOrderCount();
                } else {
                    // Without an owner, both counts format as 0 and the last time is formatted
                    // from 0.
                    headerSkillOwnerLastTime = 0;
                    headerSkillOwnerOrderCount = 0;
                    headerSkillOwnerSkillCount = 0;
                }
                ownerLastTime = DateUtils.formatRelativeTime(headerSkillOwnerLastTime);
                // Each format string is fetched through the resources of the view that shows it,
                // with the count as its single argument.
                skillCountText = String.format(tvSkillCount.getResources().getString(R.string.user_skill_count_format), Integer.valueOf(headerSkillOwnerSkillCount));
                orderCountText = String.format(tvBuy.getResources().getString(R.string.order_num_format), Integer.valueOf(headerSkillOwnerOrderCount));
            } else {
                orderCountText = null;
                ownerLastTime = null;
                skillCountText = null;
            }
            // Nickname and avatar are read only when their own mask matches and an owner exists;
            // otherwise null is bound.
            if ((dirtyFlags & 0x1bL) != 0 && headerSkillOwner != null) {
                headerSkillOwnerNickname = headerSkillOwner.getNickname();
            } else {
                headerSkillOwnerNickname = null;
            }
            if ((dirtyFlags & 0x17L) != 0 && headerSkillOwner != null) {
                headerSkillOwnerAvatar = headerSkillOwner.getAvatar();
            } else {
                headerSkillOwnerAvatar = null;
            }
        } else {
            // No relevant bit is set, so none of these values is applied below.
            headerUserName = null;
            ownerLastTime = null;
            headerSkillOwnerAvatar = null;
            scoreText = null;
            headerSubtitle = null;
            orderCountText = null;
            skillCountText = null;
            dividerVisibility = 0;
            headerSkillOwnerNickname = null;
        }

        if ((dirtyFlags & 0x17L) != 0) {
            // This runs with a null url too, when the header or its owner is missing.
            BindingAdapters.loadImageNoAnimation(this.ivAvatar, headerSkillOwnerAvatar);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // tvPrice receives the decimal score text, and tvUserName receives the header's own
            // user name rather than the owner's nickname.
            TextViewBindingAdapter.setText(this.tvPrice, scoreText);
            this.viewDivider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.tvUserName, headerUserName);
            TextViewBindingAdapter.setText(this.tvSubtitle, headerSubtitle);
            BindingAdapters.setScore(this.scoreView, halfScore);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // tvName shows the owner's relative last time and tvBuy the formatted order count.
            TextViewBindingAdapter.setText(this.tvName, ownerLastTime);
            TextViewBindingAdapter.setText(this.tvBuy, orderCountText);
            TextViewBindingAdapter.setText(this.tvSkillCount, skillCountText);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // tvTime receives the owner's nickname.
            TextViewBindingAdapter.setText(this.tvTime, headerSkillOwnerNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: header.skillOwner
        0x2L: header
        0x4L: header.skillOwner avatar
        0x8L: header.skillOwner nickname
        0x10L: invalidate all
     */
}
