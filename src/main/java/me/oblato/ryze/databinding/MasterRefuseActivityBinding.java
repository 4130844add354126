/*
 * Binds the refusal screen to a MasterRefusePresenter: a TextView shows the presenter's
 * refuseReason ObservableField and follows its changes, and the confirm button calls onConfirm.
 * Dirty bits mark what changed, 0x1 the reason field, 0x2 the presenter and 0x4 everything, and
 * executeBindings consumes them under the instance lock to redo only the affected views.
 */
package me.oblato.ryze.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MasterRefuseActivityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private me.oblato.ryze.presentation.user.MasterRefusePresenter presenter;
    /**
     * Created lazily once and repointed whenever the presenter changes.
     */
    private MasterRefuseActivityBinding.ConfirmClickListener mClickListener;

    private final LinearLayout root;
    private final TextView reasonView;
    private final Button confirmButton;

    public MasterRefuseActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 observable field: only refuseReason is observed, under local id 0.
        super(bindingComponent, root, 1);
        // 3 tagged views: root, reason text and confirm button.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.reasonView = (TextView) bindings[1];
        this.reasonView.setTag(null);
        this.confirmButton = (Button) bindings[2];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Queues the first full binding pass with bit 0x4.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone matches both masks in executeBindings, so text and button are both redone.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change of the reason field (local id 0) sets 0x1, which refreshes the
        // text but leaves the button alone.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a change made during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.oblato.ryze.presentation.user.MasterRefusePresenter presenter = this.presenter;
        android.databinding.ObservableField<java.lang.String> reason = null;
        java.lang.String reasonGet = null;
        MasterRefuseActivityBinding.ConfirmClickListener clickListener = null;

        // 0x7: any change, even the reason alone, re-reads and re-sets the text.
        if ((dirtyFlags & 0x7L) != 0) {
            if (presenter != null) {
                // The listener is repointed only for a presenter or full change (0x6), not when
                // just the reason changed.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (mClickListener == null) {
                        mClickListener = new MasterRefuseActivityBinding.ConfirmClickListener();
                    }
                    clickListener = mClickListener.withPresenter(presenter);
                }
                // read presenter.refuseReason
                reason = presenter.refuseReason;
            }
            // Called even when reason is null so an old presenter's field stops being observed.
            updateRegistration(0, reason);
            if (reason != null) {
                reasonGet = reason.get();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reasonView, reasonGet);
        }
        // With a null presenter clickListener is still null here, so the button loses its
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
        }
    }

    public void setPresenter(me.oblato.ryze.presentation.user.MasterRefusePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static MasterRefuseActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MasterRefuseActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.master_refuse_activity, null, false), bindingComponent);
    }

    public static MasterRefuseActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MasterRefuseActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MasterRefuseActivityBinding) android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.master_refuse_activity, root, attachToRoot, bindingComponent);
    }

    public static MasterRefuseActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Checking the root tag ensures the view came from this layout before its children are
        // cast.
        if (!"layout/master_refuse_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MasterRefuseActivityBinding(bindingComponent, view);
    }

    public static class ConfirmClickListener implements android.view.View.OnClickListener {
        private me.oblato.ryze.presentation.user.MasterRefusePresenter presenter;

        public ConfirmClickListener withPresenter(me.oblato.ryze.presentation.user.MasterRefusePresenter presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets executeBindings clear the button's
            // listener.
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Only attached to the button while a non-null presenter is set.
            this.presenter.onConfirm(view);
        }
    }
}
