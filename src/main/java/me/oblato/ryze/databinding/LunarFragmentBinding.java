/*
 * Binds the lunar_fragment layout to a LunarPresenter. executeBindings reads the presenter's
 * lunarInfo ObservableField and copies seven text fields of its AlmanacBean into seven text views.
 * The dirty bits are 0x1 for a change of the observed value, 0x2 for a new presenter and 0x4 for
 * invalidateAll. Any of them, under mask 0x7, triggers the same full text refresh. There are no
 * click listeners, so every pass does the same work.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.almanac.AlmanacBean;
import me.oblato.ryze.presentation.calendar.LunarPresenter;

public class LunarFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 12 hold views looked up by id, and slots 0 to 7 hold tagged views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.tv_week, 9);
        sViewsWithIds.put(R.id.tv_day, 10);
        sViewsWithIds.put(R.id.lunar_date, 11);
        sViewsWithIds.put(R.id.ll_container, 12);
    }

    public final TextView lunarDate;
    private final ScrollView mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    public final LinearLayout llContainer;
    public final TextView tvDate;
    public final TextView tvDay;
    public final TextView tvWeek;
    /**
     * Its lunarInfo field is re-read and re-observed on every pass.
     */
    private LunarPresenter presenter;
    private long mDirtyFlags = -1;

    public LunarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observable field is watched, in local slot 0: the presenter's lunarInfo.
        super(bindingComponent, root, 1);
        // Fills 13 slots, indices 0 to 12, from the inflated tree.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.llContainer = (LinearLayout) bindings[12];
        this.lunarDate = (TextView) bindings[11];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvDate = (TextView) bindings[8];
        this.tvDay = (TextView) bindings[10];
        this.tvWeek = (TextView) bindings[9];
        setRootTag(root);
        // Sets 0x4 so that the first pass fills all seven texts.
        invalidateAll();
    }

    public static LunarFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lunar_fragment, null, false), bindingComponent);
    }

    public static LunarFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LunarFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LunarFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LunarFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.lunar_fragment, root, attachToRoot, bindingComponent);
    }

    public static LunarFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this layout marker. Any other tag, or none,
        // throws.
        if (!"layout/lunar_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LunarFragmentBinding(bindingComponent, view);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, and any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeLunarData((ObservableField<AlmanacBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLunarData(ObservableField<AlmanacBean> LunarData, int fieldId) {
        // A whole-value change sets 0x1, which lies inside the data mask, so the next pass
        // re-reads the bean. Returning true requests that pass.
        switch (fieldId) {
            // 0 is the id for a change of the whole value
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setPresenter(LunarPresenter Presenter) {
        // Setting a presenter, even the same one, sets 0x2 and forces a pass that re-reads
        // lunarInfo from it.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LunarPresenter presenter = this.presenter;
        // Every bit this class sets falls inside 0x7, so any pending change refreshes all seven
        // views. For example, 0x1, 0x2 and 0x4 each give a nonzero result.
        long dataDirtyFlags = dirtyFlags & 0x7L;
        // All texts start null and stay null when there is no presenter, no field, or no bean.
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        String fourthText = null;
        String fifthText = null;
        String sixthText = null;
        String seventhText = null;
        if (dataDirtyFlags != 0) {
            ObservableField<AlmanacBean> lunarData;
            if (presenter != null) {
                lunarData = presenter.lunarInfo;
            } else {
                lunarData = null;
            }
            // Moves observation to the current presenter's field, or passes null when there is no
            // presenter.
            updateRegistration(0, lunarData);
            AlmanacBean item;
            if (lunarData != null) {
                item = lunarData.get();
            } else {
                item = null;
            }
            if (item != null) {
                // Field-to-view order: suitable goes to mboundView1, avoid to 2, chongSha to 3,
                // dayElement to 4, dailyLuck to 5, dailyPoem to 6 and xiu to 7.
                thirdText = item.chongSha;
                secondText = item.avoid;
                sixthText = item.dailyPoem;
                firstText = item.suitable;
                seventhText = item.xiu;
                fifthText = item.dailyLuck;
                fourthText = item.dayElement;
            }
        }
        // When the bean is missing, the null texts are passed through as they are.
        if (dataDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, firstText);
            TextViewBindingAdapter.setText(this.mboundView2, secondText);
            TextViewBindingAdapter.setText(this.mboundView3, thirdText);
            TextViewBindingAdapter.setText(this.mboundView4, fourthText);
            TextViewBindingAdapter.setText(this.mboundView5, fifthText);
            TextViewBindingAdapter.setText(this.mboundView6, sixthText);
            TextViewBindingAdapter.setText(this.mboundView7, seventhText);
        }
    }
}
