/*
 * Second step of the master application. It shows the MasterApply received from the first step in
 * editable fields, validates them, uploads any local ID photos and submits the whole request.
 * onCreate registers with the router and copies applyInfo into the observable fields, so applyInfo
 * must already be set by then. submitApply runs the front photo upload, the back photo upload and
 * the submit call in that order, and writes each uploaded URL back into applyInfo as it arrives.
 * On success it marks the account as under review locally, broadcasts the change and closes the
 * page.
 */
package me.oblato.ryze.presentation.user;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.jude.router.Router;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;

import javax.inject.Inject;

import me.oblato.ryze.databinding.MasterApplyNextActivityBinding;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.model.MasterApply;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.util.ToastUtils;

public class MasterApplyNextPresenter extends FizzPresenter<MasterApplyNextActivityBinding> {

    @Inject AccountManager dataManager;
    @Inject MediaUploader imageUploader;

    public final ObservableField<String> field = new ObservableField<>("");
    public final ObservableField<String> experience = new ObservableField<>("");
    public final ObservableField<String> certificate = new ObservableField<>("");
    public final ObservableField<String> specialty = new ObservableField<>("");
    public final ObservableField<String> idNumber = new ObservableField<>("");
    public final ObservableField<String> address = new ObservableField<>("");

    /**
     * Holds the first step's answers. Each photo value is either a remote URL or a local file
     * path, and submit overwrites the photo fields with uploaded URLs.
     */
    MasterApply applyInfo;
    boolean submitted;

    public void submitApply(View view) {
        // Every input except field must be non-blank after trimming, so a value of only spaces
        // counts as empty.
        if (TextUtils.isEmpty(experience.get().trim()) || TextUtils.isEmpty(certificate
            .get()
            .trim())
            || TextUtils.isEmpty(specialty.get().trim()) || TextUtils.isEmpty(idNumber
            .get()
            .trim()) || TextUtils.isEmpty(address.get().trim())) {
            ToastUtils.showToast("请完整填写信息");
            return;
        }

        // For example, an experience of 29 characters after trimming is rejected with a toast
        // asking for more detail, while 30 passes.
        if (experience.get().trim().length() < 30) {
            ToastUtils.showToast("请详细填写学艺经历");
            return;
        }

        // Local photo paths are uploaded first; remote URLs are reused as they are
        Observable.just(applyInfo.frontPhoto)
            .flatMap((io.reactivex.functions.Function<String, ObservableSource<String>>) path -> {
                // startsWith("http") also matches https. Any other value is treated as a local
                // path and uploaded compressed with no progress handler.
                if (path.startsWith("http")) {
                    return Observable.just(path);
                } else {
                    return imageUploader.uploadCompressed(new File(path), (com.qiniu.android.storage.UpProgressHandler) null);
                }
            })
            .flatMap((io.reactivex.functions.Function<String, ObservableSource<String>>) frontUrl -> {
                // Writing the URL back means that a later retry, for example after submitRequest
                // fails, sends the stored URL as it is instead of uploading the file again.
                applyInfo.frontPhoto = frontUrl;
                if (applyInfo.backPhoto.startsWith("http")) {
                    return Observable.just(applyInfo.backPhoto);
                } else {
                    return imageUploader.uploadCompressed(new File(applyInfo.backPhoto), (com.qiniu.android.storage.UpProgressHandler) null);
                }
            })
            .flatMapCompletable(backUrl -> {
                applyInfo.backPhoto = backUrl;
                return dataManager.submitRequest(applyInfo, field.get(), experience.get(), certificate.get(),
                    specialty.get(), idNumber.get(), address.get());
            })
            .compose(MainScheduler.transformer())
            .compose(request("提交中..."))
            .compose(observable())
            .compose(Schedulers.forCompletable())
            .subscribe(() -> {
                ToastUtils.showToast("提交成功,请等待审核");
                submitted = true;
                Router.bind(this).bindToActivity(getContext());
                Router.from(getContext()).openSkillAuditing(new SkillDetail(0, "大师认证", ""));
                // Setting the cached account to status 0 and emitting it through the account
                // subject lets MinePresenter.loadUserInfo redraw at once. That presenter shows
                // status 0 as under review, with a link to the auditing page.
                dataManager.getAccount().setMasterStatus(0);
                dataManager.getAccountSubject().onNext(dataManager.getAccount());
                getView().finishPage();
            });
    }

    @Override public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);

        // The reads below dereference applyInfo and would throw if it were still null when they
        // run.
        Router.with(getContext()).register(this);

        field.set(applyInfo.field);
        experience.set(applyInfo.experience);
        // Concatenating with an empty string turns certificate into a String whatever its type; a
        // null becomes the text null.
        certificate.set(applyInfo.certificate + "");
        specialty.set(applyInfo.specialty);
        idNumber.set(applyInfo.idNumber);
        address.set(applyInfo.serviceAddress);
    }
}
