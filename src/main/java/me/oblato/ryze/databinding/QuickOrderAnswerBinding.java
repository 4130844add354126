/*
 * Binds the sixteen views of the quick_order_answer_activity layout to a
 * QuickOrderAnswerPresenter. Order details come from orderData; the answer's title, tag, status,
 * gender and level come from answerData; the typed answer lives in contentData; and statusData
 * shows or hides the answer input. setPresenter and each registered observable set bits in
 * mDirtyFlags, with onFieldChange routing each change to its onChange method by local id.
 * executeBindings then takes and clears those bits under the lock and rewrites only the views
 * whose mask overlaps them. Text typed into answerEdit flows back into contentData through
 * answerChangedListener, and submit clicks reach the presenter through one reused
 * SubmitClickListener.
 */
package me.oblato.ryze.databinding;

import android.content.res.Resources;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;

import me.oblato.ryze.BR;
import me.oblato.ryze.R;
import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.data.model.Order2;
import me.oblato.ryze.presentation.quick_test.QuickOrderAnswerPresenter;
import me.oblato.ryze.util.DateUtils;

/**
 * Holds the bound views and the current presenter; every view write happens in executeBindings,
 * after a change has set flags and requested a rebind.
 */
public class QuickOrderAnswerBinding extends ViewDataBinding {
    /**
     * Neither included layouts nor id-only views exist here, so every kept view is reached by its
     * binding index in mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView imageView;
    /**
     * imageView, descriptionView and pieceView are public for callers; the private views are
     * written only by executeBindings.
     */
    public final android.widget.TextView descriptionView;
    public final com.jude.exgridview.PieceViewGroup pieceView;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView nameView;
    private final android.widget.TextView detailView;
    private final android.widget.EditText answerEdit;
    private final android.view.View divider;
    private final android.widget.Button submitButton;
    /**
     * As executeBindings writes them, priceView shows the order's relative create time and
     * dollarView shows the formatted price.
     */
    private final android.widget.TextView priceView;
    private final android.widget.TextView dollarView;
    private final android.widget.TextView titleView;
    private final android.widget.TextView genderView;
    private final android.widget.TextView tagView;
    private final android.widget.TextView statusView;
    private final android.widget.TextView levelView;
    // variables
    private me.oblato.ryze.presentation.quick_test.QuickOrderAnswerPresenter presenter;
    // listeners
    private SubmitClickListener presenterClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener answerChangedListener = new android.databinding.InverseBindingListener() {
        // The text watcher installed in executeBindings calls this after each edit of answerEdit.
        // It copies the current text into presenter.contentData and does nothing while the
        // presenter or that field is null, so edits made before setPresenter are not stored.
        @Override
        public void onChange() {
            // Inverse of Presenter.ContentData.get()
            //         is Presenter.ContentData.set(android.databinding.adapters.TextViewBindingAdapter.getTextString(answerEdit))
            String presenterContentDataGet = null;
            // text of answerEdit
            presenterContentDataGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(answerEdit);
            // Presenter != null
            boolean presenterJavaLangObjectNull = false;
            // Presenter
            me.oblato.ryze.presentation.quick_test.QuickOrderAnswerPresenter presenter = QuickOrderAnswerBinding.this.presenter;
            // Presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                // Presenter.ContentData != null
                boolean presenterContentDataJavaLangObjectNull = false;
                // Presenter.ContentData
                android.databinding.ObservableField<java.lang.String> presenterContentData = presenter.contentData;
                // Presenter.ContentData != null
                presenterContentDataJavaLangObjectNull = (presenterContentData) != (null);
                if (presenterContentDataJavaLangObjectNull) {




                    // Once contentData is registered under local id 1, this set reaches
                    // onChangeAnswer, which marks flag 0x2; the next executeBindings then writes
                    // the text back into answerEdit through mask 0x222.
                    presenterContentData.set(((java.lang.String) (presenterContentDataGet)));
                }
            }
        }
    };

    /**
     * Bit set of pending view updates, one bit per entry of the flag mapping below the class. It
     * is read and written only under synchronized(this). It starts at -1 (all bits), but init
     * replaces that with 0x200 before any pass runs.
     */
    private long mDirtyFlags = -1;

    public QuickOrderAnswerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves the five local observable ids 0 to 4 that updateRegistration and onFieldChange
        // use.
        super(bindingComponent, root, 5);
        // Collects the 16 bound views by binding index; index 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[10];
        this.nameView.setTag(null);
        this.detailView = (android.widget.TextView) bindings[11];
        this.detailView.setTag(null);
        this.answerEdit = (android.widget.EditText) bindings[12];
        this.answerEdit.setTag(null);
        this.divider = (android.view.View) bindings[13];
        this.divider.setTag(null);
        this.submitButton = (android.widget.Button) bindings[15];
        this.submitButton.setTag(null);
        this.priceView = (android.widget.TextView) bindings[3];
        this.priceView.setTag(null);
        this.dollarView = (android.widget.TextView) bindings[4];
        this.dollarView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[5];
        this.titleView.setTag(null);
        this.genderView = (android.widget.TextView) bindings[6];
        this.genderView.setTag(null);
        this.tagView = (android.widget.TextView) bindings[7];
        this.tagView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[8];
        this.statusView.setTag(null);
        this.levelView = (android.widget.TextView) bindings[9];
        this.levelView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.pieceView = (com.jude.exgridview.PieceViewGroup) bindings[14];
        this.pieceView.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Runs last, once every view field is set, so the first rebind fills all views and
        // installs the text watcher.
        init();
    }
    /**
     * Accepts only a root tagged with this layout's first variant; any other tag, or none, throws
     * RuntimeException.
     */
    public static QuickOrderAnswerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/quick_order_answer_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuickOrderAnswerBinding(bindingComponent, view);
    }
    /**
     * Local id 1, contentData, replaced as a whole sets flag 0x2. That flag lies only in masks
     * 0x3ff and 0x222, so only answerEdit's text is rewritten. Any other field id is ignored and
     * returns false.
     */
    private boolean onChangeAnswer(android.databinding.ObservableField<java.lang.String> Answer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // 25, 3 and 4 are the property ids read by titleView, tagView and statusView
    private boolean onChangeQuestion(me.oblato.ryze.data.model.Order2 Question, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, statusData: flag 0x4 reaches mask 0x224, which resets the visibility of
     * answerEdit, divider and pieceView and the submit button's text.
     */
    private boolean onChangeCount(android.databinding.ObservableField<java.lang.Integer> Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, orderData: flag 0x8 reaches mask 0x228, which covers the image, name, detail,
     * create-time, price and description views.
     */
    private boolean onChangeDetail(android.databinding.ObservableField<me.oblato.ryze.data.model.ApplyResult> Detail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, answerData: flag 0x10 lies in all four answer masks (0x231, 0x271, 0x2b1,
     * 0x331). A new Order2 therefore rewrites title, gender, level, tag and status, and the new
     * value is registered under id 0.
     */
    private boolean onChangeItem(android.databinding.ObservableField<me.oblato.ryze.data.model.Order2> Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Inflates with no parent and passes through bind, so the tag check applies; the other
     * overloads go through DataBindingUtil.inflate, the two-argument ones with the default
     * component.
     */
    public static QuickOrderAnswerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.oblato.ryze.R.layout.quick_order_answer_activity, null, false), bindingComponent);
    }
    public static QuickOrderAnswerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickOrderAnswerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (QuickOrderAnswerBinding) android.databinding.DataBindingUtil.inflate(inflater, me.oblato.ryze.R.layout.quick_order_answer_activity, root, attachToRoot, bindingComponent);
    }
    public static QuickOrderAnswerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Called when an observable registered under localFieldId reports a change; ids follow the
     * updateRegistration calls in executeBindings. Returns true only when a flag was set; unknown
     * ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestion((me.oblato.ryze.data.model.Order2) object, fieldId);
            case 1 :
                return onChangeAnswer((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeDetail((android.databinding.ObservableField<me.oblato.ryze.data.model.ApplyResult>) object, fieldId);
            case 4 :
                return onChangeItem((android.databinding.ObservableField<me.oblato.ryze.data.model.Order2>) object, fieldId);
        }
        return false;
    }



    /**
     * Swaps the pending flags out under the lock, so changes that arrive during the pass set fresh
     * bits for the next one. It computes every value first and writes views second, each step
     * gated by the mask of flags it depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        QuickOrderAnswerPresenter currentViewModel = presenter;
        // Stays false unless the answer's gender reads 0.
        boolean genderIsMale = false;
        String orderImageUrl;
        String orderName;
        String orderDetail;
        String orderPriceText;
        String orderDescription;
        SubmitClickListener presenterClickListenerSetPresenter;
        String currentViewModelContentGet;
        String submitButtonText;
        String orderCreateTimeText;
        String answerTitle;
        String genderText;
        String answerLevelName;
        String answerTagText;
        String answerStatusText;
        int statusVisibility;

        // 0x3ff covers flags 0 to 9, every flag that a change or init can set; with none set, all
        // values below are null or zero and no view is written.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x220 is the presenter flag plus the all flag. Without a presenter the listener is
            // null, so the button's click handler is cleared below.
            if ((dirtyFlags & 0x220L) != 0 && currentViewModel != null) {
                SubmitClickListener clickListener;
                // One SubmitClickListener is created lazily and re-pointed at the current
                // presenter on later passes instead of being rebuilt.
                if (presenterClickListener == null) {
                    clickListener = new SubmitClickListener();
                    presenterClickListener = clickListener;
                } else {
                    clickListener = presenterClickListener;
                }
                // read Presenter.onSubmitClick
                presenterClickListenerSetPresenter = clickListener.setPresenter(currentViewModel);
            } else {
                presenterClickListenerSetPresenter = null;
            }
            if ((dirtyFlags & 0x222L) != 0) {
                ObservableField<String> currentViewModelContent;
                if (currentViewModel != null) {
                    // read Presenter.ContentData
                    currentViewModelContent = currentViewModel.contentData;
                } else {
                    currentViewModelContent = null;
                }
                // Moves the id-1 observer to the current contentData object, so later edits or
                // sets on it arrive at onChangeAnswer.
                updateRegistration(1, currentViewModelContent);
                if (currentViewModelContent != null) {
                    // read Presenter.ContentData.get()
                    currentViewModelContentGet = currentViewModelContent.get();
                } else {
                    currentViewModelContentGet = null;
                }
            } else {
                currentViewModelContentGet = null;
            }
            long statusDirtyFlags = dirtyFlags & 0x224L;
            if (statusDirtyFlags != 0) {
                ObservableField<Integer> currentViewModelStatusData;
                if (currentViewModel != null) {
                    // read Presenter.StatusData
                    currentViewModelStatusData = currentViewModel.statusData;
                } else {
                    currentViewModelStatusData = null;
                }
                updateRegistration(2, currentViewModelStatusData);
                // read Presenter.StatusData.get() == 0
                boolean statusIsZero = safeUnbox(currentViewModelStatusData != null ? currentViewModelStatusData.get() : null) == 0;
                if (statusDirtyFlags != 0) {
                    if (statusIsZero) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    }
                }
                // Example: status 0 hides answerEdit, divider and pieceView (GONE) and labels the
                // button with submit_answer; status 1, or any nonzero value, shows them and uses
                // the submit string.
                statusVisibility = statusIsZero ? View.GONE : View.VISIBLE;
                Resources submitResources;
                int submitTextId;
                if (statusIsZero) {
                    submitResources = this.submitButton.getResources();
                    submitTextId = R.string.submit_answer;
                } else {
                    submitResources = this.submitButton.getResources();
                    submitTextId = R.string.submit;
                }
                submitButtonText = submitResources.getString(submitTextId);
            } else {
                // These placeholders never reach a view, because the writes below test the same
                // 0x224 mask.
                submitButtonText = null;
                statusVisibility = 0;
            }
            if ((dirtyFlags & 0x228L) != 0) {
                ObservableField<ApplyResult> currentViewModelOrderData;
                if (currentViewModel != null) {
                    // read Presenter.OrderData
                    currentViewModelOrderData = currentViewModel.orderData;
                } else {
                    currentViewModelOrderData = null;
                }
                updateRegistration(3, currentViewModelOrderData);
                ApplyResult currentViewModelOrderDataGet;
                if (currentViewModelOrderData != null) {
                    // read Presenter.OrderData.get()
                    currentViewModelOrderDataGet = currentViewModelOrderData.get();
                } else {
                    currentViewModelOrderDataGet = null;
                }
                long orderCreateTime;
                float orderPrice;
                // With no ApplyResult, create time 0 and price 0.0 are still formatted, so
                // priceView and dollarView get text derived from those zeros while the other order
                // views get null.
                if (currentViewModelOrderDataGet != null) {
                    orderCreateTime = currentViewModelOrderDataGet.getCreateTime();
                    orderDetail = currentViewModelOrderDataGet.getDetail();
                    orderDescription = currentViewModelOrderDataGet.getDescription();
                    orderImageUrl = currentViewModelOrderDataGet.getImageUrl();
                    orderPrice = currentViewModelOrderDataGet.getPrice();
                    orderName = currentViewModelOrderDataGet.getName();
                } else {
                    orderCreateTime = 0L;
                    orderName = null;
                    orderDetail = null;
                    orderDescription = null;
                    orderImageUrl = null;
                    orderPrice = 0.0F;
                }
                orderCreateTimeText = DateUtils.formatRelativeTime(orderCreateTime);
                // The format string is the dollar_float_format resource, given the price boxed as
                // a Float.
                orderPriceText = String.format(this.dollarView.getResources().getString(R.string.dollar_float_format), Float.valueOf(orderPrice));
            } else {
                orderPriceText = null;
                orderCreateTimeText = null;
                orderName = null;
                orderDetail = null;
                orderDescription = null;
                orderImageUrl = null;
            }
            // 0x3f1 covers flags 0 and 4 to 9: the Order2 value, answerData, the presenter, the
            // title, tag and status properties, and the all flag.
            if ((dirtyFlags & 0x3f1L) != 0) {
                ObservableField<Order2> currentViewModelAnswerData;
                if (currentViewModel != null) {
                    // read Presenter.AnswerData
                    currentViewModelAnswerData = currentViewModel.answerData;
                } else {
                    currentViewModelAnswerData = null;
                }
                updateRegistration(4, currentViewModelAnswerData);
                Order2 currentViewModelAnswerDataGet;
                if (currentViewModelAnswerData != null) {
                    // read Presenter.AnswerData.get()
                    currentViewModelAnswerDataGet = currentViewModelAnswerData.get();
                } else {
                    currentViewModelAnswerDataGet = null;
                }
                // answerData is registered under id 4 first and its current value under id 0
                // after. Both replacing the Order2 and changing one of its properties therefore
                // trigger a rebind, and each pass moves the id-0 observer to the newest value.
                updateRegistration(0, currentViewModelAnswerDataGet);
                // 0x231 has no per-property flag, so gender and level refresh only when the
                // Order2, answerData, the presenter or the all flag changes.
                long genderDirtyFlags = dirtyFlags & 0x231L;
                if (genderDirtyFlags != 0) {
                    int gender;
                    if (currentViewModelAnswerDataGet != null) {
                        answerLevelName = currentViewModelAnswerDataGet.getLevelName();
                        gender = currentViewModelAnswerDataGet.getGender();
                    } else {
                        answerLevelName = null;
                        gender = 0;
                    }
                    // Gender 0, including the default for a null Order2, selects the male string;
                    // any other value selects female.
                    if (gender == 0) {
                        genderIsMale = true;
                    }
                    dirtyFlags = genderDirtyFlags != 0 ? dirtyFlags | (genderIsMale ? 0x800L : 0x400L) : dirtyFlags;
                    Resources genderResources;
                    int genderTextId;
                    if (genderIsMale) {
                        genderResources = this.genderView.getResources();
                        genderTextId = R.string.male;
                    } else {
                        genderResources = this.genderView.getResources();
                        genderTextId = R.string.female;
                    }
                    genderText = genderResources.getString(genderTextId);
                } else {
                    genderText = null;
                    answerLevelName = null;
                }
                // Tag, title and status each read only their own getter. Their masks add flag
                // 0x80, 0x40 or 0x100 respectively to the shared 0x231.
                if ((dirtyFlags & 0x2b1L) != 0 && currentViewModelAnswerDataGet != null) {
                    answerTagText = currentViewModelAnswerDataGet.getTagText();
                } else {
                    answerTagText = null;
                }
                answerTitle = (dirtyFlags & 0x271L) != 0 && currentViewModelAnswerDataGet != null ? currentViewModelAnswerDataGet.getTitle() : null;
                if ((dirtyFlags & 0x331L) != 0 && currentViewModelAnswerDataGet != null) {
                    answerStatusText = currentViewModelAnswerDataGet.getStatusText();
                } else {
                    answerStatusText = null;
                }
            } else {
                answerTitle = null;
                genderText = null;
                answerLevelName = null;
                answerTagText = null;
                answerStatusText = null;
            }
        } else {
            orderImageUrl = null;
            orderName = null;
            orderDetail = null;
            orderPriceText = null;
            orderDescription = null;
            presenterClickListenerSetPresenter = null;
            currentViewModelContentGet = null;
            submitButtonText = null;
            orderCreateTimeText = null;
            answerTitle = null;
            genderText = null;
            answerLevelName = null;
            answerTagText = null;
            answerStatusText = null;
            statusVisibility = 0;
        }

        // Each write block tests the same mask used to compute its values, so placeholders from
        // skipped branches are never written.
        if ((dirtyFlags & 0x228L) != 0) {
            me.oblato.ryze.widget.BindingAdapters.loadImageNoAnimation(this.imageView, orderImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, orderName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, orderDetail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, orderCreateTimeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dollarView, orderPriceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, orderDescription);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.answerEdit, currentViewModelContentGet);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            this.answerEdit.setVisibility(statusVisibility);
            this.divider.setVisibility(statusVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitButtonText);
            this.pieceView.setVisibility(statusVisibility);
        }
        // The text watcher that drives answerChangedListener is attached only when the all flag
        // 0x200 is pending, which init sets. Ordinary data changes never reattach it.
        if ((dirtyFlags & 0x200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.answerEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, answerChangedListener);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // A null listener, from a pass with no presenter, removes the button's click handler.
            this.submitButton.setOnClickListener(presenterClickListenerSetPresenter);
        }
        if ((dirtyFlags & 0x271L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, answerTitle);
        }
        if ((dirtyFlags & 0x231L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderView, genderText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelView, answerLevelName);
        }
        if ((dirtyFlags & 0x2b1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, answerTagText);
        }
        if ((dirtyFlags & 0x331L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, answerStatusText);
        }
    }

    /**
     * Called from the constructor. It replaces the initial -1 with the all flag 0x200, which every
     * mask in executeBindings includes, then requests a rebind.
     */
    public void init() {


        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }


    /**
     * Stores the presenter and sets 0x20, so the next pass re-reads every presenter field and
     * re-registers its observers. Until this runs, text edits are not stored and the submit button
     * has no click handler.
     */
    public void setPresenter(me.oblato.ryze.presentation.quick_test.QuickOrderAnswerPresenter Presenter) {

        presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // property id of the presenter variable
        notifyPropertyChanged(18);
        // Requests the rebind that consumes the 0x20 flag set above.
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        // True while any flag set by a change, init or setPresenter has not yet been consumed by
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }








    /**
     * Forwards submit clicks to the presenter's onSubmitClick. setPresenter returns null for a
     * null presenter, so no handler is installed, and otherwise returns itself so the result can
     * go straight to setOnClickListener.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private me.oblato.ryze.presentation.quick_test.QuickOrderAnswerPresenter value;
        public SubmitClickListener setPresenter(me.oblato.ryze.presentation.quick_test.QuickOrderAnswerPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // executeBindings calls setPresenter only with a non-null presenter, so value is set
            // whenever this listener is installed.
            this.value.onSubmitClick(view);
        }
    }
}

/* flag mapping
    flag 0 (0x1L): Presenter.AnswerData.get()
    flag 1 (0x2L): Presenter.ContentData
    flag 2 (0x4L): Presenter.StatusData
    flag 3 (0x8L): Presenter.OrderData
    flag 4 (0x10L): Presenter.AnswerData
    flag 5 (0x20L): Presenter
    flag 6 (0x40L): Presenter.AnswerData.get().title
    flag 7 (0x80L): Presenter.AnswerData.get().tagText
    flag 8 (0x100L): Presenter.AnswerData.get().statusText
    flag 9 (0x200L): all
    flag 10 (0x400L): gender != 0
    flag 11 (0x800L): gender == 0
    flag 12 (0x1000L): Presenter.StatusData.get() != 0 (visibility)
    flag 13 (0x2000L): Presenter.StatusData.get() == 0 (visibility)
    flag 14 (0x4000L): Presenter.StatusData.get() != 0 (button text)
    flag 15 (0x8000L): Presenter.StatusData.get() == 0 (button text)
  flag mapping end*/
