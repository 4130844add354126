/*
 * Binds one comment item layout to a CommentItem. The setter and the change callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings later copies and clears those bits and
 * writes only the affected values into the views. The comment's user is observed through slot 0,
 * so an avatar or nickname change refreshes just the avatar image or the user name text. Content,
 * score, time and tags come from the comment itself and are refreshed when the comment is set or
 * everything is invalidated.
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

import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.BindingAdapters;
import me.oblato.ryze.widget.OnlyScoreView;

public class SkillCommentItemBinding extends ViewDataBinding  {

    /**
     * Both are null, so there are no included layouts and no id lookups; every view below is
     * located by the binding tags that mapBindings reads.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final ImageView ivAvatar;
    public final LinearLayout llTags;
    public final TextView tvUserName;
    private final TextView tvContent;
    private final TextView tvPrice;
    private final OnlyScoreView scoreView;
    private final RelativeLayout rootLayout;
    // variables
    private CommentItem mComment;

    public SkillCommentItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 gives the base class one observable slot, which updateRegistration(0, ...) uses
        // for the comment's user.
        super(bindingComponent, root, 1);
        // Walks the view tree once into an array of 7 views; each index below must match the
        // layout's numbering, with the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        // Once a view has been mapped, its tag is cleared so the tag is free again.
        this.ivAvatar.setTag(null);
        this.llTags = (LinearLayout) bindings[5];
        this.llTags.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scoreView = (OnlyScoreView) bindings[3];
        this.scoreView.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvContent.setTag(null);
        this.tvPrice = (TextView) bindings[6];
        this.tvPrice.setTag(null);
        this.tvUserName = (TextView) bindings[2];
        this.tvUserName.setTag(null);
        // Marks the root as owned by this binding; invalidateAll then schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    public static SkillCommentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout is rejected, because the indices above would then
        // point at the wrong views.
        if (!"layout/skill_comment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SkillCommentItemBinding(bindingComponent, view);
    }

    public static SkillCommentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SkillCommentItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.skill_comment_item, null, false), bindingComponent);
    }

    public static SkillCommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SkillCommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and creates this binding; the cast holds
        // only for this layout id.
        return (SkillCommentItemBinding) DataBindingUtil.inflate(inflater, R.layout.skill_comment_item, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in, and 0x10 falls inside every mask
                // executeBindings tests (0x1f, 0x12, 0x17, 0x1b), so all views are rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change was recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setComment(CommentItem Comment) {
        // The reference is stored before the rebind request so the pass reads the new comment; bit
        // 0x2 lies in every mask, so content, score, time, tags, avatar and name all refresh.
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot and holds the user registered in executeBindings; any other slot
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentUser((UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentUser(UserProfile CommentUser, int fieldId) {
        // Field 0 means the whole user changed, so bit 0x1 refreshes both avatar and name.
        // Returning true makes the base class schedule a rebind, and an unknown field id returns
        // false.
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentItem comment = mComment;
        List<String> commentTags;
        String commentContent;
        String userNickname;
        String userAvatar;
        String commentTime;
        boolean tagsNull;
        int contentVisibility;
        int commentScore;

        // Example: only the avatar changed (0x4). 0x4 & 0x1f is nonzero but 0x4 & 0x12 is zero, so
        // the comment fields are nulled locally and never applied; the 0x17 test reloads the
        // avatar and the 0x1b test skips the name.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                long commentCreateTime;
                int rawScore;
                if (comment != null) {
                    commentContent = comment.getContent();
                    rawScore = comment.getScore();
                    commentCreateTime = comment.getCreateTime();
                    commentTags = comment.getTags();
                } else {
                    // With no comment the views get empty text and score 0, content and tags are
                    // hidden, and the time is still formatted from 0.
                    commentCreateTime = 0;
                    commentContent = null;
                    commentTags = null;
                    rawScore = 0;
                }
                boolean contentEmpty = TextUtils.isEmpty(commentContent);
                // Integer division halves the stored score and drops the remainder: 7 becomes 3.
                commentScore = rawScore / 2;
                commentTime = DateUtils.formatRelativeShort(commentCreateTime);
                tagsNull = commentTags == null;
                dirtyFlags |= contentEmpty ? 0x100L : 0x80L;
                // Bit 0x20 marks non-null tags for the size check below; these extra bits live
                // only in the local copy for this pass.
                if (tagsNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
                contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
            } else {
                // These are placeholders; with 0x12 clear they are never written to views.
                commentContent = null;
                commentTime = null;
                commentTags = null;
                tagsNull = false;
                contentVisibility = 0;
                commentScore = 0;
            }
            UserProfile commentUser;
            if (comment != null) {
                commentUser = comment.getUser();
            } else {
                commentUser = null;
            }
            // Slot 0 is re-registered on each pass that reaches here, so the observed user follows
            // the current comment; a null user stops observing the previous one.
            updateRegistration(0, commentUser);
            // Each value is read only when its own mask matches, so a nickname change (0x8) does
            // not reload the avatar.
            userNickname = (dirtyFlags & 0x1bL) != 0 && commentUser != null ? commentUser.getNickname() : null;
            userAvatar = (dirtyFlags & 0x17L) != 0 && commentUser != null ? commentUser.getAvatar() : null;
        } else {
            commentTags = null;
            commentContent = null;
            userNickname = null;
            userAvatar = null;
            commentTime = null;
            tagsNull = false;
            contentVisibility = 0;
            commentScore = 0;
        }

        // tags are hidden when the list is missing or empty
        boolean tagsHidden = (dirtyFlags & 0x20L) != 0 && (commentTags != null ? commentTags.size() : 0) == 0;
        int tagsVisibility;
        // Example: tags [] sets 0x20 and has size 0, so they are hidden. Null tags set 0x40
        // instead, the size check gives false, and tagsNull forces them hidden. ["x"] stays
        // visible.
        if ((dirtyFlags & 0x12L) != 0) {
            if (tagsNull) {
                tagsHidden = true;
            }
            dirtyFlags |= tagsHidden ? 0x400L : 0x200L;
            tagsVisibility = tagsHidden ? View.GONE : View.VISIBLE;
        } else {
            tagsVisibility = 0;
        }

        if ((dirtyFlags & 0x17L) != 0) {
            // This runs with a null url too, when there is no comment or no user.
            BindingAdapters.loadImageNoAnimation(this.ivAvatar, userAvatar);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // All views derived from the comment are written together, and only when bit 0x2 or
            // 0x10 is set.
            this.llTags.setVisibility(tagsVisibility);
            BindingAdapters.setScore(this.scoreView, commentScore);
            TextViewBindingAdapter.setText(this.tvContent, commentContent);
            this.tvContent.setVisibility(contentVisibility);
            // tvPrice shows the comment's short relative creation time.
            TextViewBindingAdapter.setText(this.tvPrice, commentTime);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            TextViewBindingAdapter.setText(this.tvUserName, userNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: comment.user
        0x2L: comment
        0x4L: comment.user avatar
        0x8L: comment.user nickname
        0x10L: invalidate all
     */
}
