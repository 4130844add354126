/*
 * Runs the app's main screen: a bottom navigation bar swaps five fragments inside one container
 * through MainPagerAdapter, with badges, login gating and background syncing around it. onCreate
 * resolves dependencies, wires the bar, shows the first fragment and subscribes to the account
 * stream. That stream resets to the first fragment when the account becomes invalid, and otherwise
 * tracks an unread count on a badge. Service types are synced on create, and again on resume or a
 * new intent once ten minutes have passed. EventBus events show a kicked-out dialog, set a
 * new-order badge or switch tabs. onDestroy releases the subscriptions and the bus registration.
 */
package me.oblato.ryze.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.jude.router.RouteCallback;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import me.oblato.gaia.Upgrader;
import me.oblato.gaia.version.VersionListener;
import me.oblato.android.AppContext;
import me.oblato.ryze.R;
import me.oblato.ryze.base.BasePagerAdapter;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.db.SkillDbHelper;
import me.oblato.ryze.data.event.GotoQuickEvent;
import me.oblato.ryze.data.event.OrderAcceptedEvent;
import me.oblato.ryze.data.model.OrderBrief;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.presentation.calendar.LuckyFragment;
import me.oblato.ryze.presentation.message.MessageListFragment;
import me.oblato.ryze.presentation.user.CodeVerifyLoginState;
import me.oblato.ryze.presentation.user.MineFragment;
import me.oblato.ryze.util.ReportApi;
import me.oblato.ryze.util.StatusBarUtils;
import me.oblato.ryze.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends me.ele.jarvis_core.framework.c_decoration.PresenterActivity<MainPresenter> {

    /**
     * Expected to be set by the visit(this) call in onCreate before anything reads them.
     */
    AccountManager userSession;
    ServiceRepository orderRepository;
    ImManager dataSource;
    SkillDbHelper orderDao;

    /**
     * Elapsed-realtime of the last syncOrders call; checkLoginAndSync limits syncing to once per
     * ten minutes with it.
     */
    private long lastSyncTime;
    private FrameLayout container;
    private BottomNavigationViewEx navigationView;
    private BasePagerAdapter pagerAdapter;
    /**
     * Each badge is created on first use and then reused.
     */
    private q.rorbin.badgeview.Badge orderBadge, newOrderBadge;
    /**
     * Holds the account subscription and the current unread-count subscription until onDestroy
     * clears them.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Kept separately so it can be removed from disposables when the account changes, before a new
     * one is made.
     */
    private io.reactivex.disposables.Disposable unreadDisposable;

    static {
        /* Enable VectorDrawable on API < 21 */
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    /**
     * Resolved once in onCreate; the navigation listener reapplies it on every tab change.
     */
    private int primaryColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Emptied after the base onCreate has read it, so later callbacks that receive this
            // same bundle find nothing to restore.
            savedInstanceState.clear();
        }
        primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        requestPermissions();
        setContentView(R.layout.main_activity);

        ((RyzeApplication) getApplication()).getAppComponent().visit(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        container = (FrameLayout) findViewById(R.id.container);
        navigationView = (BottomNavigationViewEx) findViewById(R.id.navigation);

        checkUpdate(this);
        // Registered here and unregistered in onDestroy. All three @Subscribe handlers run on the
        // main thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // A null tint list keeps the icons' own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setOnNavigationItemSelectedListener(navListener);
        navigationView.enableShiftingMode(false);
        navigationView.enableAnimation(false);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // Shows fragment 0 while the bar's current item is 1. The bar index runs one ahead of the
        // fragment index here, in the account reset, and in the login callbacks (3 to 2, 4 to 3).
        pagerAdapter.reset(container, 0);
        navigationView.setCurrentItem(1);

        checkOrderStatus();
        disposables.add(userSession.getAccountSubject()
                .compose(MainScheduler.get())
                .subscribe(account -> {
                    // Each account emission first drops the previous unread subscription, so at
                    // most one is live.
                    if (unreadDisposable != null) {
                        disposables.remove(unreadDisposable);
                        unreadDisposable = null;
                    }
                    // An invalid account returns to the first fragment and hides the count badge.
                    if (!userSession.isValidAccount(account)) {
                        navigationView.setCurrentItem(1);
                        pagerAdapter.reset(container, 0);
                        hideBadge();
                        return;
                    }

                    // Unread counts update the badge on bar item 3; a count of 0 hides it.
                    unreadDisposable = dataSource.subscribeUnreadCount(integer -> updateBadge(3, integer));
                    disposables.add(unreadDisposable);
                }));
        // First sync; lastSyncTime starts the ten-minute interval that checkLoginAndSync checks.
        syncOrders();
        lastSyncTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onDestroy() {
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (disposables != null) {
            // Disposes the account subscription and any live unread subscription.
            disposables.clear();
        }
    }

    private long lastBackPressTime;

    /**
     * Back exits only when pressed twice within 2000 ms. The first press shows a toast, records
     * the time and returns false without reaching the base handler, so the screen stays. For
     * example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms show the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 2000L) {
                ToastUtils.showToast("再次点击退出");
                lastBackPressTime = now;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedEvent(OrderAcceptedEvent event) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .cancelable(false)
                .title(R.string.title_hint)
                .content(R.string.account_kicked_hint)
                .positiveText(R.string.re_login)
                .negativeText(R.string.sign_out)
                .onPositive((dialog, which) -> com.jude.router.Router.from((Context) this)
                        .openLogin()
                        .subscribe(new RouteCallback<CodeVerifyLoginState>() {
                            @Override
                            public void onStart() {
                                // Logs out as the login screen starts, so the old session is gone
                                // before the new login.
                                userSession.logout();
                            }

                            @Override
                            public void onSuccess(CodeVerifyLoginState loginState) {
                                // After a successful re-login the ongoing notice is shown again,
                                // but only for accounts with permission.
                                if (loginState.isLoggedIn()) {
                                    showForegroundNotice();
                                }
                            }
                        }))
                .onNegative((dialog, which) -> userSession.logout())
                .show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Skipped if onCreate has not built the adapter yet.
        if (pagerAdapter != null) {
            checkLoginAndSync();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewOrderPublish(OrderBrief order) {
        int skillId = order.getSkillId();
        // Only orders with skill id 14 set the new-order badge.
        if (skillId == 14) {
            showNewOrderBadge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoQuick(GotoQuickEvent event) {
        // Shows fragment 2 and selects bar item 2.
        pagerAdapter.switchTo(container, 2);
        navigationView.setCurrentItem(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkLoginAndSync();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    /**
     * index is used only when the badge is first created; later calls change the number on the
     * same badge, and 0 hides it. For example, counts 5, 0, 3 create the badge showing 5, hide it,
     * then set 3 on that same badge.
     */
    private void updateBadge(int index, int orderCount) {
        if (orderCount == 0) {
            hideBadge();
            return;
        }
        if (orderBadge != null) {
            orderBadge.setBadgeNumber(orderCount);
            return;
        }
        orderBadge = new q.rorbin.badgeview.QBadgeView(this)
                .setBadgeNumber(orderCount)
                .setGravityOffset(18.0F, 1.0F, true)
                .bindTarget(navigationView.getBottomNavigationItemView(index));
    }

    /**
     * Runs the upgrade check silently off and without a dialog. On a new install whose
     * UMENG_CHANNEL metadata equals the one value checked, it reports the channel through
     * ReportApi; onUpgrade does nothing.
     */
    private void checkUpdate(Context context) {
        new Upgrader.Builder(context)
                .setStrategy(new VersionListener() {

                    @Override
                    public void onNewInstall() {
                        if (AppContext.getMetaData()
                                .getString("UMENG_CHANNEL", "")
                                .equals("youlu")) {
                            ReportApi.requestChannel();
                        }
                    }

                    @Override
                    public void onUpgrade() {

                    }
                })
                .setSilent(false)
                .setShowDialog(false)
                .build()
                .start();
    }

    private void requestPermissions() {
        // RxPermissions emits true only if both permissions are granted. Otherwise a toast asks
        // for them and nothing else happens.
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        return;
                    }
                    ToastUtils.showToast("请授予软件运行必须权限");
                });
    }

    /**
     * Returning true selects the tapped item. Returning false keeps the previous selection, which
     * is used when a login or a profile edit must come first.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // The status bar colour and dark mode are reapplied on every tab change.
            StatusBarUtils.setStatusBarColor(MainActivity.this, primaryColor);
            StatusBarUtils.setDarkStatusBar(MainActivity.this);
            switch (item.getItemId()) {
                case R.id.navigation_online:
                    pagerAdapter.switchTo(container, 0);
                    return true;
                case R.id.navigation_quick:
                    // For users with permission, opening the quick tab clears the new-order badge.
                    if (userSession.hasPermission()) {
                        hideNewOrderBadge();
                    }
                    pagerAdapter.switchTo(container, 1);
                    return true;
                case R.id.navigation_message:
                    // Message and mine require login and a balance. Without login, the login
                    // screen opens and the tab switches only after login succeeds. Logged in
                    // without a balance, the profile editor opens instead.
                    if (!userSession.isLoggedIn()) {
                        //未登录
                        com.jude.router.Router.from((Context) MainActivity.this)
                                .openLogin()
                                .subscribe(new RouteCallback<CodeVerifyLoginState>() {

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(CodeVerifyLoginState loginState) {
                                        if (loginState.isLoggedIn()) {
                                            navigationView.setCurrentItem(3);
                                            pagerAdapter.switchTo(container, 2);
                                            showForegroundNotice();
                                        }
                                    }
                                });
                        return false;
                    }

                    if (userSession.hasBalance()) {
                        pagerAdapter.switchTo(container, 2);
                        return true;
                    }

                    com.jude.router.Router.from((Context) MainActivity.this)
                            .openUserInfoEdit();

                    return false;
                case R.id.navigation_mine:
                    if (!userSession.isLoggedIn()) {
                        //未登录
                        com.jude.router.Router.from((Context) MainActivity.this)
                                .openLogin()
                                .subscribe(new RouteCallback<CodeVerifyLoginState>() {

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(CodeVerifyLoginState loginState) {
                                        if (loginState.isLoggedIn()) {
                                            navigationView.setCurrentItem(4);
                                            pagerAdapter.switchTo(container, 3);
                                            showForegroundNotice();
                                        }
                                    }
                                });
                        return false;
                    }

                    if (userSession.hasBalance()) {
                        pagerAdapter.switchTo(container, 3);
                        return true;
                    }

                    com.jude.router.Router.from((Context) MainActivity.this)
                            .openUserInfoEdit();

                    return false;
                case R.id.navigation_luck:
                    pagerAdapter.switchTo(container, 4);
                    return true;
            }
            // Unknown item ids are not selected.
            return false;
        }
    };

    /**
     * Loads service types and saves them to the local database, then queues a centre-cropped webp
     * preload of each skill's avatar. The mapped strings are thrown away and errors are only
     * printed.
     */
    private void syncOrders() {
        orderRepository.loadServiceTypes()
                .map(orders -> {
                    orderDao.saveSkills(orders);
                    return orders;
                })
                .flatMap((Function<Iterable<SkillDetail>, Observable<SkillDetail>>) Observable::fromIterable)
                .map(skill -> {
                    ImageLoader.with(this)
                            .load(skill.getAvatar())
                            .centerCrop()
                            .transformWith(win.himike.qiniu.format.ImageFormat.webp)
                            .preload();
                    return "";
                })
                .compose(Schedulers.applyIo())
                .toList()
                .subscribe(list -> {
                }, Throwable::printStackTrace);
    }

    private void checkOrderStatus() {
        // For a logged-in user, refreshes the account and shows the ongoing notice, which appears
        // only when the user has permission.
        if (userSession.isLoggedIn()) {
            userSession.refreshAccount();
            showForegroundNotice();
        }
    }

    private void showForegroundNotice() {
        if (!userSession.hasPermission()) return;
        // The notice is ongoing and does not auto-cancel, so tapping or swiping does not remove
        // it.
        br.com.goncalves.pugnotification.notification.PugNotification.with(this)
                .load()
                .title(R.string.app_name)
                .message("为保证正常接单，请不要关闭")
                .smallIcon(R.drawable.notification_small_icon)
                .largeIcon(R.mipmap.ic_launcher)
                .priority(1)
                .autoCancel(false)
                .ongoing(true)
                .simple()
                .build();
    }

    private void checkLoginAndSync() {
        // A logged-in user without a balance is sent to the profile editor on every resume, and
        // the sync check is skipped.
        if (userSession.isLoggedIn() && !userSession.hasBalance()) {
            ToastUtils.showToast(getString(R.string.toast_edit_user_info));
            com.jude.router.Router.from((Context) this).openUserInfoEdit();
            return;
        }

        // Syncs at most once per 600,000 ms (10 minutes). For example, a resume nine minutes after
        // the last sync does nothing.
        if (SystemClock.elapsedRealtime() - lastSyncTime > 600000L) {
            syncOrders();
            lastSyncTime = SystemClock.elapsedRealtime();
        }
    }

    private void hideBadge() {
        if (orderBadge != null) {
            orderBadge.hide(false);
        }
    }

    private void showNewOrderBadge() {
        // Created once and bound to bar item 2; later calls reset its text instead of adding
        // another badge.
        if (newOrderBadge != null) {
            newOrderBadge.setBadgeText("");
            return;
        }
        newOrderBadge = new q.rorbin.badgeview.QBadgeView(this)
                .setBadgeText("")
                .setGravityOffset(24.0F, 1.0F, true)
                .bindTarget(navigationView.getBottomNavigationItemView(2));
    }

    private void hideNewOrderBadge() {
        if (newOrderBadge != null) {
            newOrderBadge.hide(false);
        }
    }

    /**
     * Maps positions 0 to 4 to the home, quick, message, mine and lucky fragments; any other
     * position falls back to a new home fragment.
     */
    private class MainPagerAdapter extends BasePagerAdapter {

        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new HomeFragment();

                case 1:
                    return new QuickCircleFragment();

                case 2:
                    return new MessageListFragment();

                case 3:
                    return new MineFragment();

                case 4:
                    return new LuckyFragment();
            }
            return new HomeFragment();
        }
    }
}
