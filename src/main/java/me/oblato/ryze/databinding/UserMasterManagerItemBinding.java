/*
 * Binds one list row to a UserMasterManagerItemPresenter, showing the AccountItem held in
 * presenter.dataField as an avatar, a nickname and two count lines. Any pending bit makes the pass
 * recompute every value from the current item and write all four views together. The binding
 * observes the dataField holder, so setting a new item on it, replacing the presenter or calling
 * invalidateAll redraws the row on the next executeBindings pass.
 */
package me.oblato.ryze.databinding;

import android.view.View;

import me.oblato.ryze.presentation.user.UserMasterManagerItemPresenter;
import me.oblato.ryze.widget.BindingAdapters;

public class UserMasterManagerItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludeData = null;
    private static final android.util.SparseIntArray sViewIdMap = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView avatarImage;
    private final android.widget.TextView nameText;
    private final android.widget.TextView messageCountText;
    private final android.widget.TextView orderCountText;
    // variables
    private UserMasterManagerItemPresenter mPresenter;
    /**
     * Pending-change bits: 0x1 when dataField changed, 0x2 when the presenter was set, 0x4 from
     * invalidateAll. The constructor replaces the starting value of -1 with 0x4.
     */
    private long dirtyFlags = -1;
    public UserMasterManagerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five views, indexes 0 to 4, all found by layout tag because sViewIdMap is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludeData, sViewIdMap);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.messageCountText = (android.widget.TextView) bindings[3];
        this.messageCountText.setTag(null);
        this.orderCountText = (android.widget.TextView) bindings[4];
        this.orderCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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

    public static UserMasterManagerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserMasterManagerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserMasterManagerItemBinding)android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.user_master_manager_item, root, attachToRoot, bindingComponent);
    }
    public static UserMasterManagerItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserMasterManagerItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.user_master_manager_item, null, false), bindingComponent);
    }
    public static UserMasterManagerItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/user_master_manager_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserMasterManagerItemBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        //         is presenter
        UserMasterManagerItemPresenter presenter = mPresenter;
        // Mask 0x7 covers all three bits, so every pass that has work binds the whole row again.
        long itemDirtyFlags = dirtyFlags & 0x7L;
        //         is item.nickname
        java.lang.String itemNickname = null;
        //         is item.avatar
        java.lang.String itemAvatar;
        //         is item.order + "条新订单"
        java.lang.String itemOrderText;
        //         is item.messages + "条新消息"
        java.lang.String itemMessagesText;
        if (itemDirtyFlags != 0) {
            //         is presenter == null ? null : presenter.item
            android.databinding.ObservableField<me.oblato.ryze.data.model.AccountItem> presenterItem;
            if (presenter != null) {
                presenterItem = presenter.dataField;
            } else {
                presenterItem = null;
            }
            //         is item.order
            int itemOrder = 0;
            // Slot 0 follows the current dataField holder, so a set on it reaches
            // onChangePresenterItem.
            updateRegistration(0, presenterItem);
            //         is item
            me.oblato.ryze.data.model.AccountItem item;
            if (presenterItem != null) {
                item = presenterItem.get();
            } else {
                item = null;
            }
            //         is item.messages
            int itemMessages;
            // With no item, both counts fall back to 0 and the nickname and avatar to null, so the
            // row shows 0 in front of each suffix and an empty name.
            if (item != null) {
                itemNickname = item.getNickname();
                itemOrder = item.getOrderCount();
                itemMessages = item.getMessageCount();
                itemAvatar = item.getAvatar();
            } else {
                itemAvatar = null;
                itemMessages = 0;
            }
            // Each count is joined to a fixed suffix; for example, an order count of 3 gives the
            // text 3 followed by the order suffix.
            itemOrderText = itemOrder + "条新订单";
            itemMessagesText = itemMessages + "条新消息";
        } else {
            itemAvatar = null;
            itemOrderText = null;
            itemMessagesText = null;
        }
        if (itemDirtyFlags != 0) {
            // The avatar goes through the shared adapter without animation, and a null avatar is
            // passed on unchanged.
            BindingAdapters.loadImageNoAnimation(this.avatarImage, itemAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageCountText, itemMessagesText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderCountText, itemOrderText);
        }
    }
    /**
     * Sets 0x2 so that the next pass reads dataField from the new presenter and redraws the row.
     */
    public void setPresenter(UserMasterManagerItemPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterItem((android.databinding.ObservableField<me.oblato.ryze.data.model.AccountItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterItem(android.databinding.ObservableField<me.oblato.ryze.data.model.AccountItem> PresenterItem, int fieldId) {
        // Field id 0 maps to 0x1; any other id returns false and requests no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
