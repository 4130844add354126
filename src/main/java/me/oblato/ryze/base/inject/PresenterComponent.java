package me.oblato.ryze.base.inject;

import android.content.Context;

import com.google.gson.Gson;
import com.i.a.e.k;

import d.y;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.module.ApiModule;
import me.oblato.ryze.data.remote.ApiService;
import me.oblato.ryze.data.module.AppModule;
import me.oblato.ryze.data.module.ClientModule;
import me.oblato.ryze.data.module.ConsultModule;
import me.oblato.ryze.data.module.ContextModule;
import me.oblato.ryze.data.module.DatabaseModule;
import me.oblato.ryze.data.module.DispatcherModule;
import me.oblato.ryze.data.module.GsonModule;
import me.oblato.ryze.data.module.LocalDataModule;
import me.oblato.ryze.data.module.NetworkModule;
import me.oblato.ryze.data.module.OrderModule;
import me.oblato.ryze.data.module.PendingListenerModule;
import me.oblato.ryze.data.module.RemoteDataModule;
import me.oblato.ryze.data.module.RepositoryModule;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.module.SessionModule;
import me.oblato.ryze.data.module.SettingsModule;
import me.oblato.ryze.data.module.UserRepositoryModule;
import me.oblato.ryze.data.db.SkillDbHelper;
import me.oblato.ryze.home.holder.HomeBannerHolder;
import me.oblato.ryze.home.holder.HomeBannerHolderInjector;
import me.oblato.ryze.presentation.account.MoneyHistoryPresenter;
import me.oblato.ryze.presentation.account.MoneyHistoryPresenterInjector;
import me.oblato.ryze.presentation.account.WalletPresenter;
import me.oblato.ryze.presentation.account.WalletPresenterInjector;
import me.oblato.ryze.presentation.account.WithdrawPresenter;
import me.oblato.ryze.presentation.account.WithdrawPresenterInjector;
import me.oblato.ryze.presentation.calendar.CalendarFragment;
import me.oblato.ryze.presentation.calendar.CalendarFragment_MembersInjector;
import me.oblato.ryze.presentation.calendar.LuckyPresenter;
import me.oblato.ryze.presentation.calendar.LuckyPresenter_MembersInjector;
import me.oblato.ryze.presentation.circle.CircleDetailPresenter;
import me.oblato.ryze.presentation.circle.CircleDetailPresenterMembersInjector;
import me.oblato.ryze.presentation.circle.CircleItemPresenter;
import me.oblato.ryze.presentation.circle.CircleItemPresenterMembersInjector;
import me.oblato.ryze.presentation.circle.CirclePresenter;
import me.oblato.ryze.presentation.circle.CirclePresenterMembersInjector;
import me.oblato.ryze.presentation.circle.CirclePublishPresenter;
import me.oblato.ryze.presentation.circle.CirclePublishPresenterMembersInjector;
import me.oblato.ryze.presentation.main.HomePresenter;
import me.oblato.ryze.presentation.main.HomePresenter_MembersInjector;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.main.MainActivity_MembersInjector;
import me.oblato.ryze.presentation.main.QuickCircleFragment;
import me.oblato.ryze.presentation.main.QuickCircleFragment_MembersInjector;
import me.oblato.ryze.presentation.message.ChatActivity;
import me.oblato.ryze.presentation.message.ChatActivityInjector;
import me.oblato.ryze.presentation.order.OrderCreatePresenter;
import me.oblato.ryze.presentation.order.OrderCreatePresenter_MembersInjector;
import me.oblato.ryze.presentation.order.OrderDetailPresenter;
import me.oblato.ryze.presentation.order.OrderDetailPresenter_MembersInjector;
import me.oblato.ryze.presentation.order.OrderEvaluatePresenter;
import me.oblato.ryze.presentation.order.OrderEvaluatePresenter_MembersInjector;
import me.oblato.ryze.presentation.order.OrderListAPresenter;
import me.oblato.ryze.presentation.order.OrderListAPresenter_MembersInjector;
import me.oblato.ryze.presentation.order.OrderListFPresenter;
import me.oblato.ryze.presentation.order.OrderListFPresenter_MembersInjector;
import me.oblato.ryze.presentation.order.OrderListItemPresenter;
import me.oblato.ryze.presentation.order.OrderListItemPresenter_MembersInjector;
import me.oblato.ryze.presentation.order.OrderPayPresenter;
import me.oblato.ryze.presentation.order.OrderPayPresenter_MembersInjector;
import me.oblato.ryze.presentation.order.OrderRefundPresenter;
import me.oblato.ryze.presentation.order.OrderRefundPresenter_MembersInjector;
import me.oblato.ryze.presentation.order.OrderRefusePresenter;
import me.oblato.ryze.presentation.order.OrderRefusePresenter_MembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickCenterPresenter;
import me.oblato.ryze.presentation.quick_test.QuickCenterPresenter_MembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickCommentMembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickCommentPresenter;
import me.oblato.ryze.presentation.quick_test.QuickDetailMembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickDetailPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderAnswerMembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickOrderAnswerPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderDetailPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderDetailPresenter_MembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickOrderEditPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderEditPresenter_MembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickOrderListPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderListPresenter_MembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickOrderMessagePresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderMessagePresenter_MembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickOrderPayPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderPayPresenter_MembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickOrderSellerPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderSellerPresenter_MembersInjector;
import me.oblato.ryze.presentation.quick_test.QuickRewardPresenter;
import me.oblato.ryze.presentation.quick_test.QuickRewardPresenter_MembersInjector;
import me.oblato.ryze.presentation.quick_test.SpeedyPresenter;
import me.oblato.ryze.presentation.quick_test.SpeedyPresenter_MembersInjector;
import me.oblato.ryze.presentation.skill.SkillApplyPresenter;
import me.oblato.ryze.presentation.skill.SkillApplyPresenterInjector;
import me.oblato.ryze.presentation.skill.SkillClassifyPresenter;
import me.oblato.ryze.presentation.skill.SkillClassifyPresenterInjector;
import me.oblato.ryze.presentation.skill.SkillDetailPresenter;
import me.oblato.ryze.presentation.skill.SkillDetailPresenterInjector;
import me.oblato.ryze.presentation.skill.SkillListPresenter;
import me.oblato.ryze.presentation.skill.SkillListPresenterInjector;
import me.oblato.ryze.presentation.skill.SkillRefusePresenter;
import me.oblato.ryze.presentation.skill.SkillRefusePresenterInjector;
import me.oblato.ryze.presentation.skill.SkillSettingPresenter;
import me.oblato.ryze.presentation.skill.SkillSettingPresenterInjector;
import me.oblato.ryze.presentation.user.BindTelPresenter;
import me.oblato.ryze.presentation.user.BindTelPresenterInjector;
import me.oblato.ryze.presentation.user.CodeVerifyPresenter;
import me.oblato.ryze.presentation.user.CodeVerifyPresenterInjector;
import me.oblato.ryze.presentation.user.LoginPresenter;
import me.oblato.ryze.presentation.user.LoginPresenterInjector;
import me.oblato.ryze.presentation.user.MasterApplyNextPresenter;
import me.oblato.ryze.presentation.user.MasterApplyNextPresenterInjector;
import me.oblato.ryze.presentation.user.MasterApplyPresenter;
import me.oblato.ryze.presentation.user.MasterApplyPresenterInjector;
import me.oblato.ryze.presentation.user.MasterRefusePresenter;
import me.oblato.ryze.presentation.user.MasterRefusePresenterInjector;
import me.oblato.ryze.presentation.user.MinePresenter;
import me.oblato.ryze.presentation.user.MinePresenterInjector;
import me.oblato.ryze.presentation.user.ShareRankFragment;
import me.oblato.ryze.presentation.user.ShareRankFragmentInjector;
import me.oblato.ryze.presentation.user.ShareUserPresenter;
import me.oblato.ryze.presentation.user.ShareUserPresenterInjector;
import me.oblato.ryze.presentation.user.UserCollectPresenter;
import me.oblato.ryze.presentation.user.UserCollectPresenterInjector;
import me.oblato.ryze.presentation.user.UserDetailEditPresenter;
import me.oblato.ryze.presentation.user.UserDetailEditPresenterInjector;
import me.oblato.ryze.presentation.user.UserDetailPresenter;
import me.oblato.ryze.presentation.user.UserDetailPresenterInjector;
import me.oblato.ryze.presentation.user.UserInfoEditPresenter;
import me.oblato.ryze.presentation.user.UserInfoEditPresenterInjector;
import me.oblato.ryze.presentation.user.UserMasterManagerPresenter;
import me.oblato.ryze.presentation.user.UserMasterManagerPresenterInjector;
import me.oblato.ryze.presentation.user.UserMinePresenter;
import me.oblato.ryze.presentation.user.UserMinePresenterInjector;
import me.oblato.ryze.presentation.user.UserReportPresenter;
import me.oblato.ryze.presentation.user.UserReportPresenterInjector;
import me.oblato.ryze.presentation.user.UserShareContentPresenter;
import me.oblato.ryze.presentation.user.UserShareContentPresenterInjector;

