/*
 * Binds the lucky_fragment layout to a LuckyPresenter. setPresenter stores the presenter, and
 * executeBindings reads its luckyResult ObservableField and writes scores into progress bars and
 * texts into text views. Four small listener classes forward clicks on several views to presenter
 * methods. Three dirty bits drive the work: 0x1 when the observed field's value changes, 0x2 when
 * a presenter is set, and 0x4 on invalidateAll. Any of the three refreshes texts and progress, but
 * only 0x2 or 0x4 also reattaches click listeners. Flags are read and written under the instance
 * lock, and executeBindings snapshots and clears them before touching views.
 */
package me.oblato.ryze.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.AlmanacDay;
import me.oblato.ryze.presentation.calendar.LuckyPresenter;

public class LuckyFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views looked up by layout id get slots 21 to 34. Slots 0 to 20 belong to views found through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 21);
        sViewsWithIds.put(R.id.fake_status, 22);
        sViewsWithIds.put(R.id.tv_date, 23);
        sViewsWithIds.put(R.id.tv_day, 24);
        sViewsWithIds.put(R.id.tv_year, 25);
        sViewsWithIds.put(R.id.tv_month, 26);
        sViewsWithIds.put(R.id.tv_yi, 27);
        sViewsWithIds.put(R.id.tv_ji, 28);
        sViewsWithIds.put(R.id.fl_content, 29);
        sViewsWithIds.put(R.id.iv_star_sign, 30);
        sViewsWithIds.put(R.id.tv_star_name, 31);
        sViewsWithIds.put(R.id.constellation_range, 32);
        sViewsWithIds.put(R.id.label_yunshi, 33);
        sViewsWithIds.put(R.id.fl_toolbar, 34);
    }

    public final TextView constellationRange;
    public final View fakeStatus;
    public final FrameLayout flContent;
    public final FrameLayout flToolbar;
    public final ImageView ivBack;
    /**
     * Each mboundView field holds a tagged view that executeBindings writes to or gives a
     * listener, and its number is its slot in the bindings array.
     */
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ProgressBar mboundView10;
    private final TextView mboundView11;
    private final ProgressBar mboundView12;
    private final TextView mboundView13;
    private final ProgressBar mboundView14;
    private final TextView mboundView15;
    private final ProgressBar mboundView16;
    private final TextView mboundView17;
    private final TextView mboundView18;
    private final ImageView mboundView19;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final ProgressBar progressFifth;
    public final ImageView ivStarSign;
    public final TextView labelYunshi;
    public final NestedScrollView scrollView;
    public final TextView tvDate;
    public final TextView tvDay;
    public final TextView tvJi;
    public final TextView tvMonth;
    public final TextView tvStarName;
    public final TextView tvYear;
    public final TextView tvYi;
    /**
     * Read once per executeBindings pass. When it is null, texts become null, scores become 0 and
     * every listener is detached.
     */
    private LuckyPresenter presenter;
    /**
     * These listener instances are created lazily the first time they are needed and then reused.
     * Each rebind that sets listeners points them at the current presenter.
     */
    private PrevClickListener prevClickListener;
    private ShowClickListener showClickListener;
    private PresenterClickListener presenterClickListener;
    private NavigateClickListener navigateClickListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that value with 0x4.
     */
    private long mDirtyFlags = -1;

    public LuckyFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observable field is watched, in local slot 0: the presenter's luckyResult.
        super(bindingComponent, root, 1);
        // Fills 35 slots, indices 0 to 34, from the inflated tree.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.constellationRange = (TextView) bindings[32];
        this.fakeStatus = (View) bindings[22];
        this.flContent = (FrameLayout) bindings[29];
        this.flToolbar = (FrameLayout) bindings[34];
        this.ivBack = (ImageView) bindings[20];
        // Each view found through a binding tag has that tag cleared after lookup.
        this.ivBack.setTag(null);
        this.ivStarSign = (ImageView) bindings[30];
        this.labelYunshi = (TextView) bindings[33];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressFifth = (ProgressBar) bindings[4];
        this.progressFifth.setTag(null);
        this.scrollView = (NestedScrollView) bindings[21];
        this.tvDate = (TextView) bindings[23];
        this.tvDay = (TextView) bindings[24];
        this.tvJi = (TextView) bindings[28];
        this.tvMonth = (TextView) bindings[26];
        this.tvStarName = (TextView) bindings[31];
        this.tvYear = (TextView) bindings[25];
        this.tvYi = (TextView) bindings[27];
        setRootTag(root);
        // Sets 0x4 so that the first pass binds everything, including the listeners.
        invalidateAll();
    }

    public static LuckyFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lucky_fragment, null, false), bindingComponent);
    }

    public static LuckyFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LuckyFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LuckyFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LuckyFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.lucky_fragment, root, attachToRoot, bindingComponent);
    }

    public static LuckyFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this layout marker. Any other tag, or none,
        // throws.
        if (!"layout/lucky_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LuckyFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both the data mask 0x7 and the listener mask 0x6, so a full pass
            // follows.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 is the luckyResult field registered in executeBindings. A change there is
        // routed to onChangeLuckyData, and any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeLuckyData((ObservableField<AlmanacDay>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLuckyData(ObservableField<AlmanacDay> LuckyData, int fieldId) {
        // Field id 0 sets only bit 0x1, so the next pass refreshes texts and progress but leaves
        // the listeners as they are. Returning true makes the base class request that pass.
        switch (fieldId) {
            // 0 is the id for a change of the whole value
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setPresenter(LuckyPresenter Presenter) {
        // Sets 0x2 and requests a rebind, even for the same presenter. Because 0x2 is in the
        // listener mask, the next pass rebuilds the listeners for this presenter and also re-reads
        // its data.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LuckyPresenter presenter = this.presenter;
        // 0x7 covers all three bits, so any pending change rebinds the data views. For example, a
        // luckyResult change alone leaves dirtyFlags at 0x1: 0x1 & 0x7 is 1, so data is rebound,
        // but 0x1 & 0x6 is 0, so the listeners are skipped.
        long dataDirtyFlags = dirtyFlags & 0x7L;
        // Starts at 0 because the no-item branch below does not assign it.
        int luckyNumber = 0;
        ShowClickListener showListener;
        PresenterClickListener presenterListener;
        NavigateClickListener navigateListener;
        PrevClickListener prevListener;
        int overallScore;
        String overallText;
        int firstScore;
        String firstText;
        int secondScore;
        String secondText;
        int thirdScore;
        String thirdText;
        int fourthScore;
        String fourthText;
        String luckyNumberText;
        String firstInfo;
        String secondInfo;
        String footerText;
        if (dataDirtyFlags != 0) {
            ObservableField<AlmanacDay> luckyData;
            if (presenter != null) {
                luckyData = presenter.luckyResult;
            } else {
                luckyData = null;
            }
            // Registers slot 0 on the current presenter's field, so a new presenter moves
            // observation to its field. A null presenter passes null here.
            updateRegistration(0, luckyData);
            AlmanacDay item;
            if (luckyData != null) {
                item = luckyData.get();
            } else {
                item = null;
            }
            if (item != null) {
                fourthText = item.getFourthText();
                secondInfo = item.getSecondInfo();
                secondScore = item.getSecondScore();
                overallText = item.getOverallText();
                thirdText = item.getThirdText();
                fourthScore = item.getFourthScore();
                firstText = item.getFirstText();
                overallScore = item.getOverallScore();
                firstScore = item.getFirstScore();
                thirdScore = item.getThirdScore();
                luckyNumber = item.getLuckyNumber();
                firstInfo = item.getFirstInfo();
                secondText = item.getSecondText();
                footerText = item.getFooterText();
            } else {
                // With no item, every text becomes null and every score becomes 0.
                fourthText = null;
                secondInfo = null;
                footerText = null;
                overallText = null;
                thirdText = null;
                fourthScore = 0;
                firstText = null;
                overallScore = 0;
                firstScore = 0;
                thirdScore = 0;
                secondScore = 0;
                firstInfo = null;
                secondText = null;
            }
            // Concatenation turns the number into text, so 7 becomes "7". With no item the number
            // stays 0, and the view shows "0" rather than nothing.
            luckyNumberText = "" + luckyNumber;
            // Listeners are prepared only when a presenter was set or everything was invalidated,
            // and only when that presenter is non-null.
            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                if (prevClickListener == null) {
                    prevClickListener = new PrevClickListener();
                }
                // setValue returns the listener itself, or null when given null. The presenter is
                // non-null here, so each call yields a live listener.
                prevListener = prevClickListener.setValue(presenter);
                if (showClickListener == null) {
                    showClickListener = new ShowClickListener();
                }
                showListener = showClickListener.setValue(presenter);
                if (presenterClickListener == null) {
                    presenterClickListener = new PresenterClickListener();
                }
                presenterListener = presenterClickListener.setValue(presenter);
                if (navigateClickListener == null) {
                    navigateClickListener = new NavigateClickListener();
                }
                navigateListener = navigateClickListener.setValue(presenter);
            } else {
                showListener = null;
                presenterListener = null;
                navigateListener = null;
                prevListener = null;
            }
        } else {
            showListener = null;
            presenterListener = null;
            navigateListener = null;
            firstScore = 0;
            prevListener = null;
            firstText = null;
            secondScore = 0;
            secondText = null;
            thirdScore = 0;
            thirdText = null;
            fourthScore = 0;
            fourthText = null;
            footerText = null;
            overallText = null;
            luckyNumberText = null;
            firstInfo = null;
            secondInfo = null;
            overallScore = 0;
        }
        // Click routing: ivBack calls onDateClick, mboundView1, 2 and 3 call onNextClick,
        // mboundView19 calls onToggleClick, and mboundView6 calls onPrevClick, through the
        // listener classes below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivBack.setOnClickListener(showListener);
            this.mboundView1.setOnClickListener(prevListener);
            this.mboundView19.setOnClickListener(presenterListener);
            this.mboundView2.setOnClickListener(prevListener);
            this.mboundView3.setOnClickListener(prevListener);
            this.mboundView6.setOnClickListener(navigateListener);
        }
        if (dataDirtyFlags != 0) {
            // Each score is passed to setProgress unchanged, and overallScore feeds progressFifth.
            this.mboundView10.setProgress(firstScore);
            TextViewBindingAdapter.setText(this.mboundView11, firstText);
            this.mboundView12.setProgress(secondScore);
            TextViewBindingAdapter.setText(this.mboundView13, secondText);
            this.mboundView14.setProgress(thirdScore);
            TextViewBindingAdapter.setText(this.mboundView15, thirdText);
            this.mboundView16.setProgress(fourthScore);
            TextViewBindingAdapter.setText(this.mboundView17, fourthText);
            TextViewBindingAdapter.setText(this.mboundView18, footerText);
            TextViewBindingAdapter.setText(this.mboundView5, overallText);
            TextViewBindingAdapter.setText(this.mboundView7, luckyNumberText);
            TextViewBindingAdapter.setText(this.mboundView8, firstInfo);
            TextViewBindingAdapter.setText(this.mboundView9, secondInfo);
            this.progressFifth.setProgress(overallScore);
        }
    }
    /**
     * Attached to mboundView6. A click calls the presenter's onPrevClick with the clicked view.
     */
    public static class NavigateClickListener implements android.view.View.OnClickListener{
        private LuckyPresenter value;
        public NavigateClickListener setValue(LuckyPresenter value) {
            this.value = value;
            // Returning null for a null presenter means the view gets no listener, so onClick
            // never runs with a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrevClick(arg0);
        }
    }
    /**
     * Attached to mboundView19. A click calls the presenter's onToggleClick.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        private LuckyPresenter value;
        public PresenterClickListener setValue(LuckyPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToggleClick(arg0);
        }
    }
    /**
     * Attached to ivBack. A click calls the presenter's onDateClick.
     */
    public static class ShowClickListener implements android.view.View.OnClickListener{
        private LuckyPresenter value;
        public ShowClickListener setValue(LuckyPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDateClick(arg0);
        }
    }
    /**
     * Shared by mboundView1, 2 and 3, so a click on any of them calls the presenter's onNextClick.
     */
    public static class PrevClickListener implements android.view.View.OnClickListener{
        private LuckyPresenter value;
        public PrevClickListener setValue(LuckyPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClick(arg0);
        }
    }
}
