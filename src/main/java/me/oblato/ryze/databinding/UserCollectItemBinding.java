/*
 * Binds one row of the collected-users list: a UserCollectItemPresenter supplies an
 * ObservableField<UserProfile> whose profile fills the avatar, name, gender tag, status tag, date,
 * order count and relative-time text, and tapping the row calls the presenter's onChat. Two
 * registrations are kept, slot 1 on the field and slot 0 on the profile it currently holds, so
 * both swapping the profile and changing one of its properties dirty the row. Each change source
 * owns a dirtyFlags bit, and executeBindings tests each view against a mask of the bits its value
 * depends on, so one property change rewrites only the views that use it.
 */
package me.oblato.ryze.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.tagview.TAGView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.presentation.user.UserCollectItemPresenter;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.BindingAdapters;

public class UserCollectItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds the only id-based lookup, R.id.status at index 8, which supplies extraView.
     */
    private static final SparseIntArray viewsWithIds;
    public final ImageView avatar;
    public final TAGView genderTag;
    public final TextView nameView;
    private UserCollectItemPresenter item;
    /**
     * Created once and reused on later passes; each pass re-points it at the current presenter.
     */
    private ItemClickListener mItemClickListener;

    private long dirtyFlags;
    private final RelativeLayout container;
    private final TextView dateView;
    /**
     * Public and found by id; this binding never writes to it.
     */
    public final TextView extraView;
    private final TextView orderCountView;
    private final TextView priceView;
    private final TAGView statusTag;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.status, 8);
    }

    public UserCollectItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the profile and 1 for the presenter's dataField.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;
        // Nine views are collected, indexes 0 to 7 by binding tag and index 8 through
        // viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.genderTag = (TAGView) bindings[3];
        this.genderTag.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.statusTag = (TAGView) bindings[4];
        this.statusTag.setTag(null);
        this.dateView = (TextView) bindings[5];
        this.dateView.setTag(null);
        this.orderCountView = (TextView) bindings[6];
        this.orderCountView.setTag(null);
        this.priceView = (TextView) bindings[7];
        this.priceView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        // Found by id, so it has no binding tag to clear.
        this.extraView = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 appears in every mask in executeBindings, so a full invalidation recomputes
            // every view.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the UserProfile itself, so its property notifications arrive here
                // with their own field ids.
                return onItemChanged((UserProfile) obj, fieldId);
            case 1:
                // Slot 1 is the presenter's dataField, which reports the profile being replaced.
                return onItemObservableChanged((ObservableField<UserProfile>) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChanged(UserProfile Item, int fieldId) {
        // Field id 0 means the whole profile changed; it sets bit 1, which is part of every view
        // mask.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        // Each property id maps to its own bit: 1 to 8 (avatar, mask 271), 15 to 16 (name, mask
        // 279), 2 to 32 (days text, mask 295), 12 to 64 (status tag, mask 327) and 11 to 128
        // (date, mask 391); any other id returns false and requests nothing.
        if (fieldId == 1) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId != 11) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
    }

    private boolean onItemObservableChanged(ObservableField<UserProfile> jVar, int fieldId) {
        // Field id 0 means a different profile was put into dataField; bit 2 is in every view
        // mask, so all profile values are re-read.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 12) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a notification arriving mid-pass schedules
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserCollectItemPresenter itemItem = this.item;
        String avatarUrl;
        String priceText;
        String daysText;
        ItemClickListener itemClickListener;
        String tagText;
        String dateText;
        String nameText;
        int orderCount;
        int genderIcon;
        boolean noOrder;
        int statusTagVisibility;
        // 511 combines every source bit from 1 through 256; when none is set, all values fall back
        // to null, zero or false.
        if ((dirtyFlags & 511) != 0) {
            // The click listener is refreshed only for a new presenter (4) or a full invalidation
            // (256); profile changes leave it in place.
            if ((dirtyFlags & 260) != 0 && itemItem != null) {
                ItemClickListener listener;
                if (this.mItemClickListener == null) {
                    listener = new ItemClickListener();
                    this.mItemClickListener = listener;
                } else {
                    listener = this.mItemClickListener;
                }
                itemClickListener = listener.bind(itemItem);
            } else {
                itemClickListener = null;
            }
            ObservableField<UserProfile> itemItemItem = null;
            if (itemItem != null) {
                itemItemItem = itemItem.dataField;
            }
            // The field is registered first and then the profile it holds, so a profile swap moves
            // slot 0 to the new object and the old profile stops notifying this row.
            updateRegistration(1, itemItemItem);
            UserProfile itemItemItemGet = null;
            if (itemItemItem != null) {
                itemItemItemGet = itemItemItem.get();
            }
            updateRegistration(0, itemItemItemGet);
            // Mask 279 is 256 + 16 + 4 + 2 + 1: a full invalidation, property id 15, the
            // presenter, the field, or the whole profile.
            nameText = (dirtyFlags & 279) != 0 && itemItemItemGet != null ? itemItemItemGet.getNickname() : null;
            if ((dirtyFlags & 327) != 0) {
                tagText = itemItemItemGet != null ? itemItemItemGet.getTagText() : null;
                boolean tagEmpty = TextUtils.isEmpty(tagText);
                if ((dirtyFlags & 327) != 0) {
                    dirtyFlags |= tagEmpty ? 4096 : 2048;
                }
                // the status tag is made invisible when there is no tag text
                statusTagVisibility = tagEmpty ? 4 : 0;
            } else {
                tagText = null;
                statusTagVisibility = 0;
            }
            // The day count is computed even without a profile, from timestamp 0L, so whenever
            // mask 295 triggers the gender tag text is a number string rather than null.
            daysText = (dirtyFlags & 295) != 0
                    ? "" + DateUtils.daysBetween(itemItemItemGet != null ? itemItemItemGet.getTimestamp() : 0L) : null;
            // Mask 263 carries no property bits, so gender, order count and last time are re-read
            // only on a whole-profile, field, presenter or full change.
            if ((dirtyFlags & 263) != 0) {
                int gender;
                long itemItemItemLastTime;
                if (itemItemItemGet != null) {
                    itemItemItemLastTime = itemItemItemGet.getLastTime();
                    gender = itemItemItemGet.getGender();
                    orderCount = itemItemItemGet.getOrderCount();
                } else {
                    gender = 0;
                    orderCount = 0;
                    itemItemItemLastTime = 0L;
                }
                // The relative-time text built from the last time is the value that goes into
                // priceView.
                priceText = DateUtils.formatRelativeTime(itemItemItemLastTime);
                // Gender 0 selects ic_male and any other value ic_female; a missing profile
                // defaults to 0 and so shows ic_male.
                boolean male = gender == 0;
                noOrder = orderCount == 0;
                if ((dirtyFlags & 263) != 0) {
                    dirtyFlags |= male ? 16384 : 8192;
                }
                genderIcon = male ? R.drawable.ic_male : R.drawable.ic_female;
                // Bit 512 (has orders) or 1024 (no orders) records the branch taken; only 512 is
                // tested below, to decide whether to format the count.
                if ((dirtyFlags & 263) != 0) {
                    if (noOrder) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
            } else {
                priceText = null;
                genderIcon = 0;
                noOrder = false;
                orderCount = 0;
            }
            // Mask 271 adds property bit 8 to the whole-object bits for the avatar URL.
            avatarUrl = (dirtyFlags & 271) != 0 && itemItemItemGet != null ? itemItemItemGet.getAvatar() : null;
            // Mask 391 adds property bit 128 for the date text; without a profile the date is
            // cleared.
            if ((dirtyFlags & 391) != 0 && itemItemItemGet != null) {
                dateText = itemItemItemGet.getDateText();
            } else {
                dateText = null;
            }
        } else {
            avatarUrl = null;
            priceText = null;
            daysText = null;
            itemClickListener = null;
            tagText = null;
            dateText = null;
            nameText = null;
            orderCount = 0;
            genderIcon = 0;
            noOrder = false;
            statusTagVisibility = 0;
        }
        String orderCountFormatted = null;
        if ((512 & dirtyFlags) != 0) {
            // Example: orderCount 3 sets bit 512, so R.string.order_num_format is filled with 3;
            // orderCount 0 sets 1024 instead, this step is skipped, and the no_order string is
            // shown.
            orderCountFormatted = String.format(this.orderCountView.getResources().getString(R.string.order_num_format), Integer.valueOf(orderCount));
        }
        if ((dirtyFlags & 263) != 0) {
            String orderCountText = noOrder ? this.orderCountView.getResources().getString(R.string.no_order) : orderCountFormatted;
            // The gender tag gets its icon here under mask 263 and its text below under mask 295,
            // so the two can update independently.
            BindingAdapters.setTagIcon(this.genderTag, genderIcon);
            TextViewBindingAdapter.setText(this.orderCountView, orderCountText);
            TextViewBindingAdapter.setText(this.priceView, priceText);
        }
        if ((dirtyFlags & 295) != 0) {
            BindingAdapters.setTagText(this.genderTag, daysText);
        }
        if ((dirtyFlags & 271) != 0) {
            BindingAdapters.loadImage(this.avatar, avatarUrl);
        }
        if ((260 & dirtyFlags) != 0) {
            // A null listener, which results from a null presenter, removes click handling from
            // the row.
            this.container.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 327) != 0) {
            // Visibility and text are always applied together under mask 327, so the tag is never
            // left visible with stale text.
            this.statusTag.setVisibility(statusTagVisibility);
            BindingAdapters.setTagText(this.statusTag, tagText);
        }
        if ((391 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.dateView, dateText);
        }
        if ((dirtyFlags & 279) != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameText);
        }
    }

    public void setPresenter(UserCollectItemPresenter Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 4 is in every view mask, so a new presenter refreshes the whole row, including
            // the click listener.
            this.dirtyFlags |= 4;
        }
        // Notifies property id 18 before scheduling the rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public static UserCollectItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_collect_item, null, false), bindingComponent);
    }

    public static UserCollectItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserCollectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserCollectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserCollectItemBinding) DataBindingUtil.inflate(inflater, R.layout.user_collect_item, root, attachToRoot, bindingComponent);
    }

    public static UserCollectItemBinding bind(View view, DataBindingComponent component) {
        // Only a root tagged for this item layout is accepted; anything else throws
        // RuntimeException.
        if ("layout/user_collect_item_0".equals(view.getTag())) {
            return new UserCollectItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Click handler that keeps the presenter from the last bind call.
     */
    public static class ItemClickListener implements View.OnClickListener {
        private UserCollectItemPresenter value;

        public ItemClickListener bind(UserCollectItemPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener and clear the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onChat on the presenter captured by the most recent
            // bind.
            this.value.onChat(arg0);
        }
    }
}