public final class PresenterComponent implements PresenterVisitor {
  private javax.a.a_2<y> apiProvider;

  private b.a_2<SkillDetailPresenter> skillDetailPresenter;

  private b.a_2<WalletPresenter> walletPresenter;

  private b.a_2<SkillSettingPresenter> skillSettingPresenter;

  private b.a_2<OrderCreatePresenter> orderCreatePresenter;

  private b.a_2<UserReportPresenter> userReportPresenter;

  private b.a_2<OrderListAPresenter> orderListAPresenter;

  private b.a_2<OrderDetailPresenter> orderDetailPresenter;

  private b.a_2<OrderListItemPresenter> orderListItemPresenter;

  private b.a_2<OrderPayPresenter> orderPayPresenter;

  private b.a_2<MoneyHistoryPresenter> moneyHistoryPresenter;

  private b.a_2<WithdrawPresenter> withdrawPresenter;

  private b.a_2<ChatActivity> chatActivity;

  private b.a_2<OrderEvaluatePresenter> orderEvaluatePresenter;

  private b.a_2<OrderRefusePresenter> orderRefusePresenter;

  private b.a_2<OrderRefundPresenter> orderRefundPresenter;

  private b.a_2<Schedulers.PendingListener> pendingListener;

  private b.a_2<SkillRefusePresenter> skillRefusePresenter;

