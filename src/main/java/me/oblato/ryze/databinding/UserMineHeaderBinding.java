/*
 * Shows a UserDetail's nickname in tvName and its city in tvSubtitle for the user_mine_header
 * layout, and keeps them current by observing that UserDetail. setUserInfo registers the object in
 * observable slot 0 and marks it dirty. Property changes then arrive through onFieldChange and
 * onChangeUserInfo, each of which sets one dirty bit. executeBindings rewrites only the text views
 * whose bits are set, so a nickname change leaves tvSubtitle alone and a city change leaves tvName
 * alone. The other views are exposed as fields for callers to fill themselves.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.tagview.TAGView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserDetail;

public class UserMineHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 3 to 7 hold views found only by id; slots 0 to 2 are found by binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.roll_view_pager, 3);
        sViewsWithIds.put(R.id.tag_rank, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.apply_skill_hint, 6);
        sViewsWithIds.put(R.id.apply_skill, 7);
    }

    public final TextView applySkill;

    public final TextView applySkillHint;

    public final RollPagerView rollPager;

    public final TAGView tagRank;

    public final TextView tvAddress;

    private final LinearLayout root;

    private final TextView tvName;

    private final TextView tvSubtitle;

    /**
     * The observed object; replace it only through setUserInfo so the observer registration moves
     * along with it.
     */
    private UserDetail userInfo;


    /**
     * Bits: 0x1 whole userInfo changed, 0x2 nickname changed, 0x4 city changed, 0x8 full rebind;
     * the initial -1 is replaced by 0x8 in the constructor.
     */
    private long mDirtyFlags = -1;

    public UserMineHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setUserInfo fills with userInfo through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.applySkill = (TextView) bindings[7];
        this.applySkillHint = (TextView) bindings[6];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvSubtitle = (TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.rollPager = (RollPagerView) bindings[3];
        this.tagRank = (TAGView) bindings[4];
        this.tvAddress = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((UserDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(UserDetail UserInfo, int fieldId) {
        // Returning true tells the base class to schedule a rebind; an unlisted field id returns
        // false and causes no work.
        switch (fieldId) {
            // whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // nickname changed
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // city changed
            case 11: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public void setUserInfo(UserDetail userInfo) {
        // Points slot 0 at the new object, so changes on the previous UserDetail stop marking this
        // binding dirty.
        updateRegistration(0, userInfo);
        this.userInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        // Notifies listeners of this binding's own properties, using the numeric property id as
        // passed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserDetail userInfo = this.userInfo;
        java.lang.String userInfoNickname = null;
        java.lang.String userInfoCity = null;

        // Mask 0xf covers all four bits, so any pending change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is city 0x4, whole object 0x1 and full rebind 0x8; for example, a city change
            // alone (0x4) enters here, and 0x4 & 0xb is 0, so the nickname branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    // With a null userInfo both strings stay null, so the text views get null
                    // text.
                    if (userInfo != null) {
                        // read userInfo.city
                        userInfoCity = String.valueOf(userInfo.getCity());
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (userInfo != null) {
                        // read userInfo.nickname
                        userInfoNickname = userInfo.getNickname();
                    }
            }
        }
        // Uses the same mask as the read above, so tvName is written exactly when its value was
        // read in this pass.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.tvName, userInfoNickname);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tvSubtitle, userInfoCity);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit, which satisfies both the 0xb and 0xd masks and
                // refreshes both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static UserMineHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.user_mine_header, null, false), bindingComponent);
    }
    public static UserMineHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static UserMineHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views that are not this layout's root with a RuntimeException.
        if (!"layout/user_mine_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserMineHeaderBinding(bindingComponent, view);
    }
    public static UserMineHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static UserMineHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding registered for this layout id; the cast relies on
        // that pairing.
        return (UserMineHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.user_mine_header, root, attachToRoot, bindingComponent);
    }
}
