/*
 * Binds order_create_activity to an OrderCreatePresenter. It shows a user's image and nickname,
 * the skill and contact texts and a computed price line, keeps two-way edit boxes for quantity and
 * remark, and wires five click targets. Seven observables are tracked by local id, and each change
 * handler turns a change into one dirty bit. executeBindings reads and clears the bits under the
 * lock, recomputes only the values whose masks match, re-registers what it reads, then writes
 * matching views. Bit 0x80 marks a new presenter and 0x400 a full refresh.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.presentation.order.OrderCreatePresenter;
import me.oblato.ryze.widget.BindingAdapters;

public class OrderCreateActivityBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four discount views have only ids, so they fill slots 13 to 16 after the thirteen tagged
     * views in slots 0 to 12. executeBindings never touches them, so other code sets them through
     * the public fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_discount, 13);
        sViewsWithIds.put(R.id.tv_discount, 14);
        sViewsWithIds.put(R.id.tv_discount_price, 15);
        sViewsWithIds.put(R.id.tv_real_price, 16);
    }
    // views
    public final android.widget.LinearLayout llDiscount;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.EditText mboundView11;
    private final android.widget.Button mboundView12;
    private final android.widget.TextView mboundView2;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    public final android.widget.TextView mboundView6;
    private final android.widget.ImageView mboundView7;
    private final android.widget.EditText mboundView8;
    private final android.widget.ImageView mboundView9;
    public final android.widget.TextView tvDiscount;
    public final android.widget.TextView tvDiscountPrice;
    public final android.widget.TextView mboundView10;
    public final android.widget.TextView tvRealPrice;
    // variables
    private OrderCreatePresenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnClickListener;
    private OnClickListenerImpl1 mPresenterOnClickListener1;
    private OnClickListenerImpl2 mPresenterOnClickListener2;
    private OnClickListenerImpl3 mPresenterOnClickListener3;
    private OnClickListenerImpl4 mPresenterOnClickListener4;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the text of mboundView11 into presenter.remark after each edit, skipping a null
        // presenter or field. That set marks bit 0x2 through local field 1, and the next pass
        // writes the same text back, which setText leaves alone.
        @Override
        public void onChange() {
            // Inverse of mPresenter.remark
            //         is mPresenter.remark.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // mPresenter.remark
            android.databinding.ObservableField<java.lang.String> presenterRemark = null;
            // mPresenter.remark != null
            boolean presenterRemarkJavaLangObjectNull = false;
            // mPresenter
            me.oblato.ryze.presentation.order.OrderCreatePresenter presenter = mPresenter;
            // mPresenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterRemark = presenter.remark;

                presenterRemarkJavaLangObjectNull = (presenterRemark) != (null);
                if (presenterRemarkJavaLangObjectNull) {




                    presenterRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Turns the text of mboundView8 into presenter.quantity. For example, with quantity 2 the user
     * types 5: the field becomes 5 and bit 0x1 is set. The next pass then rebuilds both the count
     * text and the price line with count 5.
     */
    private android.databinding.InverseBindingListener mEditText1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPresenter.count
            //         is mPresenter.count.set(parse(callbackArg_0, mPresenter.count.get()))
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // mPresenter.count
            android.databinding.ObservableField<java.lang.Integer> presenterCount = null;
            // mPresenter
            me.oblato.ryze.presentation.order.OrderCreatePresenter presenter = mPresenter;
            // mPresenter != null
            boolean presenterJavaLangObjectNull = false;
            // mPresenter.count != null
            boolean presenterCountJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterCount = presenter.quantity;

                presenterCountJavaLangObjectNull = (presenterCount) != (null);
                if (presenterCountJavaLangObjectNull) {



                    // text that is not a number keeps the current count
                    presenterCount.set(java.lang.Integer.valueOf(parse(callbackArg_0, presenterCount.get().intValue())));
                }
            }
        }
    };

    public OrderCreateActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of tracked observables, local ids 0 to 6. Those are the cases
        // onFieldChange dispatches and the ids executeBindings registers under.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.llDiscount = (android.widget.LinearLayout) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvDiscount = (android.widget.TextView) bindings[14];
        this.tvDiscountPrice = (android.widget.TextView) bindings[15];
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.tvRealPrice = (android.widget.TextView) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a root tagged as version 0 of order_create_activity is accepted; anything else throws
     * before the constructor maps views.
     */
    public static OrderCreateActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/order_create_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderCreateActivityBinding(bindingComponent, view);
    }

    public static OrderCreateActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderCreateActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_create_activity, null, false), bindingComponent);
    }

    public static OrderCreateActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderCreateActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderCreateActivityBinding) DataBindingUtil.inflate(inflater, R.layout.order_create_activity, root, attachToRoot, bindingComponent);
    }

    /**
     * Every mask in executeBindings includes 0x400, so this one bit reruns the whole pass. It is
     * also the only bit that attaches the two text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
        // Only variable id 18 is accepted; other ids leave the binding unchanged and return false.
        boolean variableSet = true;
        if (18 == variableId) {
            setPresenter((OrderCreatePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x80, which every mask except the watchers' 0x400 includes. A new presenter therefore
     * re-reads all its fields, moves all seven registrations and rebuilds the five click
     * listeners.
     */
    public void setPresenter(OrderCreatePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Each cast holds because executeBindings registers a value of that type under that id: 0
     * quantity, 1 remark, 2 the UserDetail, 3 skillName, 4 contact, 5 unitPrice and 6 orderDetail.
     * An id outside these returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterInt0((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePresenterString1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModel((me.oblato.ryze.data.model.UserDetail) object, fieldId);
            case 3 :
                return onChangePresenterString3((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePresenterString4((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePresenterInt5((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangePresenterModel6((android.databinding.ObservableField<me.oblato.ryze.data.model.UserDetail>) object, fieldId);
        }
        return false;
    }
    /**
     * A quantity change sets 0x1, which feeds both the count text (mask 0x481) and the price line
     * (mask 0x4a1).
     */
    private boolean onChangePresenterInt0(android.databinding.ObservableField<java.lang.Integer> PresenterInt, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * A remark change sets 0x2, which matches only mask 0x482, the remark text.
     */
    private boolean onChangePresenterString1(android.databinding.ObservableField<java.lang.String> PresenterString, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    // field 1 is the head image, field 15 the nickname
    private boolean onChangeModel(me.oblato.ryze.data.model.UserDetail Model, int fieldId) {
        // Field id 0 means the whole UserDetail reported a change, so it sets 0x4, which sits in
        // both the image and nickname masks. The per-property ids set 0x100 or 0x200, so only one
        // of those two views is redone.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 15 :
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }
    /**
     * A skillName change sets 0x8, used only by mask 0x488 for mboundView4.
     */
    private boolean onChangePresenterString3(android.databinding.ObservableField<java.lang.String> PresenterString, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * A contact change sets 0x10, used only by mask 0x490 for mboundView6.
     */
    private boolean onChangePresenterString4(android.databinding.ObservableField<java.lang.String> PresenterString, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * A unitPrice change sets 0x20. That bit is in the price-line mask 0x4a1 but not in the
     * count-text mask 0x481.
     */
    private boolean onChangePresenterInt5(android.databinding.ObservableField<java.lang.Integer> PresenterInt, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Replacing the value in orderDetail sets 0x40, which makes the next pass read the new
     * UserDetail and move the id-2 registration to it.
     */
    private boolean onChangePresenterModel6(android.databinding.ObservableField<me.oblato.ryze.data.model.UserDetail> PresenterModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are snapshotted and cleared under the lock, so a change that arrives mid-pass sets
        // bits for the following rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterUpperChoiceGet = null;
        java.lang.String modelHeadimg = null;
        java.lang.String presenterRemarkGet = null;
        java.lang.String modelNickname = null;
        java.lang.String originAllPriceText = null;
        java.lang.String presenterLowerChoiceGet = null;
        java.lang.String presenterCountText = null;
        // presenter
        OrderCreatePresenter presenter = mPresenter;
        // presenter.onSubmit(VIEW)
        android.view.View.OnClickListener presenterOnSubmitViewAndroidViewViewOnClickListener = null;
        // presenter.onMinusClick(VIEW)
        android.view.View.OnClickListener presenterOnMinusClickViewAndroidViewViewOnClickListener = null;
        // presenter.onUpperChoiceClick(VIEW)
        android.view.View.OnClickListener presenterOnUpperChoiceClickViewAndroidViewViewOnClickListener = null;
        // presenter.onPlusClick(VIEW)
        android.view.View.OnClickListener presenterOnPlusClickViewAndroidViewViewOnClickListener = null;
        // presenter.onLowerChoiceClick(VIEW)
        android.view.View.OnClickListener presenterOnLowerChoiceClickViewAndroidViewViewOnClickListener = null;

        // 0x7ff covers all eleven bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // For example, if only unitPrice changed (0x20), this mask matches, so both values are
            // read and the price line is rebuilt. The 0x481 test fails, so the count text is not
            // recomputed and mboundView8 keeps its text.
            if ((dirtyFlags & 0x4a1L) != 0) {
                // presenter.count
                android.databinding.ObservableField<java.lang.Integer> presenterCount = null;
                // presenter.price
                android.databinding.ObservableField<java.lang.Integer> presenterPrice = null;
                if (presenter != null) {
                    presenterCount = presenter.quantity;
                    presenterPrice = presenter.unitPrice;
                }
                // Both fields are re-registered whenever this block runs, and a null presenter
                // unregisters both.
                updateRegistration(0, presenterCount);
                updateRegistration(5, presenterPrice);


                java.lang.Integer presenterCountGet = null;
                if (presenterCount != null) {
                    presenterCountGet = presenterCount.get();
                }
                java.lang.Integer presenterPriceGet = (presenterPrice != null) ? presenterPrice.get() : null;
                // Integer concatenation turns a count of 3 into the text 3.
                if ((dirtyFlags & 0x481L) != 0) {
                    presenterCountText = "" + presenterCountGet;
                }
                // The format string is read through mboundView10's resources, with unitPrice as
                // the first argument and quantity as the second.
                originAllPriceText = String.format(mboundView10.getResources().getString(R.string.origin_all_price_format), presenterPriceGet, presenterCountGet);
            }
            if ((dirtyFlags & 0x482L) != 0) {
                // presenter.remark
                android.databinding.ObservableField<java.lang.String> presenterRemark = null;
                if (presenter != null) {
                    presenterRemark = presenter.remark;
                }
                updateRegistration(1, presenterRemark);
                if (presenterRemark != null) {
                    presenterRemarkGet = presenterRemark.get();
                }
            }
            // All five listeners depend only on the presenter, so they are rebuilt together on
            // 0x80 or 0x400. Without a presenter they stay null, which clears the handlers set
            // near the end.
            if ((dirtyFlags & 0x480L) != 0 && presenter != null) {


                // Each listener is created once, then re-pointed at the current presenter on later
                // passes.
                if (this.mPresenterOnClickListener == null) {
                    this.mPresenterOnClickListener = new OnClickListenerImpl();
                }
                presenterOnSubmitViewAndroidViewViewOnClickListener = this.mPresenterOnClickListener.setPresenter(presenter);
                if (this.mPresenterOnClickListener1 == null) {
                    this.mPresenterOnClickListener1 = new OnClickListenerImpl1();
                }
                presenterOnMinusClickViewAndroidViewViewOnClickListener = this.mPresenterOnClickListener1.setPresenter(presenter);
                if (this.mPresenterOnClickListener2 == null) {
                    this.mPresenterOnClickListener2 = new OnClickListenerImpl2();
                }
                presenterOnUpperChoiceClickViewAndroidViewViewOnClickListener = this.mPresenterOnClickListener2.setPresenter(presenter);
                if (this.mPresenterOnClickListener3 == null) {
                    this.mPresenterOnClickListener3 = new OnClickListenerImpl3();
                }
                presenterOnPlusClickViewAndroidViewViewOnClickListener = this.mPresenterOnClickListener3.setPresenter(presenter);
                if (this.mPresenterOnClickListener4 == null) {
                    this.mPresenterOnClickListener4 = new OnClickListenerImpl4();
                }
                presenterOnLowerChoiceClickViewAndroidViewViewOnClickListener = this.mPresenterOnClickListener4.setPresenter(presenter);
            }
            if ((dirtyFlags & 0x488L) != 0) {
                // presenter.upperChoice
                android.databinding.ObservableField<java.lang.String> presenterUpperChoice = null;
                if (presenter != null) {
                    presenterUpperChoice = presenter.skillName;
                }
                updateRegistration(3, presenterUpperChoice);
                if (presenterUpperChoice != null) {
                    presenterUpperChoiceGet = presenterUpperChoice.get();
                }
            }
            if ((dirtyFlags & 0x490L) != 0) {
                // presenter.lowerChoice
                android.databinding.ObservableField<java.lang.String> presenterLowerChoice = null;
                if (presenter != null) {
                    presenterLowerChoice = presenter.contact;
                }
                updateRegistration(4, presenterLowerChoice);
                if (presenterLowerChoice != null) {
                    presenterLowerChoiceGet = presenterLowerChoice.get();
                }
            }
            // 0x7c4 matches a full refresh, a new presenter, a replaced orderDetail (0x40), a
            // whole-object UserDetail change (0x4), or its image (0x100) or nickname (0x200) bit.
            if ((dirtyFlags & 0x7c4L) != 0) {
                // presenter.userDetail
                android.databinding.ObservableField<UserDetail> presenterUserDetail = null;
                if (presenter != null) {
                    presenterUserDetail = presenter.orderDetail;
                }
                // The outer field is watched at id 6 and the UserDetail inside it at id 2. That
                // way both replacing the object and changing one of its properties reach this
                // binding.
                updateRegistration(6, presenterUserDetail);
                // model
                UserDetail model = null;
                if (presenterUserDetail != null) {
                    model = presenterUserDetail.get();
                }
                updateRegistration(2, model);
                // For example, a nickname change sets 0x200, which matches 0x6c4 but not 0x5c4.
                // Only the nickname is read, and the image step below is skipped.
                modelNickname = ((dirtyFlags & 0x6c4L) != 0 && model != null) ? model.getNickname() : null;
                modelHeadimg = ((dirtyFlags & 0x5c4L) != 0 && model != null) ? model.getHeadimg() : null;
            }
        }
        // BindingAdapters.loadImage receives modelHeadimg, which is null when there is no
        // presenter, orderDetail value or UserDetail.
        if ((dirtyFlags & 0x5c4L) != 0) {

            BindingAdapters.loadImage(this.mboundView1, modelHeadimg);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, presenterRemarkGet);
        }
        // Both watchers are attached on a full refresh only, since their listener objects are
        // fields that never change.
        if ((dirtyFlags & 0x400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditText1androidTextAttrChanged);
        }
        // Wires mboundView12 to onSubmitClick, mboundView3 to onSkillClick, mboundView5 to
        // onTimeClick, mboundView7 to onMinusClick and mboundView9 to onPlusClick.
        if ((dirtyFlags & 0x480L) != 0) {

            this.mboundView12.setOnClickListener(presenterOnSubmitViewAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(presenterOnUpperChoiceClickViewAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(presenterOnLowerChoiceClickViewAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(presenterOnMinusClickViewAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(presenterOnPlusClickViewAndroidViewViewOnClickListener);
        }
        // The nickname goes to mboundView2, and is null when there is no UserDetail.
        if ((dirtyFlags & 0x6c4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelNickname);
        }
        if ((dirtyFlags & 0x488L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, presenterUpperChoiceGet);
        }
        // The count text is written back on each quantity change, including one that came from
        // typing in this same view.
        if ((dirtyFlags & 0x481L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, presenterCountText);
        }
        if ((dirtyFlags & 0x490L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, presenterLowerChoiceGet);
        }
        // Rewritten whenever quantity, unitPrice or the presenter changes, or on a full refresh.
        if ((dirtyFlags & 0x4a1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, originAllPriceText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OrderCreatePresenter mPresenter;
        /**
         * Each of the five listener classes holds one presenter and forwards onClick to one of its
         * methods. Returning null for a null presenter lets executeBindings clear the view's
         * handler in one step.
         */
        public OnClickListenerImpl setPresenter(OrderCreatePresenter presenter) {
            this.mPresenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onSubmitClick(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private OrderCreatePresenter mPresenter;
        /**
         * Attached to mboundView5 and forwards taps to onTimeClick.
         */
        public OnClickListenerImpl4 setPresenter(OrderCreatePresenter presenter) {
            this.mPresenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onTimeClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private OrderCreatePresenter mPresenter;
        /**
         * Attached to mboundView3 and forwards taps to onSkillClick.
         */
        public OnClickListenerImpl2 setPresenter(OrderCreatePresenter presenter) {
            this.mPresenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onSkillClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private OrderCreatePresenter mPresenter;
        /**
         * Attached to mboundView7 and forwards taps to onMinusClick.
         */
        public OnClickListenerImpl1 setPresenter(OrderCreatePresenter presenter) {
            this.mPresenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onMinusClick(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private OrderCreatePresenter mPresenter;
        /**
         * Attached to mboundView9 and forwards taps to onPlusClick.
         */
        public OnClickListenerImpl3 setPresenter(OrderCreatePresenter presenter) {
            this.mPresenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.onPlusClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.count
        flag 1 (0x2L): presenter.remark
        flag 2 (0x4L): presenter.userDetail.get()
        flag 3 (0x8L): presenter.upperChoice
        flag 4 (0x10L): presenter.lowerChoice
        flag 5 (0x20L): presenter.price
        flag 6 (0x40L): presenter.userDetail
        flag 7 (0x80L): presenter
        flag 8 (0x100L): presenter.userDetail.get().headimg
        flag 9 (0x200L): presenter.userDetail.get().nickname
        flag 10 (0x400L): null
    flag mapping end*/
}
