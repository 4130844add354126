/*
 * Holds references to a message row's avatar, time and title views but writes nothing to them.
 * executeBindings only clears the dirty bits, and the presenter given to setPresenter is stored
 * but never read. Callers fill avatar, timeText and titleText themselves through the public
 * fields.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickOrderMessageItemPresenter;

public class QuickOrderMessageItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 are found by view id, so only the root at slot 0 carries a binding tag for
        // the constructor to clear.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    // views
    public final android.widget.ImageView avatar;
    private final android.widget.RelativeLayout root;
    public final android.widget.TextView timeText;
    public final android.widget.TextView titleText;
    // variables
    private QuickOrderMessageItemPresenter presenter;
    /**
     * -1 marks everything pending until invalidateAll sets 0x2 in the constructor.
     */
    private long dirtyFlags = -1;

    public QuickOrderMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then avatar, time and title at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.timeText = (android.widget.TextView) bindings[2];
        this.titleText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static QuickOrderMessageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails at once when the view did not come from quick_order_message_item, whose ids the id
        // map relies on.
        if (!"layout/quick_order_message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickOrderMessageItemBinding(bindingComponent, view);
    }

    public static QuickOrderMessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuickOrderMessageItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_order_message_item, null, false), bindingComponent);
    }

    public static QuickOrderMessageItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    public static QuickOrderMessageItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, DataBindingComponent bindingComponent) {
        return (QuickOrderMessageItemBinding) DataBindingUtil.inflate(inflater, R.layout.quick_order_message_item, container, attachToContainer, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // With no values to bind, a pass only resets the bits, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding uses; hasPendingBindings stays true until the next
            // pass clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(QuickOrderMessageItemPresenter presenter) {
        // Sets no bit and requests no rebind, since no view here depends on the presenter.
        this.presenter = presenter;
    }
}
