/*
 * Binds one SkillSummary into a chat order item: cover image, skill name, unit, price and a badge.
 * Nothing observable is registered, so views change only after setOrder or invalidateAll set a bit
 * and executeBindings runs. A discount of exactly 100 makes the badge invisible and blanks the
 * price.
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

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.widget.BindingAdapters;

public class OrderItemInChatBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_name, 6);
        sViewsWithIds.put(R.id.tv_real_price, 7);
    }
    // views
    public final ImageView ivCover;
    public final LinearLayout llName;
    private final LinearLayout llRoot;
    private final TextView tvNote;
    private final TextView tvBadge;
    private final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvRealPrice;
    // variables
    private SkillSummary order;

    /**
     * 0x1 comes from setOrder and 0x2 from invalidateAll; mask 3 covers both. The constructor's
     * invalidateAll replaces the starting -1.
     */
    private long mDirtyFlags = -1L;

    public OrderItemInChatBinding(DataBindingComponent component, View root) {
        // With zero observable ids, onFieldChange has nothing to dispatch and always returns
        // false.
        super(component, root, 0);
        final Object[] bindings = mapBindings(component, root, 8, sIncludes, sViewsWithIds);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.llName = (LinearLayout) bindings[6];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvNote = (TextView) bindings[2];
        this.tvNote.setTag(null);
        this.tvBadge = (TextView) bindings[3];
        this.tvBadge.setTag(null);
        this.tvName = (TextView) bindings[5];
        this.tvName.setTag(null);
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        // tvRealPrice and llName are found by id and are never written by executeBindings.
        this.tvRealPrice = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SkillSummary order = this.order;
        long orderDirty = dirtyFlags & 3L;
        int badgeVisibility;
        String unit;
        boolean fullDiscount;
        String skillName;
        String avatar;

        if (orderDirty != 0L) {
            int discount;
            // A null order binds null texts and image with discount 0, so the badge shows and the
            // price reads "0".
            if (order != null) {
                unit = order.getUnit();
                skillName = order.getSkillName();
                avatar = order.getAvatar();
                discount = order.getDiscount();
            } else {
                discount = 0;
                unit = null;
                skillName = null;
                avatar = null;
            }
            // Only exactly 100 counts; 99 or 101 keep the badge and price.
            fullDiscount = discount == 100;
            if (orderDirty != 0L) {
                if (fullDiscount) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                } else {
                    // 0x10 marks that price text is needed, e.g. discount 80 and price 45 set it
                    // and priceText becomes "45".
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L;
                }
            }
            // INVISIBLE keeps the badge's space in the row, unlike GONE.
            badgeVisibility = fullDiscount ? View.INVISIBLE : View.VISIBLE;
        } else {
            badgeVisibility = 0;
            unit = null;
            fullDiscount = false;
            skillName = null;
            avatar = null;
        }
        // Built only when 0x10 was set, i.e. when the discount is not 100.
        String priceText = (dirtyFlags & 0x10L) != 0L ? "" + (order != null ? order.getPrice() : 0) : null;
        long bindDirty = dirtyFlags & 3L;
        // a discount of 100 shows no price
        String displayedPrice = bindDirty != 0L ? (fullDiscount ? "" : priceText) : null;
        if (bindDirty != 0L) {
            // All five view writes share one mask, so any change rewrites all of them.
            BindingAdapters.loadImage(this.ivCover, avatar);
            TextViewBindingAdapter.setText(this.tvNote, skillName);
            this.tvBadge.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.tvName, unit);
            TextViewBindingAdapter.setText(this.tvPrice, displayedPrice);
        }
    }

    public static OrderItemInChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (OrderItemInChatBinding) DataBindingUtil.inflate(inflater, R.layout.order_item_in_chat, root, attachToRoot, component);
    }
    public static OrderItemInChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OrderItemInChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OrderItemInChatBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.order_item_in_chat, null, false), component);
    }
    public static OrderItemInChatBinding bind(View view, DataBindingComponent component) {
        // Only a view tagged with this exact string is accepted; any other tag, including null,
        // throws a RuntimeException.
        if ("layout/order_item_in_chat_0".equals(view.getTag())) {
            return new OrderItemInChatBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
    /**
     * Stores the order and sets 0x1; requestRebind schedules executeBindings rather than running
     * it now.
     */
    public void setOrder(SkillSummary Order) {
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Overwrites the flags with 0x2, which mask 3 includes, forcing a full rewrite.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
