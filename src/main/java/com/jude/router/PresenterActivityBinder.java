/*
 * Routes one wrapped object to the static helper written for its exact class, handing the helper
 * that object cast to its own type and the Context cast to Activity. An instance holds the object
 * from construction on, and bindToActivity walks a chain of 38 class-identity tests, calling at
 * most one helper per call. Two branches match activity classes, WebActivity and
 * ImageViewActivity, rather than presenters, which works because the wrapped value is held as
 * plain Object. The caller must pass a Context that really is an Activity whenever the wrapped
 * class has a branch, or the cast throws before the helper runs.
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

public class PresenterActivityBinder {
	public final Object presenter;

	/**
	 * Stores the argument without checks; a null presenter is accepted here but makes
	 * bindToActivity throw NullPointerException at its first getClass() call.
	 */
	public PresenterActivityBinder(Object presenter) {
		this.presenter = presenter;
	}

	// Dispatches on the exact presenter class to the matching helper; unknown classes are ignored
	public void bindToActivity(Context context) {
		// Tests compare Class objects by identity, not instanceof, so only the exact runtime class
		// matches and a subclass of a listed class matches nothing. Each class is listed once, so
		// at most one branch can fire whatever the order; order only sets how many tests run, for
		// example MoneyHistoryPresenter is reached after 37 failed comparisons out of 38.
		if (presenter.getClass() == QuickOrderAnswerPresenter.class) {
			// The presenter cast cannot fail, because the identity test just proved its class. The
			// context cast runs only after a match, so a non-Activity Context such as an
			// application context causes no error for unlisted classes.
			QuickOrderAnswerInjector.saveResult((QuickOrderAnswerPresenter) presenter, (Activity) context);
			// Returning stops the chain after the single helper call; since exact matching already
			// rules out a second hit, it saves the remaining comparisons rather than changing the
			// outcome.
			return;
		}
		if (presenter.getClass() == QuickRewardPresenter.class) {
			QuickRewardPresenterInjector.injectDefaults((QuickRewardPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == QuickCommentPresenter.class) {
			QuickCommentInjector.saveResult((QuickCommentPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == QuickOrderCreatePresenter.class) {
			QuickOrderCreateInjector.saveResult((QuickOrderCreatePresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == QuickDetailPresenter.class) {
			QuickDetailInjector.saveResult((QuickDetailPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == QuickClassifyListPresenter.class) {
			QuickClassifyListInjector.saveResult((QuickClassifyListPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == QuickOrderDetailPresenter.class) {
			QuickOrderDetailInjector.injectDefaults((QuickOrderDetailPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == QuickSubjectListPresenter.class) {
			QuickSubjectListPresenterInjector.injectDefaults((QuickSubjectListPresenter) presenter, (Activity) context);
			return;
		}
		// Here the wrapped object is itself a WebActivity, not a presenter, so this branch fires
		// only when the binder was constructed with that activity; a WebActivity subclass would
		// not match.
		if (presenter.getClass() == WebActivity.class) {
			WebActivityInjector.injectEmptyExtras((WebActivity) presenter, (Activity) context);
			return;
		}
		// Helpers come in several naming styles (saveResult, injectDefaults, saveState and
		// others); the branch is picked only by the wrapped object's class, so a helper's name
		// plays no part in matching.
		if (presenter.getClass() == CalendarPresenter.class) {
			CalendarPresenter_StateHelper.saveState((CalendarPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == CircleUserListPresenter.class) {
			CircleUserListInjector.injectDefaultExtras((CircleUserListPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == CirclePublishPresenter.class) {
			CirclePublishInjector.injectDefaultExtras((CirclePublishPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == CircleDetailPresenter.class) {
			CircleDetailInjector.injectDefaultExtras((CircleDetailPresenter) presenter, (Activity) context);
			return;
		}
		// Each helper takes the concrete presenter type, which is why a cast is written before
		// every call; changing the cast type without changing the identity test above it would
		// throw ClassCastException at run time.
		if (presenter.getClass() == UserReportPresenter.class) {
			UserReportStateInjector.saveState((UserReportPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == MasterApplyNextPresenter.class) {
			MasterApplyNextPresenterState.saveState((MasterApplyNextPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == ShareUserPresenter.class) {
			ShareUserStateInjector.saveState((ShareUserPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == LoginPresenter.class) {
			LoginPresenterState.saveState((LoginPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == CodeVerifyPresenter.class) {
			CodeVerifyPresenterState.saveState((CodeVerifyPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == BindTelPresenter.class) {
			BindTelPresenterState.saveState((BindTelPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == UserDetailPresenter.class) {
			UserDetailStateInjector.saveState((UserDetailPresenter) presenter, (Activity) context);
			return;
		}
		// The skill branches call helpers with differing method names per screen; a new screen
		// needs both its import and a branch here, or its presenter falls through with nothing
		// called.
		if (presenter.getClass() == SkillCoverExamplePresenter.class) {
			SkillCoverExampleBinder.bindDefaults((SkillCoverExamplePresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == SkillAuditingPresenter.class) {
			SkillAuditingBinder.bindDefaults((SkillAuditingPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == SkillListPresenter.class) {
			SkillListBinder.bindDefaults((SkillListPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == SkillDetailPresenter.class) {
			SkillDetailHelper.clearSkillId((SkillDetailPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == SkillRefusePresenter.class) {
			SkillRefuseBinder.bindResult((SkillRefusePresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == SkillApplyPresenter.class) {
			SkillApplyBinder.bindResult((SkillApplyPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == SkillClassifyPresenter.class) {
			SkillClassifyBinder.bindDefaults((SkillClassifyPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == HelpPresenter.class) {
			HelpPresenterBinder.restoreDefaults((HelpPresenter) presenter, (Activity) context);
			return;
		}
		// As with WebActivity, this branch matches an activity object rather than a presenter; the
		// helper receives it under its own type and the context separately as Activity.
		if (presenter.getClass() == ImageViewActivity.class) {
			ImageViewActivityBinder.restoreDefaults((ImageViewActivity) presenter, (Activity) context);
			return;
		}
		// Order presenters are routed to ActivityBinder helpers except OrderPayPresenter, whose
		// helper is an Injector class; both forms are called the same way, with the cast presenter
		// and the Activity.
		if (presenter.getClass() == OrderDetailPresenter.class) {
			OrderDetailActivityBinder.injectEmpty((OrderDetailPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == OrderRefusePresenter.class) {
			OrderRefuseActivityBinder.injectEmpty((OrderRefusePresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == OrderCreatePresenter.class) {
			OrderCreateActivityBinder.injectEmpty((OrderCreatePresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == OrderEvaluatePresenter.class) {
			OrderEvaluateActivityBinder.injectEmpty((OrderEvaluatePresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == OrderRefundPresenter.class) {
			OrderRefundActivityBinder.injectEmpty((OrderRefundPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == OrderListAPresenter.class) {
			OrderListAActivityBinder.injectEmpty((OrderListAPresenter) presenter, (Activity) context);
			return;
		}
		if (presenter.getClass() == OrderPayPresenter.class) {
			OrderPayPresenterInjector.injectEmpty((OrderPayPresenter) presenter, (Activity) context);
			return;
		}
		// Account presenters go to their own helpers. A class with no branch returns from the
		// method having done nothing, so a missing branch shows up only as absent behaviour, never
		// as an exception.
		if (presenter.getClass() == WithdrawPresenter.class) {
			WithdrawBinder.saveState((WithdrawPresenter) presenter, (Activity) context);
			return;
		}
		// As the final test it needs no return; a branch appended below should still add a return
		// here to keep one helper call per dispatch, though exact matching already prevents a
		// second hit.
		if (presenter.getClass() == MoneyHistoryPresenter.class) {
			MoneyHistoryBinder.saveState((MoneyHistoryPresenter) presenter, (Activity) context);
		}
	}
}
