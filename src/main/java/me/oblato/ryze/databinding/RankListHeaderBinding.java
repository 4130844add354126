/*
 * Binds three ShareMember values, the first, second and third entries, onto a header with three
 * slots, each made of an icon, a title, a count text and a tag view. Each setter stores its
 * member, sets its own dirty bit and asks for a rebind. executeBindings later takes and clears all
 * bits under the lock and refreshes only the slots whose own bit, or the invalidate bit, is set.
 * The static inflate and bind methods build an instance from the rank_list_header layout, and the
 * constructor resolves all thirteen views and schedules a full first pass.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.tagview.TAGView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.ShareMember;

public class RankListHeaderBinding extends ViewDataBinding {
    /**
     * Both lookup tables are null, so mapBindings finds every view through its binding tag and
     * none through a view id.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRootView;
    private final TextView mFirstCount;
    private final TAGView mFirstTags;
    private final ImageView mFirstIcon;
    private final TextView mFirstTitle;
    private final ImageView mSecondIcon;
    private final TextView mSecondCount;
    private final TAGView mSecondTags;
    private final TextView mSecondTitle;
    private final ImageView mThirdIcon;
    private final TextView mThirdCount;
    private final TAGView mThirdTags;
    private final TextView mThirdTitle;
    /**
     * Bit 0x1 marks the first item, 0x2 the second, 0x4 the third and 0x8 a full invalidate. The
     * constructor's invalidateAll call replaces this initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;
    private ShareMember mFirstItem;
    private ShareMember mSecondItem;
    private ShareMember mThirdItem;

    public RankListHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 13-slot array with the tagged views. The slot order, not the field order,
        // decides which view each field gets: index 1 is the second icon, while index 9 is the
        // first icon.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds);
        this.mRootView = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view has been resolved into its field.
        this.mRootView.setTag(null);
        this.mSecondIcon = (ImageView) bindings[1];
        this.mSecondIcon.setTag(null);
        this.mFirstTitle = (TextView) bindings[10];
        this.mFirstTitle.setTag(null);
        this.mFirstCount = (TextView) bindings[11];
        this.mFirstCount.setTag(null);
        this.mFirstTags = (TAGView) bindings[12];
        this.mFirstTags.setTag(null);
        this.mSecondTitle = (TextView) bindings[2];
        this.mSecondTitle.setTag(null);
        this.mSecondCount = (TextView) bindings[3];
        this.mSecondCount.setTag(null);
        this.mSecondTags = (TAGView) bindings[4];
        this.mSecondTags.setTag(null);
        this.mThirdIcon = (ImageView) bindings[5];
        this.mThirdIcon.setTag(null);
        this.mThirdTitle = (TextView) bindings[6];
        this.mThirdTitle.setTag(null);
        this.mThirdCount = (TextView) bindings[7];
        this.mThirdCount.setTag(null);
        this.mThirdTags = (TAGView) bindings[8];
        this.mThirdTags.setTag(null);
        this.mFirstIcon = (ImageView) bindings[9];
        this.mFirstIcon.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        // invalidateAll then sets bit 0x8 so that the first pass fills all three slots.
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
     * The field is written before the bit is set, so a pass that sees the bit also sees the new
     * member. The notify call reports the change under its numeric property id, and requestRebind
     * schedules executeBindings.
     */
    public void setFirstItem(ShareMember FirstItem) {
        this.mFirstItem = FirstItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Same steps as setFirstItem, using bit 0x2.
     */
    public void setSecondItem(ShareMember SecondItem) {
        this.mSecondItem = SecondItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Same steps as setFirstItem, using bit 0x4.
     */
    public void setThirdItem(ShareMember ThirdItem) {
        this.mThirdItem = ThirdItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareMember aFirstItem = mFirstItem;
        ShareMember aSecondItem = mSecondItem;
        ShareMember aThirdItem = mThirdItem;
        java.lang.String aFirstItemGetNicknameString = null;
        java.lang.String aFirstItemAvatar = null;
        java.lang.String aFirstCountAndroidStringRankInviteNum = null;
        java.lang.String aFirstTagsAndroidStringRankInviteMoney = null;
        java.lang.String aSecondItemGetNicknameString = null;
        java.lang.String aSecondItemAvatar = null;
        java.lang.String aSecondCountAndroidStringRankInviteNum = null;
        java.lang.String aSecondItemGetShareMoneyJavaLangStringAValue = null;
        boolean aSecondItemNicknameNull = false;
        java.lang.String aThirdItemNickname = null;
        java.lang.String aThirdItemAvatar = null;
        java.lang.String aThirdCountAndroidStringRankInviteNum = null;
        java.lang.String aThirdItemGetShareMoneyJavaLangStringAValue = null;
        boolean aThirdItemNicknameNull = false;

        // Mask 0x9 is the first-item bit plus the invalidate bit, so this block runs after
        // setFirstItem or invalidateAll.
        if ((dirtyFlags & 0x9L) != 0) {
            int aFirstItemSonCountInt = 0;
            float aFirstItemGetShareMoneyFloat = 0f;

            if (aFirstItem != null) {
                // read aFirstItem.nickname
                aFirstItemGetNicknameString = aFirstItem.getNickname();
                // read aFirstItem.avatar
                aFirstItemAvatar = aFirstItem.getAvatar();
                // read aFirstItem.sonCount
                aFirstItemSonCountInt = aFirstItem.getSonCount();
                // read aFirstItem.shareMoney
                aFirstItemGetShareMoneyFloat = aFirstItem.getShareMoney();
            }

            // With a null first item, the count is formatted from 0 and the money from 0f. The
            // slot then still shows formatted zero texts, while its title and avatar stay null.
            aFirstCountAndroidStringRankInviteNum = String.format(this.mFirstCount.getResources().getString(R.string.rank_invite_num), aFirstItemSonCountInt);
            aFirstTagsAndroidStringRankInviteMoney = String.format(this.mFirstTags.getResources().getString(R.string.rank_invite_money), aFirstItemGetShareMoneyFloat);
        }
        // Mask 0xa pairs the second-item bit with invalidate. For example, after only
        // setSecondItem the flags are 0x2, so this block and the later 0xa view updates run while
        // the first and third slots are left untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            float aSecondItemGetShareMoneyFloat = 0f;
            int aSecondItemSonCountInt = 0;

            if (aSecondItem != null) {
                // read aSecondItem.shareMoney
                aSecondItemGetShareMoneyFloat = aSecondItem.getShareMoney();
                // read aSecondItem.sonCount
                aSecondItemSonCountInt = aSecondItem.getSonCount();
                // read aSecondItem.nickname
                aSecondItemGetNicknameString = aSecondItem.getNickname();
                // read aSecondItem.avatar
                aSecondItemAvatar = aSecondItem.getAvatar();
            }

            aSecondItemGetShareMoneyJavaLangStringAValue = String.format(this.mSecondTags.getResources().getString(R.string.rank_invite_money), aSecondItemGetShareMoneyFloat);
            aSecondCountAndroidStringRankInviteNum = String.format(this.mSecondCount.getResources().getString(R.string.rank_invite_num), aSecondItemSonCountInt);

            // read aSecondItem.nickname == null
            aSecondItemNicknameNull = aSecondItemGetNicknameString == null;
            if ((dirtyFlags & 0xaL) != 0) {
                if (aSecondItemNicknameNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // Mask 0xc covers the third-item bit and invalidate, following the same pattern as the
        // other two slots.
        if ((dirtyFlags & 0xcL) != 0) {
            float aThirdItemGetShareMoneyFloat = 0f;
            int aThirdItemSonCountInt = 0;

            if (aThirdItem != null) {
                // read aThirdItem.nickname
                aThirdItemNickname = aThirdItem.getNickname();
                // read aThirdItem.shareMoney
                aThirdItemGetShareMoneyFloat = aThirdItem.getShareMoney();
                // read aThirdItem.sonCount
                aThirdItemSonCountInt = aThirdItem.getSonCount();
                // read aThirdItem.avatar
                aThirdItemAvatar = aThirdItem.getAvatar();
            }

            // read aThirdItem.nickname == null
            aThirdItemNicknameNull = aThirdItemNickname == null;
            aThirdItemGetShareMoneyJavaLangStringAValue = String.format(this.mThirdTags.getResources().getString(R.string.rank_invite_money), aThirdItemGetShareMoneyFloat);
            aThirdCountAndroidStringRankInviteNum = String.format(this.mThirdCount.getResources().getString(R.string.rank_invite_num), aThirdItemSonCountInt);
            if ((dirtyFlags & 0xcL) != 0) {
                if (aThirdItemNicknameNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // a missing nickname of the second and third item is shown as empty text
        if ((dirtyFlags & 0xcL) != 0) {
            if (aThirdItemNicknameNull) {
                aThirdItemNickname = "";
            }
        } else {
            aThirdItemNickname = null;
        }
        // Gives "" for a missing second nickname and the nickname itself otherwise. It gives null
        // when the second slot is not being refreshed, and in that case the value is not used.
        java.lang.String aSecondItemNickname = (dirtyFlags & 0xaL) != 0 ? (aSecondItemNicknameNull ? "" : aSecondItemGetNicknameString) : null;
        if ((dirtyFlags & 0xaL) != 0) {
            // loadImage and setTagText are the app's own adapters for the avatar string and the
            // tag view. The slots are independent, so their update order has no effect on each
            // other.
            me.oblato.ryze.widget.BindingAdapters.loadImage(this.mSecondIcon, aSecondItemAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSecondTitle, aSecondItemNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSecondCount, aSecondCountAndroidStringRankInviteNum);
            me.oblato.ryze.widget.BindingAdapters.setTagText(this.mSecondTags, aSecondItemGetShareMoneyJavaLangStringAValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The first title receives the nickname as read, without the empty-string replacement
            // used for the second and third titles.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mFirstTitle, aFirstItemGetNicknameString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mFirstCount, aFirstCountAndroidStringRankInviteNum);
            me.oblato.ryze.widget.BindingAdapters.setTagText(this.mFirstTags, aFirstTagsAndroidStringRankInviteMoney);
            me.oblato.ryze.widget.BindingAdapters.loadImage(this.mFirstIcon, aFirstItemAvatar);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            me.oblato.ryze.widget.BindingAdapters.loadImage(this.mThirdIcon, aThirdItemAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mThirdTitle, aThirdItemNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mThirdCount, aThirdCountAndroidStringRankInviteNum);
            me.oblato.ryze.widget.BindingAdapters.setTagText(this.mThirdTags, aThirdItemGetShareMoneyJavaLangStringAValue);
        }
    }

    public static RankListHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and inflates through DataBindingUtil with the given
        // parent and attach flag.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RankListHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RankListHeaderBinding>inflate(inflater, R.layout.rank_list_header, root, attachToRoot, bindingComponent);
    }
    public static RankListHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RankListHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(R.layout.rank_list_header, null, false), bindingComponent);
    }
    public static RankListHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other view, including one with a null
        // tag, makes bind throw before the constructor casts the mapped views.
        if (!"layout/rank_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RankListHeaderBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because bit 0x8 on its own matches the mask
            // of every slot.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
