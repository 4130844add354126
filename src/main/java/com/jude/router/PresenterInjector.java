/*
 * Fills a presenter from the route parameters its activity was started with: dispatches on the
 * exact presenter class to that screen's generated injector; other classes are left as they are.
 */
package com.jude.router;

import android.app.Activity;
import android.content.Context;

import me.oblato.ryze.presentation.account.MoneyHistoryBinder;
import me.oblato.ryze.presentation.account.MoneyHistoryPresenter;
import me.oblato.ryze.presentation.account.WithdrawBinder;
import me.oblato.ryze.presentation.account.WithdrawPresenter;
import me.oblato.ryze.presentation.calendar.CalendarPresenter;
import me.oblato.ryze.presentation.calendar.CalendarPresenter_StateHelper;
import me.oblato.ryze.presentation.circle.CircleDetailInjector;
import me.oblato.ryze.presentation.circle.CircleDetailPresenter;
import me.oblato.ryze.presentation.circle.CirclePublishInjector;
import me.oblato.ryze.presentation.circle.CirclePublishPresenter;
import me.oblato.ryze.presentation.circle.CircleUserListInjector;
import me.oblato.ryze.presentation.circle.CircleUserListPresenter;
import me.oblato.ryze.presentation.main.WebActivity;
import me.oblato.ryze.presentation.main.WebActivityInjector;
import me.oblato.ryze.presentation.order.OrderCreateActivityBinder;
import me.oblato.ryze.presentation.order.OrderCreatePresenter;
import me.oblato.ryze.presentation.order.OrderDetailActivityBinder;
import me.oblato.ryze.presentation.order.OrderDetailPresenter;
import me.oblato.ryze.presentation.order.OrderEvaluateActivityBinder;
import me.oblato.ryze.presentation.order.OrderEvaluatePresenter;
import me.oblato.ryze.presentation.order.OrderListAActivityBinder;
import me.oblato.ryze.presentation.order.OrderListAPresenter;
import me.oblato.ryze.presentation.order.OrderPayPresenter;
import me.oblato.ryze.presentation.order.OrderPayPresenterInjector;
import me.oblato.ryze.presentation.order.OrderRefundActivityBinder;
import me.oblato.ryze.presentation.order.OrderRefundPresenter;
import me.oblato.ryze.presentation.order.OrderRefuseActivityBinder;
import me.oblato.ryze.presentation.order.OrderRefusePresenter;
import me.oblato.ryze.presentation.other.HelpPresenter;
import me.oblato.ryze.presentation.other.HelpPresenterBinder;
import me.oblato.ryze.presentation.other.ImageViewActivity;
import me.oblato.ryze.presentation.other.ImageViewActivityBinder;
import me.oblato.ryze.presentation.quick_test.QuickClassifyListInjector;
import me.oblato.ryze.presentation.quick_test.QuickClassifyListPresenter;
import me.oblato.ryze.presentation.quick_test.QuickCommentInjector;
import me.oblato.ryze.presentation.quick_test.QuickCommentPresenter;
import me.oblato.ryze.presentation.quick_test.QuickDetailInjector;
import me.oblato.ryze.presentation.quick_test.QuickDetailPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderAnswerInjector;
import me.oblato.ryze.presentation.quick_test.QuickOrderAnswerPresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderCreateInjector;
import me.oblato.ryze.presentation.quick_test.QuickOrderCreatePresenter;
import me.oblato.ryze.presentation.quick_test.QuickOrderDetailInjector;
import me.oblato.ryze.presentation.quick_test.QuickOrderDetailPresenter;
import me.oblato.ryze.presentation.quick_test.QuickRewardPresenter;
import me.oblato.ryze.presentation.quick_test.QuickRewardPresenterInjector;
import me.oblato.ryze.presentation.quick_test.QuickSubjectListPresenter;
import me.oblato.ryze.presentation.quick_test.QuickSubjectListPresenterInjector;
import me.oblato.ryze.presentation.skill.SkillApplyBinder;
import me.oblato.ryze.presentation.skill.SkillApplyPresenter;
import me.oblato.ryze.presentation.skill.SkillAuditingBinder;
import me.oblato.ryze.presentation.skill.SkillAuditingPresenter;
import me.oblato.ryze.presentation.skill.SkillClassifyBinder;
import me.oblato.ryze.presentation.skill.SkillClassifyPresenter;
import me.oblato.ryze.presentation.skill.SkillCoverExampleBinder;
import me.oblato.ryze.presentation.skill.SkillCoverExamplePresenter;
import me.oblato.ryze.presentation.skill.SkillDetailHelper;
import me.oblato.ryze.presentation.skill.SkillDetailPresenter;
import me.oblato.ryze.presentation.skill.SkillListBinder;
import me.oblato.ryze.presentation.skill.SkillListPresenter;
import me.oblato.ryze.presentation.skill.SkillRefuseBinder;
import me.oblato.ryze.presentation.skill.SkillRefusePresenter;
import me.oblato.ryze.presentation.user.BindTelPresenter;
import me.oblato.ryze.presentation.user.BindTelPresenterState;
import me.oblato.ryze.presentation.user.CodeVerifyPresenter;
import me.oblato.ryze.presentation.user.CodeVerifyPresenterState;
import me.oblato.ryze.presentation.user.LoginPresenter;
import me.oblato.ryze.presentation.user.LoginPresenterState;
import me.oblato.ryze.presentation.user.MasterApplyNextPresenter;
import me.oblato.ryze.presentation.user.MasterApplyNextPresenterState;
import me.oblato.ryze.presentation.user.ShareUserPresenter;
import me.oblato.ryze.presentation.user.ShareUserStateInjector;
import me.oblato.ryze.presentation.user.UserDetailPresenter;
import me.oblato.ryze.presentation.user.UserDetailStateInjector;
import me.oblato.ryze.presentation.user.UserReportPresenter;
import me.oblato.ryze.presentation.user.UserReportStateInjector;

