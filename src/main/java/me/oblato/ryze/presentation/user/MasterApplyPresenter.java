package me.oblato.ryze.presentation.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.jude.library.imageprovider.c_2;
import com.k.a.b_2;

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

    private MasterApply applyInfo;
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> intro = new ObservableField<>("");
    public final ObservableField<String> regionText = new ObservableField<>("");
    public final ObservableField<String> address = new ObservableField<>("");
    public final ObservableField<String> frontPhoto = new ObservableField<>("");
    public final ObservableField<String> backPhoto = new ObservableField<>("");
    private win.himike.b.a.a_2 region;
    private b_2 permissions;

    @Override
    public void onCreate() {
        super.onCreate();
        app.getAppComponent().inject(this);
        loadApplyInfo();
    }

    private void loadApplyInfo() {
        dataManager.loadMasterApply().compose(observable()).compose(Schedulers.forObservable()).subscribe(info -> {
            applyInfo = info;
            name.set(applyInfo.name);
            phone.set(applyInfo.phone);
            intro.set(applyInfo.intro);
            address.set(applyInfo.address);
            frontPhoto.set(applyInfo.frontPhoto);
            backPhoto.set(applyInfo.backPhoto);

            final win.himike.b.a.a_2 region = new win.himike.b.d_2(getContext()).b(applyInfo.regionCode);
            if (region == null) {
                return;
            }

            regionText.set(region.d());
            this.region = region;
        });
    }

    private void showPermissionDialog() {
        IosDialog.Builder builder = new IosDialog.Builder(getContext()).setTitle("请设置权限")
            .setMessage("应用需要照相及存储权限,请到应用【权限】中启用");

        builder.setPositiveButton("去设置", view -> IntentUtil.openAppSettings(getView().getActivity()));
        builder.show();
    }

    public void submit(View view) {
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
        applyInfo.regionCode = region.b();
        applyInfo.address = address.get();
        applyInfo.frontPhoto = frontPhoto.get();
        applyInfo.backPhoto = backPhoto.get();
        applyInfo.gender = (getBinding().rbMale.isChecked()) ? 0 : 1;
        applyInfo.idType = (getBinding().rbIdCard.isChecked()) ? 1 : 2;

        com.jude.router.Router.from(getContext()).openMasterApplyNext(applyInfo).subscribe(new com.jude.router.RouteCallback<MasterApplyNextState>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MasterApplyNextState result) {
                if (result.isSubmitted()) {
                    getView().finishPage();
                }
            }
        });
    }

    public void setRegion(win.himike.b.a.a_2 region) {
        regionText.set(region.d());
        this.region = region;
    }

    public void chooseRegion(View view) {
        Activity activity = getView().getActivity();
        activity.startActivityForResult(new Intent(getContext(), RegionActivity.class).putExtra("level", 2),
            233);
    }

    public void pickFrontPhoto(View view) {
        if (permissions == null) {
            permissions = new b_2(getView().getActivity());
        }
        permissions
            .b(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .subscribe(granted -> {
                if (!granted) {
                    showPermissionDialog();
                    return;
                }

                c_2.a(getContext()).a(new com.jude.library.imageprovider.e_2() {
                    @Override
                    public void a(File file) {
                        frontPhoto.set(file.getAbsolutePath());
                    }
                });
            });
    }

    public void pickBackPhoto(View view) {
        if (permissions == null) {
            permissions = new b_2(getView().getActivity());
        }
        permissions
            .b(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .subscribe(granted -> {
                if (!granted) {
                    showPermissionDialog();
                    return;
                }

                c_2.a(getContext()).a(new com.jude.library.imageprovider.e_2() {
                    @Override
                    public void a(File file) {
                        backPhoto.set(file.getAbsolutePath());
                    }
                });
            });
    }
}
