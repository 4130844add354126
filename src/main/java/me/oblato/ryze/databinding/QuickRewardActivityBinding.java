/*
 * Binds the quick_reward_activity layout to a QuickRewardPresenter with three observed fields. The
 * string in hintText is loaded into the avatar image, the titleText string goes to the reward
 * title, and the Integer selectedRewardId is formatted into the reward-count text. Each field has
 * its own dirty bit and observable slot. executeBindings tests masks that combine a field's bit
 * with the presenter bit (0x8) and the invalidate-all bit (0x10), so a change to one field updates
 * only its own view. Two cached listener objects forward clicks to the presenter: one to
 * onPayTypeClick from three layouts, and one to onRewardClick from the hint text.
 */
package me.oblato.ryze.databinding;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickRewardPresenter;

public class QuickRewardActivityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The recycler and the three radio buttons have no binding expressions; they are found by id
     * at indices 8 to 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.rb_wechat, 9);
        sViewsWithIds.put(R.id.rb_alipay, 10);
        sViewsWithIds.put(R.id.rb_balance, 11);
    }
    // views
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.ImageView avatarImage;
    public final android.widget.LinearLayout balanceLayout;
    private final android.widget.LinearLayout headerLayout;
    private final android.widget.TextView rewardCountText;
    private final android.widget.TextView rewardHintText;
    public final android.widget.TextView rewardTitleText;
    public final android.widget.RadioButton alipayRadio;
    public final android.widget.RadioButton balanceRadio;
    public final android.widget.RadioButton wechatRadio;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout footerLayout;
    // variables
    private QuickRewardPresenter mPresenter;
    // listeners
    private OnClickListenerImpl mOnClickListener;
    /**
     * Second cached listener, kept apart because it forwards to a different presenter method.
     */
    private OnClickListenerImpl1 mOnClickListener1;

    /* flag mapping
        flag 0 (0x1L): presenter.subtitle
        flag 1 (0x2L): presenter.title
        flag 2 (0x4L): presenter.rewardCount
        flag 3 (0x8L): presenter
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public QuickRewardActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Three observable slots: 0 is the subtitle (hintText), 1 is the title (titleText), and 2
        // is the reward count (selectedRewardId).
        super(bindingComponent, root, 3);
        // Twelve views in all: tagged views at indices 0 to 7, and id-only views at 8 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.contentLayout = (android.widget.LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.balanceLayout = (android.widget.LinearLayout) bindings[6];
        this.balanceLayout.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.rewardCountText = (android.widget.TextView) bindings[3];
        this.rewardCountText.setTag(null);
        this.rewardHintText = (android.widget.TextView) bindings[7];
        this.rewardHintText.setTag(null);
        this.rewardTitleText = (android.widget.TextView) bindings[2];
        this.rewardTitleText.setTag(null);
        // The radio buttons and the recycler are only located; their tags are kept and no binding
        // writes to them.
        this.alipayRadio = (android.widget.RadioButton) bindings[10];
        this.balanceRadio = (android.widget.RadioButton) bindings[11];
        this.wechatRadio = (android.widget.RadioButton) bindings[9];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.footerLayout = (android.widget.LinearLayout) bindings[4];
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setPresenter(QuickRewardPresenter variable) {
        this.mPresenter = variable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies property-change listeners with id 18 before scheduling the rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static QuickRewardActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickRewardActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.quick_reward_activity, root, attachToRoot, bindingComponent);
    }
    public static QuickRewardActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickRewardActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_reward_activity, null, false), bindingComponent);
    }
    public static QuickRewardActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/quick_reward_activity_0; anything else, including a
        // missing tag, throws.
        if (!"layout/quick_reward_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickRewardActivityBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Each slot number goes to its own handler, which sets the matching dirty bit; unknown
            // slots report no change.
            case 0 :
                return onChangePresenterSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePresenterTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePresenterRewardCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterSubtitle(android.databinding.ObservableField<java.lang.String> PresenterSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 is part of the 0x19 mask, which reloads the avatar.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterTitle(android.databinding.ObservableField<java.lang.String> PresenterTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 is part of the 0x1a mask for the title text.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterRewardCount(android.databinding.ObservableField<java.lang.Integer> PresenterRewardCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x4 is part of the 0x1c mask for the reward-count text.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps bits set during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterTitleGet = null;
        me.oblato.ryze.presentation.quick_test.QuickRewardPresenter presenter = mPresenter;
        java.lang.String presenterSubtitleGet = null;
        java.lang.String presenterRewardJavaLangObjectInteger = null;
        android.databinding.ObservableField<java.lang.String> presenterTitle = null;
        android.databinding.ObservableField<java.lang.Integer> presenterRewardCount = null;
        android.databinding.ObservableField<java.lang.String> presenterSubtitle = null;
        java.lang.Integer presenterRewardCountGet = null;
        OnClickListenerImpl presenterOnPayTypeClick = null;
        OnClickListenerImpl1 presenterOnRewardClick = null;

        // 0x1f is all five bits; the blocks inside narrow the work down to the field each view
        // depends on.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 = subtitle 0x1 + presenter 0x8 + invalidate-all 0x10. Example: a title
                // change alone gives flags 0x2, and 0x2 & 0x19 is 0, so the avatar is not
                // reloaded.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (presenter != null) {
                            // read presenter.subtitle
                            presenterSubtitle = presenter.hintText;
                        }
                        // Moves slot 0 to the current presenter's hintText, so its set() calls
                        // reach onFieldChange.
                        updateRegistration(0, presenterSubtitle);


                        if (presenterSubtitle != null) {
                            // read presenter.subtitle.get()
                            presenterSubtitleGet = presenterSubtitle.get();
                        }
                }
                // Listeners are refreshed only when the presenter changed or everything was
                // invalidated. With no presenter, both locals stay null and the listeners are
                // removed below.
                if ((dirtyFlags & 0x18L) != 0 && presenter != null) {
                        if (mOnClickListener == null) {
                            mOnClickListener = new OnClickListenerImpl();
                        }
                        presenterOnPayTypeClick = mOnClickListener.setValue(presenter);
                        if (mOnClickListener1 == null) {
                            mOnClickListener1 = new OnClickListenerImpl1();
                        }
                        presenterOnRewardClick = mOnClickListener1.setValue(presenter);
                }

                // 0x1a = title 0x2 + presenter 0x8 + invalidate-all 0x10.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (presenter != null) {
                            // read presenter.title
                            presenterTitle = presenter.titleText;
                        }
                        updateRegistration(1, presenterTitle);


                        if (presenterTitle != null) {
                            // read presenter.title.get()
                            presenterTitleGet = presenterTitle.get();
                        }
                }
                // 0x1c = reward count 0x4 + presenter 0x8 + invalidate-all 0x10.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (presenter != null) {
                        // read presenter.rewardCount
                        presenterRewardCount = presenter.selectedRewardId;
                    }
                    updateRegistration(2, presenterRewardCount);
                    if (presenterRewardCount != null) {
                        // read presenter.rewardCount.get()
                        presenterRewardCountGet = presenterRewardCount.get();
                    }


                    // The reward_count string resource is the pattern; the Integer read above is
                    // its argument and may be null.
                    presenterRewardJavaLangObjectInteger = rewardCountText.getResources().getString(R.string.reward_count);


                    // read String.format(rewardCountText.getResources().getString(R.string.reward_count), presenter.rewardCount.get())
                    presenterRewardJavaLangObjectInteger = java.lang.String.format(presenterRewardJavaLangObjectInteger, presenterRewardCountGet);
                }
        }
        // Pay-type clicks come from contentLayout, balanceLayout and footerLayout; only
        // rewardHintText triggers onRewardClick.
        if ((dirtyFlags & 0x18L) != 0) {

            this.contentLayout.setOnClickListener(presenterOnPayTypeClick);
            this.balanceLayout.setOnClickListener(presenterOnPayTypeClick);
            this.rewardHintText.setOnClickListener(presenterOnRewardClick);
            this.footerLayout.setOnClickListener(presenterOnPayTypeClick);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The subtitle string is loaded as the avatar image.
            me.oblato.ryze.widget.BindingAdapters.loadImageNoAnimation(this.avatarImage, presenterSubtitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardCountText, presenterRewardJavaLangObjectInteger);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTitleText, presenterTitleGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x10 matches every mask in executeBindings, so all views and both listeners are
            // refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private QuickRewardPresenter value;
        public OnClickListenerImpl setValue(QuickRewardPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so the caller removes the listener instead of
            // installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Every view that shares this instance sends its clicks to the same onPayTypeClick,
            // passing the clicked view.
            this.value.onPayTypeClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private QuickRewardPresenter value;
        /**
         * Same contract as OnClickListenerImpl.setValue: null in gives null out.
         */
        public OnClickListenerImpl1 setValue(QuickRewardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onRewardClick.
            this.value.onRewardClick(arg0); 
        }
    }
}
