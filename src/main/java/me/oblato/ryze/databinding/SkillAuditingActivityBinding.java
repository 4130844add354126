/*
 * Binds the skill auditing screen, a root layout holding an image and a hint text, to a
 * SkillAuditingPresenter. Bit 2 is set by invalidateAll and bit 1 by setPresenter; executeBindings
 * takes a snapshot of both and clears them. Under bit 2 it sets the image drawable and the
 * HTML-rendered hint, and under either bit it sets the hint's click listener, which forwards to
 * the presenter's onHelpClick. There are no observed fields, so nothing else triggers a rebind.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.skill.SkillAuditingPresenter;

public class SkillAuditingActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private SkillAuditingActivityBinding.AuditingClickListener listener;
    private me.oblato.ryze.presentation.skill.SkillAuditingPresenter presenter;
    private long dirtyFlags;
    private final ImageView imageView;
    private final TextView hintText;
    private final LinearLayout rootLayout;

    public SkillAuditingActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Three tagged views, whose tags are cleared; no view is looked up by id.
        Object[] attrs = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) attrs[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) attrs[1];
        this.imageView.setTag(null);
        this.hintText = (TextView) attrs[2];
        this.hintText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static SkillAuditingActivityBinding bind(View view, DataBindingComponent component) {
        // Only a root view whose tag is this layout's tag is accepted; any other makes bind throw.
        if (!"layout/skill_auditing_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new SkillAuditingActivityBinding(component, view);
        }
    }

    public static SkillAuditingActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.skill_auditing_activity, null, false), DataBindingUtil.getDefaultComponent());
    }

    public static SkillAuditingActivityBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.skill_auditing_activity, null, false), component);
    }

    public static SkillAuditingActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SkillAuditingActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (SkillAuditingActivityBinding) DataBindingUtil.inflate(inflater, R.layout.skill_auditing_activity, root, attachToRoot, component);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        me.oblato.ryze.presentation.skill.SkillAuditingPresenter presenter = this.presenter;
        SkillAuditingActivityBinding.AuditingClickListener listener = null;

        // With no presenter the listener stays null, which clears the hint's click handler below.
        if ((dirtyFlags & 3L) != 0L) {

            boolean presenterNull = presenter != null;
            if (presenterNull) {

                if (this.listener == null) {
                    this.listener = new SkillAuditingActivityBinding.AuditingClickListener();
                }

                // The listener object is created once and reused; only its presenter is replaced.
                listener = this.listener.setValue(presenter);
            }
        }

        // Static content, set on the first binding only.
        if ((dirtyFlags & 2L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, getDrawableFromResource(this.imageView, R.drawable.image_auditing));
            // Html.fromHtml turns the markup in the string resource into styled text for the hint.
            TextViewBindingAdapter.setText(this.hintText, Html.fromHtml(this.hintText.getResources().getString(R.string.user_assistant)));
        }

        if ((dirtyFlags & 3L) != 0L) {

            this.hintText.setOnClickListener(listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 makes the next pass set the drawable and the hint text again and reattach the
            // listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Sets bit 1 so that the next pass rebuilds the hint's click listener, then requests that
     * pass.
     */
    public void setPresenter(me.oblato.ryze.presentation.skill.SkillAuditingPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static class AuditingClickListener implements View.OnClickListener {
        private SkillAuditingPresenter presenter;

        public AuditingClickListener setValue(SkillAuditingPresenter value) {
            presenter = value;
            // Returns null for a null presenter so that the caller clears the view's click
            // handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onHelpClick(arg0);
        }
    }
}
