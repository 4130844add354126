/*
 * Declares one visit overload per concrete type in the app's presentation layer, plus a home
 * banner holder and a scheduler listener, so that an implementation can run type-specific code for
 * each of them. Java picks the overload at compile time from the argument's static type, so a
 * caller must hold the concrete type for the matching method to run; a supertype reference will
 * not compile unless an overload for it exists. Adding a type means adding an overload here and a
 * matching method in every non-abstract implementer. All methods return void, so any result has to
 * be kept inside the visitor itself.
 */
package me.oblato.ryze.base.inject;

import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.presentation.account.MoneyHistoryPresenter;
import me.oblato.ryze.presentation.account.WalletPresenter;
import me.oblato.ryze.presentation.account.WithdrawPresenter;
import me.oblato.ryze.presentation.calendar.CalendarFragment;
import me.oblato.ryze.presentation.calendar.LuckyPresenter;
import me.oblato.ryze.presentation.circle.CircleDetailPresenter;
import me.oblato.ryze.presentation.circle.CircleItemPresenter;
import me.oblato.ryze.presentation.circle.CirclePresenter;
import me.oblato.ryze.presentation.circle.CirclePublishPresenter;
import me.oblato.ryze.presentation.main.HomePresenter;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.main.QuickCircleFragment;
import me.oblato.ryze.presentation.message.ChatActivity;
import me.oblato.ryze.presentation.order.OrderCreatePresenter;
import me.oblato.ryze.presentation.order.OrderDetailPresenter;
import me.oblato.ryze.presentation.order.OrderEvaluatePresenter;
import me.oblato.ryze.presentation.order.OrderListAPresenter;
import me.oblato.ryze.presentation.order.OrderListFPresenter;
import me.oblato.ryze.presentation.order.OrderListItemPresenter;
import me.oblato.ryze.presentation.order.OrderPayPresenter;
import me.oblato.ryze.presentation.order.OrderRefundPresenter;
import me.oblato.ryze.presentation.order.OrderRefusePresenter;
import me.oblato.ryze.presentation.quick_test.QuickCenterPresenter;
import me.oblato.ryze.presentation.quick_test.QuickCommentPresenter;
import me.oblato.ryze.presentation.quick_test.QuickDetailPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderAnswerPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderDetailPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderEditPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderListPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderMessagePresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderPayPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderSellerPresenter;
import me.oblato.ryze.presentation.quick_test.QuickRewardPresenter;
import me.oblato.ryze.presentation.quick_test.SpeedyPresenter;
import me.oblato.ryze.presentation.skill.SkillApplyPresenter;
import me.oblato.ryze.presentation.skill.SkillClassifyPresenter;
import me.oblato.ryze.presentation.skill.SkillDetailPresenter;
import me.oblato.ryze.presentation.skill.SkillListPresenter;
import me.oblato.ryze.presentation.skill.SkillRefusePresenter;
import me.oblato.ryze.presentation.skill.SkillSettingPresenter;
import me.oblato.ryze.presentation.user.BindTelPresenter;
import me.oblato.ryze.presentation.user.CodeVerifyPresenter;
import me.oblato.ryze.presentation.user.LoginPresenter;
import me.oblato.ryze.presentation.user.MasterApplyNextPresenter;
import me.oblato.ryze.presentation.user.MasterApplyPresenter;
import me.oblato.ryze.presentation.user.MasterRefusePresenter;
import me.oblato.ryze.presentation.user.MinePresenter;
import me.oblato.ryze.presentation.user.ShareRankFragment;
import me.oblato.ryze.presentation.user.ShareUserPresenter;
import me.oblato.ryze.presentation.user.UserCollectPresenter;
import me.oblato.ryze.presentation.user.UserDetailEditPresenter;
import me.oblato.ryze.presentation.user.UserDetailPresenter;
import me.oblato.ryze.presentation.user.UserInfoEditPresenter;
import me.oblato.ryze.presentation.user.UserMasterManagerPresenter;
import me.oblato.ryze.presentation.user.UserMinePresenter;
import me.oblato.ryze.presentation.user.UserReportPresenter;
import me.oblato.ryze.presentation.user.UserShareContentPresenter;
import me.oblato.ryze.home.holder.HomeBannerHolder;

