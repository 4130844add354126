/*
 * Builds a route URI for each screen and hands it to the router. Every method makes a fresh
 * RouteUri.Builder and sets its target to an activity's fully qualified class name, given as a
 * string. It adds each argument under a fixed key after passing it through ParamConverter.convert
 * with the argument's declared class. It then creates a RouteResult and calls Router.navigate with
 * the stored context, the built URI as a string, and that result's callback. The caller gets back
 * the same object whose callback was handed to the router. Seven methods build their RouteResult
 * around an extra object and declare a typed return, while the rest use the empty constructor and
 * a raw return type.
 */
package com.jude.router2;

import android.content.Context;

import com.jude.router.runtime.param.ParamConverter;

import java.util.List;

import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.data.model.MasterApply;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.model.ServiceItem;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.model.StringList;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.presentation.account.WithdrawView;
import me.oblato.ryze.presentation.skill.SuccessResponse;
import me.oblato.ryze.presentation.user.BindTelLoginState;
import me.oblato.ryze.presentation.user.CodeVerifyLoginState;
import me.oblato.ryze.presentation.user.LoginSuccessParser;
import me.oblato.ryze.presentation.user.MasterApplyNextState;

/**
 * Opens the app's screens through the router, passing each argument as a converted route parameter.
 */
public class ActivityNavigator {
  /**
   * The only state in the class: the context every navigation starts from. It is set once and
   * never reassigned, so one instance always navigates from the same context, and nothing here
   * makes one call depend on an earlier one.
   */
  private final Context context;

  /**
   * Keeps the given context as it is. Nothing here checks it for null, so a null context only
   * reaches Router.navigate when a method is called.
   */
  public ActivityNavigator(Context context) {
    this.context = context;
  }

