/*
 * Binds one ServiceDetail onto a list row made of an image and four text views. setItem stores the
 * item and marks it dirty, and invalidateAll marks everything dirty; both then ask for a rebind.
 * executeBindings, run later by the binding framework, reads the item once and pushes the icon,
 * name, introduction and two formatted counts into the views. dirtyFlags is the only state shared
 * between the setters and the binding pass, and every access to it synchronizes on this.
 */
package me.oblato.ryze.databinding;

import android.view.View;

import me.oblato.ryze.R;
import me.oblato.ryze.widget.BindingAdapters;

public class QuickCommonItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.widget.ImageView image;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView evaluateText;
    public final android.widget.TextView testCount;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView description;

    private me.oblato.ryze.data.model.ServiceDetail item;

    /**
     * Bit 0x1 means the item was replaced and bit 0x2 means a full rebind was requested. Starting
     * at -1 keeps hasPendingBindings true until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public QuickCommonItemBinding(android.databinding.DataBindingComponent _bindingComponent, View view) {
        super(_bindingComponent, view, 0);
        // mapBindings walks the inflated tree and fills six slots from the binding tags in the
        // layout: slot 0 is the root and slots 1 to 5 are the views below it.
        final Object[] bindings = mapBindings(_bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.evaluateText = (android.widget.TextView) bindings[5];
        this.evaluateText.setTag(null);
        this.testCount = (android.widget.TextView) bindings[4];
        this.testCount.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        this.description = (android.widget.TextView) bindings[3];
        this.description.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first binding pass fills every view even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether an item change or a full invalidation, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null item is accepted; the next pass then shows empty texts and zero counts. OR-ing 0x1
     * keeps a pending 0x2 from invalidateAll intact.
     */
    public void setItem(me.oblato.ryze.data.model.ServiceDetail Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // property id of the item variable
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given a count of 0 observed fields, so no field change can
        // arrive here or need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means a setItem during this pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int itemSalesCount = 0;
        java.lang.String itemItemName = null;
        int itemEvaluateCount = 0;
        java.lang.String stringFormatQuickTestNumTestCount = null;
        me.oblato.ryze.data.model.ServiceDetail item = this.item;
        java.lang.String itemIcon = null;
        java.lang.String stringFormatEvaluateNumEvaluateCountEvalute = null;
        java.lang.String itemIntroduction = null;

        // Mask 0x3 matches either an item change or a full invalidation, and both need every value
        // recomputed from the current item.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the locals keep their defaults, so both counts are formatted
                // with 0 and the name, introduction and icon stay null.
                if (item != null) {
                    // read item.salesCount
                    itemSalesCount = item.getSalesCount();
                    // read item.itemName
                    itemItemName = item.getItemName();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.evaluateCount
                    itemEvaluateCount = item.getEvaluateCount();
                    // read item.introduction
                    itemIntroduction = item.getIntroduction();
                }


                // read String.format(@string/quick_test_num, item.salesCount)
                stringFormatQuickTestNumTestCount = String.format(testCount.getResources().getString(R.string.quick_test_num), itemSalesCount);
                // read String.format(@string/evaluate_num, item.evaluateCount)
                stringFormatEvaluateNumEvaluateCountEvalute = String.format(evaluateText.getResources().getString(R.string.evaluate_num), itemEvaluateCount);
        }

        // Views are written only after all values are computed; the icon string, null included,
        // goes to the project's rounded-image adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadRoundedImage(this.image, itemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.evaluateText, stringFormatEvaluateNumEvaluateCountEvalute);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.testCount, stringFormatQuickTestNumTestCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemItemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemIntroduction);
        }
    }
    public static QuickCommonItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QuickCommonItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and handed straight to bind, which
        // checks the root's binding tag.
        return bind(inflater.inflate(me.oblato.ryze.R.layout.quick_common_item, null, false), bindingComponent);
    }

    public static QuickCommonItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QuickCommonItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil does the inflation and returns the binding for this
        // layout id, which is why the cast holds.
        return (QuickCommonItemBinding)android.databinding.DataBindingUtil
            .inflate(inflater, me.oblato.ryze.R.layout.quick_common_item, root, attachToRoot, bindingComponent);
    }

    public static QuickCommonItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // tag isn't set and binding tag doesn't match
        if (!"layout/quick_common_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickCommonItemBinding(bindingComponent, view);
    }
}