/**
 * Every method is abstract, so a concrete implementer must handle all of these types even when
 * some of them need no work.
 */
public interface PresenterVisitor {

    /**
     * Unlike most overloads, this one and the next take types from outside the presentation
     * packages: a holder from the home package and a nested type of the remote Schedulers class.
     */
    void visit(HomeBannerHolder presenter);

    /**
     * Only this overload names its parameter scheduler; the argument is a
     * Schedulers.PendingListener, not a presenter.
     */
    void visit(Schedulers.PendingListener scheduler);

    /**
     * Account-package overloads start here, followed by calendar, circle, main, message, order,
     * quick_test, skill and user groups in the same order as the imports.
     */
    void visit(MoneyHistoryPresenter presenter);

    void visit(WalletPresenter presenter);

    void visit(WithdrawPresenter presenter);

    void visit(LuckyPresenter presenter);

    /**
     * This overload and those for MainActivity, QuickCircleFragment, ChatActivity and
     * ShareRankFragment take types whose names end in Fragment or Activity; the parameter is still
     * named presenter.
     */
    void visit(CalendarFragment presenter);

    void visit(CircleDetailPresenter presenter);

    void visit(CircleItemPresenter presenter);

    void visit(CirclePresenter presenter);

    void visit(CirclePublishPresenter presenter);

    void visit(HomePresenter presenter);

    void visit(MainActivity presenter);

    void visit(QuickCircleFragment presenter);

    void visit(ChatActivity presenter);

    /**
     * Order-package overloads; OrderListAPresenter and OrderListFPresenter are separate types, so
     * each needs its own method.
     */
    void visit(OrderCreatePresenter presenter);

    void visit(OrderDetailPresenter presenter);

    void visit(OrderEvaluatePresenter presenter);

    void visit(OrderListAPresenter presenter);

    void visit(OrderListFPresenter presenter);

    void visit(OrderListItemPresenter presenter);

    void visit(OrderPayPresenter presenter);

    void visit(OrderRefundPresenter presenter);

    void visit(OrderRefusePresenter presenter);

    /**
     * Quick_test-package overloads, the largest group, run from here through SpeedyPresenter.
     */
    void visit(QuickCenterPresenter presenter);

    void visit(QuickCommentPresenter presenter);

    void visit(QuickDetailPresenter presenter);

    void visit(QuickOrderAnswerPresenter presenter);

    void visit(QuickOrderDetailPresenter presenter);

    void visit(QuickOrderEditPresenter presenter);

    void visit(QuickOrderListPresenter presenter);

    void visit(QuickOrderMessagePresenter presenter);

    void visit(QuickOrderPayPresenter presenter);

    void visit(QuickOrderSellerPresenter presenter);

    void visit(QuickRewardPresenter presenter);

    void visit(SpeedyPresenter presenter);

    /**
     * Skill-package overloads.
     */
    void visit(SkillApplyPresenter presenter);

    void visit(SkillClassifyPresenter presenter);

    void visit(SkillDetailPresenter presenter);

    void visit(SkillListPresenter presenter);

    void visit(SkillRefusePresenter presenter);

    void visit(SkillSettingPresenter presenter);

    /**
     * User-package overloads; they run to the end of the interface.
     */
    void visit(BindTelPresenter presenter);

    void visit(CodeVerifyPresenter presenter);

    void visit(LoginPresenter presenter);

    void visit(MasterApplyNextPresenter presenter);

    void visit(MasterApplyPresenter presenter);

    void visit(MasterRefusePresenter presenter);

    void visit(MinePresenter presenter);

    void visit(ShareUserPresenter presenter);

    void visit(UserCollectPresenter presenter);

    void visit(UserDetailEditPresenter presenter);

    void visit(UserDetailPresenter presenter);

    void visit(UserInfoEditPresenter presenter);

    void visit(UserMasterManagerPresenter presenter);

    void visit(UserMinePresenter presenter);

    void visit(UserReportPresenter presenter);

    void visit(UserShareContentPresenter presenter);

    /**
     * ShareRankFragment is declared last although its import sits among the user types;
     * declaration order has no effect on which overload is chosen.
     */
    void visit(ShareRankFragment presenter);
}
