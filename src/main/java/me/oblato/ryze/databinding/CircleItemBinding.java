/*
 * Binds one circle_item row to a CircleItemPresenter. Each binding pass reads the CircleDetailInfo
 * held in the presenter's dataField, fills the avatar, name, relative time, content and the like,
 * comment and reward counts, and wires five click listeners back to presenter methods. The
 * observed dataField and the presenter feed one dirty-flag word: 0x1 for a dataField change, 0x2
 * for setPresenter and 0x4 for markDirty. executeBindings snapshots that word, adds local bits
 * above 0x7 to record which text each count takes, and writes views only in the groups whose bits
 * are set.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.exgridview.ExGridView;
import com.jude.tagview.TAGView;

import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.presentation.circle.CircleItemPresenter;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.DrawableCenterTextView;
import me.oblato.ryze.widget.BindingAdapters;

public class CircleItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are mapped by id to their slot: tag_rank to
     * 8 and grid_view to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(me.oblato.ryze.R.id.tag_rank, 8);
        sViewsWithIds.put(me.oblato.ryze.R.id.grid_view, 9);
    }
    // views
    public final ImageView avatarImage;
    public final ExGridView imageGrid;
    public final TAGView tagView;
    // variables
    private CircleItemPresenter presenter;

    // listeners
    private ItemClickListener itemClickListener;
    private RewardClickListener rewardClickListener;
    private CommentClickListener commentClickListener;
    private LikeClickListener likeClickListener;
    private AvatarClickListener avatarClickListener;
    /**
     * Views that only this class touches stay private; container is the row root at slot 0.
     */
    private final LinearLayout container;
    private final TextView timeText;
    private final TextView contentText;
    private final DrawableCenterTextView commentText;
    private final DrawableCenterTextView rewardText;
    public final TextView nameText;
    public final DrawableCenterTextView likeText;

    public CircleItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, index 0, used for presenter.dataField.
        super(bindingComponent, root, 1);
        // Ten slots: 0 to 7 come from binding tags, and 8 and 9 come from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        // The id-mapped views have no binding tag to clear.
        this.imageGrid = (com.jude.exgridview.ExGridView) bindings[9];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.timeText = (android.widget.TextView) bindings[3];
        this.timeText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[4];
        this.contentText.setTag(null);
        this.commentText = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[5];
        this.commentText.setTag(null);
        this.rewardText = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[7];
        this.rewardText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.tagView = (com.jude.tagview.TAGView) bindings[8];
        this.likeText = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[6];
        this.likeText.setTag(null);
        setRootTag(root);
        // 0x4 forces a full first pass; with no presenter, the counts bind as zero and show their
        // fixed labels, and the content view is hidden.
        markDirty();
    }

    public static CircleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CircleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CircleItemBinding) DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.circle_item, root, attachToRoot, bindingComponent);
    }

    public static CircleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CircleItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.circle_item, null, false), bindingComponent);
    }

    public static CircleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, or one without this tag, throws a RuntimeException.
        if (!"layout/circle_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CircleItemBinding(bindingComponent, view);
    }

    /**
     * Only fieldId 0, the id an ObservableField reports on set, marks 0x1. A new CircleDetailInfo
     * in dataField therefore rebinds every text but leaves the listeners alone, since those need
     * 0x2 or 0x4.
     */
    private boolean onChangeItem(ObservableField<CircleDetailInfo> item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ObservableField<CircleDetailInfo>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so changes made during this pass schedule
        // another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleItemPresenter presenter = this.presenter;
        // Any of the three sources makes the data group rebind.
        long itemDirtyFlags = dirtyFlags & 0x7L;
        int itemLikeCount;
        int itemCommentCount;
        ItemClickListener presenterOnItemClickInPresenter;
        String itemAvatarUrl;
        RewardClickListener presenterOnClickRewardInPresenter;
        int itemRewardCount;
        AvatarClickListener presenterOnClickAvatarInPresenter;
        String timeAgoStringValue;
        CommentClickListener presenterOnClickCommentInPresenter;
        LikeClickListener presenterOnClickLikeInPresenter;
        boolean itemLikeCountZero;
        boolean itemRewardCountZero;
        boolean itemCommentCountZero;
        String itemName;
        int itemContentVISIBLEGONE;
        String itemContentString;

        if (itemDirtyFlags != 0) {
            // Listeners are rebuilt only for a presenter change or a full pass; a null presenter
            // leaves all five null, which later clears the views' listeners.
            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                // the click listeners are created once and rebound to the current presenter
                if (itemClickListener == null) {
                    itemClickListener = new ItemClickListener();
                }
                // setValue returns the listener itself for a non-null presenter, so the value
                // stored here is never null in this branch.
                presenterOnItemClickInPresenter = itemClickListener.setValue(presenter);
                if (rewardClickListener == null) {
                    rewardClickListener = new RewardClickListener();
                }
                presenterOnClickRewardInPresenter = rewardClickListener.setValue(presenter);
                if (commentClickListener == null) {
                    commentClickListener = new CommentClickListener();
                }
                presenterOnClickCommentInPresenter = commentClickListener.setValue(presenter);
                if (likeClickListener == null) {
                    likeClickListener = new LikeClickListener();
                }
                presenterOnClickLikeInPresenter = likeClickListener.setValue(presenter);
                if (avatarClickListener == null) {
                    avatarClickListener = new AvatarClickListener();
                }
                presenterOnClickAvatarInPresenter = avatarClickListener.setValue(presenter);
            } else {
                presenterOnClickRewardInPresenter = null;
                presenterOnClickAvatarInPresenter = null;
                presenterOnItemClickInPresenter = null;
                presenterOnClickCommentInPresenter = null;
                presenterOnClickLikeInPresenter = null;
            }

            // With no presenter there is no field, and registering null drops any field that was
            // observed before.
            ObservableField<CircleDetailInfo> presenterItem = presenter != null ? presenter.dataField : null;
            // observe the field so that its changes trigger a rebind
            updateRegistration(0, presenterItem);
            CircleDetailInfo item = presenterItem != null ? presenterItem.get() : null;
            long itemUpdatedTimeLong;
            // A missing item binds as empty: null texts, zero counts and time 0.
            if (item != null) {
                itemName = item.getName();
                itemLikeCount = item.getLikeCount();
                itemContentString = item.getContent();
                itemCommentCount = item.getCommentCount();
                itemUpdatedTimeLong = item.getUpdatedTime();
                itemAvatarUrl = item.getAvatarUrl();
                itemRewardCount = item.getRewardCount();
            } else {
                itemContentString = null;
                itemRewardCount = 0;
                itemLikeCount = 0;
                itemName = null;
                itemCommentCount = 0;
                itemAvatarUrl = null;
                itemUpdatedTimeLong = 0L;
            }

            itemLikeCountZero = itemLikeCount == 0;
            boolean stringIsEmptyItemContent = TextUtils.isEmpty(itemContentString);
            itemCommentCountZero = itemCommentCount == 0;
            // The time is formatted even for a missing item, from 0L.
            timeAgoStringValue = DateUtils.formatRelativeTime(itemUpdatedTimeLong);
            itemRewardCountZero = itemRewardCount == 0;
            // Each count picks one of two local bits: zero sets the label bit and any other value
            // sets the number bit. For example, a like count of 0 sets 0x40 and a count of 5 sets
            // 0x20. These bits stay in the local copy and never reach mDirtyFlags.
            if (itemDirtyFlags != 0) {
                if (itemLikeCountZero) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // For content, an empty or null string sets 0x100 and anything else sets 0x80; the
            // same test hides the content view below.
            if ((dirtyFlags & 0x7L) != 0) {
                if (stringIsEmptyItemContent) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (itemCommentCountZero) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Rewards use 0x8 for a number and 0x10 for the label, the reverse order of the other
            // two counts.
            if ((dirtyFlags & 0x7L) != 0) {
                if (itemRewardCountZero) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // Empty or null content removes the TextView from the layout with GONE instead of
            // showing an empty line.
            itemContentVISIBLEGONE = stringIsEmptyItemContent ? View.GONE : View.VISIBLE;
        } else {
            // Reached only when none of 0x7 is set; every view write below is then skipped, so
            // these defaults never reach a view.
            itemLikeCount = 0;
            itemCommentCount = 0;
            presenterOnItemClickInPresenter = null;
            itemAvatarUrl = null;
            presenterOnClickRewardInPresenter = null;
            itemRewardCount = 0;
            presenterOnClickAvatarInPresenter = null;
            timeAgoStringValue = null;
            presenterOnClickCommentInPresenter = null;
            presenterOnClickLikeInPresenter = null;
            itemLikeCountZero = false;
            itemRewardCountZero = false;
            itemCommentCountZero = false;
            itemName = null;
            itemContentVISIBLEGONE = 0;
            itemContentString = null;
        }

        // a count is shown as a number, or as a label while it is zero
        String likeCountStringValue = (dirtyFlags & 0x20L) != 0 ? "" + itemLikeCount : null;
        // Number bits turn counts into text: a comment count of 12 with 0x200 set becomes "12",
        // while without the bit the text stays null until the label replaces it.
        String commentCountStringValue = (dirtyFlags & 0x200L) != 0 ? "" + itemCommentCount : null;
        String rewardCountStringValue = (dirtyFlags & 0x8L) != 0 ? "" + itemRewardCount : null;
        long bindingFlags = dirtyFlags & 0x7L;
        if (bindingFlags != 0) {
            // A zero count swaps the null text for its fixed label; these booleans were set in the
            // same pass, so they agree with the bits above.
            if (itemRewardCountZero) {
                rewardCountStringValue = "\u6253\u8d4f";
            }
            if (itemLikeCountZero) {
                likeCountStringValue = "\u70b9\u8d5e";
            }
            if (itemCommentCountZero) {
                commentCountStringValue = "\u8bc4\u8bba";
            }
        } else {
            // Cleared when nothing is dirty; the text writes are skipped in that case anyway.
            likeCountStringValue = null;
            commentCountStringValue = null;
            rewardCountStringValue = null;
        }

        // Listeners change only with 0x2 or 0x4, never for a data-only change.
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatarImage.setOnClickListener(presenterOnClickAvatarInPresenter);
            this.container.setOnClickListener(presenterOnItemClickInPresenter);
            this.commentText.setOnClickListener(presenterOnClickCommentInPresenter);
            this.rewardText.setOnClickListener(presenterOnClickRewardInPresenter);
            // nameText shares the avatar listener, so tapping the name also calls openProfile.
            this.nameText.setOnClickListener(presenterOnClickAvatarInPresenter);
            this.likeText.setOnClickListener(presenterOnClickLikeInPresenter);
        }
        if (bindingFlags != 0) {
            // The avatar URL goes to BindingAdapters.loadImage and is null for a missing item.
            BindingAdapters.loadImage(this.avatarImage, itemAvatarUrl);
            TextViewBindingAdapter.setText(this.timeText, timeAgoStringValue);
            TextViewBindingAdapter.setText(this.contentText, itemContentString);
            this.contentText.setVisibility(itemContentVISIBLEGONE);
            TextViewBindingAdapter.setText(this.commentText, commentCountStringValue);
            TextViewBindingAdapter.setText(this.rewardText, rewardCountStringValue);
            TextViewBindingAdapter.setText(this.nameText, itemName);
            TextViewBindingAdapter.setText(this.likeText, likeCountStringValue);
        }
    }

    /**
     * Forwards a click on the whole row to onDetailClick. setValue returns null for a null
     * presenter, so executeBindings never gives a view a listener whose value is null.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.circle.CircleItemPresenter value;
        public ItemClickListener setValue(me.oblato.ryze.presentation.circle.CircleItemPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDetailClick(arg0);
        }
    }
    /**
     * Same pattern as ItemClickListener, forwarding to onRewardClick.
     */
    public static class RewardClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.circle.CircleItemPresenter value;
        public RewardClickListener setValue(me.oblato.ryze.presentation.circle.CircleItemPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRewardClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onCommentClick.
     */
    public static class CommentClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.circle.CircleItemPresenter value;
        public CommentClickListener setValue(me.oblato.ryze.presentation.circle.CircleItemPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCommentClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onLikeClick.
     */
    public static class LikeClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.circle.CircleItemPresenter value;
        public LikeClickListener setValue(me.oblato.ryze.presentation.circle.CircleItemPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLikeClick(arg0);
        }
    }
    /**
     * Forwards to openProfile; it is attached to both the avatar image and the name.
     */
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.circle.CircleItemPresenter value;
        public AvatarClickListener setValue(me.oblato.ryze.presentation.circle.CircleItemPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openProfile(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * True while any flag is set, including the -1 held before the constructor's markDirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x4, dropping any pending bits, since 0x4 alone already selects
     * every group.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Marks 0x2, so the next pass rebuilds the listeners and rereads dataField from the new
     * presenter; it also notifies property id 18.
     */
    public void setPresenter(CircleItemPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
