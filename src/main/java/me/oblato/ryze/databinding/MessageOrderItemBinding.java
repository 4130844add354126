/*
 * Binds one order row of the message list: the skill name from an Order and a cover image from a
 * separately set URL. Nothing is observed, so views change only through setData, setImageUrl or
 * invalidateAll, which set dirty bits 0x1, 0x2 and 0x4 and request a rebind; executeBindings then
 * reads and clears the bits and refreshes only the matching views. The status and hint text views
 * are public and are not touched by the binding.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.Order;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.widget.BindingAdapters;

public class MessageOrderItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the status and hint views binding slots 3 and 4 by their ids.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.hint_text, 4);
    }
    // views
    private final LinearLayout llRoot;
    private final ImageView ivCover;
    private final TextView tvName;
    public final TextView mStatusText;
    public final TextView mHintText;
    // variables
    private Order data;
    private String imageUrl;

    private long mDirtyFlags = -1L;

    public MessageOrderItemBinding(DataBindingComponent component, View root) {
        // 0 observable fields, so onFieldChange never has anything to handle.
        super(component, root, 0);
        // 5 slots: root, cover, name, and the two id-mapped views.
        final Object[] bindings = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.mStatusText = (TextView) bindings[3];
        this.mHintText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a setter call made during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x5: a new order or a full rebind; e.g. setData alone (0x1) refreshes the name but not
        // the image.
        if ((dirtyFlags & 0x5L) != 0L) {
            // A null order or a null skill summary leaves the name null instead of throwing.
            SkillSummary skill = data != null ? data.getSkillSummary() : null;
            TextViewBindingAdapter.setText(this.tvName, skill != null ? skill.getSkillName() : null);
        }
        // 0x6: a new URL or a full rebind; the URL goes to BindingAdapters.loadImage as set, null
        // included.
        if ((dirtyFlags & 0x6L) != 0L) {
            BindingAdapters.loadImage(this.ivCover, imageUrl);
        }
    }

    public static MessageOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (MessageOrderItemBinding) DataBindingUtil.inflate(inflater, R.layout.message_order_item, root, attachToRoot, component);
    }
    public static MessageOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MessageOrderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MessageOrderItemBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.message_order_item, null, false), component);
    }
    public static MessageOrderItemBinding bind(View view, DataBindingComponent component) {
        // Checking the root tag ensures the view came from this layout before its children are
        // cast.
        if ("layout/message_order_item_0".equals(view.getTag())) {
            return new MessageOrderItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    public void setData(Order Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone matches both masks, so name and image are both refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
