/*
 * Binds the code verification layout to a CodeVerifyPresenter and shows the presenter's observable
 * code string in the title TextView. The constructor finds three views: the root and the title by
 * binding tag, and the PinEntryEditText through its R.id.pin_code id. A new presenter, a change to
 * the code field and a full invalidation set dirtyFlags bits 2, 1 and 4 respectively.
 * executeBindings re-reads the code and writes it to the title whenever any of those bits is set.
 */
package me.oblato.ryze.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.CodeVerifyPresenter;

import win.himike.pinentryedittext.PinEntryEditText;

public class UserCodeVerifyActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding indexes for views that are found by id rather than by binding tag.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Public so the screen can use it directly; this binding never writes to it.
     */
    public final PinEntryEditText pinCodeInput;
    private CodeVerifyPresenter presenter;

    private long dirtyFlags;
    private final LinearLayout rootView;
    private final TextView titleView;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pin_code, 2);
    }

    public UserCodeVerifyActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, for the presenter's code field.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // Three views: the root at index 0, the title at index 1, and the pin input at index 2
        // matched through viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        // Found by id, so unlike the other two views there is no binding tag to clear.
        this.pinCodeInput = (PinEntryEditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including the -1 set in the constructor, reports unfinished work.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies within mask 7, so a full invalidation re-reads the code.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the code field that executeBindings registers.
                return onCodeChanged((ObservableField) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onCodeChanged(ObservableField<String> jVar, int fieldId) {
        // Field id 0 is the whole-value change from ObservableField.set; any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String codePresenterCode = null;
        synchronized (this) {
            // Taking the snapshot and clearing the flags under one lock means that a change
            // arriving mid-pass triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CodeVerifyPresenter codePresenterPresenter = this.presenter;
        if ((dirtyFlags & 7) != 0) {
            ObservableField<String> codePresenterCodeJ = null;
            if (codePresenterPresenter != null) {
                codePresenterCodeJ = codePresenterPresenter.code;
            }
            // Moving slot 0 to the current presenter's field, or to null, stops notifications from
            // a field that was observed earlier.
            updateRegistration(0, codePresenterCodeJ);
            if (codePresenterCodeJ != null) {
                // The title receives whatever the field holds, null included, and a missing
                // presenter also yields null.
                codePresenterCode = codePresenterCodeJ.get();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.titleView, codePresenterCode);
        }
    }

    public void setPresenter(CodeVerifyPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Example: the constructor leaves 4, this makes it 6, and 6 & 7 is nonzero, so the
            // title is refreshed on the next pass.
            this.dirtyFlags |= 2;
        }
        // Notifies observers with property id 18 before asking for the rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static UserCodeVerifyActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.user_code_verify_activity, null, false), bindingComponent);
    }

    public static UserCodeVerifyActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserCodeVerifyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserCodeVerifyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserCodeVerifyActivityBinding) DataBindingUtil.inflate(inflater, R.layout.user_code_verify_activity, root, attachToRoot, bindingComponent);
    }

    public static UserCodeVerifyActivityBinding bind(View view, DataBindingComponent component) {
        // Rejects any root whose tag is not this layout's marker by throwing RuntimeException.
        if ("layout/user_code_verify_activity_0".equals(view.getTag())) {
            return new UserCodeVerifyActivityBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
