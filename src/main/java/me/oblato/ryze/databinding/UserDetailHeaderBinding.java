/*
 * Binds the header layout's views to a single UserDetail: a rounded cover image from the avatar,
 * plus three texts from the nickname, the intro and the sales count. setUser and the user's
 * field-change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes a
 * snapshot of the bits, computes only the values whose mask is set and writes those views. The
 * user is observed in slot 0, and setUser re-registers that slot so that switching users moves the
 * observation.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.tagview.TAGView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.widget.DrawableCenterTextView;
import me.oblato.ryze.widget.ExpandableTextView;
import me.oblato.ryze.widget.BindingAdapters;
import me.oblato.ryze.widget.ScoreView;

/**
 * Dirty bits: 0x1 is a new user or a whole-object change, 0x2/0x4/0x8 are single user fields and
 * 0x10 is full invalidation. The masks 0x13, 0x15, 0x19 and 0x11 each drive one view.
 */
public class UserDetailHeaderBinding extends ViewDataBinding {

    public final ImageView mCoverBackground;
    public final ImageView mCoverImage;
    private final LinearLayout mRoot;
    private final TextView mRankText;
    private final TextView mScoreDetailText;
    public final TextView mScoreValueText;
    public final TAGView mTagView;
    private final DrawableCenterTextView mOrderNumText;
    public final TextView mExpandLabel;
    public final ExpandableTextView mIntroText;
    public final ScoreView mScoreView;
    public final TextView mSourceText;
    /**
     * Set only through setUser, which also registers it for change callbacks.
     */
    private UserDetail mUser;

    public UserDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the user. Of the 12 collected views, indices 5 to 11 are
        // found by view id through sViewsWithIds rather than by binding tag.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mExpandLabel = (TextView) bindings[11];
        this.mSourceText = (TextView) bindings[10];
        this.mCoverBackground = (ImageView) bindings[1];
        this.mCoverBackground.setTag(null);
        this.mCoverImage = (ImageView) bindings[5];
        this.mRankText = (TextView) bindings[2];
        this.mRankText.setTag(null);
        this.mScoreDetailText = (TextView) bindings[3];
        this.mScoreDetailText.setTag(null);
        this.mScoreValueText = (TextView) bindings[7];
        this.mTagView = (TAGView) bindings[6];
        this.mOrderNumText = (DrawableCenterTextView) bindings[4];
        this.mOrderNumText.setTag(null);
        this.mIntroText = (ExpandableTextView) bindings[9];
        this.mScoreView = (ScoreView) bindings[8];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array indices for views that have an id but no bound value;
     * executeBindings never writes to them, and they are exposed as public fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.tag_rank, 6);
        sViewsWithIds.put(R.id.tv_score, 7);
        sViewsWithIds.put(R.id.score_view, 8);
        sViewsWithIds.put(R.id.tv_intro, 9);
        sViewsWithIds.put(R.id.id_source_textview, 10);
        sViewsWithIds.put(R.id.id_expand_textview, 11);
    }

    public static UserDetailHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserDetailHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_detail_header, null, false), bindingComponent);
    }

    public static UserDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserDetailHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.user_detail_header, root, attachToRoot, bindingComponent);
    }

    public static UserDetailHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this header layout exactly; any other view throws instead of
        // being cast into these fields.
        if (!"layout/user_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserDetailHeaderBinding(bindingComponent, view);
    }
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch(index) {
            case 0 :
                return onChangeUser((UserDetail) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 dirties 0x1, which every mask reads. Ids 1, 15 and 11 dirty 0x2, 0x4 and 0x8,
     * which only the avatar, nickname and intro masks read, respectively.
     */
    private boolean onChangeUser(UserDetail UserDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String javaLangStringNickname;
        String userIntro2;
        String javaLangStringOrderNum;
        String userAvatar1;
        UserDetail user = mUser;

        // 0x1f covers every bit this class sets; when none is set, all values stay null and every
        // view write below is skipped.
        if ((dirtyFlags & 0x1fL) != 0L) {
            userIntro2 = (dirtyFlags & 0x19L) != 0L && user != null ? user.getIntro() : null;
            if ((dirtyFlags & 0x11L) != 0L) {
                // Sales falls back to 0 when there is no user and is filled into the
                // order_num_format pattern; for example, 12 sales formats that pattern with 12.
                // The count refreshes only on 0x1 or 0x10, so no single-field id other than 0
                // updates it.
                int userSales = user != null ? user.getSales() : 0;
                javaLangStringOrderNum = String.format(mOrderNumText.getResources().getString(R.string.order_num_format), Integer.valueOf(userSales));
            } else {
                javaLangStringOrderNum = null;
            }
            userAvatar1 = (dirtyFlags & 0x13L) != 0L && user != null ? user.getAvatar() : null;
            javaLangStringNickname = (dirtyFlags & 0x15L) != 0L && user != null ? user.getNickname() : null;
        } else {
            javaLangStringNickname = null;
            userIntro2 = null;
            javaLangStringOrderNum = null;
            userAvatar1 = null;
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            // Runs on an avatar or whole-user change; with no user, a null URL is passed to
            // loadRoundedImage.
            BindingAdapters.loadRoundedImage(this.mCoverBackground, userAvatar1);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // The nickname goes into mRankText and the intro into mScoreDetailText.
            TextViewBindingAdapter.setText(this.mRankText, javaLangStringNickname);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.mScoreDetailText, userIntro2);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.mOrderNumText, javaLangStringOrderNum);
        }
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

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x10, which every mask includes, forcing all four views to
        // refresh.
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public void setUser(UserDetail User) {
        // Registering before the field is stored moves observation from the previous user to this
        // one; a null user unregisters slot 0.
        updateRegistration(0, User);

        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers, then schedules the pass that rebinds all four views from
        // the new user.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
}
