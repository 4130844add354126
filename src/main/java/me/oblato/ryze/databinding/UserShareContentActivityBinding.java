/*
 * Binds the user_share_content_activity layout to a UserShareContentPresenter. tvMoney shows the
 * float held in the presenter's score field, formatted with the money_float_num_format string, and
 * clicks on tvShare go to onShareClick. The score field is observed in slot 0, so changes to it
 * come back through onChangeMoney as dirty bit 0x1. setPresenter sets bit 0x2 and invalidateAll
 * sets bit 0x4. executeBindings reformats the text for any bit but reattaches the click listener
 * only for 0x2 or 0x4. tabLayout and viewPager are exposed for the caller to set up.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.UserShareContentPresenter;
import me.oblato.ryze.widget.DrawableCompatTextView;

public class UserShareContentActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 3 and 4 are found by id; slots 0 to 2 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    private final LinearLayout root;

    private final TextView tvMoney;

    private final DrawableCompatTextView tvShare;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    private UserShareContentPresenter presenter;

    /**
     * Reused across rebinds so that a new presenter only re-points the wrapper.
     */
    private UserShareContentClickListener mOnClickListener;

    /**
     * Bits: 0x1 observed float field changed, 0x2 presenter set, 0x4 full rebind; the
     * constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1;

    public UserShareContentActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, filled in executeBindings with the presenter's score field.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvMoney = (TextView) bindings[1];
        this.tvMoney.setTag(null);
        this.tvShare = (DrawableCompatTextView) bindings[2];
        this.tvShare.setTag(null);
        this.tabLayout = (TabLayout) bindings[3];
        this.viewPager = (ViewPager) bindings[4];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ObservableField<Float> registered in the last executeBindings.
                return onChangeMoney((android.databinding.ObservableField<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoney(android.databinding.ObservableField<java.lang.Float> Money, int fieldId) {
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

    public void setPresenter(UserShareContentPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Only marks the presenter dirty; the score field is re-read and re-registered during
            // the next executeBindings.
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
        UserShareContentPresenter presenter = this.presenter;
        // field presenter.money
        android.databinding.ObservableField<java.lang.Float> presenterMoney = null;
        // variable presenter.money.get()
        java.lang.Float presenterMoneyGet = null;
        // variable java.lang.String.format(@string/money_float_num_format, presenter.money.get())
        java.lang.String presenterMoneyInteger1MeOblatoRyzeRStringMoneyFloatNumFormatJavaLangObjectPresenterMoneyGetToString = null;
        UserShareContentClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        // variable @string/money_float_num_format
        java.lang.String presenterMoneyInteger1MeOblatoRyzeRStringMoneyFloatNumFormat = null;
        android.content.res.Resources tvMoneyAndroidResources = null;

        // Any bit triggers re-reading the field and reformatting tvMoney.
        if ((dirtyFlags & 0x7L) != 0) {


                if (presenter != null) {
                    // read presenter.money
                    presenterMoney = presenter.score;
                }
                // Moves the observer to the current field, or drops the old one when there is
                // none.
                updateRegistration(0, presenterMoney);


                // A null presenter or a null field leaves presenterMoneyGet null, and that null is
                // still passed to String.format below.
                if (presenterMoney != null) {
                    // read presenter.money.get()
                    presenterMoneyGet = presenterMoney.get();
                }

                // The format string is read from tvMoney's resources on each pass rather than
                // cached.
                tvMoneyAndroidResources = tvMoney.getResources();
                presenterMoneyInteger1MeOblatoRyzeRStringMoneyFloatNumFormat = tvMoneyAndroidResources.getString(R.string.money_float_num_format);
                // The float value is the only format argument, so the string resource must take
                // exactly one float argument.
                presenterMoneyInteger1MeOblatoRyzeRStringMoneyFloatNumFormatJavaLangObjectPresenterMoneyGetToString = java.lang.String.format(presenterMoneyInteger1MeOblatoRyzeRStringMoneyFloatNumFormat, presenterMoneyGet);


                // The click listener depends only on the presenter, so a score change alone (0x1)
                // does not reattach it.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (presenter != null) {
                            // read presenter::onShareClick
                            if (mOnClickListener == null) {
                                mOnClickListener = new UserShareContentClickListener();
                            }
                            presenterOnClickAndroidViewViewOnClickListener = mOnClickListener.init(presenter);
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same 0x7 mask as the computation, so the text is always written with a
            // value computed in this pass.
            TextViewBindingAdapter.setText(this.tvMoney, presenterMoneyInteger1MeOblatoRyzeRStringMoneyFloatNumFormatJavaLangObjectPresenterMoneyGetToString);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null presenter gives a null listener, which removes the earlier listener from
            // tvShare.
            this.tvShare.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit satisfies both the 0x7 and 0x6 masks.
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

    public static UserShareContentActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and validates the root tag through bind.
        return bind(inflater.inflate(R.layout.user_share_content_activity, null, false), bindingComponent);
    }
    public static UserShareContentActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static UserShareContentActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views that are not this layout's root with a RuntimeException.
        if (!"layout/user_share_content_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserShareContentActivityBinding(bindingComponent, view);
    }
    public static UserShareContentActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static UserShareContentActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding paired with this layout id, which the cast relies
        // on.
        return (UserShareContentActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.user_share_content_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Adapts the presenter's onShareClick to View.OnClickListener for tvShare.
     */
    public static class UserShareContentClickListener implements android.view.View.OnClickListener{
        private UserShareContentPresenter value;
        public UserShareContentClickListener init(UserShareContentPresenter value) {
            this.value = value;
            // Null for a null presenter, so the result can be passed to setOnClickListener to
            // remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClick(arg0); 
        }
    }
}
