/*
 * Binds the circle_publish_activity layout to a CirclePublishPresenter with two-way text. The
 * EditText shows presenter.content, and inputCallback writes every edit back into that same
 * ObservableField. Cancel and publish taps go to onBackClick and onPublishClick through listener
 * objects kept across passes. A content change sets flag 0x1, setPresenter sets 0x2 and markDirty
 * sets 0x4. The text watcher is installed only on a 0x4 pass, so markDirty, which the constructor
 * calls, must run before edits can flow back.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.presentation.circle.CirclePublishPresenter;

public class CirclePublishActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler has an id but no bindings, so it is found by id at slot 4.
        sViewsWithIds.put(me.oblato.ryze.R.id.recycler, 4);
    }
    // views
    public final RecyclerView recyclerView;
    // variables
    private CirclePublishPresenter presenter;

    // listeners
    private PublishClickListener publishClickListener;
    private CancelClickListener cancelClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputCallback = new InverseBindingListener() {
        // Reads the EditText's current text and stores it in presenter.content; with no presenter,
        // or a presenter whose content field is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of presenter.content
            //         is presenter.content = callbackArg_0
            String callbackArg0 = TextViewBindingAdapter.getTextString(contentEdit);
            // presenter.content != null
            boolean presenterContentJavaLangObjectNotNull = false;
            // presenter
            me.oblato.ryze.presentation.circle.CirclePublishPresenter presenter = CirclePublishActivityBinding.this.presenter;
            // presenter.content
            ObservableField<java.lang.String> presenterContent = null;
            // presenter != null
            boolean presenterJavaLangObjectNotNull = false;

            presenterJavaLangObjectNotNull = (presenter) != (null);
            if (presenterJavaLangObjectNotNull) {
                presenterContent = presenter.content;

                presenterContentJavaLangObjectNotNull = (presenterContent) != (null);
                if (presenterContentJavaLangObjectNotNull) {
                    // Setting the field notifies slot 0, so a rebind follows; setText then sees
                    // the same text and leaves the EditText as it is, which keeps the round trip
                    // from looping.
                    presenterContent.set(callbackArg0);
                }
            }
        }
    };
    private final LinearLayout rootLayout;
    private final TextView cancelText;
    private final TextView publishText;
    private final EditText contentEdit;

    public CirclePublishActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, index 0, used for presenter.content.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelText = (android.widget.TextView) bindings[1];
        this.cancelText.setTag(null);
        this.publishText = (android.widget.TextView) bindings[2];
        this.publishText.setTag(null);
        this.contentEdit = (android.widget.EditText) bindings[3];
        this.contentEdit.setTag(null);
        // The recycler is found by id and has no binding tag to clear.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        setRootTag(root);
        // 0x4 makes the first pass bind the text, the listeners and the text watcher.
        markDirty();
    }

    public static CirclePublishActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CirclePublishActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CirclePublishActivityBinding) DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.circle_publish_activity, root, attachToRoot, bindingComponent);
    }

    public static CirclePublishActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CirclePublishActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.circle_publish_activity, null, false), bindingComponent);
    }

    public static CirclePublishActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout tag throws a RuntimeException.
        if (!"layout/circle_publish_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CirclePublishActivityBinding(bindingComponent, view);
    }
    /**
     * fieldId 0 is what an ObservableField reports on set; it marks 0x1, so only the text is
     * rebound.
     */
    private boolean onChangeContent(ObservableField<java.lang.String> content, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContent((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String presenterContentGet = null;
        me.oblato.ryze.presentation.circle.CirclePublishPresenter presenter = this.presenter;
        PublishClickListener presenterOnClickPublishInPresenter = null;
        ObservableField<java.lang.String> presenterContent = null;
        CancelClickListener presenterOnClickCancelInPresenter = null;
        // Snapshots and clears the flags under the lock, so changes made during the pass schedule
        // another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // A null presenter gives no field, and registering null then drops the field watched
            // before.
            presenterContent = (((presenter) != (null)) ? (presenter.content) : (null));
            // observe the field so that its changes trigger a rebind
            updateRegistration(0, presenterContent);

            presenterContentGet = ((presenterContent != null) ? (presenterContent.get()) : (null));

            // Without a presenter, both listeners stay null and are cleared from the views below.
            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                // the click listeners are created once and rebound to the current presenter
                if (publishClickListener == null) {
                    publishClickListener = new PublishClickListener();
                }
                presenterOnClickPublishInPresenter = publishClickListener.setValue(presenter);
                if (cancelClickListener == null) {
                    cancelClickListener = new CancelClickListener();
                }
                presenterOnClickCancelInPresenter = cancelClickListener.setValue(presenter);
            }
        }
        // Listener writes happen only for 0x2 or 0x4, so typing never touches them.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cancelText.setOnClickListener(presenterOnClickCancelInPresenter);
            this.publishText.setOnClickListener(presenterOnClickPublishInPresenter);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Writes null text when there is no presenter or no content value.
            TextViewBindingAdapter.setText(this.contentEdit, presenterContentGet);
        }
        // Only a 0x4 pass installs the watcher, so setPresenter alone does not add a second one;
        // inputCallback reads this.presenter at each edit, so it follows a new presenter without a
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputCallback);
        }
    }
    /**
     * Forwards a tap on the publish text to onPublishClick; setValue returns null for a null
     * presenter, so executeBindings never gives a view a listener with a null value.
     */
    public static class PublishClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.circle.CirclePublishPresenter value;
        public PublishClickListener setValue(me.oblato.ryze.presentation.circle.CirclePublishPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPublishClick(arg0);
        }
    }
    /**
     * Forwards a tap on the cancel text to onBackClick, following the same pattern.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.circle.CirclePublishPresenter value;
        public CancelClickListener setValue(me.oblato.ryze.presentation.circle.CirclePublishPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * Pending while any bit is set, including the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x4, which selects every group, the watcher included.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Marks 0x2, so the next pass rereads content and rebinds both listeners.
     */
    public void setPresenter(CirclePublishPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
