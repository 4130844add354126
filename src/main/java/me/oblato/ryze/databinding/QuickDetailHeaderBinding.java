/*
 * Fills a detail header from one ServiceDetail: the top text view gets the item's introduction,
 * and three DrawableCenterTextView views get formatted sales, evaluation and share counts. setItem
 * and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings, run later by the
 * framework, takes and clears those bits under a lock and writes all four texts in one pass.
 * Nothing inside the item is observed, so the views change only when setItem is called again.
 */
package me.oblato.ryze.databinding;

import android.view.View;

import me.oblato.ryze.R;

public class QuickDetailHeaderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout root;
    private final android.widget.TextView name;
    private final me.oblato.ryze.widget.DrawableCenterTextView testNumText;
    private final me.oblato.ryze.widget.DrawableCenterTextView evaluateText;
    private final me.oblato.ryze.widget.DrawableCenterTextView shareText;

    private me.oblato.ryze.data.model.ServiceDetail item;

    /**
     * Bit 0x1 means the item was replaced and bit 0x2 means a full rebind was requested. Starting
     * at -1 keeps hasPendingBindings true until the constructor narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public QuickDetailHeaderBinding(android.databinding.DataBindingComponent _bindingComponent, View view) {
        super(_bindingComponent, view, 0);
        // Five tagged views fill slots 0 to 4, with the root first, matching the five view fields.
        final Object[] bindings = mapBindings(_bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.name = (android.widget.TextView) bindings[1];
        this.name.setTag(null);
        this.testNumText = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[2];
        this.testNumText.setTag(null);
        this.evaluateText = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[3];
        this.evaluateText.setTag(null);
        this.shareText = (me.oblato.ryze.widget.DrawableCenterTextView) bindings[4];
        this.shareText.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first pass writes every text even if setItem is never
        // called.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null item is accepted; the next pass then shows zero counts and an empty name. OR-ing 0x1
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
        // The base constructor was given a count of 0 observed fields, so there is never a field
        // change to react to.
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
        java.lang.String stringFormatQuickTestNumTestNum = null;
        int itemEvaluateCount = 0;
        java.lang.String stringFormatEvaluateNumEvaluateCountEvalute = null;
        me.oblato.ryze.data.model.ServiceDetail item = this.item;
        java.lang.String stringFormatOrderShareNumShareCount = null;
        java.lang.String itemIntroduction = null;
        int itemShareCount = 0;

        // Mask 0x3 matches either an item change or a full invalidation, and both need every text
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three counts stay 0 and are still formatted, so each
                // counter view shows its string with 0, while the introduction stays null.
                if (item != null) {
                    // read item.salesCount
                    itemSalesCount = item.getSalesCount();
                    // read item.evaluateCount
                    itemEvaluateCount = item.getEvaluateCount();
                    // read item.introduction
                    itemIntroduction = item.getIntroduction();
                    // read item.shareCount
                    itemShareCount = item.getShareCount();
                }


                // read String.format(@string/quick_test_num, item.salesCount)
                stringFormatQuickTestNumTestNum = String.format(testNumText.getResources().getString(R.string.quick_test_num), itemSalesCount);
                // read String.format(@string/evaluate_num, item.evaluateCount)
                stringFormatEvaluateNumEvaluateCountEvalute = String.format(evaluateText.getResources().getString(R.string.evaluate_num), itemEvaluateCount);
                // read String.format(@string/order_share_num, item.shareCount)
                stringFormatOrderShareNumShareCount = String.format(shareText.getResources().getString(R.string.order_share_num), itemShareCount);
        }

        // The name view receives the item's introduction; getItemName is not read anywhere in this
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemIntroduction);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.testNumText, stringFormatQuickTestNumTestNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.evaluateText, stringFormatEvaluateNumEvaluateCountEvalute);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shareText, stringFormatOrderShareNumShareCount);
        }
    }
    public static QuickDetailHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QuickDetailHeaderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and passed to bind, which checks the
        // root's binding tag.
        return bind(inflater.inflate(me.oblato.ryze.R.layout.quick_detail_header, null, false), bindingComponent);
    }

    public static QuickDetailHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QuickDetailHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (QuickDetailHeaderBinding)android.databinding.DataBindingUtil
            .inflate(inflater, me.oblato.ryze.R.layout.quick_detail_header, root, attachToRoot, bindingComponent);
    }

    public static QuickDetailHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // tag isn't set and binding tag doesn't match
        if (!"layout/quick_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickDetailHeaderBinding(bindingComponent, view);
    }
}
