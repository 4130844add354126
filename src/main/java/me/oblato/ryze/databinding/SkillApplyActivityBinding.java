/*
 * Binds the skill apply screen to a SkillApplyPresenter, showing its skill detail and the draft
 * being edited. Observed fields report through onFieldChange, which only sets bits in dirtyFlags;
 * setPresenter and invalidateAll set bits too and request a rebind. executeBindings later takes a
 * snapshot of those bits and updates only the views whose inputs changed: the label hint, arrow
 * and clear-icon visibility, the image, the description text and four click listeners that forward
 * to the presenter. Text typed into inputEditText goes back into the current draft's description
 * through textAttrChanged.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.model.SkillEditModel;
import me.oblato.ryze.presentation.skill.SkillApplyPresenter;
import me.oblato.ryze.widget.BindingAdapters;

public class SkillApplyActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // price is the one view found by its id rather than by a binding tag, at index 8 of the
        // mapBindings array, which is why priceText is read from bindings[8] without clearing its
        // tag.
        sViewsWithIds.put(R.id.price, 8);
    }

    private final LinearLayout labelLayout;
    private final LinearLayout arrowLayout;
    private final TextView hintText;
    private final LinearLayout actionLayout;
    private final ImageView clearIcon;
    private final ImageView iconView;
    public final TextView priceText;
    public final Button submitButton;
    public final EditText inputEditText;
    /**
     * Read once at the start of each executeBindings; it changes only through setPresenter, which
     * sets bit 8.
     */
    private me.oblato.ryze.presentation.skill.SkillApplyPresenter presenter;
    /**
     * These four listener objects are created the first time a presenter is bound and then reused;
     * later binds only replace the presenter they point at.
     */
    private SkillApplyActivityBinding.SubmitClickListener submitListener;
    private SkillApplyActivityBinding.PickImageClickListener pickImageListener;
    private SkillApplyActivityBinding.LabelClickListener labelListener;
    private SkillApplyActivityBinding.PriceClickListener priceListener;
    /**
     * Installed on the EditText only when bit 128 is set, so after construction or invalidateAll.
     */
    private InverseBindingListener textAttrChanged;
    /**
     * Every read and write of this field holds the lock on this, because changes can be reported
     * while a binding pass is running.
     */
    private long dirtyFlags;

    public SkillApplyActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots that updateRegistration uses below: 0 the draft, 1
        // skillState, 2 draftState.
        super(bindingComponent, root, 3);
        // Writes the edited text back into the current draft.
        this.textAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(SkillApplyActivityBinding.this.inputEditText);
                SkillApplyPresenter presenter = SkillApplyActivityBinding.this.presenter;
                // If the presenter, its draftState or the draft it holds is null, the typed text
                // is dropped and nothing is stored.
                if (presenter != null) {
                    ObservableField<SkillEditModel> presenterDraftState = presenter.draftState;
                    if (presenterDraftState != null) {
                        SkillEditModel draft = presenterDraftState.get();
                        if (draft != null) {
                            draft.setDescription(callbackArg_0);
                        }
                    }
                }
            }
        };
        // All bits are set until invalidateAll below replaces them with 128.
        this.dirtyFlags = -1L;
        // Nine views: indexes 0 to 7 are tagged views whose tags are cleared below; index 8 is the
        // price view found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.labelLayout = (LinearLayout) bindings[0];
        this.labelLayout.setTag(null);
        this.arrowLayout = (LinearLayout) bindings[1];
        this.arrowLayout.setTag(null);
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[3];
        this.actionLayout.setTag(null);
        this.clearIcon = (ImageView) bindings[4];
        this.clearIcon.setTag(null);
        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag(null);
        this.priceText = (TextView) bindings[8];
        this.submitButton = (Button) bindings[7];
        this.submitButton.setTag(null);
        this.inputEditText = (EditText) bindings[6];
        this.inputEditText.setTag(null);
        this.setRootTag(root);
        // Sets bit 128 so that the first executeBindings fills every view and installs the text
        // watcher.
        this.invalidateAll();
    }

    public static SkillApplyActivityBinding bind(View view, DataBindingComponent component) {
        // Only a root view whose tag matches this layout's tag is accepted; any other view, or one
        // with no tag, makes bind throw.
        if (!"layout/skill_apply_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new SkillApplyActivityBinding(component, view);
        }
    }

    /**
     * Slot 1, the presenter's skillState; only fieldId 0 counts and sets bit 2, which drives the
     * arrow visibility.
     */
    private boolean onSkillDetailChanged(ObservableField<SkillDetail> skillDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 0, the current draft: fieldId 0 sets bit 1, 13 sets bit 16 (labels hint), 6 sets bit 32
     * (image) and 8 sets bit 64 (description); any other id returns false and nothing is rebound.
     */
    private boolean onSkillChanged(SkillEditModel skillDraft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 2, the draftState holder: fieldId 0 sets bit 4, which makes the next pass re-read the
     * holder and register on the draft it now holds; ids 13 and 6 set bits 16 and 32.
     */
    private boolean onSkillHolderChanged(ObservableField<SkillEditModel> skillDraft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    public static SkillApplyActivityBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, then goes through bind, so the root tag is checked here too.
        return bind(inflater.inflate(R.layout.skill_apply_activity, null, false), DataBindingUtil.getDefaultComponent());
    }

    public static SkillApplyActivityBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.skill_apply_activity, null, false), component);
    }

    public static SkillApplyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SkillApplyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (SkillApplyActivityBinding) DataBindingUtil.inflate(inflater, R.layout.skill_apply_activity, root, attachToRoot, component);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onSkillChanged((SkillEditModel) object, fieldId);
            case 1:
                return onSkillDetailChanged((ObservableField) object, fieldId);
            case 2:
                return onSkillHolderChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    // dirtyFlags bits: 1 draft, 2 skill state, 4 draft holder, 8 presenter, 16/32/64 draft
    // properties, 128 initial bind; the higher bits record which branch the values took.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken and cleared under the lock, so a change reported during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        me.oblato.ryze.presentation.skill.SkillApplyPresenter presenter = this.presenter;
        SkillEditModel draft;
        SkillApplyActivityBinding.SubmitClickListener submitClick;
        List<String> draftLabels;
        SkillApplyActivityBinding.PickImageClickListener pickImageClick;
        SkillApplyActivityBinding.LabelClickListener labelClick;
        SkillApplyActivityBinding.PriceClickListener priceClick;
        List<String> detailLabels;
        String image;
        String description;
        int clearIconVisibility;
        boolean detailLabelsNull;
        boolean draftLabelsNull;
        // 255 covers all eight input bits; every view update below also tests bits inside 255, so
        // when none is set the defaults in the else branch are never applied to a view.
        if ((dirtyFlags & 255L) != 0L) {
            // 136 is 128 or 8: the listeners are reset on the first bind and whenever the
            // presenter is replaced; with no presenter all four become null and the click handlers
            // are cleared.
            if ((dirtyFlags & 136L) != 0L && presenter != null) {
                if (submitListener == null) {
                    this.submitListener = new SkillApplyActivityBinding.SubmitClickListener();
                }

                submitClick = submitListener.setValue(presenter);
                if (pickImageListener == null) {
                    this.pickImageListener = new SkillApplyActivityBinding.PickImageClickListener();
                }

                pickImageClick = pickImageListener.setValue(presenter);
                if (labelListener == null) {
                    this.labelListener = new SkillApplyActivityBinding.LabelClickListener();
                }

                labelClick = labelListener.setValue(presenter);
                if (priceListener == null) {
                    this.priceListener = new SkillApplyActivityBinding.PriceClickListener();
                }

                priceClick = priceListener.setValue(presenter);
            } else {
                submitClick = null;
                pickImageClick = null;
                labelClick = null;
                priceClick = null;
            }

            // 138 is 128, 8 or 2: the skill detail is re-read when it, or the presenter holding
            // it, changes.
            long detailDirty = dirtyFlags & 138L;
            if (detailDirty != 0L) {
                ObservableField<SkillDetail> presenterSkillDetail = presenter != null ? presenter.skillState : null;
                // Moves the slot 1 observer onto the current presenter's skillState, or drops it
                // when there is none.
                this.updateRegistration(1, presenterSkillDetail);
                SkillDetail skillDetail = presenterSkillDetail != null ? presenterSkillDetail.get() : null;
                detailLabels = skillDetail != null ? skillDetail.getLabels() : null;
                detailLabelsNull = detailLabels == null;
                if (detailDirty != 0L) {
                    // These high bits live only in the local snapshot and record the branch taken:
                    // 131072 when the detail labels are null, 65536 when they are not.
                    dirtyFlags |= detailLabelsNull ? 131072L : 65536L;
                }
            } else {
                detailLabels = null;
                detailLabelsNull = false;
            }

            // 253 is every input bit except 2, so a skillState change alone leaves the draft
            // untouched.
            if ((dirtyFlags & 253L) != 0L) {
                ObservableField<SkillEditModel> skillDraft = presenter != null ? presenter.draftState : null;
                this.updateRegistration(2, skillDraft);
                draft = skillDraft != null ? skillDraft.get() : null;
                // Registering the holder as slot 2 and the draft as slot 0 means that replacing
                // the draft fires bit 4, while a property change on the draft fires bit 1, 16, 32
                // or 64.
                this.updateRegistration(0, draft);
                // 157 is 128, 16, 8, 4 or 1, the inputs of the label hint; bit 8192 means the
                // labels are null and 4096 that they are not.
                long labelDirty = dirtyFlags & 157L;
                if (labelDirty != 0L) {
                    draftLabels = draft != null ? draft.getLabels() : null;
                    draftLabelsNull = draftLabels == null;
                    if (labelDirty != 0L) {
                        dirtyFlags |= draftLabelsNull ? 8192L : 4096L;
                    }
                } else {
                    draftLabels = null;
                    draftLabelsNull = false;
                }

                // 173 is 128, 32, 8, 4 or 1; a null or empty image gives View.INVISIBLE (4) for
                // the clear icon and bit 512, otherwise View.VISIBLE (0) and bit 256.
                long imageDirty = dirtyFlags & 173L;
                if (imageDirty != 0L) {
                    image = draft != null ? draft.getImage() : null;
                    boolean imageEmpty = TextUtils.isEmpty(image);
                    clearIconVisibility = imageEmpty ? 4 : 0;
                    if (imageDirty != 0L) {
                        dirtyFlags |= imageEmpty ? 512L : 256L;
                    }
                } else {
                    image = null;
                    clearIconVisibility = 0;
                }

                // 205 is 128, 64, 8, 4 or 1; with no draft the description is null.
                if ((dirtyFlags & 205L) != 0L && draft != null) {
                    description = draft.getDescription();
                } else {
                    description = null;
                }
            } else {
                draft = null;
                draftLabels = null;
                image = null;
                description = null;
                clearIconVisibility = 0;
                draftLabelsNull = false;
            }
        } else {
            draft = null;
            submitClick = null;
            draftLabels = null;
            pickImageClick = null;
            labelClick = null;
            priceClick = null;
            detailLabels = null;
            image = null;
            description = null;
            clearIconVisibility = 0;
            detailLabelsNull = false;
            draftLabelsNull = false;
        }

        // Example: draft labels are an empty list, so bit 4096 is set and the size is 0, giving
        // true; with one label it is false; null labels become true just below.
        boolean noDraftLabels = (dirtyFlags & 4096L) != 0L && (draftLabels != null ? draftLabels.size() : 0) == 0;
        // The same rule for the skill detail's labels, using bit 65536.
        boolean noDetailLabels = (dirtyFlags & 65536L) != 0L && (detailLabels != null ? detailLabels.size() : 0) == 0;

        long draftLabelsDirty = dirtyFlags & 157L;
        if (draftLabelsDirty != 0L) {
            if (draftLabelsNull) {
                noDraftLabels = true;
            }
            if (draftLabelsDirty != 0L) {
                // 32768 records that the draft has no labels, 16384 that it has some; bit 16384
                // selects getLabelText below.
                dirtyFlags |= noDraftLabels ? 32768L : 16384L;
            }
        } else {
            noDraftLabels = false;
        }

        long arrowDirty = dirtyFlags & 138L;
        int arrowVisibility;
        if (arrowDirty != 0L) {
            if (detailLabelsNull) {
                noDetailLabels = true;
            }
            if (arrowDirty != 0L) {
                dirtyFlags |= noDetailLabels ? 2048L : 1024L;
            }
            // View.GONE (8) hides the arrow when the skill detail has null or empty labels, for
            // example when skillState holds null; otherwise the arrow is visible.
            arrowVisibility = noDetailLabels ? 8 : 0;
        } else {
            arrowVisibility = 0;
        }

        // Example: a draft with labels sets bit 16384 and shows draft.getLabelText(); with null or
        // no labels, or no draft, the no_label_hint string is shown instead.
        String labelHint = (dirtyFlags & 16384L) != 0L && draft != null ? draft.getLabelText() : null;
        long hintDirty = dirtyFlags & 157L;
        if (hintDirty != 0L) {
            if (noDraftLabels) {
                labelHint = this.hintText.getResources().getString(R.string.no_label_hint);
            }
        } else {
            labelHint = null;
        }

        if ((dirtyFlags & 136L) != 0L) {
            this.arrowLayout.setOnClickListener(labelClick);
            this.actionLayout.setOnClickListener(priceClick);
            this.iconView.setOnClickListener(pickImageClick);
            this.submitButton.setOnClickListener(submitClick);
        }

        if ((dirtyFlags & 138L) != 0L) {
            this.arrowLayout.setVisibility(arrowVisibility);
        }

        if (hintDirty != 0L) {
            TextViewBindingAdapter.setText(this.hintText, labelHint);
        }

        // The clear icon and the image are updated together because both depend on the same image
        // value.
        if ((dirtyFlags & 173L) != 0L) {
            this.clearIcon.setVisibility(clearIconVisibility);
            BindingAdapters.loadImage(this.iconView, image);
        }

        if ((dirtyFlags & 205L) != 0L) {
            TextViewBindingAdapter.setText(this.inputEditText, description);
        }

        // The watcher reports every text change to textAttrChanged; since it is set only under bit
        // 128, a new presenter reuses the watcher already installed.
        if ((dirtyFlags & 128L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting for executeBindings.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 128, which makes the next pass rebuild every view.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Sets bit 8, so the next pass re-registers on the new presenter's fields and rebuilds the
     * listeners, then requests that pass.
     */
    public void setPresenter(me.oblato.ryze.presentation.skill.SkillApplyPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Each of the four listener classes holds one presenter; setValue returns null for a null
     * presenter, so the view ends up with no click handler.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        private SkillApplyPresenter presenter;

        public SubmitClickListener setValue(SkillApplyPresenter value) {
            presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Only attached to a view after setValue received a non-null presenter.
            presenter.onSubmitClick(arg0);
        }
    }

    public static class PickImageClickListener implements View.OnClickListener {
        private SkillApplyPresenter presenter;

        public PickImageClickListener setValue(SkillApplyPresenter value) {
            presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onPickImage(arg0);
        }
    }

    public static class LabelClickListener implements View.OnClickListener {
        private SkillApplyPresenter presenter;

        public LabelClickListener setValue(SkillApplyPresenter value) {
            presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onLabelClick(arg0);
        }
    }

    public static class PriceClickListener implements View.OnClickListener {
        private SkillApplyPresenter presenter;

        public PriceClickListener setValue(SkillApplyPresenter value) {
            presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onPriceClick(arg0);
        }
    }
}