  private b.a_2<UserShareContentPresenter> userShareContentPresenter;

  private b.a_2<UserDetailPresenter> userDetailPresenter;

  private b.a_2<MasterApplyNextPresenter> masterApplyNextPresenter;

  private b.a_2<HomeBannerHolder> homeBannerHolderInjector;

  private b.a_2<MasterApplyPresenter> masterApplyPresenter;

  private b.a_2<MasterRefusePresenter> masterRefusePresenter;

  private b.a_2<BindTelPresenter> bindTelPresenter;

  private b.a_2<ShareRankFragment> userInfoPresenter;

  private b.a_2<ShareUserPresenter> shareUserPresenter;

  private b.a_2<OrderListFPresenter> orderListFPresenter;

  private b.a_2<QuickCenterPresenter> quickCenterPresenter;

  private b.a_2<QuickDetailPresenter> quickDetailPresenter;

  private b.a_2<QuickOrderAnswerPresenter> quickOrderAnswerPresenter;

  private b.a_2<QuickOrderEditPresenter> quickOrderEditPresenter;

  private b.a_2<QuickOrderListPresenter> quickOrderListPresenter;

  private b.a_2<QuickOrderPayPresenter> quickOrderPayPresenter;

  private b.a_2<QuickOrderSellerPresenter> quickOrderSellerPresenter;

  private b.a_2<UserMasterManagerPresenter> userMasterManagerPresenter;

  private b.a_2<QuickOrderDetailPresenter> quickOrderDetailPresenter;

  private b.a_2<QuickRewardPresenter> quickRewardPresenter;

  private b.a_2<UserCollectPresenter> userCollectPresenter;

  private b.a_2<QuickCommentPresenter> quickCommentPresenter;

  private b.a_2<QuickOrderMessagePresenter> quickOrderMessagePresenter;

  private b.a_2<LuckyPresenter> luckyPresenter;

  private b.a_2<CalendarFragment> calendarPresenter;

  private b.a_2<SpeedyPresenter> speedyPresenter;

  private b.a_2<QuickCircleFragment> mainPresenter;

  private b.a_2<CirclePresenter> circlePresenter;

  private b.a_2<CirclePublishPresenter> circlePublishPresenter;

  private b.a_2<CircleDetailPresenter> circleDetailPresenter;

  private b.a_2<CircleItemPresenter> circleItemPresenter;

