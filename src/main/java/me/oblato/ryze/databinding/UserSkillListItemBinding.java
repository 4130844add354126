/*
 * Fills one user_skill_list_item row from a SkillSummary: the avatar image, the skill name, the
 * sales count formatted with order_num_format, the unit, the intro, and a price and badge that
 * depend on the discount. The item is not observed. After a change to its properties, setOrderItem
 * or invalidateAll must be called again to refresh the row. Both set a dirty bit and request a
 * rebind. executeBindings then reads every property at once and writes all seven bound views
 * together.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.widget.DrawableCenterTextView;
import me.oblato.ryze.widget.BindingAdapters;

public class UserSkillListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 10 are found by id and are exposed without any bound value.
        sViewsWithIds.put(R.id.ll_name, 8);
        sViewsWithIds.put(R.id.tv_real_price, 9);
        sViewsWithIds.put(R.id.ll_tag_container, 10);
    }

    public final ImageView ivCover;

    public final LinearLayout llName;

    public final LinearLayout llTagContainer;

    private final RelativeLayout root;

    private final TextView tvTitle;

    private final DrawableCenterTextView tvOrderNum;

    private final TextView tvBadge;

    private final TextView tvSubtitle;

    public final TextView tvName;

    public final TextView tvPrice;

    public final TextView tvRealPrice;

    private SkillSummary orderItem;

    /**
     * Stored bits: 0x1 orderItem set, 0x2 full rebind; executeBindings adds 0x4 to 0x20 only to
     * its local copy.
     */
    private long mDirtyFlags = -1;

    public UserSkillListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 registers no observable objects, so changes inside SkillSummary are not seen on
        // their own.
        super(bindingComponent, root, 0);

        // Eleven slots: 0 to 7 from binding tags, 8 to 10 by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.llName = (LinearLayout) bindings[8];
        this.llTagContainer = (LinearLayout) bindings[10];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvOrderNum = (DrawableCenterTextView) bindings[3];
        this.tvOrderNum.setTag(null);
        this.tvBadge = (TextView) bindings[4];
        this.tvBadge.setTag(null);
        this.tvSubtitle = (TextView) bindings[6];
        this.tvSubtitle.setTag(null);
        this.tvName = (TextView) bindings[7];
        this.tvName.setTag(null);
        this.tvPrice = (TextView) bindings[5];
        this.tvPrice.setTag(null);
        this.tvRealPrice = (TextView) bindings[9];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setOrderItem(SkillSummary orderItem) {
        this.orderItem = orderItem;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkillSummary orderItem = this.orderItem;
        java.lang.String orderItemIntro = null;
        // These defaults apply when orderItem is null: salesCount 0 and discount 0, so the row
        // shows a zero count and a visible badge.
        int orderItemSalesCount = 0;
        int orderItemDiscount = 0;
        java.lang.String orderItemUnit = null;
        java.lang.String priceOrderItemPrice = null;
        java.lang.String tvOrderNumInteger1AndroidStringOrderNumFormatJavaLangObjectOrderItemSalesCount = null;
        java.lang.String orderItemSkillName = null;
        boolean tvOrderNumOrderItemDiscount100 = false;
        int orderItemDiscount100ViewINVISIBLEViewVISIBLE = 0;
        java.lang.String priceOrderItemPrice0 = null;
        java.lang.String orderItemAvatar = null;
        java.lang.String tvOrderNumInteger1AndroidStringOrderNumFormat = null;

        if ((dirtyFlags & 0x3L) != 0) {




                if (orderItem != null) {
                    // read orderItem.intro
                    orderItemIntro = orderItem.getIntro();
                    // read orderItem.salesCount
                    orderItemSalesCount = orderItem.getSalesCount();
                    // read orderItem.unit
                    orderItemUnit = orderItem.getUnit();
                    // read orderItem.skillName
                    orderItemSkillName = orderItem.getSkillName();
                    // read orderItem.avatar
                    orderItemAvatar = orderItem.getAvatar();
                    // read orderItem.discount
                    orderItemDiscount = orderItem.getDiscount();
                }


                // read @string/order_num_format
                tvOrderNumInteger1AndroidStringOrderNumFormat = tvOrderNum.getResources().getString(R.string.order_num_format);
                // read java.lang.String.format(@string/order_num_format, $orderItem.salesCount)
                tvOrderNumInteger1AndroidStringOrderNumFormatJavaLangObjectOrderItemSalesCount = java.lang.String.format(tvOrderNumInteger1AndroidStringOrderNumFormat, orderItemSalesCount);
                // read orderItem.discount == 100
                tvOrderNumOrderItemDiscount100 = (orderItemDiscount) == (100);

                // Records which branch was taken in the local dirtyFlags only, never in
                // mDirtyFlags: discount 100 adds 0x8 and 0x20, any other value adds 0x4 and 0x10.
                // Only 0x10 is tested later, to decide whether the price string is built.
                if((dirtyFlags & 0x3L) != 0) {
                    if(tvOrderNumOrderItemDiscount100) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                // read orderItem.discount == 100 ? View.INVISIBLE : View.VISIBLE
                orderItemDiscount100ViewINVISIBLEViewVISIBLE = ((tvOrderNumOrderItemDiscount100) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // Runs only when the discount is not 100; a null orderItem gives "0", so the row shows a
        // zero price.
        if ((dirtyFlags & 0x10L) != 0) {
                // read "" + orderItem.price
                priceOrderItemPrice = "" + (orderItem != null ? orderItem.getPrice() : 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read orderItem.discount == 100 ? "" : "" + orderItem.price
                priceOrderItemPrice0 = (tvOrderNumOrderItemDiscount100) ? ("") : (priceOrderItemPrice);
        }
        // All views are rewritten together because both stored bits, 0x1 and 0x2, mean the whole
        // item may have changed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image load goes through the project's loadImage adapter with the avatar string,
            // which may be null for a null item.
            BindingAdapters.loadImage(this.ivCover, orderItemAvatar);
            TextViewBindingAdapter.setText(this.tvTitle, orderItemSkillName);
            TextViewBindingAdapter.setText(this.tvOrderNum, tvOrderNumInteger1AndroidStringOrderNumFormatJavaLangObjectOrderItemSalesCount);
            this.tvBadge.setVisibility(orderItemDiscount100ViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvSubtitle, orderItemUnit);
            TextViewBindingAdapter.setText(this.tvName, orderItemIntro);
            TextViewBindingAdapter.setText(this.tvPrice, priceOrderItemPrice0);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit, which passes every 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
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

    public static UserSkillListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and validates the root tag through bind.
        return bind(inflater.inflate(R.layout.user_skill_list_item, null, false), bindingComponent);
    }
    public static UserSkillListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static UserSkillListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views that are not this layout's root with a RuntimeException.
        if (!"layout/user_skill_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserSkillListItemBinding(bindingComponent, view);
    }
    public static UserSkillListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static UserSkillListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding paired with this layout id, which the cast relies
        // on.
        return (UserSkillListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.user_skill_list_item, root, attachToRoot, bindingComponent);
    }
}
