/*
 * Binds one order row. It reads OrderInfo from the presenter's observable field, loads the icon
 * through BindingAdapters.loadImage, and shows the name, the Chinese month-day date and the
 * dollar-formatted real money. A click anywhere on the row goes to the presenter's
 * onOperationClick. Dirty bits are 0x1 for a field change, 0x2 for a new presenter and 0x4 for
 * invalidateAll. Image and texts refresh on any bit, but the click listener is rebuilt only on 0x2
 * or 0x4, because a data change leaves the presenter as it was. The status and operations views
 * are exposed as fields but receive no values here.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.presentation.quick_test.QuickOrderListItemPresenter;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.BindingAdapters;

public class QuickOrderListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // status and operations are found by id at slots 5 and 6 and carry no binding tag, which
        // is why the constructor clears no tag on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.view_operations, 6);
    }

    // views
    public final android.widget.ImageView image;
    private final android.widget.RelativeLayout container;
    private final android.widget.TextView time;
    private final android.widget.TextView amountText;
    public final android.widget.TextView info;
    public final android.widget.TextView status;
    public final android.widget.LinearLayout operations;
    // variables
    private QuickOrderListItemPresenter presenter;
    // listeners
    private PresenterClickListener clickListener;
    /**
     * -1 sets every bit before the constructor runs; invalidateAll then narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    public QuickOrderListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots: 0 to 4 come from binding tags, and 5 and 6 come from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[2];
        this.image.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.time = (android.widget.TextView) bindings[1];
        this.time.setTag(null);
        this.amountText = (android.widget.TextView) bindings[4];
        this.amountText.setTag(null);
        this.info = (android.widget.TextView) bindings[3];
        this.info.setTag(null);
        this.status = (android.widget.TextView) bindings[5];
        this.operations = (android.widget.LinearLayout) bindings[6];
        setRootTag(root);
        // Queues the first pass so the row is filled and its click listener set even before
        // setPresenter.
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

    public static QuickOrderListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails at once for a view not inflated from quick_order_list_item, whose slots would not
        // match the casts in the constructor.
        if (!"layout/quick_order_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickOrderListItemBinding(bindingComponent, view);
    }

    public static QuickOrderListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuickOrderListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the caller attaches the row and supplies its layout
        // params.
        return bind(inflater.inflate(R.layout.quick_order_list_item, null, false), bindingComponent);
    }

    public static QuickOrderListItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    public static QuickOrderListItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the container and returns the binding it created, cast to
        // this type.
        return (QuickOrderListItemBinding) DataBindingUtil.inflate(inflater, R.layout.quick_order_list_item, container, attachToContainer, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock, so updates during the pass set new bits
            // and cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PresenterClickListener presenterOnItemClickListener = null;
        String OrderInfoDate = null;
        String OrderInfoIcon = null;
        String OrderInfoName = null;
        float OrderInfoRealMoney = 0f;
        long OrderInfoTime = 0;
        String OrderInfoRealMoneyText = null;
        QuickOrderListItemPresenter presenter = this.presenter;
        OrderInfo presenterDataGetOrderInfo = null;
        ObservableField<OrderInfo> presenterData = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // A pure data change (0x1) skips this block and leaves presenterOnItemClickListener
            // null, but the row keeps its old listener because the setter at the end uses the same
            // 0x6 test. A single PresenterClickListener is created lazily and reused; only its
            // presenter is replaced.
            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                // read presenter::onItemClick
                presenterOnItemClickListener = (((clickListener == null) ? (clickListener = new PresenterClickListener()) : clickListener).withPresenter(presenter));
            }
            if (presenter != null) {
                // read presenter.data
                presenterData = presenter.dataField;
            }
            // Subscribes slot 0 to the current field, replacing any earlier one; null is
            // registered when there is no presenter.
            updateRegistration(0, presenterData);

            if (presenterData != null) {
                // read presenter.data.get()
                presenterDataGetOrderInfo = presenterData.get();
            }

            // With no OrderInfo the icon and name stay null, and time 0 and money 0f are still
            // formatted below.
            if (presenterDataGetOrderInfo != null) {
                OrderInfoIcon = presenterDataGetOrderInfo.getIcon();
                OrderInfoTime = presenterDataGetOrderInfo.getTime();
                OrderInfoName = presenterDataGetOrderInfo.getName();
                OrderInfoRealMoney = presenterDataGetOrderInfo.getRealMoney();
            }
            OrderInfoDate = DateUtils.formatChineseMonthDay(OrderInfoTime);
            // The price pattern comes from the dollar_float_format resource, formatted with
            // String.format.
            OrderInfoRealMoneyText = String.format(amountText.getResources().getString(R.string.dollar_float_format), OrderInfoRealMoney);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // loadImage receives the icon string, or null when there is no item.
            BindingAdapters.loadImage(this.image, OrderInfoIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, OrderInfoDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, OrderInfoRealMoneyText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.info, OrderInfoName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener here removes click handling from the whole row.
            this.container.setOnClickListener(presenterOnItemClickListener);
        }
    }

    /**
     * Forwards a click on the row container to the presenter's onOperationClick, passing the
     * clicked view.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener {
        private QuickOrderListItemPresenter presenter;

        public PresenterClickListener withPresenter(QuickOrderListItemPresenter value) {
            this.presenter = value;
            // Returning null for a null presenter means setOnClickListener receives null, so
            // through this binding onClick is never reached with a null presenter.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onOperationClick(arg0);
        }
    }

    /**
     * Overwrites pending bits with 0x4, which alone passes both the 0x7 and 0x6 masks, so text,
     * image and listener are all rebuilt.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final Object observable = (Object) object;
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only registered observable, the presenter's OrderInfo field.
                return onChangePresenterData((ObservableField<OrderInfo>) observable, fieldId);
            }
        }
        return false;
    }

    private boolean onChangePresenterData(ObservableField<OrderInfo> PresenterData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the item as changed (0x1) and asks for a rebind; other ids
            // return false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setPresenter(QuickOrderListItemPresenter presenter) {
        // Stored before setting 0x2, so the next pass rebuilds the listener with this presenter.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells property-change listeners on this binding about the presenter, then schedules the
        // rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
