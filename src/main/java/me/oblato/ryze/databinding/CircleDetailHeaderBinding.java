/*
 * Binds the circle detail header layout to one CircleDetailInfo. It shows a cover image, a title,
 * a relative time, a time text that is hidden when empty, and comment, like and reward counts.
 * setCircleInfo stores the info, sets a dirty bit and schedules a pass. executeBindings reads
 * every value once, decides for each count whether to show the number or a fixed label, and writes
 * all views in one block. Those choices are recorded as extra bits in the pass's local copy of the
 * flags, and the count strings are built only from those bits.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.exgridview.ExGridView;
import com.jude.tagview.TAGView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.DrawableCenterTextView;
import me.oblato.ryze.widget.BindingAdapters;

public class CircleDetailHeaderBinding extends ViewDataBinding {
    public final ImageView ivCover;
    public final LinearLayout commentHeader;

    public final ExGridView gridView;
    private final LinearLayout llRoot;
    private final TextView tvName;
    private final TextView tvTime;

    public final TextView tvTitle;

    public final TAGView tagRank;

    public final DrawableCenterTextView tvComment;

    public final DrawableCenterTextView tvLike;

    public final DrawableCenterTextView tvReward;

    private CircleDetailInfo circleInfo;

    /**
     * Bit 0x1 marks a new circleInfo and 0x2 a full rebind. Bits 0x4 to 0x200 are set only on the
     * local copy inside executeBindings, where they record which branch each count and the time
     * text took.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 10 are found by id and hold views that receive no bound values here.
        sViewsWithIds.put(R.id.tag_rank, 8);
        sViewsWithIds.put(R.id.grid_view, 9);
        sViewsWithIds.put(R.id.comment_header, 10);
    }


    public CircleDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots in total. Slots 0 to 7 carry binding tags, which are cleared after their casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.ivCover = (android.widget.ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.commentHeader = (android.widget.LinearLayout) bindings[10];

        this.gridView = (com.jude.exgridview.ExGridView) bindings[9];

        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[4];
        this.tvTime.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);

        this.tagRank = (com.jude.tagview.TAGView) bindings[8];

        this.tvComment = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[5];
        this.tvComment.setTag(null);
        this.tvLike = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[6];
        this.tvLike.setTag(null);
        this.tvReward = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[7];
        this.tvReward.setTag(null);

        setRootTag(root);
        // Forces a first pass so every view gets a value, using the null-info defaults until
        // setCircleInfo is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setCircleInfo(CircleDetailInfo circleInfo) {
        this.circleInfo = circleInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners at once; the views change only in the scheduled
        // executeBindings pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the bits under the lock, so a setCircleInfo call made during this
            // pass sets bits that survive for the next one.
            this.dirtyFlags = 0;
        }
        CircleDetailInfo circleInfo = this.circleInfo;
        int circleInfoCommentCount = 0;
        int circleInfoLikeCount = 0;
        int circleInfoRewardCount = 0;
        long circleInfoTime = 0;
        java.lang.String circleInfoTimeText = null;
        java.lang.String circleInfoCover = null;
        java.lang.String circleInfoTitle = null;
        java.lang.String formattedTime = null;
        boolean commentCountEmpty = false;
        boolean likeCountEmpty = false;
        boolean rewardCountEmpty = false;
        boolean timeTextEmpty = false;
        int timeTextVisibility = 0;
        java.lang.String commentText = null;
        java.lang.String likeText = null;
        java.lang.String rewardText = null;

        // With a null circleInfo, every count is 0, the time is 0 and the texts are null. Each
        // count then falls back to its fixed label, tvTime is hidden, and
        // DateUtils.formatRelativeTime is still called, with 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (circleInfo != null) {
                    // read circleInfo.getCommentCount()
                    circleInfoCommentCount = circleInfo.getCommentCount();
                    // read circleInfo.getTime()
                    circleInfoTime = circleInfo.getTime();
                    // read circleInfo.getTimeText()
                    circleInfoTimeText = circleInfo.getTimeText();
                    // read circleInfo.getCover()
                    circleInfoCover = circleInfo.getCover();
                    // read circleInfo.getLikeCount()
                    circleInfoLikeCount = circleInfo.getLikeCount();
                    // read circleInfo.getRewardCount()
                    circleInfoRewardCount = circleInfo.getRewardCount();
                    // read circleInfo.getTitle()
                    circleInfoTitle = circleInfo.getTitle();
                }


                // read circleInfo.getCommentCount() == 0
                commentCountEmpty = circleInfoCommentCount == 0;
                // read DateUtils.formatRelativeTime(circleInfo.getTime())
                formattedTime = DateUtils.formatRelativeTime(circleInfoTime);
                // read TextUtils.isEmpty(circleInfo.getTimeText())
                timeTextEmpty = TextUtils.isEmpty(circleInfoTimeText);
                // read circleInfo.getLikeCount() == 0
                likeCountEmpty = circleInfoLikeCount == 0;
                // read circleInfo.getRewardCount() == 0
                rewardCountEmpty = circleInfoRewardCount == 0;
            // Each pair of bits records one branch: 0x20 or 0x10 for comments, 0x200 or 0x100 for
            // the time text, 0x80 or 0x40 for likes, and 0x8 or 0x4 for rewards. The first bit of
            // each pair means zero or empty.
            if((dirtyFlags & 0x3L) != 0) {
                if(commentCountEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(timeTextEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(likeCountEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(rewardCountEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(circleInfo.getTimeText()) ? View.GONE : View.VISIBLE
                timeTextVisibility = timeTextEmpty ? View.GONE : View.VISIBLE;
        }

        // counts are only turned into text when they are shown instead of the default labels
        java.lang.String commentCountText = ((dirtyFlags & 0x10L) != 0) ? ("" + circleInfoCommentCount) : (null);
        // Reading the branch bits here keeps the count strings in step with the flags set above. A
        // comment count of 12 sets 0x10 and yields "12", while a count of 0 sets 0x20 and leaves
        // commentCountText null.
        java.lang.String rewardCountText = ((dirtyFlags & 0x4L) != 0) ? ("" + circleInfoRewardCount) : (null);
        java.lang.String likeCountText = ((dirtyFlags & 0x40L) != 0) ? ("" + circleInfoLikeCount) : (null);

        if ((dirtyFlags & 0x3L) != 0) {
                // A zero count shows a fixed label instead of "0", so a null count string from
                // above never reaches a view; a like count of 3 shows "3".
                commentText = commentCountEmpty ? "\u8bc4\u8bba" : commentCountText;
                likeText = likeCountEmpty ? "\u70b9\u8d5e" : likeCountText;
                rewardText = rewardCountEmpty ? "\u6253\u8d4f" : rewardCountText;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The cover string, possibly null, goes to the project's image adapter. The
                // formatted relative time is written to tvName and the raw time text to tvTime.
                BindingAdapters.loadImageNoAnimation(this.ivCover, circleInfoCover);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, formattedTime);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, circleInfoTimeText);
                // GONE rather than INVISIBLE, so an empty or null time text takes no space in the
                // layout.
                this.tvTime.setVisibility(timeTextVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, circleInfoTitle);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, commentText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLike, likeText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReward, rewardText);
        }
    }
    /**
     * DataBindingUtil interface
     */
    public static CircleDetailHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CircleDetailHeaderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        // Inflates detached from any parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.circle_detail_header, null, false), component);
    }
    public static CircleDetailHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CircleDetailHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,boolean attachToRoot, android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<CircleDetailHeaderBinding>inflate(inflater, R.layout.circle_detail_header, root, attachToRoot, component);
    }
    public static CircleDetailHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // A root whose tag is not that of circle_detail_header fails with a RuntimeException
        // naming the tag found.
        if (!"layout/circle_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CircleDetailHeaderBinding(component, view);
    }
}
