/*
 * Binds the skill-refusal screen to a SkillRefusePresenter. The presenter's observable reason
 * string fills the message view, the confirm button forwards clicks to onConfirmClick, and a fixed
 * refused image is shown. A new presenter sets 0x2, a reason change sets 0x1 through slot 0, and
 * invalidateAll sets 0x4. executeBindings uses these bits to choose which of the three views to
 * update, and the click listener object is created once and reused.
 */
package me.oblato.ryze.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.R;

public class SkillRefuseActivityBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 reason field changed, 0x2 presenter replaced, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1;
    private me.oblato.ryze.presentation.skill.SkillRefusePresenter presenter;
    private SkillRefuseActivityBinding.SkillRefuseClickListener mClickListener;

    private final LinearLayout root;
    private final ImageView imageView;
    private final TextView messageView;
    private final Button refuseButton;

    public SkillRefuseActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // One observable slot, number 0, for the presenter's reason field.
        super(bindingComponent, root, 1);

        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.messageView = (TextView) bindings[2];
        this.messageView.setTag(null);
        this.refuseButton = (Button) bindings[3];
        this.refuseButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the reason field registered by the last pass.
                return onMessageChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onMessageChanged(android.databinding.ObservableField<java.lang.String> Message, int fieldId) {
        // Only fieldId 0 marks the message dirty.
        if (fieldId == 0) {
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
        // Copies and clears under the lock, so changes during the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.oblato.ryze.presentation.skill.SkillRefusePresenter presenter = this.presenter;
        android.databinding.ObservableField<java.lang.String> message = null;
        java.lang.String messageGet = null;
        SkillRefuseActivityBinding.SkillRefuseClickListener clickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The listener depends only on the presenter, so a reason change (0x1) skips this
            // block.
            if ((dirtyFlags & 0x6L) != 0) {


                // With no presenter clickListener stays null, and the button's listener is cleared
                // below.
                if (presenter != null) {
                    if (mClickListener == null) {
                            mClickListener = new SkillRefuseActivityBinding.SkillRefuseClickListener();
                    }
                    clickListener = mClickListener.withPresenter(presenter);
                }
            }
            if (presenter != null) {
                // read presenter.message
                message = presenter.reason;
            }
        // Registered on every pass, so a replacement presenter's field takes over slot 0 and a
        // missing presenter empties it.
        updateRegistration(0, message);


            // A null field, or one holding null, leaves the message text null.
            if (message != null) {
                // read presenter.message.get()
                messageGet = message.get();
            }
        }
        // The image never changes, so it is set only on full invalidation (0x4), which the
        // constructor triggers; setPresenter doesn't reload it.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, getDrawableFromResource(imageView, R.drawable.image_refused));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Written for any of the three bits, so both a new presenter and a reason change
            // refresh the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Clicks reach the presenter through the shared listener built above.
            this.refuseButton.setOnClickListener(clickListener);
        }
    }

    public void setPresenter(me.oblato.ryze.presentation.skill.SkillRefusePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static SkillRefuseActivityBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
   }

    public static SkillRefuseActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.skill_refuse_activity, null, false), bindingComponent);
    }

    public static SkillRefuseActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SkillRefuseActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SkillRefuseActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.skill_refuse_activity, root, attachToRoot, bindingComponent);
    }

    public static SkillRefuseActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/skill_refuse_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new SkillRefuseActivityBinding(bindingComponent, view);
    }

    /**
     * withPresenter returns null for a null presenter, so its result can go directly to
     * setOnClickListener.
     */
    public static class SkillRefuseClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.skill.SkillRefusePresenter presenter;

        public SkillRefuseClickListener withPresenter(me.oblato.ryze.presentation.skill.SkillRefusePresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The listener is installed only with a non-null presenter, so this call always has a
            // target.
            this.presenter.onConfirmClick(view);
        }
    }

}
