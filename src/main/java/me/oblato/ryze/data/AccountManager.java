/*
 * Keeps the signed-in account as the latest value of a BehaviorSubject. The constructor restores
 * that value from SharedPreferences, and one subscription writes every later value back and copies
 * its user id, token and file prefix into UserSession and MediaUploader.TAG. Each login-style
 * method calls an ApiService login endpoint, puts the returned id and token into UserSession,
 * replaces the result with a getMyProfile call and pushes that profile into the subject.
 * refreshAccount and updateAccount push fresh profiles the same way. The other methods wrap single
 * ApiService calls, and the has/is checks read the subject's current value.
 */
package me.oblato.ryze.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;

import java.util.List;

import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.AccountItem;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.CountResult;
import me.oblato.ryze.data.model.MasterApply;
import me.oblato.ryze.data.model.MoneyLogItem;
import me.oblato.ryze.data.model.PayResult;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.data.remote.ApiService;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.RxHelper;
import me.oblato.ryze.data.remote.UserSession;
import me.oblato.ryze.util.DelegatingObserver;

public class AccountManager {
    /**
     * Sentinel for the signed-out state, compared by identity: logout emits this exact instance,
     * and isValidAccount and isLoggedIn reject only it, so any other AccountInfo, even an empty
     * one, counts as valid.
     */
    private static final AccountInfo emptyAccount = new AccountInfo();

    /**
     * Replays its latest account to each new subscriber; getValue() is null until the first
     * emission, which every has/is check guards against.
     */
    private final io.reactivex.subjects.BehaviorSubject<AccountInfo> accountSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Sink returned by getAccountObserver; the login, refresh and update flows push their profile
     * results through it.
     */
    private final Observer<AccountInfo> accountObserver = new DelegatingObserver<>(accountSubject);

    private ApiService api;
    private Context context;
    private Gson gson;

    public AccountManager(ApiService api, Context context, Gson gson, SharedPreferences prefs) {
        this.api = api;
        this.context = context;
        this.gson = gson;
        // Restores only when a saved account exists; otherwise the subject stays empty and
        // isLoggedIn returns false.
        if (prefs.contains("file_account")) {
            AccountInfo accountInfo = gson.fromJson(prefs.getString("file_account", "{}"), AccountInfo.class);
            // Emitted before the subscription below exists; the BehaviorSubject replays it on
            // subscribe, so during construction the restored account is written back and copied
            // into UserSession.
            accountSubject.onNext(accountInfo);
        }
        // persist every account change and mirror it into the session fields
        accountSubject.subscribe(model -> {
            (isValidAccount(model) ?
                    prefs.edit().putString("file_account", gson.toJson(model, AccountInfo.class)) :
                    prefs.edit().remove("file_account")).apply();
            // Also runs for the sentinel, so after logout these fields get emptyAccount's id and
            // token until logout overwrites them with empty strings.
            UserSession.userId = model.getUserId() + "";
            UserSession.token = model.getToken();
            MediaUploader.TAG = model.getFilePrefix();
        });
    }

    public Completable bindWeChat(String token) {
        return api.bindWeChat(token).compose(MainScheduler.get());
    }

    /**
     * The money result is only returned to the caller and is not pushed into the account subject.
     */
    public Observable<AccountInfo> fetchAccount() {
        return api.getMoney().compose(MainScheduler.get());
    }

    public Single<List<AccountItem>> fetchAccountList() {
        return api.getAccounts().compose(MainScheduler.get());
    }

    /**
     * Called inside the login flatMaps: stores the response's id and token in UserSession before
     * building the profile request, then replaces the login response with the profile stream, so
     * downstream code sees the profile, not the login result. MediaUploader.TAG is left to the
     * subject's subscriber.
     */
    private ObservableSource<AccountInfo> applySession(AccountInfo account) {
        UserSession.userId = account.getUserId() + "";
        UserSession.token = account.getToken();
        return api.getMyProfile();
    }

    /**
     * True when an account is held and either its birthday is not -1 or its userType is not 0;
     * false if nothing was ever emitted. The sentinel is not excluded here, so after logout the
     * result depends on emptyAccount's default values.
     */
    public boolean hasBalance() {
        return accountSubject.getValue() != null
                && (accountSubject.getValue().getBirthday() != -1 || accountSubject.getValue().getUserType() != 0);
    }

    /**
     * True when the current account has serverStatus 1 or userType 1.
     */
    public boolean hasPermission() {
        return accountSubject.getValue() != null
                && (accountSubject.getValue().getServerStatus() == 1 || accountSubject.getValue().getUserType() == 1);
    }

    /**
     * True only when an account is held and its status is 1.
     */
    public boolean isVerified() {
        return accountSubject.getValue() != null && accountSubject.getValue().getStatus() == 1;
    }

