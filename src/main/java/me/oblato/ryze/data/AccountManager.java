package me.oblato.ryze.data;

import android.content.Context;

import com.google.gson.Gson;

import io.a.d.d_2;
import io.a.d.e_2;
import io.a.i_2;
import io.a.l;
import io.a.n;
import io.a.p;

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
    private static final AccountInfo emptyAccount = new AccountInfo();

    private final io.a.i.a_2<AccountInfo> accountSubject = io.a.i.a_2.i();
    private final n<AccountInfo> accountObserver = new DelegatingObserver<>(accountSubject);

    private ApiService api;
    private Context context;
    private Gson gson;

    public AccountManager(ApiService api, Context context, Gson gson, android.content.SharedPreferences prefs) {
        this.api = api;
        this.context = context;
        this.gson = gson;
        if (prefs.contains("file_account")) {
            AccountInfo accountInfo = gson.fromJson(prefs.getString("file_account", "{}"), AccountInfo.class);
            accountSubject.a_(accountInfo);
        }
        // persist every account change and mirror it into the session fields
        accountSubject.d(model -> {
            (isValidAccount(model) ?
                    prefs.edit().putString("file_account", gson.toJson(model, AccountInfo.class)) :
                    prefs.edit().remove("file_account")).apply();
            UserSession.userId = model.getUserId() + "";
            UserSession.token = model.getToken();
            MediaUploader.filePrefix = model.getFilePrefix();
        });
    }

    public io.a.b_2 bindWeChat(String token) {
        return api.bindWeChat(token).a(MainScheduler.get());
    }

    public i_2<AccountInfo> fetchAccount() {
        return api.getMoney().a(MainScheduler.get());
    }

    public p<List<AccountItem>> fetchAccountList() {
        return api.getAccounts().a(MainScheduler.get());
    }

    private l<AccountInfo> applySession(AccountInfo account) {
        UserSession.userId = account.getUserId() + "";
        UserSession.token = account.getToken();
        return api.getMyProfile();
    }

    public boolean hasBalance() {
        return accountSubject.j() != null
                && (accountSubject.j().getRecordId() != -1 || accountSubject.j().getUserType() != 0);
    }

    public boolean hasPermission() {
        return accountSubject.j() != null
                && (accountSubject.j().getServerStatus() == 1 || accountSubject.j().getUserType() == 1);
    }

    public boolean isVerified() {
        return accountSubject.j() != null && accountSubject.j().getStatus() == 1;
    }

    public i_2<List<UserProfile>> loadOrders(int pageNo) {
        return api.getFollowed(pageNo).a(MainScheduler.get());
    }

    public i_2<UserDetail> loadUserDetail(int userId) {
        return api.getUserDetail(userId).a(MainScheduler.get());
    }

    public i_2<List<CommentItem>> loadTransactions(int pageNo, int userId) {
        return api.getOnesComments(pageNo, userId).a(MainScheduler.get());
    }

    public io.a.b_2 cancelOrder(int followId) {
        return api.follow(followId).a(MainScheduler.get());
    }

    public io.a.b_2 confirmOrder(int followId) {
        return api.unfollow(followId).a(MainScheduler.get());
    }

    public io.a.b_2 payOrder(int followId) {
        return api.addToBlacklist(followId).a(MainScheduler.get());
    }

    public io.a.b_2 refundOrder(int followId) {
        return api.removeFromBlacklist(followId).a(MainScheduler.get());
    }

    public io.a.b_2 submitCode(String tel) {
        return api.sendSmsCode(tel, 0).a(MainScheduler.get());
    }

    public io.a.b_2 submitReview(int targetId, int type, String content, String extra) {
        return api.submitReview(targetId, type, content, extra).a(MainScheduler.get());
    }

    public io.a.b_2 submitOrder(UserProfile userProfile) {
        return api.updateUserInfo(userProfile.getNickname(), userProfile.getAvatar(), userProfile.getGender(), userProfile.getBirthday())
                .a(this::refreshAccount)
                .a(MainScheduler.get());
    }

    public io.a.b_2 submitTransaction(UserDetail userDetail) {
        String album = gson.toJson(userDetail.getAlbum());
        return api.updateUserProfile(userDetail.getNickname(), userDetail.getAvatar(),
                userDetail.getGender(), userDetail.getBirthday(),
                userDetail.getIntro(), userDetail.getCity(), album)
                .a(MainScheduler.get())
                .a(this::refreshAccount);
    }

    public io.a.b_2 submitRequest(MasterApply apply,
                                  String positivePhoto, String backPhoto,
                                  String honorCards,
                                  String gradePaper, String sortCard,
                                  String honorPhotos) {
        return api.submitServerAuth(apply.name, apply.idCard, apply.phone, apply.address, apply.serverType,
                apply.qq, apply.wechat, positivePhoto, backPhoto, honorCards, gradePaper, sortCard, honorPhotos,
                apply.serverId, apply.categoryId)
                .a(MainScheduler.get());
    }

    public i_2<PayResult> loadRecord(int pageNo, int f) {
        return api.charge(pageNo, f, true);
    }

    public i_2<PayResult> loadRecordByAmount(int pageNo, int f, float amount) {
        return api.sendGiftForResult(pageNo, f, amount, true);
    }

    public io.a.b_2 submitAmount(int f, float amount) {
        return api.sendGift(f, 0, amount).a(MainScheduler.get());
    }

    public i_2<List<MoneyLogItem>> loadLogs(int timeDirection, boolean selectByMonth) {
        return api.getMoneyLog(timeDirection, selectByMonth ? true : null).a(MainScheduler.get());
    }

    public i_2<CountResult> loadProfile(int f) {
        return api.getShanceGiftCount(f).a(MainScheduler.get());
    }

    public i_2<AccountInfo> loginByCode(String guard, int isAutoRegister) {
        return api.loginWithToken(null, null, null, null,
                guard, null, 0, isAutoRegister)
                .a((e_2<AccountInfo, l<AccountInfo>>) account -> applySession(account))
                .a(MainScheduler.get())
                .b((d_2<AccountInfo>) account -> {
                    getAccountObserver().a_(account);
                });
    }


    public i_2<AccountInfo> loginByPassword(String tel, String loginPassword) {
        return api.updateTel(tel, loginPassword)
                .a((e_2<AccountInfo, l<AccountInfo>>) account -> applySession(account))
                .a(RxHelper.loginTransformer())
                .a(MainScheduler.get())
                .b((d_2<AccountInfo>) account -> {
                    getAccountObserver().a_(account);
                });
    }

    public i_2<AccountInfo> registerAccount(String tel, String guard, int isAutoRegister) {
        return api.loginWithToken(tel, guard, null, null,
                null, null, 0, isAutoRegister)
                .a((e_2<AccountInfo, l<AccountInfo>>) account -> applySession(account))
                .a(MainScheduler.get())
                .b((d_2<AccountInfo>) account -> {
                    getAccountObserver().a_(account);
                });
    }

    public i_2<AccountInfo> resetPassword(String tel, String smsCode, String loginPassword, int isAutoRegister) {
        return api.loginWithToken(null, null, tel, smsCode,
                null, loginPassword, 0, isAutoRegister)
                .a((e_2<AccountInfo, l<AccountInfo>>) account -> applySession(account))
                .a(RxHelper.loginTransformer())
                .a(MainScheduler.get())
                .b((d_2<AccountInfo>) account -> {
                    getAccountObserver().a_(account);
                });
    }

    public void logout() {
        accountSubject.a_(emptyAccount);
        UserSession.token = "";
        UserSession.userId = "";
        com.m.a.c_2.a();
    }

    public i_2<AccountInfo> updateAccount(AccountInfo accountInfo) {
        UserSession.userId = accountInfo.getUserId() + "";
        UserSession.token = accountInfo.getToken();
        MediaUploader.filePrefix = accountInfo.getFilePrefix();
        // update the session first, then retrieve fresh profile info through network.
        return api.getMyProfile()
                .a(MainScheduler.get())
                .a(RxHelper.profileTransformer())
                .b(SubjectForwarder.wrap(getAccountObserver()));
    }

    public boolean isLoggedIn() {
        return accountSubject.j() != null && accountSubject.j() != emptyAccount;
    }

    public boolean isValidAccount(AccountInfo accountInfo) {
        return accountInfo != null && accountInfo != emptyAccount;
    }

    public AccountInfo getAccount() {
        if (!isLoggedIn()) {
            return emptyAccount;
        }
        return accountSubject.j();
    }

    public void refreshAccount() {
        api.getMyProfile()
                .a(MainScheduler.get())
                .a(RxHelper.profileTransformer())
                .a(getAccountObserver());
    }

    public i_2<MasterApply> fetchSummary() {
        return api.getServerAuth().a(MainScheduler.get());
    }

    public n<AccountInfo> getAccountObserver() {
        return accountObserver;
    }

    public io.a.i.c_2<AccountInfo> getAccountSubject() {
        return accountSubject;
    }
}
