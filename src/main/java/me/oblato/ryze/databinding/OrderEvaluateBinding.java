/*
 * Binds the order evaluation screen to an OrderEvaluatePresenter, two-way for the comment text.
 * The shop's avatar and nickname and the comment flow from presenter observables into ivHead,
 * tvName and etContent. In the other direction, titleCallback writes edits in etContent back into
 * commentLiveData. Each registered observable sets a bit in dirtyFlags, and executeBindings
 * updates only views whose masks include a set bit. The text watcher carrying titleCallback is
 * attached only on a full invalidate, which the constructor triggers.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.presentation.order.OrderEvaluatePresenter;
import me.oblato.ryze.widget.DrawableCenterTextView;
import me.oblato.ryze.widget.BindingAdapters;
import me.oblato.ryze.widget.ScoreView;

public class OrderEvaluateBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 8 are views found by id; slot 8, R.id.hide, is stored in cbSelect.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.score_view, 6);
        sViewsWithIds.put(R.id.recycler, 7);
        sViewsWithIds.put(R.id.hide, 8);
    }
    // views
    private final LinearLayout llRoot;
    private final ImageView ivHead;
    private final TextView tvName;
    private final DrawableCenterTextView btnHide;
    private final TextInputEditText etContent;
    private final Button btnSubmit;
    public final RecyclerView recycler;
    public final ScoreView scoreView;
    public final CheckBox cbSelect;
    // variables
    private OrderEvaluatePresenter presenter;
    // listeners
    private SubmitClickListener submitClickListener;
    private CallClickListener callClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener titleCallback = new InverseBindingListener(){

        @Override
        public void onChange() {
            // writes the edited text back into presenter.commentLiveData
            String text = TextViewBindingAdapter.getTextString(etContent);
            OrderEvaluatePresenter presenter1 = presenter;
            boolean presenterNotNull = (presenter1) != (null);

            if((presenterNotNull)) {
                ObservableField<String> commentLiveData = presenter1.commentLiveData;
                boolean commentLiveDataNotNull = (commentLiveData) != (null);
                if((commentLiveDataNotNull)) {
                    commentLiveData.set(text);
                }
            }
        }
    };

    /**
     * 0x1, 0x10 and 0x20 come from the shop's UserProfile, 0x2 from commentLiveData, 0x4 from
     * shopLiveData, 0x8 from setPresenter and 0x40 from invalidateAll. invalidateAll runs in the
     * constructor and replaces the starting -1.
     */
    private long dirtyFlags = -1L;

    public OrderEvaluateBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the count of local observable ids, 0 to 2, that onFieldChange dispatches on.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cbSelect = (CheckBox) bindings[8];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.ivHead = (ImageView) bindings[1];
        this.ivHead.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.btnHide = (DrawableCenterTextView) bindings[3];
        this.btnHide.setTag(null);
        this.etContent = (TextInputEditText) bindings[4];
        this.etContent.setTag(null);
        this.btnSubmit = (Button) bindings[5];
        this.btnSubmit.setTag(null);
        this.recycler = (RecyclerView) bindings[7];
        this.scoreView = (ScoreView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the id given to updateRegistration: 0 the shop's UserProfile, 1
        // commentLiveData, 2 shopLiveData. Returning true tells the library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onOrderChanged((UserProfile) object, fieldId);
            case 1 :
                return onContentChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onOrderItemChanged((ObservableField<UserProfile>) object, fieldId);
        }
        return false;
    }
    private boolean onContentChanged(ObservableField<String> Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Property id 0 sets 0x1, in both shop masks. Id 1 sets 0x10, which only the avatar mask 0x5d
     * includes, and 15 sets 0x20, which only the nickname mask 0x6d includes.
     */
    private boolean onOrderChanged(UserProfile Order, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onOrderItemChanged(ObservableField<UserProfile> OrderItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Snapshot and clear under the lock so changes made during binding set new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderEvaluatePresenter presenter = this.presenter;
        String shopAvatar;
        SubmitClickListener submitListener;
        String comment;
        String shopNickname;
        CallClickListener callListener;

        if ((dirtyFlags & 0x7fL) != 0L) {
            // Listeners depend only on the presenter, so they are rebuilt on setPresenter (0x8) or
            // invalidateAll (0x40), reusing the cached instances.
            if (((dirtyFlags & 0x48L) != 0L) && (presenter != null)) {
                SubmitClickListener submitListenerValue;
                if (this.submitClickListener == null) {
                    submitListenerValue = new SubmitClickListener();
                    this.submitClickListener = submitListenerValue;
                } else {
                    submitListenerValue = this.submitClickListener;
                }
                submitListener = submitListenerValue.setValue(presenter);
                CallClickListener callListenerValue;
                if (this.callClickListener == null) {
                    callListenerValue = new CallClickListener();
                    this.callClickListener = callListenerValue;
                } else {
                    callListenerValue = this.callClickListener;
                }
                callListener = callListenerValue.setValue(presenter);
            } else {
                submitListener = null;
                callListener = null;
            }
            // 0x4a is commentLiveData, setPresenter or invalidateAll. Registering id 1 links later
            // comment changes to onContentChanged, and a null field drops the old registration.
            if ((dirtyFlags & 0x4aL) != 0L) {
                ObservableField<String> commentLiveData = presenter != null ? presenter.commentLiveData : null;
                updateRegistration(1, commentLiveData);
                comment = commentLiveData != null ? commentLiveData.get() : null;
            } else {
                comment = null;
            }
            if ((dirtyFlags & 0x7dL) != 0L) {
                ObservableField<UserProfile> shopLiveData = presenter != null ? presenter.shopLiveData : null;
                updateRegistration(2, shopLiveData);
                UserProfile shop = shopLiveData != null ? shopLiveData.get() : null;
                // Registering the profile itself under id 0 lets its property changes reach
                // onOrderChanged; a null profile clears that registration.
                updateRegistration(0, shop);
                // Each field is read only when its own mask is set. The matching view write below
                // uses the same mask, so a value left null here is never written.
                shopNickname = ((dirtyFlags & 0x6dL) != 0L && shop != null) ? shop.getNickname() : null;
                shopAvatar = ((dirtyFlags & 0x5dL) != 0L && shop != null) ? shop.getAvatar() : null;
            } else {
                shopAvatar = null;
                shopNickname = null;
            }
        } else {
            shopAvatar = null;
            submitListener = null;
            comment = null;
            shopNickname = null;
            callListener = null;
        }
        if ((dirtyFlags & 0x5dL) != 0L) {
            BindingAdapters.loadImage(this.ivHead, shopAvatar);
        }
        if ((dirtyFlags & 0x6dL) != 0L) {
            TextViewBindingAdapter.setText(this.tvName, shopNickname);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            this.btnHide.setOnClickListener(callListener);
            this.btnSubmit.setOnClickListener(submitListener);
        }
        if ((dirtyFlags & 0x4aL) != 0L) {
            // This also runs after each edit, because titleCallback sets commentLiveData.
            // TextViewBindingAdapter.setText skips text the view already shows, so typing is not
            // disturbed.
            TextViewBindingAdapter.setText(this.etContent, comment);
        }
        // Only 0x40 attaches the watcher, so it is installed once per full invalidate rather than
        // on every comment change.
        if ((dirtyFlags & 0x40L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.etContent, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, titleCallback);
        }
    }

    public static OrderEvaluateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderEvaluateBinding) DataBindingUtil
            .inflate(inflater, R.layout.order_evaluate_activity, root, attachToRoot, bindingComponent);
    }
    public static OrderEvaluateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OrderEvaluateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OrderEvaluateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_evaluate_activity, null, false), bindingComponent);
    }
    public static OrderEvaluateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this exact string is accepted; any other tag, including null,
        // throws a RuntimeException.
        if ("layout/order_evaluate_activity_0".equals(view.getTag())) {
            return new OrderEvaluateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8, part of every presenter-dependent mask, then schedules the pass.
     */
    public void setPresenter(OrderEvaluatePresenter Presenter) {
        this.presenter = Presenter;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
                notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Overwrites the flags with 0x40, the bit every mask includes, so the next pass rebinds
     * everything and reattaches the watcher.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Clicks on btnHide go to the presenter's onCallClick; setValue returns null for a null
     * presenter so no listener is set.
     */
    public static class CallClickListener implements android.view.View.OnClickListener{
        private OrderEvaluatePresenter value;
        public CallClickListener setValue(OrderEvaluatePresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCallClick(arg0);
        }
    }
    /**
     * Clicks on btnSubmit go to the presenter's onSubmitClick; a null presenter yields no
     * listener.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private OrderEvaluatePresenter value;
        public SubmitClickListener setValue(OrderEvaluatePresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }
}