    public Observable<List<UserProfile>> loadOrders(int pageNo) {
        return api.getFollowed(pageNo).compose(MainScheduler.get());
    }

    public Observable<UserDetail> loadUserDetail(int userId) {
        return api.getAccountUser(userId).compose(MainScheduler.get());
    }

    public Observable<List<CommentItem>> loadTransactions(int pageNo, int userId) {
        return api.getOnesComments(pageNo, userId).compose(MainScheduler.get());
    }

    /**
     * Each of these four methods forwards followId to one ApiService call: follow here, then
     * unfollow, addToBlacklist and removeFromBlacklist below.
     */
    public Completable cancelOrder(int followId) {
        return api.follow(followId).compose(MainScheduler.get());
    }

    public Completable confirmOrder(int followId) {
        return api.unfollow(followId).compose(MainScheduler.get());
    }

    public Completable payOrder(int followId) {
        return api.addToBlacklist(followId).compose(MainScheduler.get());
    }

    public Completable refundOrder(int followId) {
        return api.removeFromBlacklist(followId).compose(MainScheduler.get());
    }

    /**
     * After withdraw completes, starts refreshAccount so the subject receives the new profile;
     * that refresh subscribes on its own, and its result is not part of this Completable.
     */
    public Completable submitAccountInfo(int money, int type, String account, String name) {
        return api.withdraw(money, type, account, name)
                .doOnComplete(this::refreshAccount)
                .compose(MainScheduler.get());
    }

    /**
     * Sends the SMS-code request with a fixed 0 as the second argument.
     */
    public Completable submitCode(String tel) {
        return api.sendSmsCode(tel, 0).compose(MainScheduler.get());
    }

    public Completable submitReview(int targetId, int type, String content, String extra) {
        return api.submitReview(targetId, type, content, extra).compose(MainScheduler.get());
    }

    /**
     * Only nickname, avatar, gender and birthday are sent; refreshAccount runs once the update
     * completes.
     */
    public Completable submitOrder(UserProfile userProfile) {
        return api.updateUserInfo(userProfile.getNickname(), userProfile.getAvatar(), userProfile.getGender(), userProfile.getBirthday())
                .doOnComplete(this::refreshAccount)
                .compose(MainScheduler.get());
    }

    public Completable submitTransaction(UserDetail userDetail) {
        // The album list is sent as one JSON string.
        String album = gson.toJson(userDetail.getAlbum());
        // Here doOnComplete is attached after the MainScheduler transformer, so the refresh starts
        // downstream of it, unlike in submitAccountInfo and submitOrder.
        return api.updateUserProfile(userDetail.getNickname(), userDetail.getAvatar(),
                userDetail.getGender(), userDetail.getBirthday(),
                userDetail.getIntro(), userDetail.getJob(), album)
                .compose(MainScheduler.get())
                .doOnComplete(this::refreshAccount);
    }

    /**
     * Flattens the MasterApply fields and the separately passed photo and card strings into one
     * submitServerAuth call; the argument order must match the ApiService signature.
     */
    public Completable submitRequest(MasterApply apply,
                                  String positivePhoto, String backPhoto,
                                  String honorCards,
                                  String gradePaper, String sortCard,
                                  String honorPhotos) {
        return api.submitServerAuth(apply.name, apply.phone, apply.intro, apply.address, apply.idType,
                apply.frontPhoto, apply.backPhoto, positivePhoto, backPhoto, honorCards, gradePaper, sortCard, honorPhotos,
                apply.gender, apply.regionCode)
                .compose(MainScheduler.get());
    }

    /**
     * Returned without MainScheduler.get(), so the caller chooses its scheduling; the trailing
     * true is a fixed flag.
     */
    public Observable<PayResult> loadRecord(int pageNo, int f) {
        return api.charge(pageNo, f, true);
    }

    /**
     * Also returned without the MainScheduler transformer.
     */
    public Observable<PayResult> loadRecordByAmount(int pageNo, int f, float amount) {
        return api.sendGiftForResult(pageNo, f, amount, true);
    }

    /**
     * Sends the gift with a fixed 0 as the second argument.
     */
    public Completable submitAmount(int f, float amount) {
        return api.sendGift(f, 0, amount).compose(MainScheduler.get());
    }

    public Observable<List<MoneyLogItem>> loadLogs(int timeDirection, boolean selectByMonth) {
        // The flag is sent as true when selecting by month and as null, not false, otherwise.
        return api.getMoneyLog(timeDirection, selectByMonth ? true : null).compose(MainScheduler.get());
    }

    public Observable<CountResult> loadProfile(int f) {
        return api.getShanceGiftCount(f).compose(MainScheduler.get());
    }

