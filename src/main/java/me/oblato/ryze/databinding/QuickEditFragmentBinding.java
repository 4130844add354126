/*
 * Binds the quick_edit_fragment layout to a QuickOrderEditFragment view model. It shows a
 * formatted money value, the order's amount, detail, summary and customer sex, and the remark
 * text. It also wires four clickable views to view-model methods and pushes edits of the amount
 * and note fields back into the model. Observable changes arrive through onFieldChange, which only
 * sets bits in mDirtyFlags; executeBindings later takes and clears those bits and refreshes just
 * the views whose masks they hit. invalidateAll sets the bit that refreshes every view and
 * attaches the text watchers, and instances come from the static inflate and bind factories.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.Order2;
import me.oblato.ryze.presentation.quick_test.QuickOrderEditFragment;
import me.oblato.ryze.presentation.quick_test.QuickOrderEditPresenter;

public class QuickEditFragmentBinding extends ViewDataBinding {
    public final RadioButton radioFemale;
    public final RadioButton radioMale;
    private final ScrollView scrollView;
    private final TextView tvMoney;
    private final Button btnSubmit;
    private final EditText etAmount;
    private final RadioGroup radioGroupGender;
    private final LinearLayout layoutFirst;
    private final TextView tvDetail;
    private final LinearLayout layoutSecond;
    private final TextView tvSummary;
    private final LinearLayout layoutThird;
    private final EditText etNote;
    public final TextView tvNumbers;
    public final TextView tvSuccess;
    private QuickOrderEditFragment viewModel;
    private QuickOrderEditPresenter presenter;
    /**
     * Pending-change bits: 0x1 money, 0x2 the order object, 0x4 the orderData holder, 0x8 the
     * remark holder, 0x20 a new view model, 0x40/0x80/0x100 order properties reported with ids 25,
     * 3 and 4, and 0x200 a full refresh; the constructor replaces the starting -1 with 0x200
     * through invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Created on first use in executeBindings and reused on later passes, each one retargeted to
     * the current view model.
     */
    private ClickListener1 clickListener1;
    private ClickListener4 clickListener4;
    private ClickListener3 clickListener3;
    private ClickListener2 clickListener2;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings place the four views looked up by id at slots 11 to 14; slots 0 to 10 hold
     * the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_success, 11);
        sViewsWithIds.put(R.id.male, 12);
        sViewsWithIds.put(R.id.female, 13);
        sViewsWithIds.put(R.id.tv_numbers, 14);
    }

    public QuickEditFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots used with updateRegistration, ids 0 to 3 as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 4);
        // Collects the layout's 15 views into one array by slot; every cast below depends on that
        // slot's view type, so slot numbers must match the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.radioFemale = (android.widget.RadioButton) bindings[13];
        this.radioMale = (android.widget.RadioButton) bindings[12];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvMoney = (android.widget.TextView) bindings[1];
        this.tvMoney.setTag(null);
        this.btnSubmit = (android.widget.Button) bindings[10];
        this.btnSubmit.setTag(null);
        this.etAmount = (android.widget.EditText) bindings[2];
        this.etAmount.setTag(null);
        this.radioGroupGender = (android.widget.RadioGroup) bindings[3];
        this.radioGroupGender.setTag(null);
        this.layoutFirst = (android.widget.LinearLayout) bindings[4];
        this.layoutFirst.setTag(null);
        this.tvDetail = (android.widget.TextView) bindings[5];
        this.tvDetail.setTag(null);
        this.layoutSecond = (android.widget.LinearLayout) bindings[6];
        this.layoutSecond.setTag(null);
        this.tvSummary = (android.widget.TextView) bindings[7];
        this.tvSummary.setTag(null);
        this.layoutThird = (android.widget.LinearLayout) bindings[8];
        this.layoutThird.setTag(null);
        this.etNote = (android.widget.EditText) bindings[9];
        this.etNote.setTag(null);
        this.tvNumbers = (android.widget.TextView) bindings[14];
        this.tvSuccess = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // Ends with a full invalidation so the first pass fills every view and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing instead of OR-ing loses nothing, because 0x200 is contained in every
                // refresh mask in executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The 0x20 bit is in every mask except the text-watcher one, so the next pass rereads all
     * values from the new object and retargets the click listeners.
     */
    public void setViewModel(QuickOrderEditFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Only stores the reference; no dirty bit is set and no rebind is scheduled.
     */
    public void setPresenter(QuickOrderEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMoney((ObservableField<Float>) object, fieldId);
            case 1 :
                return onChangeOrder((Order2) object, fieldId);
            case 2 :
                return onChangeOrderField((ObservableField<Order2>) object, fieldId);
            case 3 :
                return onChangeNoteField((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMoney(ObservableField<Float> ViewModelMoney, int fieldId) {
        // fieldId 0 means the observable's whole value changed; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Gives each order property id its own bit so only the matching view refreshes. For example,
     * id 3 sets 0x80, which among the write masks only the detail mask 0x2a6 contains. Any other
     * id returns false and schedules nothing.
     */
    private boolean onChangeOrder(Order2 Order, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderField(ObservableField<Order2> OrderField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is in every order-dependent mask, so a new order in the holder refreshes
                    // all order views and the gender selection.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteField(ObservableField<java.lang.String> NoteField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change reported during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Float viewModelMoneyGet = null;
        java.lang.String viewModelMoneyToString = null;
        java.lang.String NoteFieldB = null;
        boolean customerSexBoolean = false;
        ObservableField<Float> viewModelMoney = null;
        java.lang.String summary = null;
        java.lang.String detail = null;
        int customerSexBooleanIntegerMaleIntegerFemale = 0;
        Order2 order = null;
        java.lang.String amountString = null;
        QuickOrderEditFragment viewModel = this.viewModel;
        int orderCustomerSex = 0;
        ObservableField<String> NoteField = null;
        android.view.View.OnClickListener viewModelShowBirthdayPickerAndroidViewViewAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelSubmitAndroidViewViewAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelShowCalendarPickerAndroidViewViewAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterChooseRegionAndroidViewViewAndroidViewViewOnClickListener = null;
        ObservableField<Order2> OrderField = null;
        // 0x3ef is the union of the money, remark and order masks below; if none of those bits is
        // set, no model value is read.
        if ((dirtyFlags & 0x3efL) != 0) {


            // Money is reread on a full refresh, a new view model or a money change (0x200, 0x20,
            // 0x1).
            if ((dirtyFlags & 0x221L) != 0) {

                        // read viewModel.money
                        viewModelMoney = viewModel != null ? viewModel.priceData : null;
                        // Slot 0 makes later changes of priceData arrive at
                        // onChangeViewModelMoney.
                        updateRegistration(0, viewModelMoney);


                        // read viewModel.money.get()
                        viewModelMoneyGet = viewModelMoney != null ? viewModelMoney.get() : null;


                        // read String.format(viewModel.money.get())
                        viewModelMoneyToString = String.format(this.tvMoney.getResources().getString(R.string.quick_money), viewModelMoneyGet);
            }
            // The remark is reread on a full refresh, a new view model or a remark change (0x8).
            if ((dirtyFlags & 0x228L) != 0) {
                if(viewModel != null) {
                    // read viewModel.remarkData
                    NoteField = viewModel.remarkData;
                }
                        // Slot 3 ties remarkData changes to onChangeNoteField; with no view model
                        // NoteField stays null, so etNote is given null text.
                        updateRegistration(3, NoteField);


                        // read viewModel.remarkData.get()
                        NoteFieldB = NoteField != null ? NoteField.get() : null;
            }
            // Reached by any order-related bit: the holder (0x4), the object (0x2) or one of its
            // properties (0x40, 0x80, 0x100).
            if ((dirtyFlags & 0x3e6L) != 0) {

                        // read viewModel.orderData
                        OrderField = viewModel != null ? viewModel.orderData : null;
                        updateRegistration(2, OrderField);

                        // read viewModel.orderData.get()
                        order = OrderField != null ? OrderField.get() : null;
                        // The order object is registered in slot 1 so its property changes reach
                        // onChangeOrder; re-registering on each pass follows whatever object
                        // orderData now holds.
                        updateRegistration(1, order);

                // Gender depends only on which order is bound (0x2, 0x4), not on the
                // single-property bits.
                if((dirtyFlags & 0x226L) != 0) {
                        // read order.customerSex
                        orderCustomerSex = order != null ? order.getCustomerSex() : 0;
                        // a customer sex of 0 selects the male button
                        customerSexBoolean = (orderCustomerSex) == 0;
                    if(customerSexBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }


                        // Example: customerSex 0, or no order at all, checks R.id.male;
                        // customerSex 1 checks R.id.female.
                        customerSexBooleanIntegerMaleIntegerFemale = ((customerSexBoolean) ? (R.id.male) : (R.id.female));
                }
                // Summary follows only property id 4 (0x100); with a null order it stays null and
                // the view is cleared.
                if((dirtyFlags & 0x326L) != 0 && order != null) {

                        // read order.summary
                        summary = order.getSummary();
                }
                // Detail follows only property id 3 (0x80); a null order leaves it null.
                if((dirtyFlags & 0x2a6L) != 0 && order != null) {

                        // read order.detail
                        detail = order.getDetail();
                }
                // Amount follows only property id 25 (0x40); a null order leaves it null.
                if((dirtyFlags & 0x266L) != 0 && order != null) {

                        // read order.orderAmount
                        amountString = order.getOrderAmount();
                }
            }
        }
        // Listeners are rebuilt only on a full refresh or a new view model; with a null view model
        // all four stay null and the views get null listeners.
        if ((dirtyFlags & 0x220L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::showBirthdayPicker
                            viewModelShowBirthdayPickerAndroidViewViewAndroidViewViewOnClickListener = (((clickListener3 == null) ? (clickListener3 = new ClickListener3()) : clickListener3).setViewModel(viewModel));
                            // read viewModel::submit
                            viewModelSubmitAndroidViewViewAndroidViewViewOnClickListener = (((clickListener4 == null) ? (clickListener4 = new ClickListener4()) : clickListener4).setViewModel(viewModel));
                            // read viewModel::showCalendarPicker
                            viewModelShowCalendarPickerAndroidViewViewAndroidViewViewOnClickListener = (((clickListener1 == null) ? (clickListener1 = new ClickListener1()) : clickListener1).setViewModel(viewModel));
                            // read viewModel::chooseRegion
                            presenterChooseRegionAndroidViewViewAndroidViewViewOnClickListener = (((clickListener2 == null) ? (clickListener2 = new ClickListener2()) : clickListener2).setViewModel(viewModel));
                        }
        }

        // Writes happen only after all reads, each guarded by the same mask that chose whether its
        // value was read.
        if ((dirtyFlags & 0x221L) != 0) {

            TextViewBindingAdapter.setText(this.tvMoney, viewModelMoneyToString);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.btnSubmit.setOnClickListener(viewModelSubmitAndroidViewViewAndroidViewViewOnClickListener);
            this.layoutFirst.setOnClickListener(viewModelShowCalendarPickerAndroidViewViewAndroidViewViewOnClickListener);
            // Despite the local variable's name, this listener calls the view model's
            // chooseRegion.
            this.layoutSecond.setOnClickListener(presenterChooseRegionAndroidViewViewAndroidViewViewOnClickListener);
            this.layoutThird.setOnClickListener(viewModelShowBirthdayPickerAndroidViewViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x266L) != 0) {

            TextViewBindingAdapter.setText(this.etAmount, amountString);
        }
        // Watchers are attached only on a full refresh, so a new view model keeps the existing
        // ones; they look up the view model when text changes, so they still follow it.
        if ((dirtyFlags & 0x200L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etAmount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etNote, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, noteWatcher);
        }
        if ((dirtyFlags & 0x226L) != 0) {

            RadioGroupBindingAdapter.setCheckedButton(this.radioGroupGender, customerSexBooleanIntegerMaleIntegerFemale);
        }
        if ((dirtyFlags & 0x2a6L) != 0) {

            TextViewBindingAdapter.setText(this.tvDetail, detail);
        }
        if ((dirtyFlags & 0x326L) != 0) {

            TextViewBindingAdapter.setText(this.tvSummary, summary);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            TextViewBindingAdapter.setText(this.etNote, NoteFieldB);
        }
    }
    /**
     * Inflates with no parent, then lets bind check the root tag.
     */
    public static QuickEditFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static QuickEditFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_edit_fragment, null, false), bindingComponent);
    }
    public static QuickEditFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static QuickEditFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding itself.
        return (QuickEditFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.quick_edit_fragment, root, attachToRoot, bindingComponent);
    }
    public static QuickEditFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the quick_edit_fragment layout tag; any other or missing tag is
        // rejected with a RuntimeException.
        if (!("layout/quick_edit_fragment_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickEditFragmentBinding(bindingComponent, view);
    }
    /**
     * Copies edited amount text into the current order; does nothing if the view model, its
     * orderData or the held order is null. etAmount is refreshed from the model only if the order
     * then reports property id 25.
     */
    private InverseBindingListener amountWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            // getAmount = etAmount.getText().toString()
            java.lang.String etAmountGet = TextViewBindingAdapter.getTextString(QuickEditFragmentBinding.this.etAmount);
            QuickOrderEditFragment viewModel = QuickEditFragmentBinding.this.viewModel;
            Order2 order = null;
            ObservableField<Order2> OrderField = null;

            if(viewModel != null) {
                // viewModel.orderData
                OrderField = viewModel.orderData;
                if(OrderField != null) {
                    // viewModel.orderData.get()
                    order = OrderField.get();
                    if(order != null) {
                        // order.orderAmount = getAmount
                        order.setOrderAmount(etAmountGet);
                    }
                }
            }


        }
    };
    /**
     * Pushes edited note text into remarkData; if an earlier pass registered remarkData, the
     * change comes back through onChangeNoteField and schedules a pass that writes etNote.
     */
    private InverseBindingListener noteWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            // getNote = etNote.getText().toString()
            java.lang.String etNoteGet = TextViewBindingAdapter.getTextString(QuickEditFragmentBinding.this.etNote);
            QuickOrderEditFragment viewModel = QuickEditFragmentBinding.this.viewModel;
            ObservableField<java.lang.String> NoteField = null;

            if(viewModel != null) {
                // viewModel.remarkData
                NoteField = viewModel.remarkData;
                if(NoteField != null) {
                        // viewModel.remarkData.set(getNote)
                        NoteField.set(etNoteGet);
                }
            }
        }
    };
    /**
     * Forwards clicks to showCalendarPicker on the view model last passed to setViewModel.
     */
    public static class ClickListener1 implements android.view.View.OnClickListener{
        private QuickOrderEditFragment value;
        public ClickListener1 setViewModel(QuickOrderEditFragment value) {
            this.value = value;
            // A null view model yields a null listener, so the view gets no listener rather than
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showCalendarPicker(arg0);
        }
    }
    /**
     * Forwards clicks to chooseRegion on the stored view model.
     */
    public static class ClickListener2 implements android.view.View.OnClickListener{
        private QuickOrderEditFragment value;
        public ClickListener2 setViewModel(QuickOrderEditFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseRegion(arg0);
        }
    }
    /**
     * Forwards clicks to showBirthdayPicker on the stored view model.
     */
    public static class ClickListener3 implements android.view.View.OnClickListener{
        private QuickOrderEditFragment value;
        public ClickListener3 setViewModel(QuickOrderEditFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showBirthdayPicker(arg0);
        }
    }
    /**
     * Forwards clicks to submit on the stored view model.
     */
    public static class ClickListener4 implements android.view.View.OnClickListener{
        private QuickOrderEditFragment value;
        public ClickListener4 setViewModel(QuickOrderEditFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submit(arg0);
        }
    }
}
