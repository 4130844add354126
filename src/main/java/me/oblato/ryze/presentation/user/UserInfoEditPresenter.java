/*
 * Drives the profile edit screen for the signed-in account. It seeds a profile from that account
 * with a blank avatar, lets the user pick and square-crop an avatar and choose a birthday, then
 * validates and submits. On submit, a local avatar file is uploaded first and the upload's result
 * replaces the path before the profile is sent. The page closes on the second account emission
 * after submit subscribes. Every edit goes through dataField, which onCreate fills.
 */
package me.oblato.ryze.presentation.user;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.jude.library.imageprovider.ImageProvider;
import com.jude.library.imageprovider.OnImageSelectListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.UUID;

import javax.inject.Inject;

import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzDataPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.UserInfoEditActivityBinding;
import me.oblato.ryze.util.DateTime;
import me.oblato.ryze.util.ToastUtils;

public class UserInfoEditPresenter extends FizzDataPresenter<UserInfoEditActivityBinding, UserProfile> {

    @Inject
    AccountManager userRepository;

    @Inject
    MediaUploader uploader;

    /**
     * Kept so that a repeated submit disposes the earlier close-page subscription instead of
     * stacking a second one.
     */
    private Disposable accountDisposable;

    private void cropImage(File file) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        int color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        options.setToolbarColor(color);
        options.setStatusBarColor(color);
        options.setToolbarTitle("头像裁剪");


        // A random file name gives each crop its own file in the cache directory, so an earlier
        // crop is never overwritten.
        String destinationFileName = UUID.randomUUID() + ".jpg";
        // Aspect 4:4 fixes a square crop; the crop activity is started for a result from the
        // hosting activity, which receives the cropped JPEG.
        UCrop.of(Uri.fromFile(file),
                Uri.fromFile(new File(getContext().getCacheDir(), destinationFileName)))
                .withAspectRatio(4, 4)
                .withOptions(options)
                .start(getView().getActivity());
    }

    /**
     * 申请权限后选择头像图片
     */
    public void pickAvatar(View view) {
        // The request emits one flag, true only if both storage and camera are granted; otherwise
        // a toast asks for them and nothing is picked.
        new com.tbruyelle.rxpermissions2.RxPermissions(getView().getActivity())
                .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .subscribe(granted -> {
                    if (granted) {
                        ImageProvider.from(getContext()).getImageFromCameraOrAlbum(new OnImageSelectListener() {
                            @Override
                            public void onImageSelect(File file) {
                                cropImage(file);
                            }
                        });
                    } else {
                        ToastUtils.showToast("请授予软件运行必须的权限");
                    }
                });
    }

    /**
     * 选择生日
     */
    public void pickBirthday(View view) {
        DatePickerDialog d = DatePickerDialog.newInstance((datePickerDialog, year, monthOfYear, dayOfMonth) -> {
            // The chosen date is converted to Unix seconds and stored as the profile's birthday;
            // the picker opens at the date passed below.
            DateTime t = new DateTime(year, monthOfYear, dayOfMonth);
            long time = t.getUnixSeconds();
            dataField.get().setBirthday(time);
        }, 1992, 10, 11);

        // The latest selectable year is the current year minus 12.
        d.setYearRange(1950, new DateTime().getYear() - 12);
        d.vibrate(true);
        d.show(getView().getActivity().getFragmentManager(), "DatePicker");
    }

    /**
     * 设置头像
     */
    public void setAvatar(String avatar) {
        dataField.get().setAvatar(avatar);
    }

    /**
     * 提交
     */
    public void submit(View view) {
        UserProfile profile = dataField.get();
        // Validation stops at the first failure with a toast: avatar, then trimmed nickname, then
        // birthday, where -1 means none chosen.
        if (TextUtils.isEmpty(profile.getAvatar()) || profile.getAvatar().equals("/0")) {
            ToastUtils.showToast("请选择头像");
            return;
        }
        if (TextUtils.isEmpty(profile.getNickname().trim())) {
            ToastUtils.showToast("请填写昵称");
            return;
        }
        if (profile.getBirthday() == -1L) {
            ToastUtils.showToast("请选择生日");
            return;
        }
        // Gender is 0 when the male radio is checked and 1 otherwise.
        profile.setGender(!((UserInfoEditActivityBinding) getBinding()).maleRadio.isChecked() ? 1 : 0);
        if (accountDisposable != null) accountDisposable.dispose();
        // skip(1) drops the first emission, so the page finishes only on the next account
        // emission; take(1) then ends the subscription.
        accountDisposable = userRepository.getAccountSubject()
                .skip(1L)
                .take(1L)
                .compose(bindUntilDestroy())
                .subscribe(res -> getView().finishPage());
        getView().showProgress();
        //只有 avatar 以 http 开头的时候，不需要上传图片
        Observable.just(profile.getAvatar())
                .flatMapCompletable(path -> {
                    if (path.startsWith("http")) {
                        return userRepository.submitOrder(profile);
                    } else {
                        // A non-http avatar is treated as a local file path: it is uploaded, and
                        // the returned value replaces the path in the profile before it is
                        // submitted.
                        return uploader.upload(new File(profile.getAvatar()), 1, null)
                                .flatMapCompletable(avatar -> {
                                    profile.setAvatar(avatar);
                                    return userRepository.submitOrder(profile);
                                });
                    }
                })
                .compose(MainScheduler.get())
                .compose(bindUntilDestroy())
                .compose(request(""))
                .compose(Schedulers.mainThread())
                .subscribe();
    }

    /**
     * 显示用户协议
     */
    public void showUserAgreement() {
        com.jude.router.Router.from(getContext())
                .openWeb("用户协议", "https://app.example/service/index.html");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getApp().getAppComponent().visit(this);
        // Blanking the avatar makes submit refuse until an avatar has been set through setAvatar.
        UserDetail userDetail = new UserDetail(userRepository.getAccount());
        userDetail.setAvatar("");
        dataField.set(userDetail);
    }
}
