/*
 * Binds a QuickDetailPresenter to a detail screen: the presenter's observable item fills the
 * header image, the title and a formatted price, and its onOrderClick handles taps on the buy
 * view. The item lives in an ObservableField that the binding watches as local field 0. Setting a
 * new item on the presenter therefore reaches onFieldChange, which sets bit 0x1 and causes a
 * rebind without setPresenter being called again. setPresenter sets 0x2 and invalidateAll sets
 * 0x4. executeBindings consumes all three bits under the same lock and refreshes the click
 * listener only for 0x2 or 0x4.
 */
package me.oblato.ryze.databinding;

import android.view.View;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.quick_test.QuickDetailPresenter;
import me.oblato.ryze.widget.BindingAdapters;

public class QuickDetailActivityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry plain ids rather than binding tags are located by id into slots 5 to 8.
     * They get no value binding, so the constructor leaves their tags untouched.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(me.oblato.ryze.R.id.appbar, 5);
        sViewsWithIds.put(me.oblato.ryze.R.id.collapsing_toolbar_layout, 6);
        sViewsWithIds.put(me.oblato.ryze.R.id.toolbar, 7);
        sViewsWithIds.put(me.oblato.ryze.R.id.recycler, 8);
    }
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    private final android.support.design.widget.CoordinatorLayout coordinator;
    private final android.widget.ImageView image;
    private final android.widget.TextView titleText;
    private final android.widget.TextView priceText;
    private final android.support.v7.widget.AppCompatTextView buyButton;
    public final android.support.v7.widget.RecyclerView recycler;
    public final android.support.v7.widget.Toolbar toolbar;

    private me.oblato.ryze.presentation.quick_test.QuickDetailPresenter presenter;
    /**
     * One listener object is created on first need and rebound to each new presenter, so replacing
     * the presenter does not allocate a new one.
     */
    private PresenterClickListener clickHandler;

    /**
     * Bits: 0x1 means the item observable's content changed, 0x2 means the presenter was replaced,
     * 0x4 means a full rebind. Starting at -1 keeps everything pending until the constructor
     * narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    public QuickDetailActivityBinding(android.databinding.DataBindingComponent _bindingComponent, View view) {
        // The last argument tells the base class this binding watches one observable field, the
        // presenter's item, at local id 0.
        super(_bindingComponent, view, 1);
        final Object[] bindings = mapBindings(_bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[5];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[6];
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.buyButton = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.buyButton.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[8];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        setRootTag(view);
        invalidateAll();
    }

    @Override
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

    /**
     * A null presenter is accepted: the next pass clears the buy listener, drops the watch on the
     * old observable, and shows empty text with a zero price.
     */
    public void setPresenter(me.oblato.ryze.presentation.quick_test.QuickDetailPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // property id of the presenter variable
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration made, through updateRegistration(0, ...) in
        // executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onPresenterItemObservable((android.databinding.ObservableField<me.oblato.ryze.data.model.ServiceDetail>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class that the change matters, and it schedules a rebind. A
     * change reported for a specific property id other than 0 returns false and leaves the views
     * as they are.
     */
    private boolean onPresenterItemObservable(android.databinding.ObservableField<me.oblato.ryze.data.model.ServiceDetail> PresenterItemObservable, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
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
        java.lang.String presenterItemItemName = null;
        float presenterItemPrice = 0.0F;
        me.oblato.ryze.data.model.ServiceDetail itemPresenterItemGet = null;
        java.lang.String itemPriceDollarFloatFormat = null;
        java.lang.String presenterItemIcon = null;
        me.oblato.ryze.presentation.quick_test.QuickDetailPresenter presenter = this.presenter;
        android.databinding.ObservableField<me.oblato.ryze.data.model.ServiceDetail> presenterItemObservableGet = null;
        PresenterClickListener androidViewViewOnClickAndroidDatabindingViewDataBindingSafeUnboxPresenterOrderClick = null;

        // Any of the three bits forces the item values to be recomputed, because a new presenter
        // or a full rebind may also bring a different observable.
        if ((dirtyFlags & 0x7L) != 0) {


            // Only 0x2 or 0x4 touches the listener. For example, presenter.itemObservable.set(x)
            // leaves the flags at 0x1, so 0x1 & 0x6 is 0 and the buy listener stays as it was,
            // while 0x1 & 0x7 is nonzero and the image and texts still refresh.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (presenter != null) {
                        // read (presenter::onOrderClick)
                        androidViewViewOnClickAndroidDatabindingViewDataBindingSafeUnboxPresenterOrderClick = (((clickHandler == null) ? (clickHandler = new PresenterClickListener()) : clickHandler).bindPresenter((presenter)));
                    }
            }

                if (presenter != null) {
                    // read presenter.itemObservable
                    presenterItemObservableGet = presenter.itemObservable;
                }
            // Registering again on every pass moves the watch from a previous presenter's
            // observable to the current one, or drops it when the observable is null, so later set
            // calls reach onFieldChange.
            updateRegistration(0, presenterItemObservableGet);


                if (presenterItemObservableGet != null) {
                    // read presenter.itemObservable.get()
                    itemPresenterItemGet = presenterItemObservableGet.get();
                }


                // A null presenter, observable or item leaves the locals at their defaults, so the
                // price is formatted from 0.0F and the icon and title stay null.
                if (itemPresenterItemGet != null) {
                    // read presenter.itemObservable.get().icon
                    presenterItemIcon = itemPresenterItemGet.getIcon();
                    // read presenter.itemObservable.get().itemName
                    presenterItemItemName = itemPresenterItemGet.getItemName();
                    // read presenter.itemObservable.get().price
                    presenterItemPrice = itemPresenterItemGet.getPrice();
                }


                // read String.format(@string/dollar_float_format, presenter.itemObservable.get().price)
                itemPriceDollarFloatFormat = String.format(priceText.getResources().getString(R.string.dollar_float_format), presenterItemPrice);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // When the presenter is null the local listener is still null here, so this also
            // clears any earlier handler from the buy view.
            this.buyButton.setOnClickListener(androidViewViewOnClickAndroidDatabindingViewDataBindingSafeUnboxPresenterOrderClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The icon goes through the project's plain image adapter, not the rounded one used by
            // the list row binding.
            BindingAdapters.loadImage(this.image, presenterItemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, presenterItemItemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemPriceDollarFloatFormat);
        }
    }
    public static QuickDetailActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QuickDetailActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and passed to bind, which checks the
        // root's binding tag.
        return bind(inflater.inflate(me.oblato.ryze.R.layout.quick_detail_activity, null, false), bindingComponent);
    }

    public static QuickDetailActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QuickDetailActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (QuickDetailActivityBinding)android.databinding.DataBindingUtil
            .inflate(inflater, me.oblato.ryze.R.layout.quick_detail_activity, root, attachToRoot, bindingComponent);
    }

    public static QuickDetailActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // tag isn't set and binding tag doesn't match
        if (!"layout/quick_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickDetailActivityBinding(bindingComponent, view);
    }
    /**
     * Adapts the presenter's onOrderClick(View) to View.OnClickListener and passes the clicked
     * view through unchanged.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        private QuickDetailPresenter presenter;
        /**
         * Returning null for a null presenter lets the caller install no listener at all rather
         * than one that would fail on click.
         */
        public PresenterClickListener bindPresenter(QuickDetailPresenter _presenter) {
            this.presenter = _presenter;
            return (_presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Depends on bindPresenter having stored a non-null presenter; executeBindings only
            // obtains this listener through such a call.
            this.presenter.onOrderClick(arg0); 
        }
    }

}
