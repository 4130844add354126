/*
 * Binds the order detail screen to an OrderDetailPresenter. The constructor maps the inflated
 * layout's views into fields, and executeBindings copies the presenter's reason, order and shop
 * observables into those views and wires two click listeners. Each observable is registered under
 * a small local id, and a change to it sets one bit in mDirtyFlags. executeBindings reads and
 * clears those bits and updates only the views whose mask includes a set bit. Until setPresenter
 * is called, every computed value falls back to null or zero.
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

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.Order;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.presentation.order.OrderDetailPresenter;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.DrawableCenterTextView;
import me.oblato.ryze.widget.BindingAdapters;

public class OrderDetailBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views found by id to their slot in the bindings array, slots 12 to 16; slots 0
     * to 11 hold the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_discount, 12);
        sViewsWithIds.put(R.id.tv_discount, 13);
        sViewsWithIds.put(R.id.tv_discount_price, 14);
        sViewsWithIds.put(R.id.status, 15);
        sViewsWithIds.put(R.id.view_operations, 16);
    }
    // views
    public final ImageView ivCover;
    public final LinearLayout llDiscount;
    private final LinearLayout llRoot;
    private final TextView tvRemark;
    private final TextView tvAddress;
    private final TextView tvProductName;
    private final TextView tvOrderId;
    private final DrawableCenterTextView btnAction;
    private final TextView tvShopName;
    private final TextView tvQuantity;
    private final TextView tvPayAmount;
    public final TextView tvStatus;
    public final TextView tvTime;
    public final TextView tvDiscount;
    public final TextView tvDiscountPrice;
    public final TextView tvOriginalPrice;
    public final LinearLayout llOperations;
    // variables
    private OrderDetailPresenter presenter;
    // listeners
    private CallClickListener callClickListener;
    private ChatClickListener chatClickListener;

    /**
     * Each bit is one reason to rebind: 0x1, 0x20 and 0x40 come from the shop's UserProfile, 0x2
     * from reasonLiveData, 0x4 from dataField, 0x8 from shopLiveData, 0x10 from setPresenter and
     * 0x80 from invalidateAll. The starting -1 is replaced by 0x80 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public OrderDetailBinding(DataBindingComponent component, View root) {
        // The 4 is the count of local observable ids, 0 to 3, that updateRegistration and
        // onFieldChange use below.
        super(component, root, 4);
        // Fills 17 slots; indexes 12 to 16 come from sViewsWithIds and the rest are the views
        // whose tags are set to null below.
        final Object[] bindings = mapBindings(component, root, 17, sIncludes, sViewsWithIds);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.llDiscount = (LinearLayout) bindings[12];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvRemark = (TextView) bindings[10];
        this.tvRemark.setTag(null);
        this.tvAddress = (TextView) bindings[11];
        this.tvAddress.setTag(null);
        this.tvProductName = (TextView) bindings[2];
        this.tvProductName.setTag(null);
        this.tvOrderId = (TextView) bindings[3];
        this.tvOrderId.setTag(null);
        this.btnAction = (DrawableCenterTextView) bindings[4];
        this.btnAction.setTag(null);
        this.tvShopName = (TextView) bindings[5];
        this.tvShopName.setTag(null);
        this.tvQuantity = (TextView) bindings[7];
        this.tvQuantity.setTag(null);
        this.tvPayAmount = (TextView) bindings[9];
        this.tvPayAmount.setTag(null);
        this.tvStatus = (TextView) bindings[15];
        this.tvTime = (TextView) bindings[6];
        this.tvTime.setTag(null);
        this.tvDiscount = (TextView) bindings[13];
        this.tvDiscountPrice = (TextView) bindings[14];
        this.tvOriginalPrice = (TextView) bindings[8];
        this.tvOriginalPrice.setTag(null);
        this.llOperations = (LinearLayout) bindings[16];
        // Stores this binding on the root view; invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 the shop's UserProfile, 1
        // reasonLiveData, 2 dataField, 3 shopLiveData. Returning true tells the library a rebind
        // is needed; an unknown id returns false and nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onOrderChanged((UserProfile) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onPriceChanged((ObservableField<Order>) object, fieldId);
            case 3 :
                return onOrderItemChanged((ObservableField<UserProfile>) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports its whole value as fieldId 0; that sets 0x2, which gates the
     * tvAddress text and visibility.
     */
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Reacts to three property ids on the shop's UserProfile. Id 0 sets 0x1, which both shop masks
     * include. Id 1 sets 0x20, which only the avatar mask 0xb9 includes, and 15 sets 0x40, which
     * only the nickname mask 0xd9 includes. Other ids are ignored.
     */
    private boolean onOrderChanged(UserProfile Order, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A new value in dataField sets 0x4, part of mask 0x94, so all order-derived text is
     * recomputed.
     */
    private boolean onPriceChanged(ObservableField<Order> Price, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A new profile in shopLiveData sets 0x8, which forces re-reading the profile and
     * re-registering it under id 0.
     */
    private boolean onOrderItemChanged(ObservableField<UserProfile> OrderItem, int fieldId) {
        switch (fieldId) {
            case 0: {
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
        long dirtyFlags;
        long createTime;
        // Copying and clearing the flags under the lock means a change arriving while views update
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // createTime starts at 0 because it is only assigned when an order is present; a null
            // order formats time 0 below.
            createTime = 0L;
            mDirtyFlags = 0L;
        }
        OrderDetailPresenter presenter = this.presenter;
        String shopAvatar;
        String payAmountText;
        String createTimeText;
        CallClickListener callListener;
        ChatClickListener chatListener;
        String remark;
        String orderIdText;
        String quantityText;
        String skillName;
        String originalPriceText;
        String shopNickname;
        int remarkVisibility;
        int tipsVisibility;
        String tips;

        // 0xff covers every change bit; with none set, all values stay null or zero and every
        // gated view write below is skipped.
        if ((dirtyFlags & 0xffL) != 0L) {
            // Listeners depend only on the presenter, so they are rebuilt only on setPresenter
            // (0x10) or invalidateAll (0x80). The cached instances are reused instead of allocated
            // each pass.
            if (((dirtyFlags & 0x90L) != 0L) && (presenter != null)) {
                CallClickListener callListenerValue;
                if (this.callClickListener == null) {
                    callListenerValue = new CallClickListener();
                    this.callClickListener = callListenerValue;
                } else {
                    callListenerValue = this.callClickListener;
                }
                callListener = callListenerValue.setValue(presenter);
                ChatClickListener chatListenerValue;
                if (this.chatClickListener == null) {
                    chatListenerValue = new ChatClickListener();
                    this.chatClickListener = chatListenerValue;
                } else {
                    chatListenerValue = this.chatClickListener;
                }
                chatListener = chatListenerValue.setValue(presenter);
            } else {
                callListener = null;
                chatListener = null;
            }

            long tipsDirty = dirtyFlags & 0x92L;
            if (tipsDirty != 0L) {
                // Registering id 1 ties reasonLiveData changes to onTitleChanged; passing null
                // when there is no presenter drops any earlier registration.
                ObservableField<String> tipsField = presenter != null ? presenter.reasonLiveData : null;
                updateRegistration(1, tipsField);
                tips = tipsField != null ? tipsField.get() : null;
                boolean tipsEmpty = TextUtils.isEmpty(tips);
                if (tipsDirty != 0L) {
                    dirtyFlags |= tipsEmpty ? 0x800L : 0x400L;
                }
                // hide the tips text while it is empty
                tipsVisibility = tipsEmpty ? View.GONE : View.VISIBLE;
            } else {
                tips = null;
                tipsVisibility = 0;
            }

            // Mask 0x94 is dataField, setPresenter or invalidateAll.
            long orderDirty = dirtyFlags & 0x94L;
            if (orderDirty != 0L) {
                ObservableField<Order> orderField = presenter != null ? presenter.dataField : null;
                updateRegistration(2, orderField);
                Order order = orderField != null ? orderField.get() : null;
                SkillSummary skill;
                String orderNo;
                int quantity;
                int price;
                float payAmount;
                // A null order leaves remark, skill and order number null and quantity, price and
                // pay amount zero, so the texts still format, e.g. quantityText "0".
                if (order != null) {
                    skill = order.getSkill();
                    remark = order.getRemark();
                    quantity = order.getQuantity();
                    createTime = order.getCreateTime();
                    price = order.getPrice();
                    orderNo = order.getOrderNo();
                    payAmount = order.getPayAmount();
                } else {
                    remark = null;
                    skill = null;
                    orderNo = null;
                    quantity = 0;
                    price = 0;
                    payAmount = 0.0F;
                }
                skillName = skill != null ? skill.getSkillName() : null;
                boolean remarkEmpty = TextUtils.isEmpty(remark);
                quantityText = "" + quantity;
                createTimeText = DateUtils.formatMonthDayTime(createTime);
                // The format receives unit price then quantity, e.g. price 30 and quantity 2 pass
                // (30, 2) in that order.
                originalPriceText = String.format(this.tvOriginalPrice.getResources().getString(R.string.origin_all_price_format),
                        Integer.valueOf(price), Integer.valueOf(quantity));
                orderIdText = String.format(this.tvOrderId.getResources().getString(R.string.order_id_format), orderNo);
                // The cast truncates toward zero, so a pay amount of 12.9 is shown as 12.
                int payAmountValue = (int) payAmount;
                if (orderDirty != 0L) {
                    dirtyFlags |= remarkEmpty ? 0x200L : 0x100L;
                }
                // hide the remark while it is empty
                remarkVisibility = remarkEmpty ? View.GONE : View.VISIBLE;
                payAmountText = String.format(this.tvPayAmount.getResources().getString(R.string.dollar_format),
                        Integer.valueOf(payAmountValue));
            } else {
                createTimeText = null;
                payAmountText = null;
                remark = null;
                orderIdText = null;
                quantityText = null;
                skillName = null;
                originalPriceText = null;
                remarkVisibility = 0;
            }

            // 0xf9 covers every bit that can affect the shop profile. The profile is re-registered
            // under id 0 so its own property changes reach onOrderChanged.
            if ((dirtyFlags & 0xf9L) != 0L) {
                ObservableField<UserProfile> shopField = presenter != null ? presenter.shopLiveData : null;
                updateRegistration(3, shopField);
                UserProfile shop = shopField != null ? shopField.get() : null;
                updateRegistration(0, shop);
                // Nickname and avatar are read only when their own masks are set. The matching
                // view write below uses the same mask, so a value left null here is never written.
                shopNickname = ((dirtyFlags & 0xd9L) != 0L && shop != null) ? shop.getNickname() : null;
                shopAvatar = ((dirtyFlags & 0xb9L) != 0L && shop != null) ? shop.getAvatar() : null;
            } else {
                shopAvatar = null;
                shopNickname = null;
            }
        } else {
            shopAvatar = null;
            payAmountText = null;
            createTimeText = null;
            callListener = null;
            chatListener = null;
            tips = null;
            remark = null;
            orderIdText = null;
            quantityText = null;
            skillName = null;
            originalPriceText = null;
            shopNickname = null;
            remarkVisibility = 0;
            tipsVisibility = 0;
        }

        // Each write below is gated by the same mask that guarded computing its value.
        if ((dirtyFlags & 0x90L) != 0L) {
            this.ivCover.setOnClickListener(chatListener);
            this.btnAction.setOnClickListener(callListener);
        }
        if ((dirtyFlags & 0xb9L) != 0L) {
            // The shop avatar, not a product image, is loaded into ivCover.
            BindingAdapters.loadImage(this.ivCover, shopAvatar);
        }
        if ((dirtyFlags & 0x94L) != 0L) {
            TextViewBindingAdapter.setText(this.tvRemark, remark);
            this.tvRemark.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(this.tvOrderId, orderIdText);
            // tvShopName receives the skill name from the order.
            TextViewBindingAdapter.setText(this.tvShopName, skillName);
            TextViewBindingAdapter.setText(this.tvQuantity, quantityText);
            TextViewBindingAdapter.setText(this.tvPayAmount, payAmountText);
            TextViewBindingAdapter.setText(this.tvTime, createTimeText);
            TextViewBindingAdapter.setText(this.tvOriginalPrice, originalPriceText);
        }
        if ((dirtyFlags & 0x92L) != 0L) {
            // tvAddress receives the presenter's reason text.
            TextViewBindingAdapter.setText(this.tvAddress, tips);
            this.tvAddress.setVisibility(tipsVisibility);
        }
        if ((dirtyFlags & 0xd9L) != 0L) {
            // tvProductName receives the shop nickname.
            TextViewBindingAdapter.setText(this.tvProductName, shopNickname);
        }
    }

    public static OrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        // Inflates order_detail_activity through DataBindingUtil, which creates this binding for
        // the layout root.
        return (OrderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.order_detail_activity, root, attachToRoot, component);
    }
    public static OrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OrderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OrderDetailBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with no parent and binds the result directly.
        return bind(inflater.inflate(R.layout.order_detail_activity, null, false), component);
    }
    public static OrderDetailBinding bind(View view, DataBindingComponent component) {
        // Only a view whose tag equals this exact string is accepted; any other tag, including
        // null, throws a RuntimeException.
        if ("layout/order_detail_activity_0".equals(view.getTag())) {
            return new OrderDetailBinding(component, view);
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
     * Sets 0x10, which every presenter-dependent mask includes, so the next pass re-reads all
     * three observables and rebuilds the listeners. requestRebind schedules that pass rather than
     * running it now.
     */
    public void setPresenter(OrderDetailPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Overwrites rather than ORs the flags with 0x80, the bit every mask includes, so the next
     * pass rewrites every bound view.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Forwards clicks on ivCover to the presenter's onChatClick.
     */
    public static class ChatClickListener implements android.view.View.OnClickListener{
        private OrderDetailPresenter value;
        /**
         * Returning null for a null presenter gives the view no listener; onClick relies on value
         * being set.
         */
        public ChatClickListener setValue(OrderDetailPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChatClick(arg0);
        }
    }
    /**
     * Forwards clicks on btnAction to the presenter's onCallClick.
     */
    public static class CallClickListener implements android.view.View.OnClickListener{
        private OrderDetailPresenter value;
        public CallClickListener setValue(OrderDetailPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCallClick(arg0);
        }
    }
}
