/*
 * Builds a shareable card for a user. It shows the profile and avatar, renders a QR code for a
 * share link, and can save the whole card as an image. onCreate reads userProfile right after
 * router registration, so userProfile must be set by then. The share link carries the user id and,
 * when the user is logged in, the account token. qrLoaded links the asynchronous QR rendering to
 * saveQrCode, which will not capture the card until the code is on screen.
 */
package me.oblato.ryze.presentation.user;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jude.router.Router;

import io.reactivex.Observable;

import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.databinding.ShareUserActivityBinding;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.util.ImageUtil;
import me.oblato.ryze.util.ToastUtils;

public class ShareUserPresenter extends FizzPresenter<ShareUserActivityBinding> {

    UserDetail userProfile;
    @Inject AccountManager dataManager;

    public final ObservableField<UserDetail> shareInfo = new ObservableField<>();
    private boolean qrLoaded;

    /**
     * The rendering runs inside fromCallable, so it starts only on subscription. The bitmap is
     * placed on mQrCode before qrLoaded becomes true, so a capture never sees an empty QR view.
     */
    private void loadQrCode(Context context, String url) {
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override public Bitmap call() {
                return buildQrCode();
            }

            public Bitmap buildQrCode() {
                // The QR code is 91dp in size with a 10dp white margin. The launcher icon is drawn
                // as the logo at 0.4 scale with a 3dp margin, and every dp value goes through
                // DensityUtil.dpToPx.
                return new com.github.sumimakito.awesomeqr.AwesomeQRCode.Renderer().contents(url)
                    .size(DensityUtil.dpToPx(91.0F))
                    .whiteMargin(true)
                    .dotScale(1.0F)
                    .margin(DensityUtil.dpToPx(10.0F))
                    .logoScale(0.4F)
                    .logo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .logoMargin(DensityUtil.dpToPx(3.0F))
                    .render();
            }
        }).compose(observable()).compose(MainScheduler.transformer()).subscribe(bitmap -> {
            getBinding().mQrCode.setImageBitmap(bitmap);
            qrLoaded = true;
        });
    }

    private void loadAvatar() {
        ImageLoader.with(getContext())
            .loadDrawable(userProfile.getAvatar())
            .centerInside()
            .optionalCenterCrop()
            .transformWith(win.himike.qiniu.format.ImageFormat.webp)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .listener(new RequestListener<Drawable>() {
                // Returning false from both callbacks lets Glide carry on as usual and set the
                // drawable or the error placeholder on mAvatar.
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    return false;
                }
            })
            .into(getBinding().mAvatar);
    }

    @Override public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);

        Router.with(getContext()).register(this);

        shareInfo.set(userProfile);
        loadAvatar();

        String shareTemplate = "https://share.example/home?uid=%d&token=%s";
        String shareUrl;
        // For example, user id 42 with token abc gives uid=42 and token=abc in the link. When
        // logged out, the token value is left empty.
        if (dataManager.isLoggedIn()) {
            AccountInfo info = dataManager.getAccount();
            shareUrl = String.format(Locale.getDefault(), shareTemplate,
                userProfile.getId(), info.getToken());
        } else {
            shareUrl = String.format(Locale.getDefault(), shareTemplate, userProfile.getId(), "");
        }
        loadQrCode(getContext(), shareUrl);
    }

    public void saveQrCode(View view) {
        // Saving before the QR bitmap arrives would capture a card without its code, so the toast
        // asks the user to wait instead.
        if (qrLoaded) {
            // captureView reads the view hierarchy, so both subscription and observation stay on
            // the Android main thread.
            Observable.fromCallable((Callable<Bitmap>) () -> ImageUtil.captureView(getBinding().mShareContent))
                .compose(observable())
                .compose(request(""))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<Bitmap>) bitmap -> {
                    // The file name is the current time in milliseconds, so each save gets a fresh
                    // name unless two saves happen in the same millisecond.
                    ImageUtil.saveBitmap(getContext(), bitmap, System.currentTimeMillis() + "");
                }, (io.reactivex.functions.Consumer<Throwable>) e -> {
                    com.orhanobut.logger.Logger.d(e);
                    ToastUtils.showToast("程序出错，请重试");
                });
        } else {
            ToastUtils.showToast("请等待数据加载完成");
        }
    }
}
