/*
 * Binds one money-log row. The row reads the item presenter's observable MoneyLogItem and writes
 * its title, formatted amount, flow-type label and month-day time into four TextViews. Callers
 * create the binding through inflate or bind, then pass in a presenter with setPresenter. Three
 * dirty bits share one long, guarded by this: 0x1 when the observed field changes, 0x2 when a
 * presenter is set, and 0x4 from invalidateAll. Each change requests a rebind, and executeBindings
 * later consumes and clears the bits, subscribing again to the presenter's current field on every
 * pass.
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
import me.oblato.ryze.data.model.MoneyLogItem;
import me.oblato.ryze.data.status.FundFlowType;
import me.oblato.ryze.presentation.account.MoneyHistoryItemPresenter;
import me.oblato.ryze.util.DateUtils;

public class AccountTransactionItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 5 is found by its view id, while the other slots are found through binding tags in
        // the layout, so ll_detail has no tag to clear in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_detail, 5);
    }

    // views
    public final android.widget.TextView title;
    public final android.widget.LinearLayout detailLayout;
    private final android.widget.RelativeLayout root;
    private final android.widget.TextView amountText;
    private final android.widget.TextView typeText;
    private final android.widget.TextView timeText;
    // variables
    private MoneyHistoryItemPresenter presenter;
    /**
     * Starts at -1, so every bit is set before the constructor runs; invalidateAll then narrows it
     * to 0x4, which still passes the 0x7 mask on the first pass.
     */
    private long dirtyFlags = -1;

    public AccountTransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, slot 0, which is used for the presenter's data
        // field.
        super(bindingComponent, root, 1);
        // Collects the root and its tagged or id-mapped children into a six-entry array indexed by
        // binding slot; the casts below rely on the layout placing each view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.detailLayout = (android.widget.LinearLayout) bindings[5];
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.amountText = (android.widget.TextView) bindings[2];
        this.amountText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[3];
        this.typeText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        // Attaches this binding to the root view so that later lookups on the root can return it.
        setRootTag(root);
        // Queues the first pass, which fills every view even before a presenter exists.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means a change was recorded that executeBindings has not yet
            // consumed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static AccountTransactionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from account_item_transaction carries this tag; binding any other
        // view would mis-cast the slots, so the method fails at once and puts the actual tag in
        // the message.
        if (!"layout/account_item_transaction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountTransactionItemBinding(bindingComponent, view);
    }

    public static AccountTransactionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AccountTransactionItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the row gets no parent layout params
        // until the caller adds it.
        return bind(inflater.inflate(R.layout.account_item_transaction, null, false), bindingComponent);
    }

    public static AccountTransactionItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    public static AccountTransactionItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, DataBindingComponent bindingComponent) {
        return (AccountTransactionItemBinding) DataBindingUtil.inflate(inflater, R.layout.account_item_transaction, container, attachToContainer, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock; a change that arrives during the rest of the
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<MoneyLogItem> data = null;
        String StringDataGetTitle = null;
        float DataGetAmount = 0f;
        long DataGetTime = 0;
        int DataGetType = 0;
        String DataGetAmountFormatMoneyfloatFormat = null;
        String FundFlowTypeLabelOfDataGetType = null;
        String StringFundFlowTypeLabelOfDataGetTypeDateFormatFormatMonthdayTimeDataGetTime = null;
        MoneyHistoryItemPresenter presenter = this.presenter;
        MoneyLogItem presenterData = null;

        // 0x7 covers all three bits, so any change recomputes every text; for example,
        // setPresenter followed by a field change leaves 0x3, which passes.
        if ((dirtyFlags & 0x7L) != 0) {
            if (presenter != null) {
                // read presenter.data
                data = presenter.dataField;
            }
            // Subscribes slot 0 to the current field and drops any earlier one; with a null
            // presenter, null is registered, so a replaced presenter's old field no longer updates
            // this row.
            updateRegistration(0, data);

            if (data != null) {
                // read presenter.data.get()
                presenterData = data.get();
            }

            // With no item the values keep their defaults: null title, amount 0f, type 0 and time
            // 0, and these are still formatted below.
            if (presenterData != null) {
                DataGetAmount = presenterData.getAmount();
                StringDataGetTitle = presenterData.getTitle();
                DataGetType = presenterData.getType();
                DataGetTime = presenterData.getTime();
            }

            // The amount pattern comes from the money_float_format string resource, formatted with
            // String.format.
            DataGetAmountFormatMoneyfloatFormat = String.format(amountText.getResources().getString(R.string.money_float_format), DataGetAmount);
            FundFlowTypeLabelOfDataGetType = FundFlowType.labelOf(DataGetType);
            StringFundFlowTypeLabelOfDataGetTypeDateFormatFormatMonthdayTimeDataGetTime = DateUtils.formatMonthDayTime(DataGetTime);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, StringDataGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, DataGetAmountFormatMoneyfloatFormat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, FundFlowTypeLabelOfDataGetType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, StringFundFlowTypeLabelOfDataGetTypeDateFormatFormatMonthdayTimeDataGetTime);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops other pending bits, and 0x4 alone already passes
            // the 0x7 mask for the whole pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final Object observable = (Object) object;
        // Only slot 0 is ever registered, so any other slot id reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeData((ObservableField<MoneyLogItem>) observable, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeData(ObservableField<MoneyLogItem> Data, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change of the observed item; it sets 0x1 and returns
            // true so a rebind follows, and any other id is ignored.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setPresenter(MoneyHistoryItemPresenter presenter) {
        // The presenter is stored before the bit is set, so the pass that the bit triggers reads
        // the new presenter.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property-change listeners on this binding are told about the presenter before the rebind
        // is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
