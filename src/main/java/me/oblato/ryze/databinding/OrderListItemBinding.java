/*
 * Fills one order row from an OrderListItemPresenter. The Order in dataField supplies creation
 * time, order number, score and the skill summary's avatar and name; the UserProfile in orderData
 * supplies the icon avatar; a row click is forwarded to onItemClick. Three observable slots are
 * watched: 0 for the UserProfile itself, 1 for dataField and 2 for orderData, each setting its own
 * bit in mDirtyFlags. executeBindings masks the snapshot per group of views, so a profile change
 * reloads only the icon, while an order change rewrites only the texts, the score and the shop
 * image.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.Order;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.presentation.order.OrderListItemPresenter;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.BindingAdapters;
import me.oblato.ryze.widget.ScoreView;

public class OrderListItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These three ids are found by view id rather than by binding tag, which is why their views
     * keep their tags and get no setTag(null) below. They fill slots 7, 8 and 9 of the ten-entry
     * array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.tv_money, 8);
        sViewsWithIds.put(R.id.view_operations, 9);
    }
    // views
    public final android.widget.ImageView ivIcon;
    public final android.widget.ImageView ivShop;
    private final android.widget.RelativeLayout layoutRoot;
    public final android.widget.LinearLayout layoutOperations;
    public final android.widget.TextView tvAmount;
    private final android.widget.TextView tvOrderNum;
    public final android.widget.TextView tvSkillName;
    private final android.widget.TextView tvTitle;
    public final android.widget.TextView tvStatus;
    private final ScoreView scoreView;
    // variables
    private OrderListItemPresenter presenter;
    // listeners
    private me.oblato.ryze.databinding.OrderListItemBinding.PresenterClickListener presenterClickListener;

    public OrderListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots (0 UserProfile, 1 dataField, 2 orderData) and ten mapped views.
        // Views 0 to 6 are found by binding tag and 7 to 9 through sViewsWithIds.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivIcon = (android.widget.ImageView) bindings[2];
        this.ivIcon.setTag(null);
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutOperations = (android.widget.LinearLayout) bindings[9];
        this.tvAmount = (android.widget.TextView) bindings[8];
        this.tvOrderNum = (android.widget.TextView) bindings[4];
        this.tvOrderNum.setTag(null);
        this.tvSkillName = (android.widget.TextView) bindings[3];
        this.tvSkillName.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[7];
        this.scoreView = (ScoreView) bindings[6];
        this.scoreView.setTag(null);
        this.ivShop = (android.widget.ImageView) bindings[5];
        this.ivShop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Throws a RuntimeException unless the view carries the tag "layout/order_list_item_0".
     */
    public static OrderListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/order_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderListItemBinding(bindingComponent, view);
    }

    public static OrderListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_list_item, null, false), bindingComponent);
    }

    public static OrderListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderListItemBinding) DataBindingUtil.inflate(inflater, R.layout.order_list_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Sets 0x20 alone. Every mask in executeBindings (0x3f, 0x28, 0x2a, 0x3d) contains that bit,
     * so each group of views is rebound.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 is in every group mask, so a new presenter re-points the click listener and re-reads
     * both observables on the next pass.
     */
    public void setPresenter(OrderListItemPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrder((UserProfile) object, fieldId);
            case 1 :
                return onChangeItemOrder((ObservableField<Order>) object, fieldId);
            case 2 :
                return onChangeOrderStatus((ObservableField<UserProfile>) object, fieldId);
        }
        return false;
    }
    /**
     * The profile object is watched for two ids: 0 sets 0x1 and property 1 sets 0x10. Both bits
     * are in the 0x3d mask, so either one reloads the icon avatar. Any other id is ignored and
     * returns false.
     */
    private boolean onChangeOrder(UserProfile presenterOrderDataGet, int fieldId) {
        // property id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemOrder(ObservableField<Order> presenterOrder, int fieldId) {
        // ObservableField.set notifies with id 0, the only id that marks bit 0x2 and so rebinds
        // the order group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderStatus(ObservableField<UserProfile> presenterOrderData, int fieldId) {
        // Bit 0x4 means a different UserProfile was placed in orderData. It is in 0x3d, so the
        // profile registration and the icon are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock used by every callback, so bits raised during
        // this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderListItemPresenter presenter = this.presenter;
        java.lang.String presenterOrderDataGetAvatar;
        PresenterClickListener presenterOnItemClick;
        int scoreVisibility;
        java.lang.String orderNumText;
        int halfScore;
        java.lang.String skillSummaryAvatar;
        java.lang.String skillSummarySkillName;
        java.lang.String createTimeText;

        // 0x3f covers bits 0 to 5, every bit a callback or setter can raise. When none is set, all
        // locals get neutral values and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The listener is rebuilt only when the presenter or invalidateAll bit is set. With a
            // null presenter it stays null, so the row's previous listener is cleared below.
            if ((dirtyFlags & 0x28L) != 0 && presenter != null) {
                // read presenter::onItemClick
                presenterOnItemClick = (((presenterClickListener == null) ? (presenterClickListener = new PresenterClickListener()) : presenterClickListener).setValue(presenter));
            } else {
                presenterOnItemClick = null;
            }
            // 0x2a is presenter, dataField or invalidateAll. The order-derived values and the slot
            // 1 registration are recomputed only then.
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableField<Order> presenterOrder;
                if (presenter != null) {
                    // read presenter.order
                    presenterOrder = presenter.dataField;
                } else {
                    presenterOrder = null;
                }
                // Moves slot 1 to the current dataField, or removes it when the presenter is null,
                // so only the live field triggers onChangeItemOrder.
                updateRegistration(1, presenterOrder);

                Order order;
                if (presenterOrder != null) {
                    // read presenter.order.get()
                    order = presenterOrder.get();
                } else {
                    order = null;
                }

                long orderCreateTime;
                SkillSummary orderSkillSummary;
                int orderNum;
                int orderScore;
                // A missing order gives zeros and a null summary, so the row still binds, with
                // order number 0, a hidden score and null skill fields.
                if (order != null) {
                    orderSkillSummary = order.getSkillSummary();
                    orderNum = order.getOrderNum();
                    orderScore = order.getScore();
                    orderCreateTime = order.getCreateTime();
                } else {
                    orderCreateTime = 0;
                    orderSkillSummary = null;
                    orderNum = 0;
                    orderScore = 0;
                }

                if (orderSkillSummary != null) {
                    skillSummaryAvatar = orderSkillSummary.getAvatar();
                    skillSummarySkillName = orderSkillSummary.getSkillName();
                } else {
                    skillSummarySkillName = null;
                    skillSummaryAvatar = null;
                }

                // Fills the R.string.order_num pattern from tvOrderNum's resources. For example,
                // order number 42 is passed as Integer 42, and a missing order passes 0.
                orderNumText = String.format(tvOrderNum.getResources().getString(R.string.order_num), Integer.valueOf(orderNum));
                // The score is halved with integer division before it reaches the score view: 7
                // gives 3, 1 gives 0, 0 gives 0.
                halfScore = orderScore / 2;
                boolean hasScore = orderScore > 0;
                createTimeText = DateUtils.formatMonthDayTime(orderCreateTime);
                // A score of 0 or less hides the score view with INVISIBLE, which keeps its space
                // in the row, rather than GONE.
                scoreVisibility = hasScore ? View.VISIBLE : View.INVISIBLE;
                dirtyFlags |= hasScore ? 0x80L : 0x40L;
            } else {
                // These defaults never reach a view, because every setter that uses them runs
                // under the same 0x2a mask.
                scoreVisibility = 0;
                orderNumText = null;
                halfScore = 0;
                skillSummarySkillName = null;
                createTimeText = null;
                skillSummaryAvatar = null;
            }
            // 0x3d is profile, profile property 1, orderData, presenter or invalidateAll. A
            // dataField change alone (0x2) skips this branch, so the icon is not reloaded.
            if ((dirtyFlags & 0x3dL) != 0) {
                ObservableField<UserProfile> presenterOrderData;
                if (presenter != null) {
                    // read presenter.orderData
                    presenterOrderData = presenter.orderData;
                } else {
                    presenterOrderData = null;
                }
                // Registers slot 2 on the field and then slot 0 on the profile it currently holds.
                // Both a new profile being set and a change inside the current profile then reach
                // onFieldChange.
                updateRegistration(2, presenterOrderData);

                UserProfile presenterOrderDataGet;
                if (presenterOrderData != null) {
                    // read presenter.orderData.get()
                    presenterOrderDataGet = presenterOrderData.get();
                } else {
                    presenterOrderDataGet = null;
                }
                updateRegistration(0, presenterOrderDataGet);

                if (presenterOrderDataGet != null) {
                    // read presenter.orderData.get().avatar
                    presenterOrderDataGetAvatar = presenterOrderDataGet.getAvatar();
                } else {
                    presenterOrderDataGetAvatar = null;
                }
            } else {
                presenterOrderDataGetAvatar = null;
            }
        } else {
            presenterOrderDataGetAvatar = null;
            presenterOnItemClick = null;
            scoreVisibility = 0;
            orderNumText = null;
            halfScore = 0;
            skillSummaryAvatar = null;
            skillSummarySkillName = null;
            createTimeText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x3dL) != 0) {
            // Receives null whenever the presenter, the field or its profile is missing.
            BindingAdapters.loadImageIfNotEmpty(this.ivIcon, presenterOrderDataGetAvatar);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Receives null when the presenter is null, which removes any listener left from an
            // earlier presenter.
            this.layoutRoot.setOnClickListener(presenterOnItemClick);
        }
        // Applies every order-derived value together, so the title, number, score and skill views
        // always reflect the same Order.
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, createTimeText);
            TextViewBindingAdapter.setText(this.tvOrderNum, orderNumText);
            this.scoreView.setVisibility(scoreVisibility);
            BindingAdapters.setScore(this.scoreView, halfScore);
            BindingAdapters.loadImageIfNotEmpty(this.ivShop, skillSummaryAvatar);
            TextViewBindingAdapter.setText(this.tvSkillName, skillSummarySkillName);
        }
    }
    // Listener Stub Implementations
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        private OrderListItemPresenter value;
        /**
         * Returns null for a null presenter, so the caller installs no listener. One instance is
         * kept in presenterClickListener and re-pointed at each new presenter.
         */
        public PresenterClickListener setValue(OrderListItemPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onItemClick of the presenter last passed to setValue.
            this.value.onItemClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.orderData.get()
        flag 1 (0x2L): presenter.order
        flag 2 (0x4L): presenter.orderData
        flag 3 (0x8L): presenter
        flag 4 (0x10L): presenter.orderData.get() property 1
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): presenter.order.get().score <= 0
        flag 7 (0x80L): presenter.order.get().score > 0
    flag mapping end*/
}
