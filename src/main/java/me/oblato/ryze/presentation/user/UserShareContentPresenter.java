/*
 * Drives the share screen. On create it injects its AccountManager, shows the account's fxMoney as
 * score and keeps the latest token and nickname from the account subject. It also sets up two
 * tabs: rules and ranking. share builds a web-page share link from the token and URL-encoded
 * nickname, and it refuses to run until a token has arrived. Share success and failure are each
 * reported as an analytics event.
 */
package me.oblato.ryze.presentation.user;

import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.jude.router.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.rx.RxSchedulers;
import me.oblato.ryze.databinding.UserShareContentActivityBinding;
import me.oblato.ryze.share.ShareManager;
import me.oblato.ryze.util.ToastUtils;

public class UserShareContentPresenter extends FizzPresenter<UserShareContentActivityBinding> {

    /**
     * Package-private so the app component can assign it in onCreate; it is null before visit
     * runs.
     */
    AccountManager userRepository;
    /**
     * Starts at 0.0f and keeps that value until fetchAccount emits.
     */
    public final ObservableField<Float> score = new ObservableField<>(0.0f);

    /**
     * Null until the account subject emits; share checks it before building any link.
     */
    private String token;
    private String userName;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any use of userRepository below, since injection assigns it here.
        app.getAppComponent().visit(this);
        // observable() is composed first, ahead of the scheduler transform, and no error handler
        // is given.
        userRepository.fetchAccount().compose(observable()).compose(RxSchedulers.io()).subscribe(account -> score.set(account.getFxMoney()));
        // Each emission replaces both token and userName, so the share link always uses the latest
        // account seen.
        userRepository.getAccountSubject().compose(observable()).subscribe(account -> {
            token = account.getToken();
            userName = account.getNickname();
        });
        // The tabs are set up after the subscriptions, in the same call, without waiting for data.
        setupTabs();
    }

    private void setupTabs() {
        // The activity's fragment manager is used, so the pages are managed at activity level, not
        // as children of another fragment.
        getBinding().viewPager.setAdapter(new SharePagerAdapter(getView().getActivity().getSupportFragmentManager()));
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
    }

    /**
     * Despite its name, this opens the money history screen with true and shares nothing.
     */
    public void onShareClick(View view) {
        Router.from(getContext()).openMoneyHistory(true);
    }

    public void share() {
        // An empty or null token shows a toast asking the user to exit and retry, and nothing is
        // shared.
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showToast("数据未加载完成,请退出重试");
            return;
        }
        // This first link holds only the token; the callback below builds the full link, with the
        // name, for each target.
        ShareManager manager = ShareManager.create(getView().getActivity(), "https://share.example/app/index.html?token=" + token, new ShareManager.ShareCallback() {
            @Override
            public com.bilibili.socialize.share.core.shareparam.BaseShareParam buildParams(ShareManager manager, com.bilibili.socialize.share.core.SocializeMedia method) {
                try {
                    // String.valueOf turns a null userName into the text null before encoding; a
                    // name such as a b is encoded as a+b.
                    String finalUrl = "https://share.example/app/index.html?token=" + token + "&name=" + URLEncoder.encode(String.valueOf(userName), "UTF-8");
                    ShareParamWebPage params = new ShareParamWebPage(getContext().getString(R.string.app_name), getContext().getString(R.string.app_slogan), finalUrl);
                    params.setThumb(new ShareImage(R.drawable.logo));
                    return params;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return new ShareParamWebPage(getContext().getString(R.string.app_name), getContext().getString(R.string.app_slogan), "https://share.example/app/index.html?token=" + token);
                }
            }

            @Override
            public void onShareSuccess(ShareManager manager) {
                // Logs a shareApp analytics event; nothing else changes on success.
                com.umeng.analytics.MobclickAgent.onEvent(getContext(), "shareApp");
            }

            @Override
            public void onShareFailure(ShareManager manager, int code) {
                // Logs a different analytics event on failure; the failure code is not used.
                com.umeng.analytics.MobclickAgent.onEvent(getContext(), "SAC");
            }
        });
        manager.show();
    }

    /**
     * Fixed two-page adapter: page 0 is the share rules and page 1 is the share ranking.
     */
    class SharePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public SharePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets a new ranking fragment.
            if (position == 0) {
                return new ShareDescriptionFragment();
            }
            return new ShareRankFragment();
        }

        @Override
        public int getCount() {
            // Must match the two cases in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                // Tab titles are fixed strings; position 0 is the share rules title and every
                // other position is the share ranking title.
                return "分享规则";
            }
            return "分享达人榜";
        }
    }
}
