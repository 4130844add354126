package me.oblato.ryze.data.remote;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.AccountItem;
import me.oblato.ryze.data.model.AlmanacDay;
import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.data.model.BuyLogItem;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.CountResult;
import me.oblato.ryze.data.model.HomeConfig;
import me.oblato.ryze.data.model.IndexInfo;
import me.oblato.ryze.data.model.MasterApply;
import me.oblato.ryze.data.model.MoneyLogItem;
import me.oblato.ryze.data.model.Order;
import me.oblato.ryze.data.model.OrderDetail;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.model.PayResult;
import me.oblato.ryze.data.model.ShareMember;
import me.oblato.ryze.data.model.SkillData;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.model.SkillDetail2;
import me.oblato.ryze.data.model.SkillEditModel;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.data.model.TokenInfo;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.data.model.UserSkill;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /*------------------------------account-----------------------------------*/
    @POST("account/VerifySms")
    @FormUrlEncoded
    Completable sendSmsCode(@Field("tel") String tel,
                            @Field("type") int type);

    @POST("account/token")
    @FormUrlEncoded
    Observable<AccountInfo> loginWithToken(@Field("tel") String tel,
                                      @Field("code") String code,
                                      @Field("qqId") String qqOpenId,
                                      @Field("qqToken") String qqToken,
                                      @Field("wxToken") String wcCode,
                                      @Field("pf") String packageName,
                                      @Field("isIos") int isIos,
                                      @Field("belong") int belong);

    @GET("account/user/{id}")
    Observable<UserDetail> getAccountUser(@Path("id") int id);

    @GET("user/accounts")
    Single<List<AccountItem>> getAccounts();

    @GET("user/mine")
    Observable<AccountInfo> getMyProfile();

    @PUT("user/tel")
    @FormUrlEncoded
    Observable<AccountInfo> updateTel(@Field("tel") String tel,
                                 @Field("code") String code);

    @GET("user/qiniu")
    Observable<TokenInfo> getQiniuToken(@Query("video") Integer video);

    @GET("user/rongToken")
    Observable<TokenInfo> getRongToken();

    @PUT("user/info")
    @FormUrlEncoded
    Completable updateUserInfo(@Field("nickname") String nickName,
                               @Field("avatar") String avatar,
                               @Field("gender") int gender,
                               @Field("birthday") long birthday);

    @PUT("user/info")
    @FormUrlEncoded
    Completable updateUserProfile(@Field("nickname") String nickName,
                                  @Field("avatar") String avatar,
                                  @Field("gender") int gender,
                                  @Field("birthday") long birthday,
                                  @Field("intro") String intro,
                                  @Field("job") String job,
                                  @Field("album") String album);


    @GET("user/serverAuth")
    Observable<MasterApply> getServerAuth();

    @PUT("user/serverAuth")
    @FormUrlEncoded
    Completable submitServerAuth(@Field("realname") String realName,
                                 @Field("tel") String tel,
                                 @Field("qq") String qq,
                                 @Field("idcard") String idCard,
                                 @Field("idtype") int idType,
                                 @Field("ida") String idImageA,
                                 @Field("idb") String idImageB,
                                 @Field("title") String title,
                                 @Field("studyHis") String studyHis,
                                 @Field("workYear") String workYears,
                                 @Field("workHis") String workHis,
                                 @Field("goodAt") String goodAt,
                                 @Field("charge") String charge,
                                 @Field("gender") int gender,
                                 @Field("city") int city);

    @PUT("user/wx")
    @FormUrlEncoded
    Completable bindWeChat(@Field("code") String code);

    @POST("user/charge")
    @FormUrlEncoded
    Observable<PayResult> charge(@Field("money") int money,
                            @Field("type") int type,
                            @Field("isAPP") boolean isApp);

    @GET("user/money")
    Observable<AccountInfo> getMoney();

    @GET("user/moneyLog")
    Observable<List<MoneyLogItem>> getMoneyLog(@Query("page") int page,
                                          @Query("fx") Boolean fx);

    @POST("user/withdraw")
    @FormUrlEncoded
    Completable withdraw(@Field("money") int money,
                         @Field("type") int type,
                         @Field("account") String account,
                         @Field("name") String name);

    @POST("order/order")
    @FormUrlEncoded
    Observable<OrderDetail> createOrder(@Field("sid") int sId,
                                   @Field("serverTime") long serverTime,
                                   @Field("count") int count,
                                   @Field("note") String note);

    @DELETE("order/order/{id}")
    Completable cancelOrder(@Path("id") int oId);

    @PUT("order/visible/{id}")
    Completable setOrderVisible(@Path("id") int oId);

    @GET("order/clientOrder")
    Observable<List<Order>> getClientOrders(@Query("page") int page);

    @GET("order/clientOrder/{id}")
    Observable<Order> getClientOrder(@Path("id") int id);

    @POST("order/AliPay")
    @FormUrlEncoded
    Observable<PayResult> payByAliPay(@Field("orderId") int oId,
                                 @Field("wallet") boolean uWallet,
                                 @Field("otype") int oType);

    @POST("order/WXPay")
    @FormUrlEncoded
    Observable<PayResult> payByWeChat(@Field("orderId") int oId,
                                 @Field("wallet") boolean uWallet,
                                 @Field("isAPP") boolean isApp,
                                 @Field("otype") int oType);

    @POST("order/WalletPay")
    @FormUrlEncoded
    Completable payByWallet(@Field("orderId") int oId,
                            @Field("otype") int oType);

    @POST("order/Evaluate/{id}")
    @FormUrlEncoded
    Completable evaluateOrder(@Path("id") int oId,
                              @Field("score") int score,
                              @Field("content") String content,
                              @Field("label") String label,
                              @Field("hide") boolean hide);

    @PUT("order/finish/{id}")
    Completable finishOrder(@Path("id") int oId);

    @POST("order/appeal/{id}")
    @FormUrlEncoded
    Completable appealOrder(@Path("id") int oId,
                            @Field("reason") String reason);

    @POST("order/refundRequest/{id}")
    @FormUrlEncoded
    Completable requestRefund(@Path("id") int oId,
                              @Field("reason") String reason);

    @PUT("order/refund/{id}")
    @FormUrlEncoded
    Completable handleRefund(@Path("id") int oId,
                             @Field("status") boolean status,
                             @Field("reason") String reason);

    @POST("order/scorder")
    @FormUrlEncoded
    Observable<OrderInfo> createScOrder(@Field("sid") int sId);

    @POST("relation/relation")
    @FormUrlEncoded
    Completable follow(@Field("id") int userId);

    @DELETE("relation/relation/{id}")
    Completable unfollow(@Path("id") int userId);

    @GET("relation/followed")
    Observable<List<UserProfile>> getFollowed(@Query("page") int page);

    @POST("relation/blacklist")
    @FormUrlEncoded
    Completable addToBlacklist(@Field("uid") int userId);

    @DELETE("relation/blacklist/{uid}")
    Completable removeFromBlacklist(@Path("uid") int userId);

    @GET("relation/brief/{id}")
    Call<UserProfile> getRelationBrief(@Path("id") String userId);

    @POST("relation/gifts")
    @FormUrlEncoded
    Observable<PayResult> sendGiftForResult(@Field("id") int userId,
                                       @Field("type") int type,
                                       @Field("money") float money,
                                       @Field("isAPP") boolean isApp);

    @POST("relation/gifts")
    @FormUrlEncoded
    Completable sendGift(@Field("id") int userId,
                         @Field("type") int type,
                         @Field("money") float money);

    @POST("relation/seedgifts")
    @FormUrlEncoded
    Observable<PayResult> sendSeedGiftForResult(@Field("id") int seedId,
                                           @Field("type") int type,
                                           @Field("money") float money,
                                           @Field("isAPP") boolean isApp);

    @POST("relation/seedgifts")
    @FormUrlEncoded
    Completable sendSeedGift(@Field("id") int seedId,
                             @Field("type") int type,
                             @Field("money") float money);

    //Seeds
    @GET("info/seeds")
    Observable<List<CircleDetailInfo>> listSeeds(@Query("page") int page);

    @GET("info/seeds/{id}")
    Observable<List<CircleDetailInfo>> getSeedsOf(@Path("id") int id, @Query("page") int page);

    @POST("seeds/seeds")
    @FormUrlEncoded
    Completable createSeed(@Field("content") String content,
                           @Field("pic") String oss);

    @POST("seeds/praise")
    @FormUrlEncoded
    Completable praiseSeed(@Field("id") int sId);

    @DELETE("seeds/praise/{id}")
    Completable unpraiseSeed(@Path("id") int sId);

    @POST("seeds/Comment")
    @FormUrlEncoded
    Completable createSeedComment(@Field("sid") int sId,
                                  @Field("content") String content);

    //系统模块
    @POST("system/report")
    @FormUrlEncoded
    Completable submitReport(@Field("tid") int tId,
                             @Field("content") String content,
                             @Field("type") int type,
                             @Field("pics") String pics);


    //info
    @GET("info/onescomment/{id}")
    Observable<List<CommentItem>> getOnesComments(@Path("id") int id, @Query("page") int page);

    @GET("info/scomment/{id}")
    Observable<List<CommentItem>> getScomments(@Path("id") int sId, @Query("page") int page);

    @GET("info/sccomment/{id}")
    Observable<List<CommentItem>> getSccomments(@Path("id") int scId, @Query("page") int page);

    @GET("info/comment/{id}")
    Observable<List<CommentItem>> getComments(@Path("id") int scId, @Query("page") int page);

    @GET("info/buyLog")
    Observable<List<BuyLogItem>> getBuyLog();

    @GET("info/constellation")
    Observable<AlmanacDay> getConstellation(@Query("constellation") String code);

    @GET("info/sharerank")
    Observable<List<ShareMember>> getShareRank();

    @GET("info/index")
    Observable<IndexInfo> getIndex();

    @GET("info/skill")
    Observable<List<SkillDetail>> getSkillList();

    @GET("info/mainServer/{id}")
    Observable<SkillSummary> getMainServer(@Path("id") String id);

    @GET("info/server")
    Observable<List<UserSkill>> getServerList(@Query("page") int page,
                                         @Query("skill") int skillId,
                                         @Query("sort") int sort,
                                         @Query("gender") int gender,
                                         @Query("label") String label);

    @GET("info/server/{id}")
    Observable<SkillDetail2> getServerDetail(@Path("id") int sid);

    @GET("info/shance")
    Observable<HomeConfig> getShanceInfo();

    @GET("skill/skill")
    Observable<List<SkillData>> getSkills();

    @GET("skill/skill/{sid}")
    Observable<SkillEditModel> getSkillDetail(@Path("sid") int sId);

    @GET("skill/skill")
    Observable<List<SkillData>> getSkillsByStatus(@Query("status") int status);

    @FormUrlEncoded
    @POST("skill/skill")
    Completable createSkill(@Field("skill") int skillId,
                            @Field("cover") String cover,
                            @Field("price") int price,
                            @Field("label") String label,
                            @Field("discount") int discount,
                            @Field("intro") String ts);

    @FormUrlEncoded
    @PUT("skill/skill/{kid}")
    Completable updateSkill(@Path("kid") int kid,
                            @Field("price") int price,
                            @Field("intro") String ts,
                            @Field("label") String detail,
                            @Field("cover") String imgPath);

    @FormUrlEncoded
    @PUT("skill/skill/{kid}")
    Completable updateSkillOnline(@Path("kid") int kid,
                                  @Field("price") int price,
                                  @Field("label") String labels,
                                  @Field("online") boolean online);

    @FormUrlEncoded
    @PUT("skill/order")
    Completable updateSkillOrder(@Field("order") String order);

    @POST("shance/info/{id}")
    @FormUrlEncoded
    Completable saveShanceInfo(@Path("id") int sId,
                               @Field("data") String data,
                               @Field("note") String note);

    @POST("shance/evaluate/{id}")
    @FormUrlEncoded
    Completable evaluateShance(@Path("id") int sId,
                               @Field("score") int score,
                               @Field("content") String content,
                               @Field("hide") boolean hide);

    @POST("shance/analyze/{id}")
    @FormUrlEncoded
    Completable analyzeShance(@Path("id") int sId,
                              @Field("content") String content,
                              @Field("pics") String images);

    @GET("shance/business")
    Observable<List<OrderInfo>> getBusinessShances(@Query("page") int page);

    @GET("order/businessOrder")
    Observable<List<Order>> getBusinessOrders(@Query("page") int page,
                                         @Query("status") int status);

    @GET("order/businessOrder/{id}")
    Observable<Order> getBusinessOrder(@Path("id") int id);

    @PUT("order/respond/{id}")
    @FormUrlEncoded
    Completable respondOrder(@Path("id") int oId,
                             @Field("status") boolean status,
                             @Field("reason") String reason);

    @PUT("shance/owner/{id}")
    Completable setShanceOwner(@Path("id") int oId);

    @GET("shance/business/{id}")
    Observable<OrderInfo> getBusinessShance(@Path("id") int id);

    @GET("shance/client")
    Observable<List<OrderInfo>> getClientShances(@Query("page") int page);

    @GET("shance/client/{id}")
    Observable<OrderInfo> getClientShance(@Path("id") int id);

    @GET("shance/ground")
    Observable<List<ApplyResult>> getGroundShances(@Query("page") int page);

    @GET("shance/countGifts/{id}")
    Observable<CountResult> getShanceGiftCount(@Path("id") int id);
}
