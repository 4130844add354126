/*
 * Binds an OrderRefundPresenter to a refund layout with a text field and a submit button, in both
 * directions. The constructor's full invalidation and setPresenter set bits in dirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits, then updates only the views
 * whose bits are set. The presenter's observable name flows into reasonEdit, and edits in
 * reasonEdit flow back into that same field through presenterNameAttrChanged, which marks the
 * binding dirty again. Clicks on submitButton reach the presenter's onSubmit through one
 * OrderRefundClickListener that is created on first use and then reused.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.order.OrderRefundPresenter;

public class OrderRefundBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final TextInputEditText reasonEdit;
    private final Button submitButton;
    /**
     * Created the first time a pass needs a click listener and reused afterwards; each pass only
     * swaps in the current presenter.
     */
    private OrderRefundClickListener listener;
    private OrderRefundPresenter presenter;
    /**
     * Bit 0x1 means the contents of presenter.name changed, 0x2 means a new presenter was set, and
     * 0x4 means a full rebind; every access is guarded by synchronized(this). The constructor's
     * call to invalidateAll replaces the -1 start value with 0x4.
     */
    private long dirtyFlags = -1L;

    public OrderRefundBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; slot 0 is presenter.name, which matches
        // onFieldChange and updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Collects the layout's three views by binding index: 0 is the root container, 1 is the
        // edit field and 2 is the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.reasonEdit = (TextInputEditText) bindings[1];
        this.reasonEdit.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the text watcher, the initial text and the click
        // listener get applied.
        invalidateAll();
    }

    /**
     * The overloads that take no component fall back to DataBindingUtil's default component.
     */
    public static OrderRefundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderRefundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderRefundBinding) DataBindingUtil.inflate(inflater, R.layout.order_refund_activity, root, attachToRoot, bindingComponent);
    }

    public static OrderRefundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderRefundBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.order_refund_activity, null, false), bindingComponent);
    }

    public static OrderRefundBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one whose tag is null,
        // is rejected with a RuntimeException before any cast happens.
        if (!"layout/order_refund_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderRefundBinding(bindingComponent, view);
    }

    /**
     * Only fieldId 0 from the observed name field sets bit 0x1 and reports the change as handled;
     * any other id returns false and schedules nothing.
     */
    private boolean onChangePresenterName(ObservableField<String> PresenterName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenterName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x2 so the next pass re-reads the name field and re-attaches the click listener;
     * requestRebind only schedules that pass and does not run it here.
     */
    public void setPresenter(OrderRefundPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock, so a change that arrives during this pass sets
        // fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String presenterName = null;
        OrderRefundPresenter Presenter = this.presenter;
        OrderRefundClickListener presenterOnClickListener = null;

        // Mask 0x7 covers all three bits. Example: after construction and then setPresenter, the
        // flags are 0x4|0x2 = 0x6, so the text, the listener and the watcher are all rebound. A
        // later name change gives only 0x1, which resets just the text.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0 && Presenter != null) {
                presenterOnClickListener = (((listener == null) ? (listener = new OrderRefundClickListener()) : listener).setPresenter9(Presenter));
            }
            ObservableField<String> presenterNameField = null;
            if (Presenter != null) {
                presenterNameField = Presenter.name;
            }
            // Moves the slot-0 observer onto the current presenter's name field, so the field of a
            // replaced presenter stops triggering passes; a null field leaves slot 0 unobserved.
            updateRegistration(0, presenterNameField);
            if (presenterNameField != null) {
                presenterName = presenterNameField.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.reasonEdit, presenterName);
        }
        // The watcher is attached only on a full rebind (bit 0x4), so it is installed once per
        // invalidateAll and not on every text change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.reasonEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, presenterNameAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.submitButton.setOnClickListener(presenterOnClickListener);
        }
    }
    /**
     * Copies the edit field's text into presenter.name. That set fires the observable, which sets
     * bit 0x1 and schedules a pass that writes the text back to reasonEdit. If there is no
     * presenter or no name field, the edit is dropped.
     */
    private InverseBindingListener presenterNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Presenter.name is Presenter.name = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(reasonEdit);
            OrderRefundPresenter Presenter = presenter;
            if (Presenter != null) {
                ObservableField<java.lang.String> presenterName = Presenter.name;
                if (presenterName != null) {
                    presenterName.set(callbackArg_0);
                }
            }
        }
    };
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing them in, because 0x4 alone enters every
                // branch of executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still queued.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Forwards a click to the presenter's onSubmit, passing the clicked view. executeBindings
     * installs it only after setPresenter9 has been given a non-null presenter.
     */
    public static class OrderRefundClickListener implements android.view.View.OnClickListener {
        private OrderRefundPresenter presenter;
        public OrderRefundClickListener setPresenter9(OrderRefundPresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            presenter.onSubmit(arg0);
        }
    }
}
