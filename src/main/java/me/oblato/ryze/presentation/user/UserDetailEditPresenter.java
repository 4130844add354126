/*
 * Backs the profile-editing screen by holding the user being edited in dataField and changing its
 * avatar, nickname, signature and birthday through dialogs. It can also bind a WeChat account and
 * saves everything through one reactive chain. onCreate must run before anything else, since it
 * injects userService and uploader and subscribes to the account stream. Edits only change the
 * object in dataField; nothing reaches the server until saveProfile uploads local photo and avatar
 * files, swaps their paths for the returned URLs and submits the user. Avatar changes pass through
 * a permission request, an image picker and a square crop.
 */
package me.oblato.ryze.presentation.user;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;

import java.io.File;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

import me.ele.jarvis_core.expansion.data.DataPresenter;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.UserDetailEditBinding;
import me.oblato.ryze.share.IosDialog;
import me.oblato.ryze.util.DateTime;
import me.oblato.ryze.util.IntentUtil;
import me.oblato.ryze.util.ToastUtils;
import me.oblato.tin.Tin;

import org.json.JSONObject;

public class UserDetailEditPresenter extends DataPresenter<UserDetailEditBinding, UserDetail>{
    /**
     * Injected in onCreate; null until the component visit there has run.
     */
    @Inject
    AccountManager userService;
    @Inject
    MediaUploader uploader;

