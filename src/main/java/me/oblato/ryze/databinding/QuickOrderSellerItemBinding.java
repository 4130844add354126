/*
 * Binds one quick_order_seller_item row to a QuickOrderSellerItemPresenter. The row shows an icon,
 * a formatted date, a formatted amount and a name taken from the presenter's observable OrderInfo,
 * and clicks on the row go to the presenter's onContactClick. setPresenter and changes to the
 * observed dataField set dirty bits. executeBindings takes those bits, re-reads the OrderInfo and
 * writes the values into the views. The click listener is refreshed only when the presenter itself
 * changed or everything was invalidated. A single OnClickListenerImpl is cached in the binding and
 * pointed at each new presenter instead of being recreated.
 */
package me.oblato.ryze.databinding;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickOrderSellerItemPresenter;

public class QuickOrderSellerItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have no binding expressions are found by id; each number is that view's position
     * in the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.reason, 6);
        sViewsWithIds.put(R.id.view_operations, 7);
    }
    // views
    public final android.widget.ImageView statusIcon;
    private final android.widget.RelativeLayout itemLayout;
    public final android.widget.TextView titleText;
    private final android.widget.TextView reasonText;
    private final android.widget.TextView amountText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView actionText;
    public final android.widget.LinearLayout operationsLayout;
    // variables
    private QuickOrderSellerItemPresenter mPresenter;
    // listeners
    private OnClickListenerImpl mOnClickListener;

    /* flag mapping
        flag 0 (0x1L): presenter.item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public QuickOrderSellerItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observable slot (slot 0, the presenter's dataField); the layout yields eight views,
        // mapped below.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The views whose tags are cleared are exactly the ones executeBindings writes text or an
        // image to, or gives a listener.
        this.statusIcon = (android.widget.ImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.reasonText = (android.widget.TextView) bindings[1];
        this.reasonText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[4];
        this.amountText.setTag(null);
        // titleText, actionText and operationsLayout come from the id table, so their tags are
        // kept and executeBindings never touches them.
        this.titleText = (android.widget.TextView) bindings[6];
        this.timeText = (android.widget.TextView) bindings[3];
        this.timeText.setTag(null);
        this.actionText = (android.widget.TextView) bindings[5];
        this.operationsLayout = (android.widget.LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void setPresenter(QuickOrderSellerItemPresenter variable) {
        this.mPresenter = variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change listeners with id 18 before scheduling the rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static QuickOrderSellerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickOrderSellerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.quick_order_seller_item, root, attachToRoot, bindingComponent);
    }
    public static QuickOrderSellerItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickOrderSellerItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_order_seller_item, null, false), bindingComponent);
    }
    public static QuickOrderSellerItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/quick_order_seller_item_0 is accepted; any other view, or one
        // with a null tag, causes a RuntimeException.
        if (!"layout/quick_order_seller_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickOrderSellerItemBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The only slot is 0; other ids report no change.
                return onChangePresenterItem((android.databinding.ObservableField<me.oblato.ryze.data.model.OrderInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterItem(android.databinding.ObservableField<me.oblato.ryze.data.model.OrderInfo> PresenterItem, int fieldId) {
        switch (fieldId) {
            // A whole-value change of the OrderInfo field sets bit 0x1 and schedules a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so bits set by a change during this pass
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterItemIcon = null;
        long presenterItemTime = 0;
        java.lang.String presenterItemTimeJavaLangObjectLong = null;
        float presenterItemRealMoney = 0;
        me.oblato.ryze.data.model.OrderInfo presenterItemGet = null;
        java.lang.String presenterItemRealMoneyJavaLangObjectFloat = null;
        me.oblato.ryze.presentation.quick_test.QuickOrderSellerItemPresenter presenterFinal = mPresenter;
        android.databinding.ObservableField<me.oblato.ryze.data.model.OrderInfo> presenterItem = null;
        java.lang.String presenterItemName = null;
        OnClickListenerImpl presenterFinalOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Mask 0x6 is the presenter bit or the invalidate-all bit. A change of the
                // OrderInfo alone (flags 0x1) leaves the existing listener in place. With a null
                // presenter the local stays null, and the row's listener is cleared below.
                if ((dirtyFlags & 0x6L) != 0 && presenterFinal != null) {
                    if (mOnClickListener == null) {
                        // Created once and reused for every later presenter.
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    presenterFinalOnClickListener = mOnClickListener.setValue(presenterFinal);
                }

                if (presenterFinal != null) {
                    // read presenter.item
                    presenterItem = presenterFinal.dataField;
                }
                // Moves slot 0 to the current presenter's dataField, so set() calls on that field
                // come back through onFieldChange.
                updateRegistration(0, presenterItem);


                if (presenterItem != null) {
                    // read presenter.item.get()
                    presenterItemGet = presenterItem.get();
                }


                // Without an OrderInfo, icon and name stay null and time and amount stay 0.
                if (presenterItemGet != null) {
                    // read presenter.item.get().icon
                    presenterItemIcon = presenterItemGet.getIcon();
                    // read presenter.item.get().time
                    presenterItemTime = presenterItemGet.getTime();
                    // read presenter.item.get().name
                    presenterItemName = presenterItemGet.getName();
                    // read presenter.item.get().realMoney
                    presenterItemRealMoney = presenterItemGet.getRealMoney();
                }


                // The time is formatted even when it is the default 0, so the date text is always
                // replaced by the formatter's result.
                presenterItemTimeJavaLangObjectLong = me.oblato.ryze.util.DateUtils.formatChineseMonthDay(presenterItemTime);
            // read @string/dollar_float_format
            presenterItemRealMoneyJavaLangObjectFloat = amountText.getResources().getString(R.string.dollar_float_format);


            // The dollar_float_format resource is the pattern and realMoney is its float argument;
            // when there is no item, the argument is 0.
            presenterItemRealMoneyJavaLangObjectFloat = java.lang.String.format(presenterItemRealMoneyJavaLangObjectFloat, presenterItemRealMoney);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The formatted date goes to reasonText and the name goes to timeText; all four views
            // are rewritten whenever any bit is dirty.
            me.oblato.ryze.widget.BindingAdapters.loadImageIfNotEmpty(this.statusIcon, presenterItemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reasonText, presenterItemTimeJavaLangObjectLong);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, presenterItemRealMoneyJavaLangObjectFloat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, presenterItemName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener here removes click handling from the row.
            this.itemLayout.setOnClickListener(presenterFinalOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x4, which passes the 0x7 test and the 0x6 test, so the views
            // and the listener are both refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that clicks are forwarded to; each setValue call replaces it.
         */
        private QuickOrderSellerItemPresenter value;
        public OnClickListenerImpl setValue(QuickOrderSellerItemPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller clear the view's listener
            // instead of installing one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only after setValue with a non-null
            // presenter, so value is set when a click arrives.
            this.value.onContactClick(arg0); 
        }
    }
}
