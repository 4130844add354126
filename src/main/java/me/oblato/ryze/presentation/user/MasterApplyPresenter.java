/*
 * First step of the master application. It loads any earlier application summary into observable
 * fields, lets the user pick a region and two ID photos, then passes a filled MasterApply to the
 * next step. loadApplyInfo runs from onCreate and may fill applyInfo, region and the fields
 * asynchronously. The photo fields hold either remote URLs from the summary or absolute local
 * paths from the picker, and the next step tells these apart by the http prefix. submit copies the
 * fields and radio-button choices into applyInfo, then waits for the next step's result to decide
 * whether to close.
 */
package me.oblato.ryze.presentation.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.jude.library.imageprovider.ImageProvider;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import javax.inject.Inject;

import me.oblato.ryze.databinding.MasterApplyActivityBinding;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.share.IosDialog;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.model.MasterApply;
import me.oblato.ryze.presentation.main.RegionActivity;
import me.oblato.ryze.util.IntentUtil;
import me.oblato.ryze.util.ToastUtils;

public class MasterApplyPresenter extends FizzPresenter<MasterApplyActivityBinding> {
    @Inject
    AccountManager dataManager;

    /**
     * Stays null until the summary arrives; submit creates an empty MasterApply in that case.
     */
    private MasterApply applyInfo;
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> intro = new ObservableField<>("");
    public final ObservableField<String> regionText = new ObservableField<>("");
    public final ObservableField<String> address = new ObservableField<>("");
    public final ObservableField<String> frontPhoto = new ObservableField<>("");
    public final ObservableField<String> backPhoto = new ObservableField<>("");
    /**
     * Always set together with regionText, here and in loadApplyInfo, so a non-blank regionText
     * means region is non-null.
     */
    private win.himike.region.model.City region;
    /**
     * Created lazily on the first photo pick and then reused by both pickers.
     */
    private RxPermissions permissions;

    @Override
    public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);
        loadApplyInfo();
    }

    private void loadApplyInfo() {
        dataManager.fetchSummary().compose(observable()).compose(Schedulers.forObservable()).subscribe(info -> {
            applyInfo = info;
            name.set(applyInfo.name);
            phone.set(applyInfo.phone);
            intro.set(applyInfo.intro);
            address.set(applyInfo.address);
            frontPhoto.set(applyInfo.frontPhoto);
            backPhoto.set(applyInfo.backPhoto);

            // When the region code has no match, the lookup gives null and the method returns
            // early. regionText then stays empty, so submit rejects the form until a region is
            // chosen.
            final win.himike.region.model.City region = new win.himike.region.RegionRepository(getContext()).find(applyInfo.regionCode);
            if (region == null) {
                return;
            }

            regionText.set(region.getName());
            this.region = region;
        });
    }

    private void showPermissionDialog() {
        IosDialog.Builder builder = new IosDialog.Builder(getContext()).setTitle("请设置权限")
            .setContent("应用需要照相及存储权限,请到应用【权限】中启用");

        // The button opens the app's system settings, where the denied camera and storage
        // permissions can be granted.
        builder.setOkButton("去设置", view -> IntentUtil.openAppSettings(getView().getActivity()));
        builder.show();
    }

    public void submit(View view) {
        // The photo fields are checked only for emptiness, without trimming, and intro is
        // optional.
        if (TextUtils.isEmpty(name.get().trim()) || TextUtils.isEmpty(phone.get().trim()) ||
            TextUtils.isEmpty(regionText.get().trim())
            || TextUtils.isEmpty(address.get().trim()) || TextUtils.isEmpty(frontPhoto.get()) ||
            TextUtils.isEmpty(backPhoto.get())) {
            ToastUtils.showToast("请完整填写信息");
            return;
        }

        if (applyInfo == null) {
            applyInfo = new MasterApply();
        }
        applyInfo.name = name.get();
        applyInfo.phone = phone.get();
        applyInfo.intro = intro.get();
        // region cannot be null here, because regionText passed the blank check and the two are
        // always set together.
        applyInfo.regionCode = region.getId();
        applyInfo.address = address.get();
        applyInfo.frontPhoto = frontPhoto.get();
        applyInfo.backPhoto = backPhoto.get();
        // An unchecked male radio gives gender 1; idType is 1 for the ID-card radio and 2
        // otherwise.
        applyInfo.gender = (getBinding().rbMale.isChecked()) ? 0 : 1;
        applyInfo.idType = (getBinding().rbIdCard.isChecked()) ? 1 : 2;

        com.jude.router.Router.from(getContext()).openMasterApplyNext(applyInfo).subscribe(new com.jude.router.RouteCallback<MasterApplyNextState>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MasterApplyNextState result) {
                // If the next step returns without submitting, this page stays open so the user
                // can edit and go forward again.
                if (result.isSubmitted()) {
                    getView().finishPage();
                }
            }
        });
    }

    public void setRegion(win.himike.region.model.City region) {
        regionText.set(region.getName());
        this.region = region;
    }

    public void chooseRegion(View view) {
        Activity activity = getView().getActivity();
        // Passes request code 233 and level 2 to RegionActivity. submit requires a non-blank
        // regionText, which only setRegion or the summary lookup can fill.
        activity.startActivityForResult(new Intent(getContext(), RegionActivity.class).putExtra("level", 2),
            233);
    }

    public void pickFrontPhoto(View view) {
        if (permissions == null) {
            permissions = new RxPermissions(getView().getActivity());
        }
        permissions
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .subscribe(granted -> {
                // RxPermissions emits one boolean that is true only when both permissions are
                // granted. Otherwise the settings dialog appears and no picker opens.
                if (!granted) {
                    showPermissionDialog();
                    return;
                }

                ImageProvider.from(getContext()).getImageFromCameraOrAlbum(new com.jude.library.imageprovider.OnImageSelectListener() {
                    @Override
                    public void onImageSelect(File file) {
                        // Stores a local absolute path; because it does not start with http, the
                        // next step uploads it.
                        frontPhoto.set(file.getAbsolutePath());
                    }
                });
            });
    }

    public void pickBackPhoto(View view) {
        if (permissions == null) {
            permissions = new RxPermissions(getView().getActivity());
        }
        permissions
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .subscribe(granted -> {
                if (!granted) {
                    showPermissionDialog();
                    return;
                }

                ImageProvider.from(getContext()).getImageFromCameraOrAlbum(new com.jude.library.imageprovider.OnImageSelectListener() {
                    @Override
                    public void onImageSelect(File file) {
                        backPhoto.set(file.getAbsolutePath());
                    }
                });
            });
    }
}
