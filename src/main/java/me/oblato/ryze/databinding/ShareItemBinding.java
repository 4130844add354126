/*
 * Binds one ShareMember onto a share_item row: avatar image, name, rank text, invite count and
 * money. setItem stores the member, sets bit 0x1 and asks for a rebind. executeBindings takes and
 * clears the flags and, when the item bit or the invalidate bit 0x2 is set, rereads all five
 * values and writes them to the views together.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.ShareMember;
import me.oblato.ryze.widget.BindingAdapters;

public class ShareItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mRootView;
    /**
     * These three views are public so callers can reach them directly. The count and money views
     * stay private and are set only through the binding.
     */
    public final TextView mRankText;
    public final TextView mNameText;
    private final TextView mMoneyText;
    public final ImageView mIcon;
    private final TextView mNumText;
    /**
     * 0x1 marks a new item and 0x2 a full invalidate. The constructor's invalidateAll replaces
     * this initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;
    private ShareMember mItem;

    public ShareItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six tagged views are resolved by slot index, with index 0 being the root layout.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds);
        this.mIcon = (ImageView) bindings[2];
        this.mIcon.setTag(null);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mNumText = (TextView) bindings[4];
        this.mNumText.setTag(null);
        this.mMoneyText = (TextView) bindings[5];
        this.mMoneyText.setTag(null);
        this.mNameText = (TextView) bindings[3];
        this.mNameText.setTag(null);
        this.mRankText = (TextView) bindings[1];
        this.mRankText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
     * Stores the member before setting bit 0x1 so the next pass reads it. A null item is accepted
     * and yields default texts.
     */
    public void setItem(ShareMember Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setItem racing this pass keeps its
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int aItemSonCountInt = 0;
        java.lang.String aItemAvatar = null;
        java.lang.String aRankTextAJavaLangInteger = null;
        java.lang.String aNumTextAndroidStringRankInviteNum = null;
        int aItemMemberIdInt = 0;
        java.lang.String aItemNickname = null;
        ShareMember aItem = mItem;
        java.lang.String aItemGetShareMoneyFloatJavaLangString = null;
        float aItemGetShareMoneyFloat = 0f;

        // Mask 0x3 matches either bit, so both a new item and invalidateAll lead to a full refresh
        // of the row; there is no tracking per view.
        if ((dirtyFlags & 0x3L) != 0) {


            if (aItem != null) {
                // read aItem.sonCount
                aItemSonCountInt = aItem.getSonCount();
                // read aItem.avatar
                aItemAvatar = aItem.getAvatar();
                // read aItem.memberId
                aItemMemberIdInt = aItem.getMemberId();
                // read aItem.nickname
                aItemNickname = aItem.getNickname();
                // read aItem.shareMoney
                aItemGetShareMoneyFloat = aItem.getShareMoney();
            }


            aNumTextAndroidStringRankInviteNum = String.format(this.mNumText.getResources().getString(R.string.rank_invite_num), aItemSonCountInt);
            // The rank text is the member id as a decimal string: id 42 gives "42", and a null
            // item gives "0".
            aRankTextAJavaLangInteger = "" + aItemMemberIdInt;
            // Money uses the money_float_format resource with the float share money, while the
            // count uses rank_invite_num with sonCount, which is 0 for a null item.
            aItemGetShareMoneyFloatJavaLangString = String.format(this.mMoneyText.getResources().getString(R.string.money_float_format), aItemGetShareMoneyFloat);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the same mask as the read block, so the values written here are always the ones
            // just computed.
            BindingAdapters.loadImage(this.mIcon, aItemAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNumText, aNumTextAndroidStringRankInviteNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mMoneyText, aItemGetShareMoneyFloatJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, aItemNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mRankText, aRankTextAJavaLangInteger);
        }
    }

    public static ShareItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShareItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ShareItemBinding>inflate(inflater, R.layout.share_item, root, attachToRoot, bindingComponent);
    }
    public static ShareItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShareItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.share_item, null, false), bindingComponent);
    }
    public static ShareItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged as this layout and throws for any other tag, including null.
        if (!"layout/share_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareItemBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because bit 0x2 alone matches the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
