/*
 * Binds the master-application form to a MasterApplyNextPresenter in both directions: each of six
 * EditTexts shows one presenter ObservableField and writes typed text back into it, and the submit
 * button calls the presenter's submitApply. setPresenter, invalidateAll and field callbacks record
 * changes as bits in mDirtyFlags under the instance lock, and executeBindings later takes and
 * clears them in one step and refreshes only the affected views. Until a presenter is set, the
 * text watchers write nothing and the button has no listener.
 */
package me.oblato.ryze.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import me.oblato.ryze.presentation.user.MasterApplyNextPresenter;

public class MasterApplyNextActivityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views: bindings[1..6] are the inputs of presenter.field, experience, certificate, specialty, idNumber, address
    private final LinearLayout rootLayout;
    /**
     * Indexed like presenterField: inputs[i] belongs to field i, and i is also the local field id
     * under which that field is observed.
     */
    private final EditText[] inputs = new EditText[6];
    private final Button submitButton;
    // variables
    private MasterApplyNextPresenter mPresenter;
    // listeners
    private SubmitClickListener mSubmitListener;
    /**
     * One inverse listener per input, created once so the same watcher object is handed over on
     * every full rebind.
     */
    private final InverseBindingListener[] inputsTextAttrChanged = new InverseBindingListener[6];
    // bits 0x1-0x20: observed presenter fields, 0x40: presenter, 0x80: rebind everything
    private long mDirtyFlags = -1L;

    public MasterApplyNextActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the number of observable fields this binding can register, one local id per input.
        super(bindingComponent, root, 6);
        // 8 tagged views: the root, the six inputs and the submit button.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        for (int i = 0; i < 6; i++) {
            final EditText input = (EditText) bindings[i + 1];
            // Copies i into a final local so each lambda keeps its own index rather than the loop
            // variable.
            final int index = i;
            input.setTag(null);
            this.inputs[i] = input;
            // Reads mPresenter when text changes, not when the lambda is built, so a presenter set
            // later still receives edits; with none set the text is dropped.
            this.inputsTextAttrChanged[i] = () -> {
                ObservableField<String> field = presenterField(mPresenter, index);
                if (field != null) {
                    field.set(TextViewBindingAdapter.getTextString(input));
                }
            };
        }
        this.submitButton = (Button) bindings[7];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings binds values, registrations,
        // watchers and the button together.
        invalidateAll();
    }

    /**
     * Maps an input index to its presenter field; any index other than 0 to 4 falls to address.
     */
    private static ObservableField<String> presenterField(MasterApplyNextPresenter presenter, int index) {
        if (presenter == null) {
            return null;
        }
        switch (index) {
            case 0: return presenter.field;
            case 1: return presenter.experience;
            case 2: return presenter.certificate;
            case 3: return presenter.specialty;
            case 4: return presenter.idNumber;
            default: return presenter.address;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x80 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setPresenter(MasterApplyNextPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x40 makes executeBindings re-read all six fields and repoint the button listener at
            // the new presenter.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) are handled; because localFieldId equals the input
        // index, a change to certificate (id 2) sets 0x4 and refreshes only that input.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a change that arrives during
            // binding for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MasterApplyNextPresenter presenter = mPresenter;
        for (int i = 0; i < 6; i++) {
            // Input i is refreshed if its own field, the presenter or everything changed; e.g.
            // dirtyFlags 0x8 touches only input 3, specialty.
            if ((dirtyFlags & ((1L << i) | 0xc0L)) != 0) {
                ObservableField<String> field = presenterField(presenter, i);
                // Moves the observer for local id i onto the current field, dropping the one on a
                // previous presenter's field.
                updateRegistration(i, field);
                TextViewBindingAdapter.setText(this.inputs[i], field != null ? field.get() : null);
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // Watchers are attached only on a full rebind, since each listener looks up the
                // current presenter itself.
                TextViewBindingAdapter.setTextWatcher(this.inputs[i], null, null, null, this.inputsTextAttrChanged[i]);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // One SubmitClickListener is reused and repointed; a null presenter sets no listener
            // on the button.
            this.submitButton.setOnClickListener(presenter == null ? null
                    : ((mSubmitListener == null) ? (mSubmitListener = new SubmitClickListener()) : mSubmitListener).setPresenter(presenter));
        }
    }

    public static MasterApplyNextActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MasterApplyNextActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.master_apply_next_activity, null, false), bindingComponent);
    }

    public static MasterApplyNextActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MasterApplyNextActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MasterApplyNextActivityBinding) android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.master_apply_next_activity, root, attachToRoot, bindingComponent);
    }

    public static MasterApplyNextActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Checking the root tag ensures the view came from this layout before its children are
        // cast.
        if (!"layout/master_apply_next_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MasterApplyNextActivityBinding(bindingComponent, view);
    }

    public static class SubmitClickListener implements android.view.View.OnClickListener {
        private MasterApplyNextPresenter value;

        public SubmitClickListener setPresenter(MasterApplyNextPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller clear the click listener in the
            // same expression.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Only reaches the button with a non-null presenter, because setPresenter returns null
            // otherwise.
            this.value.submitApply(arg0);
        }
    }
}
