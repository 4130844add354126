/*
 * Binds one lunar_item row to an AlmanacTimeBean set through setItem, copying five of its string
 * fields into five text views. The item is a plain object and is not observed. Views change only
 * when setItem or invalidateAll marks the binding dirty and the next pass runs. Editing the bean's
 * fields afterwards shows nothing until setItem is called again. Bit 0x1 marks a new item and 0x2
 * marks invalidateAll, both under mask 0x3.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.almanac.AlmanacTimeBean;

public class LunarItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 8 hold the indicator images looked up by id. They are exposed but never written
     * here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_indicator, 6);
        sViewsWithIds.put(R.id.yi_indicator, 7);
        sViewsWithIds.put(R.id.ji_indicator, 8);
    }

    public final ImageView ivIndicator;
    public final ImageView ivJiIndicator;
    public final ImageView ivYiIndicator;
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView5;
    public final TextView tvDay;
    public final TextView tvLunarDate;
    public final TextView tvWeek;
    /**
     * Read once per pass. When it is null, the five texts are set to null.
     */
    private AlmanacTimeBean item;
    private long mDirtyFlags = -1;

    public LunarItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Fills 9 slots, indices 0 to 8, from the inflated tree.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivJiIndicator = (ImageView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.ivIndicator = (ImageView) bindings[6];
        this.tvDay = (TextView) bindings[1];
        this.tvDay.setTag(null);
        this.tvWeek = (TextView) bindings[2];
        this.tvWeek.setTag(null);
        this.tvLunarDate = (TextView) bindings[4];
        this.tvLunarDate.setTag(null);
        this.ivYiIndicator = (ImageView) bindings[7];
        setRootTag(root);
        // Sets 0x2 so that the first pass runs even before an item is set, writing nulls.
        invalidateAll();
    }

    public static LunarItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lunar_item, null, false), bindingComponent);
    }

    public static LunarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LunarItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LunarItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LunarItemBinding) DataBindingUtil.inflate(inflater, R.layout.lunar_item, root, attachToRoot, bindingComponent);
    }

    public static LunarItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this layout marker. Any other tag, or none,
        // throws.
        if (!"layout/lunar_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LunarItemBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(AlmanacTimeBean Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Sets 0x1 even for the same item, so calling setItem again refreshes the row after its
        // fields change.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlmanacTimeBean item = this.item;
        // Both bits fall inside 0x3. For example, setItem alone gives 0x1 & 0x3 = 1, so the row is
        // rebound.
        long itemDirtyFlags = dirtyFlags & 0x3L;
        String detail = null;
        String day;
        String note;
        String week;
        String lunarDate;
        // The item's values are used only when a bit is set and the item exists. Otherwise the
        // texts stay null.
        if (itemDirtyFlags != 0 && item != null) {
            detail = item.auspiciousHour;
            day = item.hourName;
            note = item.inauspiciousHour;
            week = item.ganZhiHour;
            lunarDate = item.hourStatus;
        } else {
            day = null;
            lunarDate = null;
            note = null;
            week = null;
        }
        if (itemDirtyFlags != 0) {
            // The mapping follows the fields, not the view names: auspiciousHour goes to
            // mboundView3, inauspiciousHour to mboundView5, hourName to tvDay, ganZhiHour to
            // tvWeek and hourStatus to tvLunarDate.
            TextViewBindingAdapter.setText(this.mboundView3, detail);
            TextViewBindingAdapter.setText(this.mboundView5, note);
            TextViewBindingAdapter.setText(this.tvDay, day);
            TextViewBindingAdapter.setText(this.tvWeek, week);
            TextViewBindingAdapter.setText(this.tvLunarDate, lunarDate);
        }
    }
}