  private javax.a.a_2<Gson> gsonProvider;

  private javax.a.a_2<ApiService> settingsProvider;

  private javax.a.a_2<Context> contextProvider;

  private javax.a.a_2<android.content.SharedPreferences> dispatcherProvider;

  private javax.a.a_2<AccountManager> repositoryProvider;

  private b.a_2<LoginPresenter> loginPresenter;

  private b.a_2<UserInfoEditPresenter> userInfoEditPresenter;

  private b.a_2<MinePresenter> minePresenter;

  private b.a_2<MainActivity> mainActivity;

  private b.a_2<CodeVerifyPresenter> codeVerifyPresenter;

  private b.a_2<UserDetailEditPresenter> userDetailEditPresenter;

  private b.a_2<UserMinePresenter> userMinePresenter;

  private b.a_2<SkillClassifyPresenter> skillClassifyPresenter;

  private b.a_2<HomePresenter> homePresenter;

  private b.a_2<SkillListPresenter> skillListPresenter;

  private b.a_2<SkillApplyPresenter> skillApplyPresenter;

  private javax.a.a_2<ImManager> networkProvider;

  private javax.a.a_2<ServiceRepository> userRepositoryProvider;

  private javax.a.a_2<SkillDbHelper> databaseProvider;

  private javax.a.a_2<UserDataSource> localDataProvider;

  private javax.a.a_2<DataSource> remoteDataProvider;

  private javax.a.a_2<k> clientProvider;

  private javax.a.a_2<MediaUploader> sessionProvider;

  private javax.a.a_2<ConsultRepository> orderRepositoryProvider;

  private javax.a.a_2<OrderRepository> dataSourceProvider;