  /**
   * Simplest form of the pattern the other methods repeat: the URI carries only the target class
   * name, with no parameters. The other methods follow the same order: builder, target, params,
   * result, navigate, return.
   */
  public RouteResult openQuickOrderList() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.quick_test.QuickOrderListActivity");
    // Created before navigate because its callback is what Router.navigate receives. The local has
    // the raw type, so it is returned without a compile-time check of its type argument.
    RouteResult result = new RouteResult<>();
    // The router receives the URI as text, not the RouteUri object. Every parameter must therefore
    // already be converted and added before build is called.
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * One int parameter, sent under the key quickId. The class literal int.class tells the converter
   * the declared type, since the argument itself reaches convert boxed.
   */
  public RouteResult openQuickComment(int quickId) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.quick_test.QuickCommentActivity");
    // convert runs first and its result is what the builder stores under the key, so the URI never
    // holds the raw Java value.
    bd.param("quickId", ParamConverter.convert(int.class, quickId));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * orderId and type are added in that order, both through the int conversion. openOrderRefund
   * further down builds the same two keys for a different target class.
   */
  public RouteResult openOrderRefuse(int orderId, int type) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.order.OrderRefuseActivity");
    bd.param("orderId", ParamConverter.convert(int.class, orderId));
    bd.param("type", ParamConverter.convert(int.class, type));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * The keys carry an m prefix that the Java parameters lack: year is sent as mYear, month as
   * mMonth, day as mDay and type as mType. Keys and parameter names cannot be assumed equal
   * anywhere in this class.
   */
  public RouteResult openCalendar(int year, int month, int day, int type) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.calendar.CalendarActivity");
    bd.param("mYear", ParamConverter.convert(int.class, year));
    bd.param("mMonth", ParamConverter.convert(int.class, month));
    bd.param("mDay", ParamConverter.convert(int.class, day));
    bd.param("mType", ParamConverter.convert(int.class, type));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Mixes conversions: uid goes through int.class, while userName and userAvatar go through
   * String.class. They are added in the order uid, userName, userAvatar.
   */
  public RouteResult openQuickReward(int uid, String userName, String userAvatar) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.quick_test.QuickRewardActivity");
    bd.param("uid", ParamConverter.convert(int.class, uid));
    bd.param("userName", ParamConverter.convert(String.class, userName));
    bd.param("userAvatar", ParamConverter.convert(String.class, userAvatar));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * A model object is converted the same way as a primitive, with its own class literal
   * ApplyResult.class. The key quickCenter matches the Java parameter name.
   */
  public RouteResult openQuickOrderAnswer(int state, ApplyResult quickCenter) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.quick_test.QuickOrderAnswerActivity");
    bd.param("state", ParamConverter.convert(int.class, state));
    bd.param("quickCenter", ParamConverter.convert(ApplyResult.class, quickCenter));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * The ServiceDetail argument quickTest is sent as mQuickTest, the same key openQuickOrderCreate
   * uses for its ServiceDetail. quickId keeps its plain name.
   */
  public RouteResult openQuickDetail(int quickId, ServiceDetail quickTest) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.quick_test.QuickDetailActivity");
    bd.param("quickId", ParamConverter.convert(int.class, quickId));
    bd.param("mQuickTest", ParamConverter.convert(ServiceDetail.class, quickTest));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * The boolean is converted with boolean.class. For example, openOrderDetail(7, true) adds
   * orderId converted from 7, then isClient converted from true.
   */
  public RouteResult openOrderDetail(int orderId, boolean isClient) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.order.OrderDetailActivity");
    bd.param("orderId", ParamConverter.convert(int.class, orderId));
    bd.param("isClient", ParamConverter.convert(boolean.class, isClient));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Differs from the plain methods only in its result: a new BindTelLoginState goes to the
   * RouteResult constructor, and the return type is RouteResult<BindTelLoginState>. The phone
   * string is sent under the key paramPhone.
   */
  public RouteResult<BindTelLoginState> openCodeVerify(String phone) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.CodeVerifyActivity");
    bd.param("paramPhone", ParamConverter.convert(String.class, phone));
    // A fresh BindTelLoginState is made on each call, so two calls never share one. The raw local
    // is converted unchecked to the declared generic return type.
    RouteResult result = new RouteResult<>(new BindTelLoginState());
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Two strings, title then url, each converted with String.class.
   */
  public RouteResult openWeb(String title, String url) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.main.WebActivity");
    bd.param("title", ParamConverter.convert(String.class, title));
    bd.param("url", ParamConverter.convert(String.class, url));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * images is a raw List converted with List.class, so the converter is given no element type.
   * index is a plain int and is not checked against the list's size here.
   */
  public RouteResult openImageView(List images, int index) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.other.ImageViewActivity");
    bd.param("images", ParamConverter.convert(List.class, images));
    bd.param("index", ParamConverter.convert(int.class, index));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * The SkillDetail goes under the key skill, the same key openSkillRefuse and openSkillApply use.
   * Unlike those two, this method returns a plain RouteResult built without an argument.
   */
  public RouteResult openSkillAuditing(SkillDetail skill) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.skill.SkillAuditingActivity");
    bd.param("skill", ParamConverter.convert(SkillDetail.class, skill));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * The StringList wrapper travels as a single parameter, mListWrapper, converted with
   * StringList.class rather than as separate strings.
   */
  public RouteResult openCirclePublish(StringList listWrapper) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.circle.CirclePublishActivity");
    bd.param("mListWrapper", ParamConverter.convert(StringList.class, listWrapper));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Three parameters, in the order userParam, orderId, kindId. Here userParam is a UserProfile,
   * while openOrderCreate sends a UserDetail under the same key.
   */
  public RouteResult openOrderEvaluate(UserProfile userParam, int orderId, int kindId) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.order.OrderEvaluateActivity");
    bd.param("userParam", ParamConverter.convert(UserProfile.class, userParam));
    bd.param("orderId", ParamConverter.convert(int.class, orderId));
    bd.param("kindId", ParamConverter.convert(int.class, kindId));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * userDetail is sent under mUserDetail, converted with UserDetail.class.
   */
  public RouteResult openShareUser(UserDetail userDetail) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.ShareUserActivity");
    bd.param("mUserDetail", ParamConverter.convert(UserDetail.class, userDetail));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * userParam is converted with UserDetail.class, and userSkill is sent as mUserSkill with
   * UserSkill.class.
   */
  public RouteResult openOrderCreate(UserDetail userParam, UserSkill userSkill) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.order.OrderCreateActivity");
    bd.param("userParam", ParamConverter.convert(UserDetail.class, userParam));
    bd.param("mUserSkill", ParamConverter.convert(UserSkill.class, userSkill));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * orderCount is sent as mOrderCount while orderId keeps its plain name. For openOrderPay(skill,
   * 3, 12) the URI gets mUserSkill from skill, mOrderCount from 3 and orderId from 12.
   */
  public RouteResult openOrderPay(UserSkill userSkill, int orderCount, int orderId) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.order.OrderPayActivity");
    bd.param("mUserSkill", ParamConverter.convert(UserSkill.class, userSkill));
    bd.param("mOrderCount", ParamConverter.convert(int.class, orderCount));
    bd.param("orderId", ParamConverter.convert(int.class, orderId));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * circle becomes mParamCircle and type becomes mParamType, both prefixed unlike the Java names.
   */
  public RouteResult openCircleDetail(CircleDetailInfo circle, int type) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.circle.CircleDetailActivity");
    bd.param("mParamCircle", ParamConverter.convert(CircleDetailInfo.class, circle));
    bd.param("mParamType", ParamConverter.convert(int.class, type));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Typed like openCodeVerify: the result is built around a new MasterApplyNextState and declared
   * as RouteResult<MasterApplyNextState>. The apply argument is sent as mApply.
   */
  public RouteResult<MasterApplyNextState> openMasterApplyNext(MasterApply apply) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.MasterApplyNextActivity");
    bd.param("mApply", ParamConverter.convert(MasterApply.class, apply));
    RouteResult result = new RouteResult<>(new MasterApplyNextState());
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * The ServiceItem subject is sent as mSubject, converted with ServiceItem.class.
   */
  public RouteResult openQuickSubjectList(ServiceItem subject) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.quick_test.QuickSubjectListActivity");
    bd.param("mSubject", ParamConverter.convert(ServiceItem.class, subject));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Three parameters: the ServiceDetail as mQuickTest, the OrderInfo as mQuickOrder, and the
   * boolean fromList under its own name.
   */
  public RouteResult openQuickOrderCreate(ServiceDetail quickTest, OrderInfo quickOrder,
      boolean fromList) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.quick_test.QuickOrderCreateActivity");
    bd.param("mQuickTest", ParamConverter.convert(ServiceDetail.class, quickTest));
    bd.param("mQuickOrder", ParamConverter.convert(OrderInfo.class, quickOrder));
    bd.param("fromList", ParamConverter.convert(boolean.class, fromList));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * One boolean, isShare, converted with boolean.class.
   */
  public RouteResult openMoneyHistory(boolean isShare) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.account.MoneyHistoryActivity");
    bd.param("isShare", ParamConverter.convert(boolean.class, isShare));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Uses the same two keys as openOrderDetail, isClient and orderId, but adds them in the reverse
   * order and targets a different class.
   */
  public RouteResult openQuickOrderDetail(boolean isClient, int orderId) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.quick_test.QuickOrderDetailActivity");
    bd.param("isClient", ParamConverter.convert(boolean.class, isClient));
    bd.param("orderId", ParamConverter.convert(int.class, orderId));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openMain() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.main.MainActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * One int, selectPosition, sent under its own name.
   */
  public RouteResult openQuickClassifyList(int selectPosition) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.quick_test.QuickClassifyListActivity");
    bd.param("selectPosition", ParamConverter.convert(int.class, selectPosition));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Builds exactly the keys of openOrderRefuse, orderId then type. Only the target class name
   * differs, so calling the wrong one of the pair still yields a well-formed URI.
   */
  public RouteResult openOrderRefund(int orderId, int type) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.order.OrderRefundActivity");
    bd.param("orderId", ParamConverter.convert(int.class, orderId));
    bd.param("type", ParamConverter.convert(int.class, type));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Sends only url, while openWeb sends a title as well.
   */
  public RouteResult openHelp(String url) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.other.HelpActivity");
    bd.param("url", ParamConverter.convert(String.class, url));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * The SkillDetail is sent as mSkillKind, not as skill like the other methods that take a
   * SkillDetail.
   */
  public RouteResult openSkillList(SkillDetail skillKind) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.skill.SkillListActivity");
    bd.param("mSkillKind", ParamConverter.convert(SkillDetail.class, skillKind));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openUserCollect() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.UserCollectActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * uid is sent under the same key name that openQuickReward and openUserReport use.
   */
  public RouteResult openCircleUserList(int uid) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.circle.CircleUserListActivity");
    bd.param("uid", ParamConverter.convert(int.class, uid));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Built around a new SuccessResponse, the same result type openSkillApply uses. The skill is
   * sent under the key skill.
   */
  public RouteResult<SuccessResponse> openSkillRefuse(SkillDetail skill) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.skill.SkillRefuseActivity");
    bd.param("skill", ParamConverter.convert(SkillDetail.class, skill));
    RouteResult result = new RouteResult<>(new SuccessResponse());
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openMasterApply() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.MasterApplyActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Same shape as openSkillRefuse, with a SuccessResponse result and the key skill, aimed at a
   * different target class.
   */
  public RouteResult<SuccessResponse> openSkillApply(SkillDetail skill) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.skill.SkillApplyActivity");
    bd.param("skill", ParamConverter.convert(SkillDetail.class, skill));
    RouteResult result = new RouteResult<>(new SuccessResponse());
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * One int, uid, converted with int.class.
   */
  public RouteResult openUserReport(int uid) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.UserReportActivity");
    bd.param("uid", ParamConverter.convert(int.class, uid));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * Takes no parameters. It differs from the plain no-argument methods only in the
   * CodeVerifyLoginState given to the RouteResult and the matching return type.
   */
  public RouteResult<CodeVerifyLoginState> openLogin() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.LoginActivity");
    RouteResult result = new RouteResult<>(new CodeVerifyLoginState());
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * userId is sent as mUserId.
   */
  public RouteResult openUserDetail(int userId) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.UserDetailActivity");
    bd.param("mUserId", ParamConverter.convert(int.class, userId));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openUserMasterManager() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.UserMasterManagerActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * One int sent under the short key id.
   */
  public RouteResult openSkillDetail(int id) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.skill.SkillDetailActivity");
    bd.param("id", ParamConverter.convert(int.class, id));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openUserShareContent() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.UserShareContentActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * One int, type, under the same key the order methods use for their type.
   */
  public RouteResult openSkillClassify(int type) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.skill.SkillClassifyActivity");
    bd.param("type", ParamConverter.convert(int.class, type));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters. The result is built around a new LoginSuccessParser and declared as
   * RouteResult<LoginSuccessParser>.
   */
  public RouteResult<LoginSuccessParser> openBindTel() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.BindTelActivity");
    RouteResult result = new RouteResult<>(new LoginSuccessParser());
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * One int, type, converted with int.class.
   */
  public RouteResult openOrderList(int type) {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.order.OrderListActivity");
    bd.param("type", ParamConverter.convert(int.class, type));
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openUserDetailEdit() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.UserDetailEditActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openUserInfoEdit() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.UserInfoEditActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openMasterRefuse() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.MasterRefuseActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openUserMine() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.user.UserMineActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openSkillSetting() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.skill.SkillSettingActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openAbout() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.other.AboutActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class.
   */
  public RouteResult openOrder() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.order.OrderActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters. The result is built around a new WithdrawView, the last of the seven typed
   * methods, and declared as RouteResult<WithdrawView>.
   */
  public RouteResult<WithdrawView> openWithdraw() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.account.WithdrawActivity");
    RouteResult result = new RouteResult<>(new WithdrawView());
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }

  /**
   * No parameters: the URI names only the target class, and the method returns a raw RouteResult
   * like every other untyped method.
   */
  public RouteResult openWallet() {
    com.jude.router.runtime.uri.RouteUri.Builder bd = new com.jude.router.runtime.uri.RouteUri.Builder();
    bd.target("me.oblato.ryze.presentation.account.WalletActivity");
    RouteResult result = new RouteResult<>();
    Router.navigate(context, bd.build().toString(), result.callback);
    return result;
  }
}
