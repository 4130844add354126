/*
 * Binds the phone-binding screen layout to a BindTelPresenter, with two-way binding on the phone
 * and code edit fields. Presenter replacement and changes to its observable phone and code fields
 * set bits in dirtyFlags. executeBindings uses those bits to refresh only the matching edit texts
 * and the submit listener. Typed text returns to the presenter's fields through the inverse
 * listeners. This makes the fields notify, and the resulting rebind writes the same text back,
 * where setText ignores it as unchanged.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.BindTelPresenter;

public class BindTelActivityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sparseIncludes = new SparseIntArray();

    static {
        // The code button has no binding expression and is found by id into slot 4, so it keeps
        // its tag and is exposed for the activity to wire itself.
        sparseIncludes.put(R.id.btn_code, 4);
    }

    /**
     * The bits are: 1 for code, 2 for phone, 4 for a new presenter and 8 for invalidateAll. The
     * constructor replaces -1 with 8.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout container;
    private final EditText phoneEdit;
    public final Button codeButton;
    private final EditText codeEdit;
    private final Button submitButton;
    private BindTelPresenter presenter;
    /**
     * Fires after each edit of phoneEdit once the watcher from the bit-8 pass is installed. It
     * stores the text in presenter.phone, and skips silently when the presenter or field is null.
     */
    private android.databinding.InverseBindingListener phoneListener = new android.databinding.InverseBindingListener(){

        @Override
        public void onChange(){

            String phoneEditJavaLangStringESToString = TextViewBindingAdapter.getTextString(phoneEdit);
            // presenter.phone
            android.databinding.ObservableField<String> presenterPhone = null;
            // presenter
            BindTelPresenter presenter = BindTelActivityBinding.this.presenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // presenter.phone != null
                boolean presenterPhoneJavaLangObjectNull = false;

                // presenter.phone
                presenterPhone = presenter.phone;

                presenterPhoneJavaLangObjectNull = (presenterPhone) != (null);
                if (presenterPhoneJavaLangObjectNull) {


                    // presenter.phone.set(phoneEditJavaLangStringESToString)
                    presenterPhone.set(phoneEditJavaLangStringESToString);
                }
            }
        }
    };
    /**
     * Mirrors phoneListener for codeEdit and presenter.code, which is also the field read back
     * into codeEdit.
     */
    private android.databinding.InverseBindingListener codeListener = new android.databinding.InverseBindingListener(){

        @Override
        public void onChange(){

            String codeEditJavaLangStringESToString = TextViewBindingAdapter.getTextString(codeEdit);
            // presenter.code
            android.databinding.ObservableField<String> presenterCode = null;
            // presenter
            BindTelPresenter presenter = BindTelActivityBinding.this.presenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // presenter.code != null
                boolean presenterCodeJavaLangObjectNull = false;

                // presenter.code
                presenterCode = presenter.code;

                presenterCodeJavaLangObjectNull = (presenterCode) != (null);
                if (presenterCodeJavaLangObjectNull) {


                    // presenter.code.set(codeEditJavaLangStringESToString)
                    presenterCode.set(codeEditJavaLangStringESToString);
                }
            }
        }
    };
    private BindTelActivityBinding.BindTelClickListener submitClickListener;

    public BindTelActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 is presenter.code and slot 1 is
        // presenter.phone.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sparseIncludes);
        this.codeButton = (Button) bindings[4];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.phoneEdit = (EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.codeEdit = (EditText) bindings[2];
        this.codeEdit.setTag(null);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static BindTelActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/bind_tel_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindTelActivityBinding(bindingComponent, view);
    }

    public static BindTelActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BindTelActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bind_tel_activity, null, false), bindingComponent);
    }

    public static BindTelActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static BindTelActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return (BindTelActivityBinding)DataBindingUtil.inflate(inflater, R.layout.bind_tel_activity,
                parent, attachToParent, bindingComponent);
    }

    /**
     * Bit 4 belongs to masks 13, 14 and 12, so a new presenter refreshes both edits and the submit
     * listener.
     */
    public void setPresenter(BindTelPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Only fieldId 0, the set notification of ObservableField, marks bit 1; returning true asks
     * the base class for a rebind.
     */
    private boolean onChangeCode(android.databinding.ObservableField<String> Code, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangePhone(android.databinding.ObservableField<String> Phone, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 18:
                setPresenter((BindTelPresenter) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        requestRebind();
    }

    /**
     * Slot order matters: slot 0 routes to onChangeCode and bit 1, slot 1 to onChangePhone and bit
     * 2, matching the updateRegistration calls.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeCode((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePhone((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy-and-reset under the lock keeps bits set during the pass for the next one.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String phoneEditJavaLangStringESToString = null;
        BindTelClickListener presenterSubmitCode = null;
        String codeEditJavaLangStringESToString = null;
        BindTelPresenter presenter = this.presenter;
        android.databinding.ObservableField<String> presenterPhone = null;
        android.databinding.ObservableField<String> presenterCode = null;
        if ((dirtyFlags & 15L) != 0L) {

                // 13 is 8 + 4 + 1. For example, typing a code gives flags = 2? No: it gives flags
                // = 1, so 1 & 13 passes here, while 1 & 14 = 0 and 1 & 12 = 0 leave the phone edit
                // and the listener untouched.
                if ((dirtyFlags & 13L) != 0L) {



                    if (presenter != null) {
                        // read presenter.code
                        presenterCode = presenter.code;
                    }
                    // Rebinding slot 0 to the current code field, or null, detaches the observer
                    // from the field of any earlier presenter.
                    updateRegistration(0, presenterCode);


                    if(presenterCode != null) {
                        // read presenter.code.get()
                        codeEditJavaLangStringESToString = presenterCode.get();
                    }
                }
                if ((dirtyFlags & 14L) != 0L) {



                    if (presenter != null) {
                        // read presenter.phone
                        presenterPhone = presenter.phone;
                    }
                    updateRegistration(1, presenterPhone);


                    if(presenterPhone != null) {
                        // read presenter.phone.get()
                        phoneEditJavaLangStringESToString = presenterPhone.get();
                    }
                }
                // With no presenter, presenterSubmitCode stays null and the submit button's
                // listener is cleared below.
                if ((dirtyFlags & 12L) != 0L && presenter != null) {

                    if(this.submitClickListener == null) {
                        this.submitClickListener = new BindTelClickListener();
                    }
                    presenterSubmitCode = this.submitClickListener.withPresenter(presenter);
                }
        }
        if ((dirtyFlags & 14L) != 0L) {

            TextViewBindingAdapter.setText(this.phoneEdit, phoneEditJavaLangStringESToString);
        }
        // The text watchers are attached only on a full invalidate, once after construction, so
        // rebinds do not add duplicate watchers.
        if ((dirtyFlags & 8L) != 0L) {

            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeListener);
        }
        if ((dirtyFlags & 13L) != 0L) {

            // setText skips unchanged content, so writing back the value the user just typed
            // leaves the cursor in place.
            TextViewBindingAdapter.setText(this.codeEdit, codeEditJavaLangStringESToString);
        }
        if ((dirtyFlags & 12L) != 0L) {

            this.submitButton.setOnClickListener(presenterSubmitCode);
        }
    }
    /**
     * withPresenter returns null when given null, so onClick only runs with a presenter set and
     * calls submitCode.
     */
    public static class BindTelClickListener implements View.OnClickListener{
        private BindTelPresenter value;
        public BindTelClickListener withPresenter(BindTelPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.submitCode(arg0);
        }
    }

}