  private PresenterComponent(Builder builder) {
    // assertionsOff is always true, so this check never fires
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.apiProvider = b.a.a_2.a(ApiModule.a(builder.appModule));

    this.gsonProvider = b.a.a_2.a(GsonModule.a(builder.appModule));

    this.settingsProvider =
        b.a.a_2.a(SettingsModule.a(builder.appModule, apiProvider, gsonProvider));

    this.contextProvider = b.a.a_2.a(ContextModule.a(builder.appModule));

    this.dispatcherProvider = b.a.a_2.a(DispatcherModule.a(builder.appModule, contextProvider));

    this.repositoryProvider =
        b.a.a_2.a(
            RepositoryModule.a(
                builder.appModule,
                settingsProvider,
                contextProvider,
                gsonProvider,
                dispatcherProvider));

    this.loginPresenter = LoginPresenterInjector.a(repositoryProvider);

    this.userCollectPresenter = UserCollectPresenterInjector.a(repositoryProvider);

    this.clientProvider = b.a.a_2.a(ClientModule.a(builder.appModule));

    this.sessionProvider =
        b.a.a_2.a(SessionModule.a(builder.appModule, settingsProvider, clientProvider));

    this.userInfoEditPresenter =
        UserInfoEditPresenterInjector.a(repositoryProvider, sessionProvider);

    this.networkProvider =
        b.a.a_2.a(
            NetworkModule.a(
                builder.appModule, contextProvider, settingsProvider, repositoryProvider, gsonProvider));

    this.minePresenter = MinePresenterInjector.a(repositoryProvider, dispatcherProvider, networkProvider);

    this.userRepositoryProvider =
        b.a.a_2.a(
            UserRepositoryModule.a(builder.appModule, settingsProvider, contextProvider, gsonProvider));

    this.databaseProvider = b.a.a_2.a(DatabaseModule.a(builder.appModule, contextProvider));

    this.mainActivity =
        MainActivity_MembersInjector.a(
            repositoryProvider, userRepositoryProvider, networkProvider, databaseProvider);

    this.codeVerifyPresenter = CodeVerifyPresenterInjector.a(repositoryProvider);

    this.userDetailEditPresenter =
        UserDetailEditPresenterInjector.a(repositoryProvider, sessionProvider);

    this.localDataProvider =
        b.a.a_2.a(LocalDataModule.a(builder.appModule, settingsProvider, gsonProvider));

    this.remoteDataProvider =
        b.a.a_2.a(
            RemoteDataModule.a(builder.appModule, settingsProvider, contextProvider, gsonProvider));

    this.userMinePresenter =
        UserMinePresenterInjector.a(repositoryProvider, localDataProvider, remoteDataProvider);

    this.skillClassifyPresenter =
        SkillClassifyPresenterInjector.a(userRepositoryProvider, databaseProvider);

    this.homePresenter = HomePresenter_MembersInjector.a(localDataProvider, repositoryProvider);

    this.skillListPresenter = SkillListPresenterInjector.a(userRepositoryProvider);

    this.skillApplyPresenter =
        SkillApplyPresenterInjector.a(
            userRepositoryProvider, sessionProvider, repositoryProvider, databaseProvider);

    this.skillDetailPresenter =
        SkillDetailPresenterInjector.a(userRepositoryProvider, networkProvider, repositoryProvider);

    this.skillSettingPresenter =
        SkillSettingPresenterInjector.a(userRepositoryProvider, repositoryProvider, databaseProvider);

    this.walletPresenter = WalletPresenterInjector.a(repositoryProvider);

    this.dataSourceProvider =
        b.a.a_2.a(OrderModule.a(builder.appModule, settingsProvider, contextProvider, gsonProvider));

    this.orderCreatePresenter =
        OrderCreatePresenter_MembersInjector.a(repositoryProvider, dataSourceProvider);

    this.userReportPresenter = UserReportPresenterInjector.a(localDataProvider, sessionProvider);

    this.orderListAPresenter = OrderListAPresenter_MembersInjector.a(dataSourceProvider);

    this.orderDetailPresenter =
        OrderDetailPresenter_MembersInjector.a(dataSourceProvider, networkProvider, repositoryProvider);

    this.orderListItemPresenter =
        OrderListItemPresenter_MembersInjector.a(dataSourceProvider, repositoryProvider);

    this.orderPayPresenter = OrderPayPresenter_MembersInjector.a(dataSourceProvider, repositoryProvider);

    this.moneyHistoryPresenter = MoneyHistoryPresenterInjector.a(repositoryProvider);

    this.withdrawPresenter = WithdrawPresenterInjector.a(repositoryProvider);

    this.chatActivity = ChatActivityInjector.a(repositoryProvider, userRepositoryProvider, networkProvider);

    this.orderEvaluatePresenter =
        OrderEvaluatePresenter_MembersInjector.a(networkProvider, dataSourceProvider, databaseProvider);

    this.orderRefusePresenter = OrderRefusePresenter_MembersInjector.a(dataSourceProvider);

    this.orderRefundPresenter = OrderRefundPresenter_MembersInjector.a(dataSourceProvider);

    this.pendingListener = PendingListenerModule.a(repositoryProvider);

    this.skillRefusePresenter = SkillRefusePresenterInjector.a(userRepositoryProvider);

    this.userShareContentPresenter = UserShareContentPresenterInjector.a(repositoryProvider);

    this.userDetailPresenter =
        UserDetailPresenterInjector.a(
            repositoryProvider, networkProvider, localDataProvider, remoteDataProvider);

    this.masterApplyNextPresenter =
        MasterApplyNextPresenterInjector.a(repositoryProvider, sessionProvider);

    this.homeBannerHolderInjector = HomeBannerHolderInjector.a(localDataProvider);

    this.masterApplyPresenter = MasterApplyPresenterInjector.a(repositoryProvider);

    this.masterRefusePresenter = MasterRefusePresenterInjector.a(repositoryProvider);

    this.bindTelPresenter = BindTelPresenterInjector.a(repositoryProvider);

    this.userInfoPresenter = ShareRankFragmentInjector.a(localDataProvider);

    this.shareUserPresenter = ShareUserPresenterInjector.a(repositoryProvider);

    this.orderListFPresenter = OrderListFPresenter_MembersInjector.a(dataSourceProvider);

    this.orderRepositoryProvider =
        b.a.a_2.a(ConsultModule.a(builder.appModule, settingsProvider, gsonProvider));

    this.quickCenterPresenter =
        QuickCenterPresenter_MembersInjector.a(orderRepositoryProvider);

    this.quickDetailPresenter =
        QuickDetailMembersInjector.a(repositoryProvider, orderRepositoryProvider);

    this.quickOrderAnswerPresenter =
        QuickOrderAnswerMembersInjector.a(orderRepositoryProvider, sessionProvider);

    this.quickOrderEditPresenter =
        QuickOrderEditPresenter_MembersInjector.a(orderRepositoryProvider);

    this.quickOrderListPresenter =
        QuickOrderListPresenter_MembersInjector.a(orderRepositoryProvider);

    this.quickOrderPayPresenter =
        QuickOrderPayPresenter_MembersInjector.a(dataSourceProvider, orderRepositoryProvider);

    this.quickOrderSellerPresenter =
        QuickOrderSellerPresenter_MembersInjector.a(orderRepositoryProvider);

    this.userMasterManagerPresenter =
        UserMasterManagerPresenterInjector.a(repositoryProvider, networkProvider);

    this.quickOrderDetailPresenter =
        QuickOrderDetailPresenter_MembersInjector.a(orderRepositoryProvider, repositoryProvider);

    this.quickRewardPresenter = QuickRewardPresenter_MembersInjector.a(repositoryProvider);

    this.quickCommentPresenter = QuickCommentMembersInjector.a(orderRepositoryProvider);

    this.quickOrderMessagePresenter =
        QuickOrderMessagePresenter_MembersInjector.a(orderRepositoryProvider);

    this.luckyPresenter = LuckyPresenter_MembersInjector.a(repositoryProvider, localDataProvider);

    this.calendarPresenter =
        CalendarFragment_MembersInjector.a(repositoryProvider, orderRepositoryProvider, localDataProvider);

    this.speedyPresenter = SpeedyPresenter_MembersInjector.a(orderRepositoryProvider);

    this.mainPresenter = QuickCircleFragment_MembersInjector.a(repositoryProvider);

    this.circlePresenter = CirclePresenterMembersInjector.a(remoteDataProvider);

    this.circlePublishPresenter =
        CirclePublishPresenterMembersInjector.a(remoteDataProvider, sessionProvider);

    this.circleDetailPresenter =
        CircleDetailPresenterMembersInjector.a(remoteDataProvider, repositoryProvider);

    this.circleItemPresenter =
        CircleItemPresenterMembersInjector.a(remoteDataProvider, repositoryProvider);
  }

