/*
 * Binds a CommentItem to a comment row. The row shows avatar and nickname from the item's
 * UserProfile, a score view, content text that is hidden when empty, and a formatted time. setItem
 * and invalidateAll set bits in dirtyFlags and request a rebind. The item's UserProfile is
 * observed as local field 0, and its changes set bits chosen by field id. executeBindings reads
 * and clears the bits, and separate masks make each change refresh only the views that depend on
 * it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.presentation.quick_test.QuickCommentItemPresenter;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.BindingAdapters;
import me.oblato.ryze.widget.OnlyScoreView;

public class QuickCommentItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * avatar and nameView are public so holders of the binding can reach them.
     */
    public final ImageView avatar;
    private final RelativeLayout container;
    private final TextView contentView;
    public final TextView nameView;
    private final OnlyScoreView scoreView;
    private final TextView timeView;
    private QuickCommentItemPresenter presenter;
    private CommentItem item;
    /**
     * Bit 0x1 means a user change with fieldId 0, 0x4 means setItem, 0x8 means user fieldId 1,
     * 0x10 means user fieldId 15, and 0x20 means a full rebind. The constructor's invalidateAll
     * replaces -1 with 0x20.
     */
    private long dirtyFlags = -1L;

    public QuickCommentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six views by binding index: 0 is the root, 1 avatar, 2 name, 3 score, 4 content and 5
        // time.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.contentView = (TextView) bindings[4];
        this.contentView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.scoreView = (OnlyScoreView) bindings[3];
        this.scoreView.setTag(null);
        this.timeView = (TextView) bindings[5];
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuickCommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QuickCommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (QuickCommentItemBinding) DataBindingUtil.inflate(inflater, R.layout.quick_comment_item, root, attachToRoot, bindingComponent);
    }

    public static QuickCommentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuickCommentItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_comment_item, null, false), bindingComponent);
    }

    public static QuickCommentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this row layout's tag, or with a null tag, throws a RuntimeException.
        if (!"layout/quick_comment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickCommentItemBinding(bindingComponent, view);
    }

    /**
     * Routes changes from the observed UserProfile: id 0 sets 0x1, id 1 sets 0x8 and id 15 sets
     * 0x10. Any other id returns false, so no pass is scheduled.
     */
    private boolean onChangeItem(UserProfile ItemUser, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 15: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((UserProfile) object, fieldId);
        }
        return false;
    }

    /**
     * Every mask in executeBindings includes 0x4, so a new item refreshes every view.
     */
    public void setItem(CommentItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, so bits set during the pass survive to the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.oblato.ryze.data.model.CommentItem Item = this.item;
        int itemScoreHalf = 0;
        java.lang.String itemUserAvatar = null;
        java.lang.String itemUserNickname;
        java.lang.String ItemContent;
        java.lang.String itemTimeText;
        int contentVisibility;

        // 0x3d is the union of all five bits, so any pending change enters this branch.
        if ((dirtyFlags & 0x3dL) != 0) {
            // Content, score and time depend only on the item itself. They are recomputed only for
            // setItem (0x4) or a full rebind (0x20), and not for user-only changes.
            long itemDirtyFlags = dirtyFlags & 0x24L;
            if (itemDirtyFlags != 0) {
                long ItemTime;
                int itemScore;
                if (Item != null) {
                    ItemContent = Item.getContent();
                    itemScore = Item.getScore();
                    ItemTime = Item.getTime();
                } else {
                    ItemTime = 0L;
                    ItemContent = null;
                    itemScore = 0;
                }
                boolean contentEmpty = TextUtils.isEmpty(ItemContent);
                // Integer division halves the score and drops any fraction: a score of 7 goes to
                // setScore as 3.
                itemScoreHalf = itemScore / 2;
                itemTimeText = DateUtils.formatMonthDayTime(ItemTime);
                if (itemDirtyFlags != 0) {
                    dirtyFlags |= contentEmpty ? 0x80L : 0x40L;
                }
                // Null or empty content hides the content view with GONE so it takes no space; any
                // text makes it VISIBLE.
                contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
            } else {
                ItemContent = null;
                itemTimeText = null;
                contentVisibility = 0;
                itemScoreHalf = 0;
            }
            me.oblato.ryze.data.model.UserProfile ItemUser;
            if (Item != null) {
                ItemUser = Item.getUser();
            } else {
                ItemUser = null;
            }
            // Re-registers slot 0 on the current item's user on every pass, so replacing the item
            // moves the observer to the new UserProfile. A null user leaves the slot unobserved.
            updateRegistration(0, ItemUser);
            // Mask 0x35 covers a whole-user change, setItem, field id 15 and a full rebind. A
            // field id 1 change alone (0x8) does not touch the nickname.
            itemUserNickname = (dirtyFlags & 0x35L) != 0 && ItemUser != null ? ItemUser.getNickname() : null;
            // Mask 0x2d covers a whole-user change, setItem, field id 1 and a full rebind, so a
            // field id 15 change alone does not reload the avatar. A null user loads a null URL.
            if ((dirtyFlags & 0x2dL) != 0 && ItemUser != null) {
                itemUserAvatar = ItemUser.getAvatar();
            }
        } else {
            itemUserNickname = null;
            ItemContent = null;
            itemTimeText = null;
            contentVisibility = 0;
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            BindingAdapters.loadImageNoAnimation(this.avatar, itemUserAvatar);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setScore(this.scoreView, itemScoreHalf);
            TextViewBindingAdapter.setText(this.contentView, ItemContent);
            this.contentView.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.timeView, itemTimeText);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, itemUserNickname);
        }
    }
    /**
     * Stores the presenter without setting a flag or requesting a rebind.
     */
    public void setPresenter(QuickCommentItemPresenter Presenter) {
        this.presenter = Presenter;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every mask in executeBindings, so a full invalidation
                // refreshes all views.
                dirtyFlags = 0x20L;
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
}
