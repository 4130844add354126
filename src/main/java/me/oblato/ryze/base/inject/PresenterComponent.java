package me.oblato.ryze.base.inject;

import android.content.Context;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;

import okhttp3.OkHttpClient;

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
  private javax.inject.Provider<OkHttpClient> apiProvider;

  private dagger.MembersInjector<SkillDetailPresenter> skillDetailPresenter;

  private dagger.MembersInjector<WalletPresenter> walletPresenter;

  private dagger.MembersInjector<SkillSettingPresenter> skillSettingPresenter;

  private dagger.MembersInjector<OrderCreatePresenter> orderCreatePresenter;

  private dagger.MembersInjector<UserReportPresenter> userReportPresenter;

  private dagger.MembersInjector<OrderListAPresenter> orderListAPresenter;

  private dagger.MembersInjector<OrderDetailPresenter> orderDetailPresenter;

  private dagger.MembersInjector<OrderListItemPresenter> orderListItemPresenter;

  private dagger.MembersInjector<OrderPayPresenter> orderPayPresenter;

  private dagger.MembersInjector<MoneyHistoryPresenter> moneyHistoryPresenter;

  private dagger.MembersInjector<WithdrawPresenter> withdrawPresenter;

  private dagger.MembersInjector<ChatActivity> chatActivity;

  private dagger.MembersInjector<OrderEvaluatePresenter> orderEvaluatePresenter;

  private dagger.MembersInjector<OrderRefusePresenter> orderRefusePresenter;

  private dagger.MembersInjector<OrderRefundPresenter> orderRefundPresenter;

  private dagger.MembersInjector<Schedulers.PendingListener> pendingListener;

  private dagger.MembersInjector<SkillRefusePresenter> skillRefusePresenter;

  private dagger.MembersInjector<UserShareContentPresenter> userShareContentPresenter;

  private dagger.MembersInjector<UserDetailPresenter> userDetailPresenter;

  private dagger.MembersInjector<MasterApplyNextPresenter> masterApplyNextPresenter;

  private dagger.MembersInjector<HomeBannerHolder> homeBannerHolderInjector;

  private dagger.MembersInjector<MasterApplyPresenter> masterApplyPresenter;

  private dagger.MembersInjector<MasterRefusePresenter> masterRefusePresenter;

  private dagger.MembersInjector<BindTelPresenter> bindTelPresenter;

  private dagger.MembersInjector<ShareRankFragment> userInfoPresenter;

  private dagger.MembersInjector<ShareUserPresenter> shareUserPresenter;

  private dagger.MembersInjector<OrderListFPresenter> orderListFPresenter;

  private dagger.MembersInjector<QuickCenterPresenter> quickCenterPresenter;

  private dagger.MembersInjector<QuickDetailPresenter> quickDetailPresenter;

  private dagger.MembersInjector<QuickOrderAnswerPresenter> quickOrderAnswerPresenter;

  private dagger.MembersInjector<QuickOrderEditPresenter> quickOrderEditPresenter;

  private dagger.MembersInjector<QuickOrderListPresenter> quickOrderListPresenter;

  private dagger.MembersInjector<QuickOrderPayPresenter> quickOrderPayPresenter;

  private dagger.MembersInjector<QuickOrderSellerPresenter> quickOrderSellerPresenter;

  private dagger.MembersInjector<UserMasterManagerPresenter> userMasterManagerPresenter;

  private dagger.MembersInjector<QuickOrderDetailPresenter> quickOrderDetailPresenter;

  private dagger.MembersInjector<QuickRewardPresenter> quickRewardPresenter;

  private dagger.MembersInjector<UserCollectPresenter> userCollectPresenter;

  private dagger.MembersInjector<QuickCommentPresenter> quickCommentPresenter;

  private dagger.MembersInjector<QuickOrderMessagePresenter> quickOrderMessagePresenter;

  private dagger.MembersInjector<LuckyPresenter> luckyPresenter;

  private dagger.MembersInjector<CalendarFragment> calendarPresenter;

  private dagger.MembersInjector<SpeedyPresenter> speedyPresenter;

  private dagger.MembersInjector<QuickCircleFragment> mainPresenter;

  private dagger.MembersInjector<CirclePresenter> circlePresenter;

  private dagger.MembersInjector<CirclePublishPresenter> circlePublishPresenter;

  private dagger.MembersInjector<CircleDetailPresenter> circleDetailPresenter;

  private dagger.MembersInjector<CircleItemPresenter> circleItemPresenter;

  private javax.inject.Provider<Gson> gsonProvider;

  private javax.inject.Provider<ApiService> settingsProvider;

  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<android.content.SharedPreferences> dispatcherProvider;

  private javax.inject.Provider<AccountManager> repositoryProvider;

  private dagger.MembersInjector<LoginPresenter> loginPresenter;

  private dagger.MembersInjector<UserInfoEditPresenter> userInfoEditPresenter;

  private dagger.MembersInjector<MinePresenter> minePresenter;

  private dagger.MembersInjector<MainActivity> mainActivity;

  private dagger.MembersInjector<CodeVerifyPresenter> codeVerifyPresenter;

  private dagger.MembersInjector<UserDetailEditPresenter> userDetailEditPresenter;

  private dagger.MembersInjector<UserMinePresenter> userMinePresenter;

  private dagger.MembersInjector<SkillClassifyPresenter> skillClassifyPresenter;

  private dagger.MembersInjector<HomePresenter> homePresenter;

  private dagger.MembersInjector<SkillListPresenter> skillListPresenter;

  private dagger.MembersInjector<SkillApplyPresenter> skillApplyPresenter;

  private javax.inject.Provider<ImManager> networkProvider;

  private javax.inject.Provider<ServiceRepository> userRepositoryProvider;

  private javax.inject.Provider<SkillDbHelper> databaseProvider;

  private javax.inject.Provider<UserDataSource> localDataProvider;

  private javax.inject.Provider<DataSource> remoteDataProvider;

  private javax.inject.Provider<UploadManager> clientProvider;

  private javax.inject.Provider<MediaUploader> sessionProvider;

  private javax.inject.Provider<ConsultRepository> orderRepositoryProvider;

  private javax.inject.Provider<OrderRepository> dataSourceProvider;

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

    this.apiProvider = dagger.internal.DoubleCheck.provider(ApiModule.a(builder.appModule));

    this.gsonProvider = dagger.internal.DoubleCheck.provider(GsonModule.a(builder.appModule));

    this.settingsProvider =
        dagger.internal.DoubleCheck.provider(SettingsModule.a(builder.appModule, apiProvider, gsonProvider));

    this.contextProvider = dagger.internal.DoubleCheck.provider(ContextModule.a(builder.appModule));

    this.dispatcherProvider = dagger.internal.DoubleCheck.provider(DispatcherModule.a(builder.appModule, contextProvider));

    this.repositoryProvider =
        dagger.internal.DoubleCheck.provider(
            RepositoryModule.a(
                builder.appModule,
                settingsProvider,
                contextProvider,
                gsonProvider,
                dispatcherProvider));

    this.loginPresenter = LoginPresenterInjector.a(repositoryProvider);

    this.userCollectPresenter = UserCollectPresenterInjector.a(repositoryProvider);

    this.clientProvider = dagger.internal.DoubleCheck.provider(ClientModule.a(builder.appModule));

    this.sessionProvider =
        dagger.internal.DoubleCheck.provider(SessionModule.a(builder.appModule, settingsProvider, clientProvider));

    this.userInfoEditPresenter =
        UserInfoEditPresenterInjector.a(repositoryProvider, sessionProvider);

    this.networkProvider =
        dagger.internal.DoubleCheck.provider(
            NetworkModule.a(
                builder.appModule, contextProvider, settingsProvider, repositoryProvider, gsonProvider));

    this.minePresenter = MinePresenterInjector.a(repositoryProvider, dispatcherProvider, networkProvider);

    this.userRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            UserRepositoryModule.a(builder.appModule, settingsProvider, contextProvider, gsonProvider));

    this.databaseProvider = dagger.internal.DoubleCheck.provider(DatabaseModule.a(builder.appModule, contextProvider));

    this.mainActivity =
        MainActivity_MembersInjector.a(
            repositoryProvider, userRepositoryProvider, networkProvider, databaseProvider);

    this.codeVerifyPresenter = CodeVerifyPresenterInjector.a(repositoryProvider);

    this.userDetailEditPresenter =
        UserDetailEditPresenterInjector.a(repositoryProvider, sessionProvider);

    this.localDataProvider =
        dagger.internal.DoubleCheck.provider(LocalDataModule.a(builder.appModule, settingsProvider, gsonProvider));

    this.remoteDataProvider =
        dagger.internal.DoubleCheck.provider(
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
        dagger.internal.DoubleCheck.provider(OrderModule.a(builder.appModule, settingsProvider, contextProvider, gsonProvider));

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
        dagger.internal.DoubleCheck.provider(ConsultModule.a(builder.appModule, settingsProvider, gsonProvider));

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
    homeBannerHolderInjector.injectMembers(target);
  }

  @Override
  public void visit(Schedulers.PendingListener target) {
    pendingListener.injectMembers(target);
  }

  @Override
  public void visit(MoneyHistoryPresenter target) {
    moneyHistoryPresenter.injectMembers(target);
  }

  @Override
  public void visit(WalletPresenter target) {
    walletPresenter.injectMembers(target);
  }

  @Override
  public void visit(WithdrawPresenter target) {
    withdrawPresenter.injectMembers(target);
  }

  @Override
  public void visit(LuckyPresenter target) {
    luckyPresenter.injectMembers(target);
  }

  @Override
  public void visit(CalendarFragment target) {
    calendarPresenter.injectMembers(target);
  }

  @Override
  public void visit(CircleDetailPresenter target) {
    circleDetailPresenter.injectMembers(target);
  }

  @Override
  public void visit(CircleItemPresenter target) {
    circleItemPresenter.injectMembers(target);
  }

  @Override
  public void visit(CirclePresenter target) {
    circlePresenter.injectMembers(target);
  }

  @Override
  public void visit(CirclePublishPresenter target) {
    circlePublishPresenter.injectMembers(target);
  }

  @Override
  public void visit(HomePresenter target) {
    homePresenter.injectMembers(target);
  }

  @Override
  public void visit(MainActivity target) {
    mainActivity.injectMembers(target);
  }

  @Override
  public void visit(QuickCircleFragment target) {
    mainPresenter.injectMembers(target);
  }

  @Override
  public void visit(SkillDetailPresenter target) {
    skillDetailPresenter.injectMembers(target);
  }

  @Override
  public void visit(SkillSettingPresenter target) {
    skillSettingPresenter.injectMembers(target);
  }

  @Override
  public void visit(OrderCreatePresenter target) {
    orderCreatePresenter.injectMembers(target);
  }

  @Override
  public void visit(UserReportPresenter target) {
    userReportPresenter.injectMembers(target);
  }

  @Override
  public void visit(OrderListAPresenter target) {
    orderListAPresenter.injectMembers(target);
  }

  @Override
  public void visit(OrderListFPresenter target) {
    orderListFPresenter.injectMembers(target);
  }

  @Override
  public void visit(OrderDetailPresenter target) {
    orderDetailPresenter.injectMembers(target);
  }

  @Override
  public void visit(OrderListItemPresenter target) {
    orderListItemPresenter.injectMembers(target);
  }

  @Override
  public void visit(OrderPayPresenter target) {
    orderPayPresenter.injectMembers(target);
  }

  @Override
  public void visit(ChatActivity target) {
    chatActivity.injectMembers(target);
  }

  @Override
  public void visit(OrderEvaluatePresenter target) {
    orderEvaluatePresenter.injectMembers(target);
  }

  @Override
  public void visit(OrderRefusePresenter target) {
    orderRefusePresenter.injectMembers(target);
  }

  @Override
  public void visit(OrderRefundPresenter target) {
    orderRefundPresenter.injectMembers(target);
  }

  @Override
  public void visit(UserShareContentPresenter target) {
    userShareContentPresenter.injectMembers(target);
  }

  @Override
  public void visit(ShareRankFragment target) {
    userInfoPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickCenterPresenter target) {
    quickCenterPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickDetailPresenter target) {
    quickDetailPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickOrderAnswerPresenter target) {
    quickOrderAnswerPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickOrderEditPresenter target) {
    quickOrderEditPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickOrderListPresenter target) {
    quickOrderListPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickOrderPayPresenter target) {
    quickOrderPayPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickOrderSellerPresenter target) {
    quickOrderSellerPresenter.injectMembers(target);
  }

  @Override
  public void visit(BindTelPresenter target) {
    bindTelPresenter.injectMembers(target);
  }

  @Override
  public void visit(CodeVerifyPresenter target) {
    codeVerifyPresenter.injectMembers(target);
  }

  @Override
  public void visit(LoginPresenter target) {
    loginPresenter.injectMembers(target);
  }

  @Override
  public void visit(MasterApplyNextPresenter target) {
    masterApplyNextPresenter.injectMembers(target);
  }

  @Override
  public void visit(MasterApplyPresenter target) {
    masterApplyPresenter.injectMembers(target);
  }

  @Override
  public void visit(MasterRefusePresenter target) {
    masterRefusePresenter.injectMembers(target);
  }

  @Override
  public void visit(MinePresenter target) {
    minePresenter.injectMembers(target);
  }

  @Override
  public void visit(ShareUserPresenter target) {
    shareUserPresenter.injectMembers(target);
  }

  @Override
  public void visit(UserMasterManagerPresenter target) {
    userMasterManagerPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickOrderDetailPresenter target) {
    quickOrderDetailPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickRewardPresenter target) {
    quickRewardPresenter.injectMembers(target);
  }

  @Override
  public void visit(UserCollectPresenter target) {
    userCollectPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickCommentPresenter target) {
    quickCommentPresenter.injectMembers(target);
  }

  @Override
  public void visit(QuickOrderMessagePresenter target) {
    quickOrderMessagePresenter.injectMembers(target);
  }

  @Override
  public void visit(SpeedyPresenter target) {
    speedyPresenter.injectMembers(target);
  }

  @Override
  public void visit(SkillApplyPresenter target) {
    skillApplyPresenter.injectMembers(target);
  }

  @Override
  public void visit(SkillClassifyPresenter target) {
    skillClassifyPresenter.injectMembers(target);
  }

  @Override
  public void visit(SkillListPresenter target) {
    skillListPresenter.injectMembers(target);
  }

  @Override
  public void visit(SkillRefusePresenter target) {
    skillRefusePresenter.injectMembers(target);
  }

  @Override
  public void visit(UserDetailPresenter target) {
    userDetailPresenter.injectMembers(target);
  }

  @Override
  public void visit(UserDetailEditPresenter target) {
    userDetailEditPresenter.injectMembers(target);
  }

  @Override
  public void visit(UserInfoEditPresenter target) {
    userInfoEditPresenter.injectMembers(target);
  }

  @Override
  public void visit(UserMinePresenter target) {
    userMinePresenter.injectMembers(target);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public Builder setModule(AppModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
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
