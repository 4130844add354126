/*
 * Ties the user_report_activity layout to a UserReportPresenter with a two-way text binding and a
 * submit click. etContent shows presenter.descriptionField. The watcher callback copies every user
 * edit back into that field, and changes to the field come back through onChangeText as dirty bit
 * 0x1. setPresenter sets bit 0x2 and invalidateAll sets bit 0x4. executeBindings uses these bits
 * to decide whether to refresh the text, reattach btnSubmit's listener to onSubmit, or install the
 * text watcher. pieceGroup and recycler are only exposed as fields for the caller.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jude.exgridview.PieceViewGroup;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.UserReportPresenter;

public class UserReportActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 3 and 4 are found by id; slots 0 to 2 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.pg_photo, 4);
    }

    private final LinearLayout root;

    private final EditText etContent;

    private final Button btnSubmit;

    public final PieceViewGroup pieceGroup;

    public final RecyclerView recycler;

    private UserReportPresenter presenter;

    /**
     * Kept across rebinds so that swapping the presenter only re-points this wrapper.
     */
    private UserReportClickListener mOnClickListener;

    /**
     * The reverse half of the two-way binding: on each text change it reads etContent and stores
     * the string in presenter.descriptionField. It reads the presenter at call time, so it follows
     * later setPresenter calls without being reinstalled.
     */
    private InverseBindingListener callback = new InverseBindingListener(){

    @Override
            public void onChange() {
                // Inverse of presenter.descriptionField.get()
                String presenterDescriptionFieldGet = TextViewBindingAdapter.getTextString(etContent);
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter.descriptionField
                android.databinding.ObservableField<java.lang.String> presenterDescriptionField = null;
                // presenter.descriptionField != null
                boolean presenterDescriptionFieldJavaLangObjectNull = false;
                // presenter
                UserReportPresenter presenter = UserReportActivityBinding.this.presenter;

                // If the presenter or its field is null, the edit is simply not stored anywhere.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenterDescriptionField = presenter.descriptionField;

                    presenterDescriptionFieldJavaLangObjectNull = (presenterDescriptionField) != (null);
                    if (presenterDescriptionFieldJavaLangObjectNull) {





                        // Setting the field notifies its observers, and this binding observes it
                        // in slot 0, so the write comes back as bit 0x1 and a rebind of etContent.
                        presenterDescriptionField.set(presenterDescriptionFieldGet);
                    }
                }
            }
        };

    /**
     * Bits: 0x1 descriptionField changed, 0x2 presenter set, 0x4 full rebind; the constructor's
     * invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1;

    public UserReportActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for whichever descriptionField is current.
        super(bindingComponent, root, 1);

        // Five slots: root, etContent and btnSubmit by binding tags, recycler and pieceGroup by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.etContent = (EditText) bindings[1];
        this.etContent.setTag(null);
        this.btnSubmit = (Button) bindings[2];
        this.btnSubmit.setTag(null);
        this.pieceGroup = (PieceViewGroup) bindings[4];
        this.recycler = (RecyclerView) bindings[3];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the field registered during the last executeBindings, so only that
                // field's changes reach onChangeText.
                return onChangeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(android.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        switch (fieldId) {
            // whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setPresenter(UserReportPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Sets only bit 0x2; the field is re-read and re-registered during the next
            // executeBindings, not here.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserReportPresenter presenter = this.presenter;
        // field presenter.descriptionField
        android.databinding.ObservableField<java.lang.String> presenterDescriptionField = null;
        // variable presenter.descriptionField.get()
        java.lang.String presenterDescriptionFieldGet = null;
        UserReportClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // Any of the three bits means the text may need refreshing.
        if ((dirtyFlags & 0x7L) != 0) {


            // The click listener depends only on the presenter, so a bare field change (0x1) skips
            // this branch.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (presenter != null) {
                        // read presenter::onSubmit
                        if (mOnClickListener == null) {
                            mOnClickListener = new UserReportClickListener();
                        }
                        presenterOnClickAndroidViewViewOnClickListener = mOnClickListener.init(presenter);
                    }
            }
                // Read again on every pass because a new presenter may carry a different field
                // object.
                if (presenter != null) {
                    // read presenter.descriptionField
                    presenterDescriptionField = presenter.descriptionField;
                }
                // Moves the observer to the current field; when the presenter is null the previous
                // field is dropped from slot 0.
                updateRegistration(0, presenterDescriptionField);


                if (presenterDescriptionField != null) {
                    // read presenter.descriptionField.get()
                    presenterDescriptionFieldGet = presenterDescriptionField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Written for every bit in 0x7, so a field change of 0x1 alone updates the text
            // without touching the listener.
            TextViewBindingAdapter.setText(this.etContent, presenterDescriptionFieldGet);
        }
        // Bit 0x4 is set only by invalidateAll, so the watcher is installed at construction and on
        // later full rebinds, not on presenter changes.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, callback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null presenter gives a null listener here, which removes any earlier one from
            // btnSubmit.
            this.btnSubmit.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit passes every mask in executeBindings, including the
                // watcher-only 0x4 check.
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

    public static UserReportActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and validates the root tag through bind.
        return bind(inflater.inflate(R.layout.user_report_activity, null, false), bindingComponent);
    }
    public static UserReportActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static UserReportActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views that are not this layout's root with a RuntimeException.
        if (!"layout/user_report_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserReportActivityBinding(bindingComponent, view);
    }
    public static UserReportActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static UserReportActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding paired with this layout id, which the cast relies
        // on.
        return (UserReportActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.user_report_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Adapts the presenter's onSubmit to View.OnClickListener for btnSubmit.
     */
    public static class UserReportClickListener implements android.view.View.OnClickListener{
        private UserReportPresenter value;
        public UserReportClickListener init(UserReportPresenter value) {
            this.value = value;
            // Null for a null presenter, so it can go straight to setOnClickListener to remove the
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmit(arg0);
        }
    }
}
