/*
 * Binds the calendar activity layout. It takes the views found by the data binding tree walk and
 * keeps a CalendarPresenter. On each rebind pass it installs a click listener on ivClickable that
 * forwards clicks to the presenter's onNavClick. Setting the presenter marks a dirty bit and
 * schedules executeBindings, which reads and clears the bits under the object's lock before
 * touching any view. Instances come from the static inflate and bind methods, which first check
 * the root view's layout tag.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.calendar.CalendarPresenter;

public class CalendarActivityBinding extends ViewDataBinding {
    private final LinearLayout rootLayout;

    public final FrameLayout flContent;
    private final ImageView ivClickable;

    public final TabLayout tabLayout;

    private CalendarPresenter presenter;

    private OnClickListenerImpl clickHandler;

    /**
     * Bit 0x1 means the presenter changed and 0x2 means everything must be rebound. The initial
     * all-ones value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so mapBindings stores tabLayout at index 2 and
     * fl_content at index 3. The root and ivClickable fill slots 0 and 1 from their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
    }


    public CalendarActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root and returns 4 slots; the casts below rely on this slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.flContent = (android.widget.FrameLayout) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag on each view that was found by tag once it has been mapped.
        this.rootLayout.setTag(null);
        this.ivClickable = (android.widget.ImageView) bindings[1];
        this.ivClickable.setTag(null);

        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];

        setRootTag(root);
        // Forces the first pass to run even if setPresenter is never called, so ivClickable starts
        // with a defined listener state.
        invalidateAll();
    }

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

    public void setPresenter(CalendarPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Sets the bit under the same lock executeBindings uses, so a change made while a pass
            // runs is kept for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarPresenter presenter = this.presenter;
        OnClickListenerImpl presenterAndroidViewViewOnClickListener = null;

        // Mask 0x3 is true after setPresenter or invalidateAll. With a null presenter the listener
        // stays null, and the setOnClickListener call below removes any earlier listener.
        if ((dirtyFlags & 0x3L) != 0) {


            if (presenter != null) {
                // read presenter::onNavClick
                if (clickHandler == null) {
                    // One handler is created lazily and reused; each pass only swaps the presenter
                    // it forwards to.
                    clickHandler = new OnClickListenerImpl();
                }
                presenterAndroidViewViewOnClickListener = clickHandler.setPresenter21(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivClickable.setOnClickListener(presenterAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CalendarPresenter presenter;
        public OnClickListenerImpl setPresenter21(CalendarPresenter presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter means the view gets no listener at all, rather
            // than one whose onClick has no presenter to call.
            return presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter stored by the last setPresenter21 call.
            this.presenter.onNavClick(arg0);
        }
    }
    /**
     * DataBindingUtil interface
     */
    public static CalendarActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CalendarActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        // Inflates without a parent and without attaching, then validates and wraps the result
        // through bind.
        return bind(inflater.inflate(R.layout.calendar_activity, null, false), component);
    }
    public static CalendarActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CalendarActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,boolean attachToRoot, android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<CalendarActivityBinding>inflate(inflater, R.layout.calendar_activity, root, attachToRoot, component);
    }
    public static CalendarActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // The root must carry the tag of calendar_activity. A view inflated from another layout
        // fails here with a RuntimeException naming the tag it does carry.
        if (!"layout/calendar_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CalendarActivityBinding(component, view);
    }
}
