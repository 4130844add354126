/*
 * Binds a QuickCenterItemPresenter to one list row that shows an ApplyResult: product image,
 * brand, formatted apply time, formatted retail price and QR URL, plus a buy button. The
 * presenter's observable dataField is watched as local field 0. Its changes, a new presenter and a
 * full invalidation each set bits in dirtyFlags. executeBindings reads and clears those bits,
 * recomputes every row value and pushes the values to the views. Clicks on the buy button reach
 * the presenter's onItemClick through a listener that is created once and then reused.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.presentation.quick_test.QuickCenterItemPresenter;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.BindingAdapters;

public class QuickCenterItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final Button buyButton;
    private final RelativeLayout container;
    /**
     * detailView, icon and nameView are public so holders of the binding can reach them; the other
     * views are kept private.
     */
    public final TextView detailView;
    public final ImageView icon;
    public final TextView nameView;
    private final TextView priceView;
    private final TextView titleView;
    /**
     * Created the first time a pass needs a click listener; later passes only swap in the current
     * presenter.
     */
    private QuickCenterItemClickListener listener;
    private QuickCenterItemPresenter presenter;
    /**
     * Bit 0x1 means the dataField contents changed, 0x2 means a presenter was set, and 0x4 means a
     * full rebind. The constructor's invalidateAll replaces -1 with 0x4.
     */
    private long dirtyFlags = -1L;

    public QuickCenterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven views by binding index: 0 is the root, 1 the icon, 2 detail, 3 title, 4 price, 5
        // name and 6 the buy button.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.buyButton = (Button) bindings[6];
        this.buyButton.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.detailView = (TextView) bindings[2];
        this.detailView.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.nameView = (TextView) bindings[5];
        this.nameView.setTag(null);
        this.priceView = (TextView) bindings[4];
        this.priceView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuickCenterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QuickCenterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (QuickCenterItemBinding) DataBindingUtil.inflate(inflater, R.layout.quick_center_item, root, attachToRoot, bindingComponent);
    }

    public static QuickCenterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuickCenterItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quick_center_item, null, false), bindingComponent);
    }

    public static QuickCenterItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this row layout's tag, or with a null tag, throws a RuntimeException.
        if (!"layout/quick_center_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickCenterItemBinding(bindingComponent, view);
    }

    /**
     * Only fieldId 0 from dataField sets bit 0x1 and counts as handled.
     */
    private boolean onChangePresenterItem(ObservableField<ApplyResult> PresenterItem, int fieldId) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenterItem((ObservableField<ApplyResult>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x2, so the next pass re-reads the data and rebuilds the button's listener.
     */
    public void setPresenter(QuickCenterItemPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under the lock keeps changes made during the pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuickCenterItemPresenter Presenter = this.presenter;
        java.lang.String presenterItemProductImage;
        java.lang.String presenterItemBrand;
        java.lang.String presenterItemApplyTimeText;
        java.lang.String presenterItemRetailPriceText;
        java.lang.String presenterItemQrUrl;
        QuickCenterItemClickListener presenterOnClickListener;

        // Any set bit recomputes all five displayed values together; the text has no per-view
        // masks.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<ApplyResult> presenterItemField;
            if (Presenter != null) {
                presenterItemField = Presenter.dataField;
            } else {
                presenterItemField = null;
            }
            // Keeps the slot-0 observer on the current presenter's dataField; a null field leaves
            // the slot unobserved.
            updateRegistration(0, presenterItemField);
            ApplyResult presenterItem;
            if (presenterItemField != null) {
                presenterItem = presenterItemField.get();
            } else {
                presenterItem = null;
            }
            long presenterItemApplyTime;
            float presenterItemRetailPrice;
            // With no item, time and price fall back to 0 and the strings fall back to null. The
            // zeros are still formatted below, so the title and price show formatted zero values
            // and are not left blank.
            if (presenterItem != null) {
                presenterItemProductImage = presenterItem.getProductImage();
                presenterItemApplyTime = presenterItem.getApplyTime();
                presenterItemBrand = presenterItem.getBrand();
                presenterItemQrUrl = presenterItem.getQrUrl();
                presenterItemRetailPrice = presenterItem.getRetailPrice();
            } else {
                presenterItemApplyTime = 0L;
                presenterItemRetailPrice = 0f;
                presenterItemProductImage = null;
                presenterItemBrand = null;
                presenterItemQrUrl = null;
            }
            presenterItemApplyTimeText = DateUtils.formatDate(presenterItemApplyTime);
            // The dollar_float_format string resource, read through priceView's resources, serves
            // as the format pattern, with the price boxed as a Float.
            presenterItemRetailPriceText = String.format(priceView.getResources().getString(R.string.dollar_float_format), Float.valueOf(presenterItemRetailPrice));
            // The listener is rebuilt only for a new presenter or a full rebind (mask 0x6), the
            // same guard that installs it on the button.
            if ((dirtyFlags & 0x6L) != 0 && Presenter != null) {
                presenterOnClickListener = (((listener == null) ? (listener = new QuickCenterItemClickListener()) : listener).setPresenter10(Presenter));
            } else {
                presenterOnClickListener = null;
            }
        } else {
            // With no bit set, none of the guarded setters below run, so these nulls never reach a
            // view.
            presenterItemProductImage = null;
            presenterItemBrand = null;
            presenterItemApplyTimeText = null;
            presenterItemRetailPriceText = null;
            presenterItemQrUrl = null;
            presenterOnClickListener = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The icon loads from the product image URL, the name shows the brand, the title the
            // apply time, the price the formatted price and the detail the QR URL.
            BindingAdapters.loadImageNoAnimation(this.icon, presenterItemProductImage);
            TextViewBindingAdapter.setText(this.nameView, presenterItemBrand);
            TextViewBindingAdapter.setText(this.titleView, presenterItemApplyTimeText);
            TextViewBindingAdapter.setText(this.priceView, presenterItemRetailPriceText);
            TextViewBindingAdapter.setText(this.detailView, presenterItemQrUrl);
        }
        // A dataField change alone (0x1) misses mask 0x6, so the existing click listener stays on
        // the button.
        if ((dirtyFlags & 0x6L) != 0) {
            this.buyButton.setOnClickListener(presenterOnClickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks, so a full invalidation refreshes every view and the
                // listener.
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
     * Forwards a click to the presenter's onItemClick with the clicked view. setPresenter10
     * returns null for a null presenter, but executeBindings calls it only with a non-null one.
     */
    public static class QuickCenterItemClickListener implements android.view.View.OnClickListener {
        private QuickCenterItemPresenter presenter;
        public QuickCenterItemClickListener setPresenter10(QuickCenterItemPresenter presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            presenter.onItemClick(arg0);
        }
    }
}
