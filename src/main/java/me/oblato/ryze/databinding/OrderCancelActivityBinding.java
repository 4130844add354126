/*
 * Binds order_cancel_activity to an OrderRefusePresenter, with two-way text for its reason field
 * and a submit button. presenter.reason is registered as tracked field 0. A set on that field
 * marks bit 0x1 and refreshes the TextInputEditText, and typing in that view flows back into the
 * same field through mEditTextandroidTextAttrChanged. setPresenter marks 0x2 and 0x4 forces a full
 * pass. executeBindings reads and clears the bits under the lock and updates only the views they
 * select.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.order.OrderRefusePresenter;

public class OrderCancelActivityBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The recycler has no binding expression, so it is found by its id and put in slot 3, after
     * the three tagged views in slots 0 to 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.support.design.widget.TextInputEditText mboundView1;
    private final android.widget.Button mboundView2;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private OrderRefusePresenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after the user changes the text of mboundView1 and stores the current text in
        // presenter.reason. Nothing is stored if the presenter or the field is null. That set is
        // caught by the field-0 registration, which marks 0x1 and rebinds.
        // TextViewBindingAdapter.setText then finds the text unchanged and leaves the view alone,
        // so the round trip ends there.
        @Override
        public void onChange() {
            // Inverse of mPresenter.reason
            //         is mPresenter.reason.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // mPresenter.reason
            android.databinding.ObservableField<java.lang.String> presenterReason = null;
            // mPresenter.reason != null
            boolean presenterReasonJavaLangObjectNull = false;
            // mPresenter
            me.oblato.ryze.presentation.order.OrderRefusePresenter presenter = mPresenter;
            // mPresenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterReason = presenter.reason;

                presenterReasonJavaLangObjectNull = (presenterReason) != (null);
                if (presenterReasonJavaLangObjectNull) {




                    presenterReason.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public OrderCancelActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the superclass there is one tracked observable, local field 0, which is
        // presenter.reason.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        // There is no setTag(null) here because this view is found only by id. executeBindings
        // never reads or writes it, so filling it is up to code that uses the public field.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a root tagged as version 0 of order_cancel_activity is accepted; any other tag throws.
     */
    public static OrderCancelActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/order_cancel_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderCancelActivityBinding(bindingComponent, view);
    }

    public static OrderCancelActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderCancelActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_cancel_activity, null, false), bindingComponent);
    }

    public static OrderCancelActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderCancelActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderCancelActivityBinding) DataBindingUtil.inflate(inflater, R.layout.order_cancel_activity, root, attachToRoot, bindingComponent);
    }

    /**
     * 0x4 is the one bit that attaches the text watcher. It also satisfies the 0x6 and 0x7 checks,
     * so a full refresh reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    // 18 is the variable id of "presenter"
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 18 is reported back as not set.
        boolean variableSet = true;
        if (18 == variableId) {
            setPresenter((OrderRefusePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only 0x2 is marked. The next pass rebuilds the submit listener and re-reads reason from the
     * new presenter, moving the field-0 registration to that presenter's field.
     */
    public void setPresenter(OrderRefusePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Local id 0, registered on presenter.reason in executeBindings, is the only tracked
     * observable; other ids return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is what an ObservableField reports when its value is set. Returning true makes
     * the superclass request a rebind.
     */
    private boolean onChangePresenterValue(android.databinding.ObservableField<java.lang.String> PresenterValue, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so bits set by an edit that lands mid-pass survive
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterReasonGet = null;
        // presenter
        OrderRefusePresenter presenter = mPresenter;
        // presenter.reason
        android.databinding.ObservableField<java.lang.String> presenterReason = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter.onSubmit(VIEW)
        android.view.View.OnClickListener presenterOnSubmitViewAndroidViewViewOnClickListener = null;
        // presenter.reason != null
        boolean presenterReasonJavaLangObjectNull = false;



        // 0x7 is any of the three bits. For example, a user edit to reason sets only 0x1: this
        // block re-reads the text, but the 0x6 test fails, so the submit listener is neither
        // rebuilt nor reapplied.
        if ((dirtyFlags & 0x7L) != 0) {

            presenterJavaLangObjectNull = (presenter) != (null);
            // The listener is rebuilt only on a new presenter or a full pass. Without a presenter
            // it stays null, which clears the button's handler below.
            if ((dirtyFlags & 0x6L) != 0 && presenterJavaLangObjectNull) {


                if (this.mPresenterOnClickListener == null) {
                    this.mPresenterOnClickListener = new OnClickListenerImpl();
                }
                OnClickListenerImpl presenterOnClickListener = this.mPresenterOnClickListener;

                presenterOnSubmitViewAndroidViewViewOnClickListener = presenterOnClickListener.setPresenter(presenter);
            }
            if (presenterJavaLangObjectNull) {

                presenterReason = presenter.reason;
            }

            // Registering on every pass moves the field-0 listener to the current presenter's
            // reason and drops any earlier one. Passing null, as when there is no presenter, only
            // unregisters.
            updateRegistration(0, presenterReason);


            presenterReasonJavaLangObjectNull = (presenterReason) != (null);
            if (presenterReasonJavaLangObjectNull) {




                presenterReasonGet = presenterReason.get();
            }
        }
        // This runs for any bit, so a new presenter also pushes its reason text into the view.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, presenterReasonGet);
        }
        // The watcher's listener object is a field that never changes, so attaching it once per
        // full refresh is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setOnClickListener(presenterOnSubmitViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OrderRefusePresenter mPresenter;
        /**
         * The same instance is reused for each presenter and calls that presenter's onSubmit. A
         * null presenter yields null, so the button loses its handler.
         */
        public OnClickListenerImpl setPresenter(OrderRefusePresenter presenter) {
            this.mPresenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onSubmit(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.reason
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
