/*
 * Drives the form where a user applies for or edits a skill. It loads the skill's stored detail
 * and, for statuses 1 and 2, its saved service settings, keeps the editable draft in draftState,
 * and enables the submit button only while that draft passes its checks. The price, label and
 * cover pickers each write into the draft and then re-run refreshSubmitButton. On submit, a local
 * cover path is uploaded first, the returned value replaces it, and the draft goes to
 * submitService or updateService depending on the skill status. The pickers and the button check
 * read skillState and draftState, so loadSkill's subscriber must have set both before they run.
 */
package me.oblato.ryze.presentation.skill;

import android.Manifest;
import android.app.AlertDialog;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.qiniu.android.storage.UpProgressHandler;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.db.SkillDbHelper;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.model.SkillEditModel;
import me.oblato.ryze.databinding.SkillApplyActivityBinding;
import me.oblato.ryze.share.IosDialog;
import me.oblato.ryze.ui.adapter.SelectableAdapter;
import me.oblato.ryze.ui.adapter.SelectableHolder;
import me.oblato.ryze.util.IntentUtil;
import me.oblato.ryze.util.ToastUtils;

public class SkillApplyPresenter extends FizzPresenter<SkillApplyActivityBinding> {
    /**
     * Holds the skill detail loaded from the local database; its prices and labels bound the
     * choices offered in the pickers.
     */
    public final ObservableField<SkillDetail> skillState = new ObservableField<>();
    /**
     * The editable draft that the pickers change and that is sent on submit; it stays null until
     * loadSkill's subscriber sets it.
     */
    public final ObservableField<SkillEditModel> draftState = new ObservableField<>();
    ServiceRepository repository;
    MediaUploader imageUploader;
    AccountManager config;
    SkillDetail skill;
    SkillDbHelper database;
    /**
     * Set to true only after a successful submission, just before the router bind and the page
     * finish.
     */
    boolean submitted;
    /**
     * The price for the account's level, or the first listed price as a fallback; onPriceClick
     * offers no value above it.
     */
    private int maxPrice;
    /**
     * Scratch value for the price picker; the wheel writes it, and it is copied into the draft
     * only when OK is tapped.
     */
    private int selectedPrice;
    private Button submitButton;

    /**
     * 裁剪图片
     */
    private void startCrop(File source, int requestCode) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setAllowedGestures(1, 3, 1);


        // The leading 0 picks the first listed ratio, 4:3, as the one selected when the crop
        // screen opens.
        options.setAspectRatioOptions(0,
                new com.yalantis.ucrop.model.AspectRatio("4:3", 4.0F, 3.0F),
                new com.yalantis.ucrop.model.AspectRatio("1:1", 1.0F, 1.0F),
                new com.yalantis.ucrop.model.AspectRatio("16:9", 16.0F, 9.0F),
                new com.yalantis.ucrop.model.AspectRatio("3:2", 3.0F, 2.0F));
        final int primaryColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        options.setToolbarColor(primaryColor);
        options.setStatusBarColor(primaryColor);
        options.setToolbarTitle("裁剪");

