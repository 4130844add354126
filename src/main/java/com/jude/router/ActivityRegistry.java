/*
 * Resolves a fully qualified activity class name, given as a string, to the matching Class object
 * through a lookup table. The constructor fills a private HashMap once via registerActivities, and
 * findActivityClass only reads it afterwards, so the set of resolvable names is exactly what
 * registerActivities writes. Lookup is by exact string equality, and a name that was never
 * registered raises NoSuchElementException instead of returning null.
 */
package com.jude.router;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import me.oblato.ryze.presentation.account.MoneyHistoryActivity;
import me.oblato.ryze.presentation.account.WalletActivity;
import me.oblato.ryze.presentation.account.WithdrawActivity;
import me.oblato.ryze.presentation.calendar.CalendarActivity;
import me.oblato.ryze.presentation.circle.CircleDetailActivity;
import me.oblato.ryze.presentation.circle.CirclePublishActivity;
import me.oblato.ryze.presentation.circle.CircleUserListActivity;
import me.oblato.ryze.presentation.main.GuideActivity;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.main.WebActivity;
import me.oblato.ryze.presentation.order.OrderActivity;
import me.oblato.ryze.presentation.order.OrderCreateActivity;
import me.oblato.ryze.presentation.order.OrderDetailActivity;
import me.oblato.ryze.presentation.order.OrderEvaluateActivity;
import me.oblato.ryze.presentation.order.OrderListActivity;
import me.oblato.ryze.presentation.order.OrderPayActivity;
import me.oblato.ryze.presentation.order.OrderRefundActivity;
import me.oblato.ryze.presentation.order.OrderRefuseActivity;
import me.oblato.ryze.presentation.other.AboutActivity;
import me.oblato.ryze.presentation.other.HelpActivity;
import me.oblato.ryze.presentation.other.ImageViewActivity;
import me.oblato.ryze.presentation.quick_test.QuickClassifyListActivity;
import me.oblato.ryze.presentation.quick_test.QuickCommentActivity;
import me.oblato.ryze.presentation.quick_test.QuickDetailActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderAnswerActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderCreateActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderDetailActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderListActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderMessageActivity;
import me.oblato.ryze.presentation.quick_test.QuickRewardActivity;
import me.oblato.ryze.presentation.quick_test.QuickSubjectListActivity;
import me.oblato.ryze.presentation.skill.SkillApplyActivity;
import me.oblato.ryze.presentation.skill.SkillAuditingActivity;
import me.oblato.ryze.presentation.skill.SkillClassifyActivity;
import me.oblato.ryze.presentation.skill.SkillCoverExampleActivity;
import me.oblato.ryze.presentation.skill.SkillDetailActivity;
import me.oblato.ryze.presentation.skill.SkillListActivity;
import me.oblato.ryze.presentation.skill.SkillRefuseActivity;
import me.oblato.ryze.presentation.skill.SkillSettingActivity;
import me.oblato.ryze.presentation.user.BindTelActivity;
import me.oblato.ryze.presentation.user.CodeVerifyActivity;
import me.oblato.ryze.presentation.user.LoginActivity;
import me.oblato.ryze.presentation.user.MasterApplyActivity;
import me.oblato.ryze.presentation.user.MasterApplyNextActivity;
import me.oblato.ryze.presentation.user.MasterRefuseActivity;
import me.oblato.ryze.presentation.user.ShareUserActivity;
import me.oblato.ryze.presentation.user.UserCollectActivity;
import me.oblato.ryze.presentation.user.UserDetailActivity;
import me.oblato.ryze.presentation.user.UserDetailEditActivity;
import me.oblato.ryze.presentation.user.UserInfoEditActivity;
import me.oblato.ryze.presentation.user.UserMasterManagerActivity;
import me.oblato.ryze.presentation.user.UserMineActivity;
import me.oblato.ryze.presentation.user.UserReportActivity;
import me.oblato.ryze.presentation.user.UserShareContentActivity;

/**
 * Each instance builds and owns its own map, so creating several instances repeats all 54 puts and
 * gives equal but separate tables.
 */
public class ActivityRegistry {

	// Fully qualified activity class name -> activity class
	private Map activityClasses = new HashMap();

	/**
	 * Registration runs inside the constructor, so every instance is fully populated before any
	 * caller can reach findActivityClass, and no lookup can see a partial table.
	 */
	public ActivityRegistry() {
		registerActivities();
	}

