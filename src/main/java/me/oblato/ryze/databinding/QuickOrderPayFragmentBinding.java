/*
 * Binds the payment screen from two separate variables: a ServiceDetail order supplies the icon,
 * item name and dollar-formatted price, and a QuickOrderPayPresenter supplies the click handlers.
 * Bit 0x1 marks a new order, 0x2 a new presenter and 0x4 a full refresh. The 0x5 mask guards the
 * order views and the 0x6 mask guards the listeners, so changing one variable leaves the other's
 * views alone. The three payment-method layouts share one listener that calls onPayTypeClick, and
 * the submit button has a second listener that calls onPayClick. Nothing is observed, so changes
 * arrive only through setOrder, setPresenter and invalidateAll.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.presentation.quick_test.QuickOrderPayPresenter;
import me.oblato.ryze.widget.BindingAdapters;

public class QuickOrderPayFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The three radio buttons are found by id at slots 8 to 10 and keep their tags; the other
        // eight slots come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_balance, 8);
        sViewsWithIds.put(R.id.rb_alipay, 9);
        sViewsWithIds.put(R.id.rb_wechat, 10);
    }

    // views
    public final android.widget.LinearLayout alipayLayout;
    public final android.widget.LinearLayout balanceLayout;
    public final android.widget.ImageView icon;
    private final android.widget.LinearLayout paymentContainer;
    private final android.widget.TextView amountText;
    private final android.widget.Button submitButton;
    public final android.widget.RadioButton alipayRadio;
    public final android.widget.RadioButton balanceRadio;
    public final android.widget.RadioButton wechatRadio;
    public final android.widget.TextView orderTitle;
    public final android.widget.LinearLayout wechatLayout;
    // variables
    private ServiceDetail order;
    private QuickOrderPayPresenter presenter;
    // listeners
    private PayMethodClickListener payMethodClickListener;
    private PaySubmitClickListener paySubmitClickListener;
    /**
     * -1 marks everything pending until invalidateAll sets 0x4 in the constructor.
     */
    private long dirtyFlags = -1;

    public QuickOrderPayFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: order and presenter are plain variables read only during a pass,
        // so a changed ServiceDetail shows only after setOrder or invalidateAll.
        super(bindingComponent, root, 0);
        // Eleven slots: the root container at 0, bound views at 1 to 7 and radio buttons at 8 to
        // 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.alipayLayout = (android.widget.LinearLayout) bindings[5];
        this.alipayLayout.setTag(null);
        this.balanceLayout = (android.widget.LinearLayout) bindings[4];
        this.balanceLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.paymentContainer = (android.widget.LinearLayout) bindings[0];
        this.paymentContainer.setTag(null);
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.submitButton = (android.widget.Button) bindings[7];
        this.submitButton.setTag(null);
        this.alipayRadio = (android.widget.RadioButton) bindings[9];
        this.balanceRadio = (android.widget.RadioButton) bindings[8];
        this.wechatRadio = (android.widget.RadioButton) bindings[10];
        this.orderTitle = (android.widget.TextView) bindings[2];
        this.orderTitle.setTag(null);
        this.wechatLayout = (android.widget.LinearLayout) bindings[6];
        this.wechatLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static QuickOrderPayFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails at once when the view was not inflated from quick_order_pay_fragment, since the
        // eleven casts depend on it.
        if (!"layout/quick_order_pay_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickOrderPayFragmentBinding(bindingComponent, view);
    }

    public static QuickOrderPayFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuickOrderPayFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent; the caller decides where the screen is attached.
        return bind(inflater.inflate(R.layout.quick_order_pay_fragment, null, false), bindingComponent);
    }

    public static QuickOrderPayFragmentBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    public static QuickOrderPayFragmentBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, DataBindingComponent bindingComponent) {
        return (QuickOrderPayFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.quick_order_pay_fragment, container, attachToContainer, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them under the lock, so a setter called
            // during the pass queues another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float OrderGetPrice = 0f;
        String OrderGetItemName = null;
        String OrderGetIcon = null;
        String StringFormatDollarfloatFormatOrderGetPrice = null;
        PayMethodClickListener presenterOnPayTypeClick = null;
        PaySubmitClickListener presenterOnPayClick = null;
        ServiceDetail order = this.order;
        QuickOrderPayPresenter presenter = this.presenter;

        // 0x5 means a new order (0x1) or a full refresh (0x4); for example, setOrder alone gives
        // 0x1, so this block runs and the listener block does not.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null order leaves price 0f and a null name and icon, and the zero price is
                // still formatted.
                if (order != null) {
                    // read order.getPrice()
                    OrderGetPrice = order.getPrice();
                    // read order.getItemName()
                    OrderGetItemName = order.getItemName();
                    // read order.getIcon()
                    OrderGetIcon = order.getIcon();
                }

                    // read String.format(amountText.getResources().getString(R.string.dollar_float_format), order.getPrice())
                    StringFormatDollarfloatFormatOrderGetPrice = String.format(amountText.getResources().getString(R.string.dollar_float_format), OrderGetPrice);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // 0x6 means a new presenter or a full refresh; a null presenter leaves both
                // listeners null. Each listener object is created once and reused, and only its
                // presenter reference changes.
                if (presenter != null) {
                    // read presenter::onPayTypeClick
                    presenterOnPayTypeClick = (((payMethodClickListener == null) ? (payMethodClickListener = new PayMethodClickListener()) : payMethodClickListener).withPresenter(presenter));
                    // read presenter::onPayClick
                    presenterOnPayClick = (((paySubmitClickListener == null) ? (paySubmitClickListener = new PaySubmitClickListener()) : paySubmitClickListener).withPresenter(presenter));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // One listener serves all three method layouts, and onPayTypeClick receives the
            // clicked layout as its argument.
            this.alipayLayout.setOnClickListener(presenterOnPayTypeClick);
            this.balanceLayout.setOnClickListener(presenterOnPayTypeClick);
            this.submitButton.setOnClickListener(presenterOnPayClick);
            this.wechatLayout.setOnClickListener(presenterOnPayTypeClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // loadIcon receives null when no order is set.
            BindingAdapters.loadIcon(this.icon, OrderGetIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, StringFormatDollarfloatFormatOrderGetPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderTitle, OrderGetItemName);
        }
    }

    /**
     * Forwards a click on any payment-method layout to the presenter's onPayTypeClick.
     */
    public static class PayMethodClickListener implements android.view.View.OnClickListener {
        private QuickOrderPayPresenter presenter;

        public PayMethodClickListener withPresenter(QuickOrderPayPresenter value) {
            this.presenter = value;
            // Returning null for a null presenter makes the caller pass null to
            // setOnClickListener, so onClick is never reached with a null presenter.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onPayTypeClick(arg0);
        }
    }

    /**
     * Forwards the submit button's click to the presenter's onPayClick, with the same null
     * handling as the method listener.
     */
    public static class PaySubmitClickListener implements android.view.View.OnClickListener {
        private QuickOrderPayPresenter presenter;

        public PaySubmitClickListener withPresenter(QuickOrderPayPresenter value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onPayClick(arg0);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x5 and 0x6 masks, so order views and listeners are all
            // refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a field change to handle.
        return false;
    }

    public void setOrder(ServiceDetail order) {
        // Stored before 0x1 is set so the pass reads the new order; the listeners are not rebuilt.
        this.order = order;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding about the order, using property id 20,
        // before the rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setPresenter(QuickOrderPayPresenter presenter) {
        // Stored before 0x2 is set so both listeners are rebuilt for this presenter; the order
        // views are left unchanged.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