    /**
     * Only guard and isAutoRegister are set; the profile fetched through applySession is pushed
     * into the subject by doOnNext, which runs only when the caller subscribes.
     */
    public Observable<AccountInfo> loginByCode(String guard, int isAutoRegister) {
        return api.loginWithToken(null, null, null, null,
                guard, null, 0, isAutoRegister)
                .flatMap((Function<AccountInfo, ObservableSource<AccountInfo>>) account -> applySession(account))
                .compose(MainScheduler.get())
                .doOnNext((Consumer<AccountInfo>) account -> {
                    getAccountObserver().onNext(account);
                });
    }


    /**
     * Same flow through updateTel, with RxHelper.loginTransformer applied before the scheduler
     * transformer.
     */
    public Observable<AccountInfo> loginByPassword(String tel, String loginPassword) {
        return api.updateTel(tel, loginPassword)
                .flatMap((Function<AccountInfo, ObservableSource<AccountInfo>>) account -> applySession(account))
                .compose(RxHelper.loginTransformer())
                .compose(MainScheduler.get())
                .doOnNext((Consumer<AccountInfo>) account -> {
                    getAccountObserver().onNext(account);
                });
    }

    /**
     * Same as loginByCode, except that tel and guard fill the first two slots.
     */
    public Observable<AccountInfo> registerAccount(String tel, String guard, int isAutoRegister) {
        return api.loginWithToken(tel, guard, null, null,
                null, null, 0, isAutoRegister)
                .flatMap((Function<AccountInfo, ObservableSource<AccountInfo>>) account -> applySession(account))
                .compose(MainScheduler.get())
                .doOnNext((Consumer<AccountInfo>) account -> {
                    getAccountObserver().onNext(account);
                });
    }

    /**
     * tel, smsCode and loginPassword fill the third, fourth and sixth slots; like loginByPassword,
     * this also applies RxHelper.loginTransformer.
     */
    public Observable<AccountInfo> resetPassword(String tel, String smsCode, String loginPassword, int isAutoRegister) {
        return api.loginWithToken(null, null, tel, smsCode,
                null, loginPassword, 0, isAutoRegister)
                .flatMap((Function<AccountInfo, ObservableSource<AccountInfo>>) account -> applySession(account))
                .compose(RxHelper.loginTransformer())
                .compose(MainScheduler.get())
                .doOnNext((Consumer<AccountInfo>) account -> {
                    getAccountObserver().onNext(account);
                });
    }

    public void logout() {
        // Emitting the sentinel makes the subscriber remove the saved account; the UserSession
        // fields are cleared after this line because that subscriber has just set them from
        // emptyAccount.
        accountSubject.onNext(emptyAccount);
        UserSession.token = "";
        UserSession.userId = "";
        // Signs the profile out of Umeng analytics.
        com.umeng.analytics.MobclickAgent.onProfileSignOff();
    }

    /**
     * Unlike the login flows, UserSession and TAG are set at call time, not on subscribe; each
     * profile passes through RxHelper.profileTransformer and is forwarded into the subject by
     * SubjectForwarder.
     */
    public Observable<AccountInfo> updateAccount(AccountInfo accountInfo) {
        UserSession.userId = accountInfo.getUserId() + "";
        UserSession.token = accountInfo.getToken();
        MediaUploader.TAG = accountInfo.getFilePrefix();
        // update the session first, then retrieve fresh profile info through network.
        return api.getMyProfile()
                .compose(MainScheduler.get())
                .compose(RxHelper.profileTransformer())
                .doOnNext(SubjectForwarder.wrap(getAccountObserver()));
    }

    /**
     * Identity check: only a held value that is not the sentinel counts as logged in.
     */
    public boolean isLoggedIn() {
        return accountSubject.getValue() != null && accountSubject.getValue() != emptyAccount;
    }

    public boolean isValidAccount(AccountInfo accountInfo) {
        return accountInfo != null && accountInfo != emptyAccount;
    }

    /**
     * Never returns null: returns the sentinel when nothing is held or the sentinel is held.
     */
    public AccountInfo getAccount() {
        if (!isLoggedIn()) {
            return emptyAccount;
        }
        return accountSubject.getValue();
    }

    /**
     * Subscribes itself, so the request runs immediately; each profile goes to accountObserver
     * and, through the constructor's subscriber, is persisted.
     */
    public void refreshAccount() {
        api.getMyProfile()
                .compose(MainScheduler.get())
                .compose(RxHelper.profileTransformer())
                .subscribe(getAccountObserver());
    }

    public Observable<MasterApply> fetchSummary() {
        return api.getServerAuth().compose(MainScheduler.get());
    }

    public Observer<AccountInfo> getAccountObserver() {
        return accountObserver;
    }

    /**
     * Exposes the subject itself, so callers can subscribe to it or emit into it directly.
     */
    public io.reactivex.subjects.Subject<AccountInfo> getAccountSubject() {
        return accountSubject;
    }
}