  @Override
  public void visit(HomeBannerHolder target) {
    homeBannerHolderInjector.a(target);
  }

  @Override
  public void visit(Schedulers.PendingListener target) {
    pendingListener.a(target);
  }

  @Override
  public void visit(MoneyHistoryPresenter target) {
    moneyHistoryPresenter.a(target);
  }

  @Override
  public void visit(WalletPresenter target) {
    walletPresenter.a(target);
  }

  @Override
  public void visit(WithdrawPresenter target) {
    withdrawPresenter.a(target);
  }

  @Override
  public void visit(LuckyPresenter target) {
    luckyPresenter.a(target);
  }

  @Override
  public void visit(CalendarFragment target) {
    calendarPresenter.a(target);
  }

  @Override
  public void visit(CircleDetailPresenter target) {
    circleDetailPresenter.a(target);
  }

  @Override
  public void visit(CircleItemPresenter target) {
    circleItemPresenter.a(target);
  }

  @Override
  public void visit(CirclePresenter target) {
    circlePresenter.a(target);
  }

  @Override
  public void visit(CirclePublishPresenter target) {
    circlePublishPresenter.a(target);
  }

  @Override
  public void visit(HomePresenter target) {
    homePresenter.a(target);
  }

  @Override
  public void visit(MainActivity target) {
    mainActivity.a(target);
  }

  @Override
  public void visit(QuickCircleFragment target) {
    mainPresenter.a(target);
  }

  @Override
  public void visit(SkillDetailPresenter target) {
    skillDetailPresenter.a(target);
  }

  @Override
  public void visit(SkillSettingPresenter target) {
    skillSettingPresenter.a(target);
  }

  @Override
  public void visit(OrderCreatePresenter target) {
    orderCreatePresenter.a(target);
  }

  @Override
  public void visit(UserReportPresenter target) {
    userReportPresenter.a(target);
  }

  @Override
  public void visit(OrderListAPresenter target) {
    orderListAPresenter.a(target);
  }

  @Override
  public void visit(OrderListFPresenter target) {
    orderListFPresenter.a(target);
  }

  @Override
  public void visit(OrderDetailPresenter target) {
    orderDetailPresenter.a(target);
  }

  @Override
  public void visit(OrderListItemPresenter target) {
    orderListItemPresenter.a(target);
  }

