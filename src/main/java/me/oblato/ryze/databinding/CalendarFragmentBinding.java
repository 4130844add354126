/*
 * Binds the calendar fragment layout to an AlmanacDay and to an included quick_common_item layout.
 * setFortune stores the day, sets a dirty bit and schedules a pass. executeBindings then copies
 * every score and text out of the day and writes them into the matching text views and progress
 * bars. The included binding is invalidated, polled and executed together with this one, so the
 * two behave as a single unit. Dirty bits are read and cleared under the object's lock, and
 * changes reported by the included binding arrive through onFieldChange.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.AlmanacDay;
import me.oblato.ryze.data.model.ServiceDetail;

public class CalendarFragmentBinding extends ViewDataBinding {
    public final TextView constellationRange;
    public final QuickCommonItemBinding quickCommonItem;

    public final ImageView ivStarSign;

    public final TextView labelYunshi;

    public final LinearLayout llQuick;

    private final CardView cardRoot;
    private final LinearLayout llRoot;
    private final TextView tvFirstValue;
    private final ProgressBar pbFirstValue;
    private final TextView tvSecondValue;
    private final ProgressBar pbSecondValue;
    private final TextView tvThirdValue;
    private final TextView tvLuckValue;
    private final TextView tvLoveValue;
    private final TextView tvWorkValue;
    private final TextView tvMoneyValue;
    private final ProgressBar pbWorkValue;
    private final TextView tvHealthValue;
    private final ProgressBar pbHealthValue;

    public final ProgressBar pbLuckValue;

    public final TextView tvDetail;

    public final TextView tvStarName;

    public final TextView tvSummary;

    private AlmanacDay fortune;

    private ServiceDetail quickItem;

    /**
     * Bit 0x1 marks a change in the included binding, 0x2 a new fortune, 0x4 the quick item and
     * 0x8 a full rebind. The masks 0xa and 0xc below each combine one data bit with the
     * full-rebind bit.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 slots in total. Slot 1, the llRoot container, includes quick_common_item, whose
        // binding is placed in slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"quick_common_item"},
            new int[] {15},
            new int[] {R.layout.quick_common_item});
        // Views that have ids but no bound expressions are looked up by id into slots 16 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_star_sign, 16);
        sViewsWithIds.put(R.id.tv_star_name, 17);
        sViewsWithIds.put(R.id.constellation_range, 18);
        sViewsWithIds.put(R.id.label_yunshi, 19);
        sViewsWithIds.put(R.id.tv_detail, 20);
        sViewsWithIds.put(R.id.tv_summary, 21);
        sViewsWithIds.put(R.id.ll_quick, 22);
    }


    public CalendarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);

        this.constellationRange = (android.widget.TextView) bindings[18];
        this.quickCommonItem = (QuickCommonItemBinding) bindings[15];
        // Registers this binding as the container of the included one, so a rebind the included
        // binding requests is scheduled through this binding.
        setContainedBinding(this.quickCommonItem);
        this.ivStarSign = (android.widget.ImageView) bindings[16];

        this.labelYunshi = (android.widget.TextView) bindings[19];

        this.llQuick = (android.widget.LinearLayout) bindings[22];

        // Slots 0 to 14 are views with bound expressions, so each one's binding tag is cleared
        // right after its cast.
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[1];
        this.llRoot.setTag(null);
        this.tvFirstValue = (android.widget.TextView) bindings[10];
        this.tvFirstValue.setTag(null);
        this.pbFirstValue = (android.widget.ProgressBar) bindings[11];
        this.pbFirstValue.setTag(null);
        this.tvSecondValue = (android.widget.TextView) bindings[12];
        this.tvSecondValue.setTag(null);
        this.pbSecondValue = (android.widget.ProgressBar) bindings[13];
        this.pbSecondValue.setTag(null);
        this.tvThirdValue = (android.widget.TextView) bindings[14];
        this.tvThirdValue.setTag(null);
        this.tvLuckValue = (android.widget.TextView) bindings[3];
        this.tvLuckValue.setTag(null);
        this.tvLoveValue = (android.widget.TextView) bindings[4];
        this.tvLoveValue.setTag(null);
        this.tvWorkValue = (android.widget.TextView) bindings[5];
        this.tvWorkValue.setTag(null);
        this.tvMoneyValue = (android.widget.TextView) bindings[6];
        this.tvMoneyValue.setTag(null);
        this.pbWorkValue = (android.widget.ProgressBar) bindings[7];
        this.pbWorkValue.setTag(null);
        this.tvHealthValue = (android.widget.TextView) bindings[8];
        this.tvHealthValue.setTag(null);
        this.pbHealthValue = (android.widget.ProgressBar) bindings[9];
        this.pbHealthValue.setTag(null);
        this.pbLuckValue = (android.widget.ProgressBar) bindings[2];
        this.pbLuckValue.setTag(null);
        this.tvDetail = (android.widget.TextView) bindings[20];

        this.tvStarName = (android.widget.TextView) bindings[17];

        this.tvSummary = (android.widget.TextView) bindings[21];

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // The included binding is reset as well, so a full invalidate also reruns every expression
        // of the included layout.
        quickCommonItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because its pass runs
        // inside this one.
        if (quickCommonItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setFortune(AlmanacDay fortune) {
        this.fortune = fortune;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies property listeners right away; the views themselves change only later, in the
        // scheduled executeBindings pass.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, so its change events go to
                // onQuickItemChanged.
                return onQuickItemChanged((QuickCommonItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onQuickItemChanged(QuickCommonItemBinding QuickItem, int fieldId) {
        // Only field id 0 is handled. It sets bit 0x1 and returns true so a rebind is scheduled;
        // any other id returns false and changes nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so bits that a setter sets while this
            // pass runs survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlmanacDay fortune = this.fortune;
        ServiceDetail quickItem = this.quickItem;
        int fortuneLuckScore = 0;
        java.lang.String fortuneLuckText = null;
        int fortuneLoveScore = 0;
        java.lang.String fortuneLoveScoreText = null;
        java.lang.String fortuneWorkText = null;
        java.lang.String fortuneMoneyText = null;
        int fortuneWorkScore = 0;
        java.lang.String fortuneHealthText = null;
        int fortuneHealthScore = 0;
        java.lang.String fortuneFirstText = null;
        int fortuneFirstScore = 0;
        java.lang.String fortuneSecondText = null;
        int fortuneSecondScore = 0;
        java.lang.String fortuneThirdText = null;

        // Runs after setFortune or a full invalidate. With a null fortune every score stays 0 and
        // every text stays null, so the bars show 0 and the texts are cleared. The love value is
        // the exception and still reads "0".
        if ((dirtyFlags & 0xaL) != 0) {



                if (fortune != null) {
                    fortuneLuckScore = fortune.getLuckScore();
                    fortuneFirstScore = fortune.getFirstScore();
                    fortuneFirstText = fortune.getFirstText();
                    fortuneLuckText = fortune.getLuckText();
                    fortuneMoneyText = fortune.getMoneyText();
                    fortuneHealthText = fortune.getHealthText();
                    fortuneSecondScore = fortune.getSecondScore();
                    fortuneWorkScore = fortune.getWorkScore();
                    fortuneHealthScore = fortune.getHealthScore();
                    fortuneThirdText = fortune.getThirdText();
                    fortuneLoveScore = fortune.getLoveScore();
                    fortuneSecondText = fortune.getSecondText();
                    fortuneWorkText = fortune.getWorkText();
                }


                // read "" + fortune.getLoveScore()
                fortuneLoveScoreText = "" + fortuneLoveScore;
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Pushes the quick item into the included binding whenever bit 0x4 or the
                // full-rebind bit 0x8 is set. The included views are updated by the
                // executeBindingsOn call at the end.
                this.quickCommonItem.setItem(quickItem);
        }
        // These views are written only when the fortune or full-rebind bit is set, so a pass
        // caused only by the included binding leaves them untouched. The third value is text only
        // and has no progress bar.
        if ((dirtyFlags & 0xaL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirstValue, fortuneFirstText);
                this.pbFirstValue.setProgress(fortuneFirstScore);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondValue, fortuneSecondText);
                this.pbSecondValue.setProgress(fortuneSecondScore);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvThirdValue, fortuneThirdText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLuckValue, fortuneLuckText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoveValue, fortuneLoveScoreText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWorkValue, fortuneWorkText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyValue, fortuneMoneyText);
                this.pbWorkValue.setProgress(fortuneWorkScore);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHealthValue, fortuneHealthText);
                this.pbHealthValue.setProgress(fortuneHealthScore);
                this.pbLuckValue.setProgress(fortuneLuckScore);
        }
        // Runs the included binding's pending updates after this binding's own, including any item
        // set just above.
        executeBindingsOn(quickCommonItem);
    }
    /**
     * DataBindingUtil interface
     */
    public static CalendarFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CalendarFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        // Inflates detached from any parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.calendar_fragment, null, false), component);
    }
    public static CalendarFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CalendarFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,boolean attachToRoot, android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<CalendarFragmentBinding>inflate(inflater, R.layout.calendar_fragment, root, attachToRoot, component);
    }
    public static CalendarFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // Rejects a root whose tag is not that of calendar_fragment, throwing a RuntimeException
        // that names the tag found.
        if (!"layout/calendar_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CalendarFragmentBinding(component, view);
    }
}