    /**
     * Created on the first avatar tap and reused for later taps.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions permissions;

    /**
     * Opens UCrop on the picked file with a square 4:4 frame and JPEG output at quality 90,
     * tinting the toolbar and status bar with the primary color. The output goes to a new
     * UUID-named file in the app cache dir, so repeated crops never overwrite each other. The
     * result comes back to the hosting activity's onActivityResult under requestCode.
     */
    private void cropImage(File source, int requestCode) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        int color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        options.setToolbarColor(color);
        options.setStatusBarColor(color);
        options.setToolbarTitle(getContext().getString(R.string.label_crop));
        String name = UUID.randomUUID() + ".jpg";
        File cacheFile = new File(getContext().getCacheDir(), name);
        UCrop.of(Uri.fromFile(source),
                Uri.fromFile(cacheFile))
                .withAspectRatio(4.0F, 4.0F)
                .withOptions(options)
                .start(getView().getActivity(), requestCode);
    }

    private void showStoragePermissionDialog() {
        new IosDialog.Builder(getContext())
                .setTitle("请设置权限")
                .setContent("应用需要照相及存储权限,请到应用【权限】中启用")
                .setOkButton("去设置", view -> IntentUtil.openAppSettings(getView().getActivity())).show();
    }

    public void onAvatarClick(View view) {
        // A non-empty newAvatar means an earlier upload is still waiting for review, so another
        // upload is refused with a toast asking the user to wait until it is approved.
        if (!TextUtils.isEmpty(dataField.get().getNewAvatar())) {
            ToastUtils.showToast("请等待审核通过后重新上传");
            return;
        }
        if (permissions == null) {
            permissions = new com.tbruyelle.rxpermissions2.RxPermissions(getView().getActivity());
        }
        // Storage and camera are requested together; RxPermissions emits true only when every
        // listed permission is granted, and otherwise the dialog pointing to the app settings is
        // shown.
        permissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        com.jude.library.imageprovider.ImageProvider.from(getContext())
                                .getImageFromCameraOrAlbum(new com.jude.library.imageprovider.OnImageSelectListener() {
                                    @Override
                                    public void onImageSelect(File file) {
                                        cropImage(file, 0x45);
                                    }
                                });
                    } else {
                        showStoragePermissionDialog();
                    }
                });
    }

    /**
     * Stores a path or URL as the avatar; saveProfile later uploads it unless it already starts
     * with http.
     */
    public void setAvatarUrl(String url) {
        dataField.get().setAvatar(url);
    }

    public void editNickname(View view) {
        new MaterialDialog.Builder(getContext())
                .content("修改昵称")
                .inputRange(1, 12)
                .input("", dataField.get().getNickname().trim(), (dialog, input) -> {
                    dataField.get().setNickname(input.toString());
                })
                .show();
    }

    public void editBirthday(View view) {
        DateTime dateTime;
        // -1 marks an unset birthday; the fallback uses the deprecated Date constructor, which
        // offsets the year by 1900 and counts months from zero.
        if (dataField.get().getBirthday() != -1) {
            dateTime = new DateTime(dataField.get().getBirthday());
        } else {
            Date dt = new Date(92, 10, 11);
            // getTime is in milliseconds, and dividing by 1000 gives the seconds unit that
            // setBirthday also receives below.
            long timestamp = dt.getTime() / 1000;
            dateTime = new DateTime(timestamp);
        }
        DatePickerDialog picker = DatePickerDialog
                .newInstance((pickerView, year, monthOfYear, dayOfMonth) -> {
                        long timestamp = new DateTime(year, monthOfYear, dayOfMonth).getUnixSeconds();
                        dataField.get().setBirthday(timestamp);
                }, dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDayOfMonth());

        // Years run from 1950 up to twelve years before the current one, so if the current year is
        // Y the latest selectable year is Y−12.
        picker.setYearRange(1950, new DateTime().getYear() - 12);
        picker.vibrate(true);
        picker.show(getView().getActivity().getFragmentManager(), "DatePicker");
    }

    /**
     * Runs photos, then avatar, then submit as one chain. Any failure along the way reaches the
     * single error handler, which hides loading and shows a retry toast; success closes the page.
     */
    public void saveProfile() {
        getView().showProgress();
        UserDetail user = dataField.get();
        // 上传照片
        Observable
                .fromIterable(user.getPhotos()).concatMap(v -> {
                    if (!v.startsWith("http")) {
                        // 上传本地照片
                        return uploader.uploadCompressed(new File(v), null);
                    } else {
                        return Observable.just(v);
                    }
                })
                .toList()    // 转化为List
                .flatMapObservable(imageList -> {
                    // The old list is emptied and replaced by the list of remote URLs, in the same
                    // order.
                    user.getPhotos().clear();
                    user.setPhotos(imageList);
                    // Same rule as for photos: a local avatar path is uploaded, while an http URL
                    // is reused.
                    if (!user.getAvatar().startsWith("http")) {
                        // 上传本地照片
                        return uploader.upload(new File(user.getAvatar()), 1, null);
                    } else {
                        return Observable.just(user.getAvatar());
                    }
                })
                .flatMapCompletable(avatarUrl -> {
                    // The whole user is submitted only once the avatar URL is known.
                    user.setAvatar(avatarUrl);
                    return userService.submitTransaction(user);
                })
                .compose(bindUntilDestroy())
                .compose(Schedulers.applyCompletableSchedulers())
                .subscribe(() -> getView().finishPage(), e -> {
                    getView().hideLoading();
                    ToastUtils.showToast("保存失败,请重试");
                });
    }

    public void editSignature(View view) {
        new MaterialDialog.Builder(getContext())
                .content("修改签名")
                .input("", dataField.get().getIntro(), (dialog, input) -> {
                    dataField.get().setIntro(input.toString());
                })
                .show();
    }

    public void bindWeChat(View view) {
        // Binding starts only when the account has no WeChat id yet; otherwise the tap does
        // nothing.
        if (TextUtils.isEmpty(dataField.get().getWxId())) {
            // The listener is set on Tin before login starts so the auth result has a receiver;
            // only onError and onWechatAuth do anything.
            Tin.setListener(new Tin.LoginListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils.showToast("绑定出错,请重试");
                }

                @Override
                public void onWechatAuth(SendAuth.Resp resp) {
                    // Sends the auth code to bind the account and, on success, asks the account
                    // manager to refresh; any error shows a retry toast.
                    userService.bindWeChat(resp.code).compose(bindUntilDestroy()).compose(Schedulers.applySchedulers()).subscribe(() -> {
                            userService.refreshAccount();
                       }, e -> ToastUtils.showToast("绑定出错,请重试"));
                }

                @Override
                public void onSuccess(JSONObject response) {

                }

                @Override
                public void onUserInfo(JSONObject response, Tin.UserInfo userInfo) {

                }
            });
            Tin.getInstance().withWechat("YOUR_WECHAT_APP_ID").login(getView().getActivity(),101);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);
        // Each account emission replaces dataField with a new UserDetail, so unsaved edits on the
        // previous object are dropped.
        userService.getAccountSubject()
                .compose(bindUntilDestroy())
                .subscribe(ds -> dataField.set(new UserDetail(ds)));
    }
}