  @Override
  public void visit(OrderPayPresenter target) {
    orderPayPresenter.a(target);
  }

  @Override
  public void visit(ChatActivity target) {
    chatActivity.a(target);
  }

  @Override
  public void visit(OrderEvaluatePresenter target) {
    orderEvaluatePresenter.a(target);
  }

  @Override
  public void visit(OrderRefusePresenter target) {
    orderRefusePresenter.a(target);
  }

  @Override
  public void visit(OrderRefundPresenter target) {
    orderRefundPresenter.a(target);
  }

  @Override
  public void visit(UserShareContentPresenter target) {
    userShareContentPresenter.a(target);
  }

  @Override
  public void visit(ShareRankFragment target) {
    userInfoPresenter.a(target);
  }

  @Override
  public void visit(QuickCenterPresenter target) {
    quickCenterPresenter.a(target);
  }

  @Override
  public void visit(QuickDetailPresenter target) {
    quickDetailPresenter.a(target);
  }

  @Override
  public void visit(QuickOrderAnswerPresenter target) {
    quickOrderAnswerPresenter.a(target);
  }

  @Override
  public void visit(QuickOrderEditPresenter target) {
    quickOrderEditPresenter.a(target);
  }

  @Override
  public void visit(QuickOrderListPresenter target) {
    quickOrderListPresenter.a(target);
  }

  @Override
  public void visit(QuickOrderPayPresenter target) {
    quickOrderPayPresenter.a(target);
  }

  @Override
  public void visit(QuickOrderSellerPresenter target) {
    quickOrderSellerPresenter.a(target);
  }

  @Override
  public void visit(BindTelPresenter target) {
    bindTelPresenter.a(target);
  }

  @Override
  public void visit(CodeVerifyPresenter target) {
    codeVerifyPresenter.a(target);
  }

  @Override
  public void visit(LoginPresenter target) {
    loginPresenter.a(target);
  }

  @Override
  public void visit(MasterApplyNextPresenter target) {
    masterApplyNextPresenter.a(target);
  }

  @Override
  public void visit(MasterApplyPresenter target) {
    masterApplyPresenter.a(target);
  }

  @Override
  public void visit(MasterRefusePresenter target) {
    masterRefusePresenter.a(target);
  }

  @Override
  public void visit(MinePresenter target) {
    minePresenter.a(target);
  }

  @Override
  public void visit(ShareUserPresenter target) {
    shareUserPresenter.a(target);
  }

  @Override
  public void visit(UserMasterManagerPresenter target) {
    userMasterManagerPresenter.a(target);
  }

  @Override
  public void visit(QuickOrderDetailPresenter target) {
    quickOrderDetailPresenter.a(target);
  }

  @Override
  public void visit(QuickRewardPresenter target) {
    quickRewardPresenter.a(target);
  }

  @Override
  public void visit(UserCollectPresenter target) {
    userCollectPresenter.a(target);
  }

  @Override
  public void visit(QuickCommentPresenter target) {
    quickCommentPresenter.a(target);
  }

  @Override
  public void visit(QuickOrderMessagePresenter target) {
    quickOrderMessagePresenter.a(target);
  }

  @Override
  public void visit(SpeedyPresenter target) {
    speedyPresenter.a(target);
  }

  @Override
  public void visit(SkillApplyPresenter target) {
    skillApplyPresenter.a(target);
  }

  @Override
  public void visit(SkillClassifyPresenter target) {
    skillClassifyPresenter.a(target);
  }

  @Override
  public void visit(SkillListPresenter target) {
    skillListPresenter.a(target);
  }

  @Override
  public void visit(SkillRefusePresenter target) {
    skillRefusePresenter.a(target);
  }

  @Override
  public void visit(UserDetailPresenter target) {
    userDetailPresenter.a(target);
  }

  @Override
  public void visit(UserDetailEditPresenter target) {
    userDetailEditPresenter.a(target);
  }

  @Override
  public void visit(UserInfoEditPresenter target) {
    userInfoEditPresenter.a(target);
  }

  @Override
  public void visit(UserMinePresenter target) {
    userMinePresenter.a(target);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public Builder setModule(AppModule appModule) {
      this.appModule = b.a.c_2.a(appModule);
      return this;
    }

    public PresenterVisitor build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new PresenterComponent(this);
    }
  }

  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }
}