	/**
	 * Adds one entry per activity, 54 in all, each keyed by the fully qualified name written as a
	 * string literal. The literal is not derived from the class, so renaming or moving an activity
	 * updates the import and the class literal but leaves the key stale, and lookups by the new
	 * name then throw. HashMap.put replaces on a repeated key, so a duplicated literal would keep
	 * only the later class with no error.
	 */
	private void registerActivities() {
		// Entry order has no effect on lookups, since HashMap keeps no order; the grouping by
		// package changes nothing at run time.
		activityClasses.put("me.oblato.ryze.presentation.quick_test.QuickOrderAnswerActivity", QuickOrderAnswerActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.quick_test.QuickRewardActivity", QuickRewardActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.quick_test.QuickOrderListActivity", QuickOrderListActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.quick_test.QuickOrderMessageActivity", QuickOrderMessageActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.quick_test.QuickCommentActivity", QuickCommentActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.quick_test.QuickOrderCreateActivity", QuickOrderCreateActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.quick_test.QuickDetailActivity", QuickDetailActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.quick_test.QuickClassifyListActivity", QuickClassifyListActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.quick_test.QuickOrderDetailActivity", QuickOrderDetailActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.quick_test.QuickSubjectListActivity", QuickSubjectListActivity.class);
		// For example the key for MainActivity is its package prefix plus the simple name, so a
		// caller passing just "MainActivity" misses, because matching is on the whole string.
		activityClasses.put("me.oblato.ryze.presentation.main.MainActivity", MainActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.main.GuideActivity", GuideActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.main.WebActivity", WebActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.calendar.CalendarActivity", CalendarActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.circle.CircleUserListActivity", CircleUserListActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.circle.CirclePublishActivity", CirclePublishActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.circle.CircleDetailActivity", CircleDetailActivity.class);
		// Key and value must name the same class; nothing checks this, so a key paired with the
		// wrong class literal would make findActivityClass return that wrong class without
		// complaint.
		activityClasses.put("me.oblato.ryze.presentation.user.UserCollectActivity", UserCollectActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.UserReportActivity", UserReportActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.MasterApplyNextActivity", MasterApplyNextActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.ShareUserActivity", ShareUserActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.MasterApplyActivity", MasterApplyActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.LoginActivity", LoginActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.UserMasterManagerActivity", UserMasterManagerActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.CodeVerifyActivity", CodeVerifyActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.UserShareContentActivity", UserShareContentActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.BindTelActivity", BindTelActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.UserDetailActivity", UserDetailActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.UserDetailEditActivity", UserDetailEditActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.UserInfoEditActivity", UserInfoEditActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.MasterRefuseActivity", MasterRefuseActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.user.UserMineActivity", UserMineActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.skill.SkillSettingActivity", SkillSettingActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.skill.SkillCoverExampleActivity", SkillCoverExampleActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.skill.SkillAuditingActivity", SkillAuditingActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.skill.SkillListActivity", SkillListActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.skill.SkillDetailActivity", SkillDetailActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.skill.SkillRefuseActivity", SkillRefuseActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.skill.SkillApplyActivity", SkillApplyActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.skill.SkillClassifyActivity", SkillClassifyActivity.class);
		// Adding an activity needs both an import above and a put here; the import alone makes
		// nothing resolvable.
		activityClasses.put("me.oblato.ryze.presentation.other.HelpActivity", HelpActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.other.ImageViewActivity", ImageViewActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.other.AboutActivity", AboutActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.order.OrderDetailActivity", OrderDetailActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.order.OrderRefuseActivity", OrderRefuseActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.order.OrderActivity", OrderActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.order.OrderCreateActivity", OrderCreateActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.order.OrderEvaluateActivity", OrderEvaluateActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.order.OrderRefundActivity", OrderRefundActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.order.OrderListActivity", OrderListActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.order.OrderPayActivity", OrderPayActivity.class);
		// Every value stored is a Class literal and never null, which the cast in
		// findActivityClass relies on.
		activityClasses.put("me.oblato.ryze.presentation.account.WithdrawActivity", WithdrawActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.account.WalletActivity", WalletActivity.class);
		activityClasses.put("me.oblato.ryze.presentation.account.MoneyHistoryActivity", MoneyHistoryActivity.class);
	}

	/**
	 * Resolves a name by exact string equality against the keys. Example:
	 * "me.oblato.ryze.presentation.order.OrderPayActivity" returns OrderPayActivity.class, while
	 * "OrderPayActivity", or the full name with different letter case, throws.
	 */
	public Class findActivityClass(String className) {
		// The membership test makes an unknown name fail at once instead of yielding null. A null
		// className is rejected here as well: HashMap allows a null key, but none was put, so the
		// exception is thrown carrying a null message.
		if (!activityClasses.containsKey(className)) {
			throw new NoSuchElementException(className);
		}

		// The raw Map hands back Object, so a cast is needed; it cannot fail because every stored
		// value is a Class.
		return (Class) activityClasses.get(className);
	}
}
