/*
 * Binds one skill setting row. A SkillData supplies the switch's checked state, the visibility of
 * the setting area and the hint text built from its labels, and a SkillDetail supplies the
 * switch's caption. setSkill, setSetting and changes reported by the observed skill each set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose inputs changed. Instances come from inflate or bind, which check
 * the layout's root tag first.
 */
package me.oblato.ryze.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.SkillData;
import me.oblato.ryze.data.model.SkillDetail;

public class SkillItemSettingBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the layout ids of the label layout and the price view to binding indices 4 and 5, so
     * mapBindings can find these two views by id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.oblato.ryze.R.id.ll_label, 4);
        sViewsWithIds.put(me.oblato.ryze.R.id.tv_price, 5);
    }

    /**
     * Bits of pending work: 0x1 skill replaced or its fieldId 0 reported, 0x4 setting replaced,
     * 0x8 and 0x10 single skill properties, 0x20 full invalidation; 0x40 and higher bits are set
     * only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    private SkillData skill;

    private SkillDetail setting;

    public final LinearLayout labelLayout;
    public final LinearLayout settingLayout;
    private final LinearLayout rootLayout;
    private final TextView hintView;
    public final Switch switchView;
    public final TextView priceView;

    public SkillItemSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // The final 1 reserves one observable slot, number 0, which holds the skill.
        super(bindingComponent, root, 1);

        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.labelLayout = (LinearLayout) bindings[4];
        this.settingLayout = (LinearLayout) bindings[3];
        // Views reached by their binding tag have it reset to null; labelLayout and priceView come
        // from the id map and are left as they are.
        this.settingLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintView = (TextView) bindings[2];
        this.hintView.setTag(null);
        this.switchView = (Switch) bindings[1];
        this.switchView.setTag(null);
        this.priceView = (TextView) bindings[5];
        // Links this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first full pass so every bound view gets its initial value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, which each of the masks 0x39, 0x29, 0x31 and 0x24 contains, so the next
            // pass recomputes every bound view.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the skill from setSkill; a true result tells
        // the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onSkillChanged((SkillData) object, fieldId);
        }
        return false;
    }
    // field ids are the generated property ids of the skill
    private boolean onSkillChanged(SkillData Skill, int fieldId) {
        // fieldId 0 is handled the same way as replacing the skill, by setting 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids feed none of these views, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so bits set by another thread during this
        // pass are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.oblato.ryze.data.model.SkillDetail setting = this.setting;
        me.oblato.ryze.data.model.SkillData skill = this.skill;
        boolean skillEnabled = false;
        int settingVisibility = 0;
        List<String> skillLabels = null;
        boolean skillLabelsNull = false;
        boolean noLabels = false;
        String settingName = null;
        String skillLabelText = null;
        String hintText = null;

        // 0x39 joins every bit that reads from the skill, so the skill getters are skipped when
        // only the setting changed.
        if ((dirtyFlags & 0x39L) != 0) {
                if ((dirtyFlags & 0x29L) != 0) {
                    if (skill != null) {
                        // read skill.isEnabled()
                        skillEnabled = skill.isEnabled();
                    }
                // A null skill leaves skillEnabled false, which hides the setting area with
                // View.GONE and unchecks the switch.
                if((dirtyFlags & 0x29L) != 0) {
                    if(skillEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read skill.isEnabled() ? View.VISIBLE : View.GONE
                    settingVisibility = ((skillEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (skill != null) {
                        // read skill.getLabels()
                        skillLabels = skill.getLabels();
                    }
                    // A null skill also yields null labels, which leads to the no-label path
                    // below.
                    skillLabelsNull = (skillLabels == null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(skillLabelsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                if (setting != null) {
                    // read setting.getName()
                    settingName = setting.getName();
                }
        }
        // 0x40 is set above only when the labels are non-null, so size() is read only for a real
        // list. For example, an empty list gives labelsEmpty true and a list of two labels gives
        // false.
        boolean labelsEmpty = (dirtyFlags & 0x40L) != 0 && (skillLabels != null ? skillLabels.size() : 0) == 0;
        if ((dirtyFlags & 0x31L) != 0) {
                // Worked cases: null labels or an empty list make noLabels true, and the hint
                // comes from no_label_hint. A one-label list makes it false, sets 0x100, and the
                // hint becomes getLabelText().
                noLabels = ((skillLabelsNull) ? (true) : (labelsEmpty));
                if ((dirtyFlags & 0x31L) != 0) {
                    if (noLabels) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // getLabelText is read only on the has-labels path, so it is never called for a skill
        // without labels.
        if ((dirtyFlags & 0x100L) != 0) {
                if (skill != null) {
                    // read skill.getLabelText()
                    skillLabelText = skill.getLabelText();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            if(noLabels) {
                    // read @string/no_label_hint
                    hintText = hintView.getResources().getString(R.string.no_label_hint);
            }
            else {
                    hintText = skillLabelText;
            }
        }

        // Views are written last, each only when its mask matched. For example, a setSetting call
        // (0x4) changes nothing but the switch caption.
        if ((dirtyFlags & 0x29L) != 0) {
            this.settingLayout.setVisibility(settingVisibility);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, skillEnabled);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, hintText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The switch's own text shows the setting name; a null setting gives it null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.switchView, settingName);
        }
    }

    /**
     * The detail is stored without being observed, so changes inside it show only after another
     * setSetting or invalidateAll.
     */
    public void setSetting(SkillDetail Setting) {
        this.setting = Setting;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Registering before storing moves slot 0 to the new skill, so its property changes reach
     * onSkillChanged and the previous skill's no longer do.
     */
    public void setSkill(SkillData Skill) {
        updateRegistration(0, Skill);
        this.skill = Skill;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    private int position;

    public void setIndex(int position) {
        this.position = position;
    }

    public static SkillItemSettingBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
   }

    public static SkillItemSettingBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters from the layout are not
        // applied.
        return bind(inflater.inflate(me.oblato.ryze.R.layout.skill_item_setting, null, false), bindingComponent);
    }

    public static SkillItemSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SkillItemSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SkillItemSettingBinding)android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.skill_item_setting, root, attachToRoot, bindingComponent);
    }

    public static SkillItemSettingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws a
        // RuntimeException that names the tag it found.
        if (!"layout/skill_item_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new SkillItemSettingBinding(bindingComponent, view);
    }



}