public class PresenterInjector {
	private final Activity activity;

	public PresenterInjector(Context context) {
		this.activity = (Activity) context;
	}

	public void register(Object presenter) {
		if (presenter.getClass() == QuickOrderAnswerPresenter.class) {
			QuickOrderAnswerInjector.inject((QuickOrderAnswerPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == QuickRewardPresenter.class) {
			QuickRewardPresenterInjector.injectExtras((QuickRewardPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == QuickCommentPresenter.class) {
			QuickCommentInjector.inject((QuickCommentPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == QuickOrderCreatePresenter.class) {
			QuickOrderCreateInjector.inject((QuickOrderCreatePresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == QuickDetailPresenter.class) {
			QuickDetailInjector.inject((QuickDetailPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == QuickClassifyListPresenter.class) {
			QuickClassifyListInjector.inject((QuickClassifyListPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == QuickOrderDetailPresenter.class) {
			QuickOrderDetailInjector.injectExtras((QuickOrderDetailPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == QuickSubjectListPresenter.class) {
			QuickSubjectListPresenterInjector.injectExtras((QuickSubjectListPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == WebActivity.class) {
			WebActivityInjector.injectExtras((WebActivity) presenter, activity);
			return;
		}
		if (presenter.getClass() == CalendarPresenter.class) {
			CalendarPresenter_StateHelper.restoreState((CalendarPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == CircleUserListPresenter.class) {
			CircleUserListInjector.injectUserListExtras((CircleUserListPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == CirclePublishPresenter.class) {
			CirclePublishInjector.injectPublishExtras((CirclePublishPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == CircleDetailPresenter.class) {
			CircleDetailInjector.injectDetailExtras((CircleDetailPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == UserReportPresenter.class) {
			UserReportStateInjector.restoreState((UserReportPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == MasterApplyNextPresenter.class) {
			MasterApplyNextPresenterState.restoreState((MasterApplyNextPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == ShareUserPresenter.class) {
			ShareUserStateInjector.restoreState((ShareUserPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == LoginPresenter.class) {
			LoginPresenterState.restoreState((LoginPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == CodeVerifyPresenter.class) {
			CodeVerifyPresenterState.restoreState((CodeVerifyPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == BindTelPresenter.class) {
			BindTelPresenterState.restoreState((BindTelPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == UserDetailPresenter.class) {
			UserDetailStateInjector.restoreState((UserDetailPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == SkillCoverExamplePresenter.class) {
			SkillCoverExampleBinder.bindCover((SkillCoverExamplePresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == SkillAuditingPresenter.class) {
			SkillAuditingBinder.bindSkill((SkillAuditingPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == SkillListPresenter.class) {
			SkillListBinder.bindSkillKind((SkillListPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == SkillDetailPresenter.class) {
			SkillDetailHelper.bindSkillId((SkillDetailPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == SkillRefusePresenter.class) {
			SkillRefuseBinder.bindSkill((SkillRefusePresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == SkillApplyPresenter.class) {
			SkillApplyBinder.bindSkill((SkillApplyPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == SkillClassifyPresenter.class) {
			SkillClassifyBinder.bindType((SkillClassifyPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == HelpPresenter.class) {
			HelpPresenterBinder.restoreUrl((HelpPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == ImageViewActivity.class) {
			ImageViewActivityBinder.restoreImages((ImageViewActivity) presenter, activity);
			return;
		}
		if (presenter.getClass() == OrderDetailPresenter.class) {
			OrderDetailActivityBinder.inject((OrderDetailPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == OrderRefusePresenter.class) {
			OrderRefuseActivityBinder.inject((OrderRefusePresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == OrderCreatePresenter.class) {
			OrderCreateActivityBinder.inject((OrderCreatePresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == OrderEvaluatePresenter.class) {
			OrderEvaluateActivityBinder.inject((OrderEvaluatePresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == OrderRefundPresenter.class) {
			OrderRefundActivityBinder.inject((OrderRefundPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == OrderListAPresenter.class) {
			OrderListAActivityBinder.inject((OrderListAPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == OrderPayPresenter.class) {
			OrderPayPresenterInjector.inject((OrderPayPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == WithdrawPresenter.class) {
			WithdrawBinder.restoreState((WithdrawPresenter) presenter, activity);
			return;
		}
		if (presenter.getClass() == MoneyHistoryPresenter.class) {
			MoneyHistoryBinder.restoreState((MoneyHistoryPresenter) presenter, activity);
		}
	}
}
