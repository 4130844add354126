/*
 * Binds the order payment screen to an OrderPayPresenter. The UserSkill in skillData supplies the
 * shop image, tag text and subtitle, and its price together with the count in orderCountData forms
 * the total line. The three payment option rows and the pay button forward clicks to the
 * presenter. Slot 0 watches skillData and slot 1 watches orderCountData, each raising its own bit
 * in mDirtyFlags, while setPresenter and invalidateAll raise the other two. executeBindings reads
 * one snapshot and masks it, so a count change rewrites only the total, while a skill change also
 * refreshes the image, tags and subtitle.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.presentation.order.OrderPayPresenter;
import me.oblato.ryze.widget.BindingAdapters;

public class OrderPayActivityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views are located by id rather than by binding tag and fill slots 9 to 12. They keep
     * their tags and take no values from executeBindings; they are only exposed as fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_real_price, 9);
        sViewsWithIds.put(R.id.rb_balance, 10);
        sViewsWithIds.put(R.id.rb_alipay, 11);
        sViewsWithIds.put(R.id.rb_wechat, 12);
    }
    // views
    private final android.widget.Button btnPay;
    public final android.widget.ImageView ivShop;
    public final android.widget.LinearLayout layoutOptionA;
    public final android.widget.LinearLayout layoutOptionB;
    private final android.widget.LinearLayout layoutRoot;
    public final android.widget.TextView tvSubtitle;
    public final android.widget.TextView tvTotal;
    public final com.jude.tagview.TAGView tagView;
    public final android.widget.RadioButton rbAlipay;
    public final android.widget.RadioButton rbBalance;
    public final android.widget.RadioButton rbWechat;
    public final android.widget.TextView tvRealPrice;
    public final android.widget.LinearLayout layoutOptionC;
    // variables
    private OrderPayPresenter presenter;
    // listeners
    private me.oblato.ryze.databinding.OrderPayActivityBinding.PayOptionClickListener clickListenerA;
    private me.oblato.ryze.databinding.OrderPayActivityBinding.PayButtonClickListener clickListenerB;

    public OrderPayActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots, 0 for skillData and 1 for orderCountData, and thirteen mapped
        // entries. Entries 0 to 8 are found by binding tag and 9 to 12 through sViewsWithIds.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.layoutOptionA = (android.widget.LinearLayout) bindings[6];
        this.layoutOptionA.setTag(null);
        this.ivShop = (android.widget.ImageView) bindings[1];
        this.ivShop.setTag(null);
        this.layoutOptionB = (android.widget.LinearLayout) bindings[5];
        this.layoutOptionB.setTag(null);
        this.tagView = (com.jude.tagview.TAGView) bindings[3];
        this.tagView.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.btnPay = (android.widget.Button) bindings[8];
        this.btnPay.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvTotal = (android.widget.TextView) bindings[4];
        this.tvTotal.setTag(null);
        this.rbAlipay = (android.widget.RadioButton) bindings[11];
        this.rbBalance = (android.widget.RadioButton) bindings[10];
        this.rbWechat = (android.widget.RadioButton) bindings[12];
        this.tvRealPrice = (android.widget.TextView) bindings[9];
        this.layoutOptionC = (android.widget.LinearLayout) bindings[7];
        this.layoutOptionC.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a view tagged "layout/order_pay_activity_0" is accepted; anything else throws a
     * RuntimeException.
     */
    public static OrderPayActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/order_pay_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderPayActivityBinding(bindingComponent, view);
    }

    public static OrderPayActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderPayActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_pay_activity, null, false), bindingComponent);
    }

    public static OrderPayActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderPayActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderPayActivityBinding) DataBindingUtil.inflate(inflater, R.layout.order_pay_activity, root, attachToRoot, bindingComponent);
    }

    /**
     * Sets only 0x8, which falls in every mask used later (0xc, 0xd, 0xf), so the listeners, skill
     * views and total are all rebound.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * 0x4 is in 0xc, 0xd and 0xf, so a new presenter re-points both click listeners and re-reads
     * both observables on the next pass.
     */
    public void setPresenter(OrderPayPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is skillData and 1
        // is orderCountData. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderPay((ObservableField<UserSkill>) object, fieldId);
            case 1 :
                return onChangePayCount((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderPay(ObservableField<UserSkill> presenterOrderPay, int fieldId) {
        // property id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies outside 0xc and 0xd, so a count change reaches only the total text.
     */
    private boolean onChangePayCount(ObservableField<java.lang.Integer> presenterPayCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock shared with the setters, so changes made
        // during this pass schedule a fresh one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderPayPresenter presenter = this.presenter;
        java.lang.String presenterOrderPayAvatar;
        PayOptionClickListener paymentSelectedListener;
        java.lang.String presenterOrderPayGetTags;
        java.lang.String presenterOrderPayName;
        java.lang.String totalText;
        PayButtonClickListener payClickListener;

        if ((dirtyFlags & 0xfL) != 0) {
            // Both listeners are re-pointed together when the presenter or invalidateAll bit is
            // set. With no presenter both are null, and the clicks are cleared below.
            if ((dirtyFlags & 0xcL) != 0 && presenter != null) {
                // read presenter::onPaymentSelected
                paymentSelectedListener = (((clickListenerA == null) ? (clickListenerA = new PayOptionClickListener()) : clickListenerA).setValue(presenter));
                // read presenter::onPayClick
                payClickListener = (((clickListenerB == null) ? (clickListenerB = new PayButtonClickListener()) : clickListenerB).setValue(presenter));
            } else {
                paymentSelectedListener = null;
                payClickListener = null;
            }

            ObservableField<java.lang.Integer> presenterPayCount;
            ObservableField<UserSkill> presenterOrderPay1;
            if (presenter != null) {
                // read presenter.skillData
                presenterOrderPay1 = presenter.skillData;
                // read presenter.orderCountData
                presenterPayCount = presenter.orderCountData;
            } else {
                presenterPayCount = null;
                presenterOrderPay1 = null;
            }
            // Runs on every dirty pass, moving slots 0 and 1 to the current presenter's fields or
            // dropping them when there is no presenter.
            updateRegistration(0, presenterOrderPay1);
            updateRegistration(1, presenterPayCount);

            UserSkill presenterOrderPay;
            if (presenterOrderPay1 != null) {
                // read presenter.skillData.get()
                presenterOrderPay = presenterOrderPay1.get();
            } else {
                presenterOrderPay = null;
            }
            // The count stays a boxed Integer and is null when the presenter or field is missing.
            // It is handed to String.format as is, with no unboxing here.
            java.lang.Integer presenterPayCountGet = presenterPayCount != null ? presenterPayCount.get() : null;

            // Skill text and avatar are read only under 0xd (skillData, presenter or
            // invalidateAll). A count-only change leaves them null, but their setters below use
            // the same mask, so nothing is overwritten.
            if ((dirtyFlags & 0xdL) != 0 && presenterOrderPay != null) {
                presenterOrderPayAvatar = presenterOrderPay.getAvatar();
                presenterOrderPayName = presenterOrderPay.getName();
                presenterOrderPayGetTags = presenterOrderPay.getTags();
            } else {
                presenterOrderPayAvatar = null;
                presenterOrderPayName = null;
                presenterOrderPayGetTags = null;
            }
            // Price falls back to 0 without a skill. For example, price 30 and count 2 are passed
            // as 30 and 2 into the R.string.pay_price_and_count pattern; with no skill and no
            // count, 0 and null are passed.
            int presenterOrderPayPrice = presenterOrderPay != null ? presenterOrderPay.getPrice() : 0;
            totalText = String.format(tvTotal.getResources().getString(R.string.pay_price_and_count), Integer.valueOf(presenterOrderPayPrice), presenterPayCountGet);
        } else {
            presenterOrderPayAvatar = null;
            paymentSelectedListener = null;
            presenterOrderPayGetTags = null;
            presenterOrderPayName = null;
            totalText = null;
            payClickListener = null;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            this.layoutOptionA.setOnClickListener(paymentSelectedListener);
            this.layoutOptionB.setOnClickListener(paymentSelectedListener);
            this.btnPay.setOnClickListener(payClickListener);
            this.layoutOptionC.setOnClickListener(paymentSelectedListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.loadImageIfNotEmpty(this.ivShop, presenterOrderPayAvatar);
            BindingAdapters.setTagText(this.tagView, presenterOrderPayGetTags);
            TextViewBindingAdapter.setText(this.tvSubtitle, presenterOrderPayName);
        }
        // 0xf covers every bit, so the total is rewritten after any change, including a count-only
        // one.
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.tvTotal, totalText);
        }
    }
    // Listener Stub Implementations
    public static class PayButtonClickListener implements android.view.View.OnClickListener{
        private OrderPayPresenter value;
        /**
         * Returns null for a null presenter so that no listener is installed. The instance in
         * clickListenerB is reused across passes.
         */
        public PayButtonClickListener setValue(OrderPayPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked button to onPayClick of the presenter last passed to setValue.
            this.value.onPayClick(arg0); 
        }
    }
    public static class PayOptionClickListener implements android.view.View.OnClickListener{
        private OrderPayPresenter value;
        /**
         * Same null rule as PayButtonClickListener; the instance is kept in clickListenerA and
         * shared by the three option rows.
         */
        public PayOptionClickListener setValue(OrderPayPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked option row is passed through to onPaymentSelected of the current
            // presenter.
            this.value.onPaymentSelected(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.skillData
        flag 1 (0x2L): presenter.orderCountData
        flag 2 (0x4L): presenter
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
