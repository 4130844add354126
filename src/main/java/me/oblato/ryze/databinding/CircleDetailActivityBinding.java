/*
 * Binds the circle detail activity layout with two-way text binding. An EditText mirrors the
 * presenter's commentText observable field, and user edits flow back into that field through
 * contentListener. The submit view's click listener forwards to the presenter's submitComment.
 * setPresenter marks a dirty bit and schedules a pass. executeBindings then re-registers the
 * observed field, copies its value into the EditText, and installs the click listener and the text
 * watcher. Dirty bits are shared with the change callbacks and are read and cleared under the
 * object's lock.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.circle.CircleDetailPresenter;

public class CircleDetailActivityBinding extends ViewDataBinding {
    public final EditText etContent;
    private final LinearLayout llRoot;
    private final TextView tvSubmit;

    public final EasyRecyclerView recycler;

    public final TextView tvEmpty;

    private CircleDetailPresenter presenter;

    private OnClickListenerImpl clickHandler;

    /**
     * Bit 0x1 marks a change inside commentText, 0x2 a new presenter and 0x4 a full rebind. The
     * initial all-ones value is replaced by 0x4 in the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }


    public CircleDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed local field, id 0, which holds the presenter's commentText.
        super(bindingComponent, root, 1);
        // Slots 0 to 2 are the root, the EditText and the submit view, found by binding tags.
        // Slots 3 and 4 are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.etContent = (android.widget.EditText) bindings[1];
        this.etContent.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvSubmit = (android.widget.TextView) bindings[2];
        this.tvSubmit.setTag(null);

        this.recycler = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[4];

        this.tvEmpty = (android.widget.TextView) bindings[3];

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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

    public void setPresenter(CircleDetailPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the commentText registered through updateRegistration, so its
                // changes route to onContentChanged.
                return onContentChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onContentChanged(android.databinding.ObservableField<java.lang.String> content, int fieldId) {
        // Only field id 0 is handled. It sets bit 0x1 and returns true so a rebind is scheduled;
        // other ids return false.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String presenterCommentTextGet = null;
        CircleDetailPresenter presenter = this.presenter;
        OnClickListenerImpl presenterAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> presenterCommentText = null;

        // Mask 0x7 covers a field change, a new presenter or a full rebind. The click listener is
        // rebuilt only for 0x6, since a text change alone leaves the presenter as it was.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                // read presenter::onSubmit
                if (clickHandler == null) {
                    clickHandler = new OnClickListenerImpl();
                }
                presenterAndroidViewViewOnClickListener = clickHandler.setPresenter22(presenter);
            }


            if (presenter != null) {
                // read presenter.commentText
                presenterCommentText = presenter.commentText;
            }
            // Points observed field 0 at the current commentText and drops the previous one. After
            // a presenter change, only the new presenter's field triggers onContentChanged; a null
            // value just clears the registration.
            updateRegistration(0, presenterCommentText);


            if (presenterCommentText != null) {
                // read presenter.commentText.get()
                presenterCommentTextGet = presenterCommentText.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The adapter leaves the EditText alone when its text already matches. The pass
                // caused by the user's own typing, routed through contentListener, therefore does
                // not rewrite the view again.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, presenterCommentTextGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is attached only on a full rebind, which the constructor triggers once,
            // so it is not added again on every pass.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener, which comes from a null presenter, removes any listener left on the
            // submit view.
            this.tvSubmit.setOnClickListener(presenterAndroidViewViewOnClickListener);
        }
    }
    /**
     * Instance fields are assigned before the constructor body runs, so this listener exists
     * before the first executeBindings pass attaches it.
     */
    private InverseBindingListener contentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.commentText.get()
            //         is presenter.commentText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // presenter.commentText
            android.databinding.ObservableField<java.lang.String> presenterCommentText = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.commentText != null
            boolean presenterCommentTextJavaLangObjectNull = false;
            // presenter
            CircleDetailPresenter presenter = CircleDetailActivityBinding.this.presenter;



            // If the presenter or its commentText is null, the typed text is dropped. Otherwise
            // setting the field triggers onContentChanged and schedules a pass that writes the
            // same text back.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterCommentText = presenter.commentText;

                presenterCommentTextJavaLangObjectNull = (presenterCommentText) != (null);
                if (presenterCommentTextJavaLangObjectNull) {




                    presenterCommentText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CircleDetailPresenter presenter;
        public OnClickListenerImpl setPresenter22(CircleDetailPresenter presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter leaves the submit view with no listener at all.
            return presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter stored by the last setPresenter22 call.
            this.presenter.submitComment(arg0);
        }
    }
    /**
     * DataBindingUtil interface
     */
    public static CircleDetailActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CircleDetailActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.circle_detail_activity, null, false), component);
    }
    public static CircleDetailActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CircleDetailActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,boolean attachToRoot, android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<CircleDetailActivityBinding>inflate(inflater, R.layout.circle_detail_activity, root, attachToRoot, component);
    }
    public static CircleDetailActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // A root whose tag is not that of circle_detail_activity fails with a RuntimeException
        // naming the tag found.
        if (!"layout/circle_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CircleDetailActivityBinding(component, view);
    }
}