        // A random UUID name gives each crop output its own file in the cache directory, so
        // earlier crops are not overwritten.
        String storeName = UUID.randomUUID() + ".jpg";
        // The result returns through the activity's onActivityResult with this requestCode, which
        // SkillApplyActivity matches against 69.
        UCrop.of(Uri.fromFile(source), Uri.fromFile(new File(getContext().getCacheDir(), storeName)))
                .withOptions(options)
                .start(getView().getActivity(), requestCode);
    }

    /**
     * fromCallable defers the database read until subscription instead of running it while the
     * chain is built.
     */
    private void loadSkill() {
        Observable
                .fromCallable((Callable<SkillDetail>) () -> {
                    return database.loadSkill(skill.getSkillId());
                })
                .flatMap((Function) new Function<SkillDetail, ObservableSource>() {
                    @Override
                    public ObservableSource apply(SkillDetail skillDetail) {
                        // skillState is set inside flatMap, before any settings arrive, so the
                        // subscriber below can already read its prices.
                        skillState.set(skillDetail);
                        // Only statuses 1 and 2 fetch existing service settings from the
                        // repository; every other status starts from a blank SkillEditModel, whose
                        // price is then filled in below.
                        if (skill.getSkillStatus() == 1 || skill.getSkillStatus() == 2) {
                            return repository.getServiceSettings(skill.getSkillId());
                        }
                        return Observable.just(new SkillEditModel());
                    }
                })
                .compose(MainScheduler.transformer())
                .compose(Schedulers.loadTransformer())
                .subscribe(new Consumer<SkillEditModel>() {
                    @Override
                    public void accept(SkillEditModel skillEditModel) {
                        try {
                            // Picks the price at the index of the account's level. Any
                            // RuntimeException, such as an index past the end of the list or a
                            // missing account, falls back to the first price. For example, prices
                            // [30, 50, 80] with level 5 throw IndexOutOfBoundsException, and both
                            // fields become 30. maxPrice and selectedPrice always end up equal
                            // here.
                            selectedPrice = maxPrice = skillState.get().getPrices().get(config.getAccount().getLevel());
                        } catch (RuntimeException e) {
                            selectedPrice = maxPrice = skillState.get().getPrices().get(0);
                        }
                        // A loaded price of zero or less counts as unset and is replaced by the
                        // level price, so a blank draft starts at maxPrice.
                        if (skillEditModel.getPrice() <= 0) {
                            skillEditModel.setPrice(selectedPrice);
                        }
                        getBinding().priceText.setText(skillEditModel.getPrice() + "元");
                        // draftState is published only after its price is settled, and it is then
                        // tagged with the skill id through setEditFlag.
                        draftState.set(skillEditModel);
                        draftState.get().setEditFlag(skill.getSkillId());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure in either the database load or the settings fetch ends in
                        // showError, and draftState stays unset.
                        getView().showError();
                    }
                });

    }

    /**
     * The button is first reset to its disabled look, so each early return leaves it disabled. It
     * is enabled only when every check passes, and the method then returns true.
     */
    private boolean refreshSubmitButton() {
        submitButton.setClickable(false);
        submitButton.setBackgroundResource(R.color.gray_deep);
        submitButton.setTextColor(Color.LTGRAY);
        // A skill status of 0 always blocks submission, whatever the draft holds.
        if (skillState.get().getStatus() == 0) return false;

        SkillEditModel skillEditModel = draftState.get();
        if (TextUtils.isEmpty(skillEditModel.getIntro())) {
            return false;
        }
        // The intro needs at least 30 characters; for example, a 29-character intro keeps the
        // button gray.
        if (skillEditModel.getIntro().length() < 30) {
            return false;
        }
        if (skillEditModel.getPrice() <= 0) {
            return false;
        }
        // Labels are required only when the skill offers some; a skill whose label list is null or
        // empty skips this check.
        if (skillState.get().getLabels() != null
                && skillState.get().getLabels().size() != 0
                && (skillEditModel.getLabels() == null || skillEditModel.getLabels().size() == 0)) {
            return false;
        }
        submitButton.setClickable(true);
        submitButton.setBackgroundResource(R.color.colorPrimary);
        submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_btn_text));
        return true;
    }

    /**
     * Uploads a local cover if needed, then sends the draft for review; onSubmitClick uses this
     * chain for statuses 1 and 2.
     */
    private void uploadAndSubmitForAudit() {
        Observable.just(draftState.get().getCover())
                .flatMap((Function) new Function<String, ObservableSource>() {
                    @Override
                    public ObservableSource apply(String s) {
                        // A cover that is not empty and does not start with "http" is treated as a
                        // local file and uploaded compressed, and the uploader's emitted string
                        // then stands in as the cover. Values starting with "http" and empty
                        // strings pass through unchanged.
                        if (!TextUtils.isEmpty(s) && !s.startsWith("http")) {
                            return imageUploader.uploadCompressed(new File(draftState.get().getCover()), (UpProgressHandler) null);
                        }
                        return Observable.just(s);
                    }
                })
                .flatMapCompletable(new Function<String, io.reactivex.CompletableSource>() {
                    @Override
                    public io.reactivex.CompletableSource apply(String avatarSrc) {
                        // The draft's cover is overwritten first, so the submitted draft carries
                        // the uploaded value rather than the local path.
                        draftState.get().setCover(avatarSrc);
                        // This path sends the skill id along with the draft to submitService,
                        // unlike uploadAndSubmit.
                        return repository.submitService(skill.getSkillId(), draftState.get());
                    }
                })
                .compose(MainScheduler.transformer())
                .compose(observable())
                .compose(request(""))
                .compose(Schedulers.submitTransformer())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("提交成功，请等待审核");
                        // submitted is set before the router bind, and finishPage runs last, after
                        // the toast.
                        submitted = true;
                        com.jude.router.Router.bind(SkillApplyPresenter.this).bindToActivity(getContext());
                        getView().finishPage();
                    }
                });
    }

    /**
     * Runs the same upload-then-send chain as uploadAndSubmitForAudit, but the draft goes to
     * updateService without the skill id; success handling is identical.
     */
    private void uploadAndSubmit() {
        Observable
                .just(draftState.get().getCover())
                .flatMap((Function) new Function<String, ObservableSource>() {
                    @Override
                    public ObservableSource apply(String s) {
                        if (!TextUtils.isEmpty(s) && !s.startsWith("http")) {
                            return imageUploader.uploadCompressed(new File(draftState.get().getCover()), (UpProgressHandler) null);
                        }
                        return Observable.just(s);
                    }
                })
                .flatMapCompletable(new Function<String, io.reactivex.CompletableSource>() {
                    @Override
                    public io.reactivex.CompletableSource apply(String avatarSrc) {
                        draftState.get().setCover(avatarSrc);
                        return repository.updateService(draftState.get());
                    }
                })
                .compose(MainScheduler.transformer())
                .compose(observable())
                .compose(request(""))
                .compose(Schedulers.submitTransformer())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("提交成功，请等待审核");
                        submitted = true;
                        com.jude.router.Router.bind(SkillApplyPresenter.this).bindToActivity(getContext());
                        getView().finishPage();
                    }
                });
    }

    /**
     * Storage and camera permissions are requested together, and the emitted boolean is true only
     * when both are granted.
     */
    public void onPickImage(View view) {
        final com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(getView().getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(grant -> {
                    if (grant) {
                        com.jude.library.imageprovider.ImageProvider.from(getContext())
                                .getImageFromCameraOrAlbum(new com.jude.library.imageprovider.OnImageSelectListener() {
                                    @Override
                                    public void onImageSelect(File file) {
                                        // Request code 69 is the code SkillApplyActivity checks
                                        // before passing the crop output to onDescriptionChanged.
                                        startCrop(file, 69);
                                    }
                                });
                    } else {
                        // When permission is denied, the dialog's OK button opens the app's system
                        // settings page instead of retrying.
                        new IosDialog.Builder(getContext())
                                .setTitle("请设置权限")
                                .setContent("示例应用需要照相及存储权限,请到应用【权限】中启用")
                                .setOkButton("去设置", view1 -> IntentUtil.openAppSettings(getView().getActivity()))
                                .show();
                    }
                });
    }

    public void onPriceClick(View view) {
        // The picker starts from the draft's current price so the wheel opens on it.
        selectedPrice = draftState.get().getPrice();
        final BottomSheetDialog sheet = new BottomSheetDialog(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_wheel_price, null);
        sheet.setContentView(contentView);
        final List<Integer> prices = new ArrayList<>();
        List<String> priceStrings = new ArrayList<>();
        // When maxPrice is 20 or less, the list holds the skill's own distinct prices that do not
        // exceed maxPrice, in list order. For example, maxPrice 20 with prices [10, 20, 30, 10]
        // gives 10 and 20.
        if (maxPrice <= 20) {
            for (int i : skillState.get().getPrices()) {
                if (!prices.contains(i) && i <= maxPrice) {
                    prices.add(i);
                    priceStrings.add(i + "元");
                }
            }
        } else {
            // When maxPrice is above 20, the list counts down in steps of 10 while the value stays
            // above zero; for example, maxPrice 45 gives 45, 35, 25, 15, 5.
            for (int i = this.maxPrice; i > 0; i -= 10) {
                prices.add(i);
                priceStrings.add(i + "元");
            }
        }
        WheelPicker wheelPicker = (WheelPicker) contentView.findViewById(R.id.price);
        wheelPicker.setData(priceStrings);
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                // Turning the wheel only updates selectedPrice; the draft is left untouched until
                // OK is tapped.
                selectedPrice = prices.get(position);
            }
        });
        // indexOf returns -1 when the current price is not offered, so the wheel falls back to the
        // first entry; prices must hold at least one value for the get that follows.
        int currentPosition = Math.max(prices.indexOf(selectedPrice), 0);
        wheelPicker.setSelectedItemPosition(currentPosition);
        // selectedPrice is synced to the entry shown, so tapping OK without scrolling saves what
        // the wheel displays.
        selectedPrice = prices.get(currentPosition);
        ((TextView) contentView.findViewById(R.id.tv_ok)).setOnClickListener(view1 -> {
            // OK copies the choice into the draft, refreshes the price text and the button, then
            // closes the sheet.
            draftState.get().setPrice(selectedPrice);
            getBinding().priceText.setText(selectedPrice + "元");
            refreshSubmitButton();
            sheet.dismiss();
        });
        sheet.show();
    }

    /**
     * Stores the given path as the draft cover, since SkillApplyActivity passes the cropped image
     * path here, and then re-checks the submit button.
     */
    public void onDescriptionChanged(String description) {
        draftState.get().setCover(description);
        refreshSubmitButton();
    }

    public void onLabelClick(View view) {
        // A null label list is treated as empty.
        List<String> currentSelectedLabels = draftState.get().getLabels() == null ?
                Collections.emptyList() : draftState.get().getLabels();
        // The selection is copied, so changes made in the dialog reach the draft only through the
        // OK button; closing the dialog discards them.
        List<String> selectedLabels = new ArrayList<>();
        selectedLabels.addAll(currentSelectedLabels);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_skill_label, null);
        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets 4dp on the left, top and right, and 8dp below.
                int offset = DensityUtil.dpToPx(4f);
                rect.set(offset, offset, offset, DensityUtil.dpToPx(8f));
            }
        });
        SkillLabelAdapter skillLabelAdapter = new SkillLabelAdapter(skillState.get().getLabels(), selectedLabels);
        recyclerView.setAdapter(skillLabelAdapter);
        // At most three labels can be selected in the dialog.
        skillLabelAdapter.setSelectionLimit(3, true);
        //选择标签
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(contentView)
                .create();
        contentView.findViewById(R.id.ok).setOnClickListener(v -> {
            // setLabel replaces the draft's labels with the adapter's current selection, and the
            // button is then re-evaluated.
            draftState.get().setLabel(skillLabelAdapter.getSelectedItems());
            refreshSubmitButton();
            dialog.dismiss();
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Status 1 asks for confirmation first, because the dialog warns that changes go back to
     * review. Status 2 submits for review at once, and any other status uses the plain update.
     */
    public void onSubmitClick(View view) {
        if (skill.getSkillStatus() == 1) {
            new IosDialog.Builder(getContext())
                    .setContent("修改资质信息需要重新审核，是否提交？")
                    .setOkButton("提交", view1 -> uploadAndSubmitForAudit())
                    .show();
        } else if (skill.getSkillStatus() == 2) {
            uploadAndSubmitForAudit();
        } else {
            uploadAndSubmit();
        }
    }

    /**
     * 加载技能
     * 画面打开
     */
    @Override
    public void onCreate() {
        // Dependencies are injected and the router is registered before loadSkill, which reads
        // skill, database, repository and config.
        super.onCreate();
        app.getAppComponent().visit(this);
        com.jude.router.Router.with(getContext()).register(this);
        loadSkill();
        submitButton = getBinding().submitButton;
        // Every text change re-runs the submit checks.
        getBinding().inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });
    }

    /**
     * 标题
     */
    @Override
    public void onResume() {
        // The title is rebuilt from the skill name on every resume.
        super.onResume();
        //Toolbar标题
        getView().updateTitle(skill.getName() + "申请");
    }

    /**
     * Renders the skill's labels as selectable cells; both colors are resolved once, when the
     * adapter is built.
     */
    class SkillLabelAdapter extends SelectableAdapter<String> {

        private int selectedColor = ContextCompat.getColor(getContext(), R.color.color_btn_text);
        private int normalColor = ContextCompat.getColor(getContext(), R.color.text_color_normal);

        public SkillLabelAdapter(List<String> items, List<String> checkedItems) {
            super(items, checkedItems);
        }

        @Override
        protected SelectableHolder<String> newHolder(ViewGroup parent, int viewType) {
            return new SkillLabelViewHolder(parent);
        }

        class SkillLabelViewHolder extends SelectableHolder<String> {
            private TextView nameView = (TextView) itemView.findViewById(R.id.tv_name);

            public SkillLabelViewHolder(ViewGroup parent) {
                super(parent, R.layout.view_holder_single_string);
            }

            @Override
            protected void bind(String data, boolean selected) {
                nameView.setText(data);
                // Selected labels get the button text color and the checked background, and
                // unselected ones are reset to the normal look, because holders are reused across
                // items.
                if (selected) {
                    nameView.setTextColor(selectedColor);
                    nameView.setBackgroundResource(R.drawable.bg_text_checked);
                } else {
                    nameView.setTextColor(normalColor);
                    nameView.setBackgroundResource(R.drawable.bg_money_select_normal);
                }
            }
        }
    }
}
