/*
 * Translates between layout resource ids and binding objects for the data binding library, in both
 * directions. getDataBinder takes a layout id and the root view inflated from it. It checks that
 * the view's tag is the exact string "layout/<layout name>_0" recorded for that id, then builds
 * the matching binding class around the view, and it returns null for unknown ids. getLayoutId
 * runs the opposite lookup, turning such a tag string back into its layout id, or 0 when the tag
 * is null or not recognised. The class keeps no state, so calls may come in any order, but the tag
 * literals in the two methods must stay identical for a tag-to-id-to-binding round trip to work.
 */
package android.databinding;

import android.view.View;

/**
 * Has no fields, so one instance can serve every lookup, and each result depends only on the
 * arguments passed. Being package-private, the class can be named only from inside the
 * android.databinding package.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and sets nothing up, since neither lookup reads instance state.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Dispatches on layoutId, and for each known layout runs the same two checks before building
   * anything: the root view must carry a tag, and that tag must equal the string recorded for the
   * layout. Only the id decides which binding class is built. The tag is checked but never used to
   * choose a class, so the id and the tag must describe the same layout. Both failures throw
   * unchecked exceptions, so a mistagged view ends the call with an exception rather than a null
   * binding. bindingComponent is handed to each binding constructor as received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java requires case labels to be compile-time constants, so each R.layout field used here
    // must be a constant int, and two layouts sharing a value would stop this switch from
    // compiling. The order of the cases has no effect on which branch runs.
    switch(layoutId) {
      // Worked case: with layoutId equal to R.layout.about_activity and a view tagged
      // "layout/about_activity_0", both checks pass and an AboutActivityBinding wrapping that view
      // is returned.
      case me.oblato.ryze.R.layout.about_activity: {
        // The tag is read once into a local, so the null test, the equality test and the error
        // message all see the same value.
        final Object tag = view.getTag();
        // Only a null tag takes this branch. This check has to come before the equality test:
        // "literal".equals(null) is false, so without it a missing tag would surface as
        // IllegalArgumentException reading Received: null instead of this separate message. An
        // empty-string tag gets past this check and is then rejected by the equality test below.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal sits on the left of equals, so a tag of any type can be compared without a
        // cast. A tag that is not a String, such as an Integer, simply fails the test and throws
        // below.
        if(!"layout/about_activity_0".equals(tag)) {
          // The message joins the tag by string concatenation, so a tag that is not a String
          // appears as its toString value.
          throw new IllegalArgumentException("The tag for about_activity is invalid. Received: " + tag);
        }
        // A new binding object is created on every successful call, and nothing in this method
        // caches or reuses an earlier instance for the same view.
        return new me.oblato.ryze.databinding.AboutActivityBinding(bindingComponent, view);
      }
      // Binding class names do not always follow the layout name. This layout builds
      // AccountTransactionItemBinding, with its words in a different order, so the class for a
      // layout has to be read from its case here rather than derived from the layout's name.
      case me.oblato.ryze.R.layout.account_item_transaction: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // equals is case-sensitive, so a tag such as "layout/Account_item_transaction_0" does not
        // match this literal and throws, with the received tag quoted in the message.
        if(!"layout/account_item_transaction_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for account_item_transaction is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.AccountTransactionItemBinding(bindingComponent, view);
      }
      // A tag from another layout is rejected: a view tagged "layout/account_wallet_activity_0"
      // but passed with this id throws, because each case accepts only its own layout's string.
      case me.oblato.ryze.R.layout.account_transaction_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The suffix is part of the match. Only the _0 form is accepted, so a view tagged
        // "layout/account_transaction_activity_1" fails here.
        if(!"layout/account_transaction_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for account_transaction_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.AccountTransactionActivityBinding(bindingComponent, view);
      }
      // Like every case, this block either returns or throws and never falls through to the next
      // label. Its checks end in throw and its last statement is a return.
      case me.oblato.ryze.R.layout.account_wallet_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/account_wallet_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for account_wallet_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.AccountWalletActivityBinding(bindingComponent, view);
      }
      // The prefix is part of the match as well. A tag reading "account_withdraw_activity_0",
      // without layout/, is not equal to the literal below and throws.
      case me.oblato.ryze.R.layout.account_withdraw_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/account_withdraw_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for account_withdraw_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.AccountWithdrawActivityBinding(bindingComponent, view);
      }
      // calendar_activity and calendar_fragment are separate ids with separate tags and bindings.
      // A view inflated from one cannot be bound as the other, even though their names share a
      // prefix.
      case me.oblato.ryze.R.layout.calendar_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/calendar_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for calendar_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.CalendarActivityBinding(bindingComponent, view);
      }
      // No trimming happens before the comparison. A tag with a leading or trailing space, such as
      // " layout/calendar_fragment_0", is a different string and throws.
      case me.oblato.ryze.R.layout.calendar_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/calendar_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for calendar_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.CalendarFragmentBinding(bindingComponent, view);
      }
      // circle_detail_activity and circle_detail_header each have their own binding class. The id
      // passed decides which class is built, and the view's tag must agree with that choice.
      case me.oblato.ryze.R.layout.circle_detail_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/circle_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for circle_detail_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.CircleDetailActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.circle_detail_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/circle_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for circle_detail_header is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.CircleDetailHeaderBinding(bindingComponent, view);
      }
      // Only the tag of the view passed in is compared. Tags on its child views are not read by
      // this method.
      case me.oblato.ryze.R.layout.circle_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/circle_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for circle_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.CircleFragmentBinding(bindingComponent, view);
      }
      // Item layouts such as this one go through exactly the same path as screen layouts; the
      // switch draws no distinction between them.
      case me.oblato.ryze.R.layout.circle_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/circle_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for circle_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.CircleItemBinding(bindingComponent, view);
      }
      // The binding is constructed only after both checks pass, so a failing tag throws before any
      // CirclePublishActivityBinding is created.
      case me.oblato.ryze.R.layout.circle_publish_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/circle_publish_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for circle_publish_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.CirclePublishActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.circle_user_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/circle_user_list_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for circle_user_list_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.CircleUserListActivityBinding(bindingComponent, view);
      }
      // Adding a layout needs a case here with its tag literal and binding class, plus a case for
      // the same literal in getLayoutId. Without the second, getLayoutId returns 0 for that tag
      // even though this method accepts it.
      case me.oblato.ryze.R.layout.guide_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/guide_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for guide_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.GuideActivityBinding(bindingComponent, view);
      }
      // IllegalArgumentException extends RuntimeException, so a catch for RuntimeException
      // receives both failures from this method. A caller that must tell a missing tag from a
      // wrong one has to catch the narrower type first.
      case me.oblato.ryze.R.layout.help_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/help_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for help_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.HelpActivityBinding(bindingComponent, view);
      }
      // Ids are compared as whole ints, so layouts with similar names, such as lucky_fragment and
      // lunar_fragment, cannot be confused here; only an equal id selects this case.
      case me.oblato.ryze.R.layout.lucky_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/lucky_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for lucky_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.LuckyFragmentBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.lunar_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/lunar_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for lunar_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.LunarFragmentBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.lunar_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/lunar_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for lunar_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.LunarItemBinding(bindingComponent, view);
      }
      // master_apply_activity and master_apply_next_activity each check their own literal. A view
      // tagged for one but passed with the other's id throws IllegalArgumentException instead of
      // building the wrong binding.
      case me.oblato.ryze.R.layout.master_apply_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/master_apply_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for master_apply_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.MasterApplyActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.master_apply_next_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/master_apply_next_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for master_apply_next_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.MasterApplyNextActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.master_refuse_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/master_refuse_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for master_refuse_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.MasterRefuseActivityBinding(bindingComponent, view);
      }
      // Binding names in the order group vary. This layout builds OrderActivityBinding, while some
      // of the cases below drop the Activity part of their layout name.
      case me.oblato.ryze.R.layout.order_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.order_cancel_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_cancel_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_cancel_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderCancelActivityBinding(bindingComponent, view);
      }
      // This class keeps the full layout name, OrderCreateActivityBinding, unlike the detail,
      // evaluate and refund layouts of the same group.
      case me.oblato.ryze.R.layout.order_create_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_create_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_create_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderCreateActivityBinding(bindingComponent, view);
      }
      // The class built here is OrderDetailBinding, without the Activity part that appears in both
      // the layout constant and the tag.
      case me.oblato.ryze.R.layout.order_detail_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderDetailBinding(bindingComponent, view);
      }
      // The class built here is OrderEvaluateBinding, again shorter than the layout name
      // order_evaluate_activity that the tag must carry.
      case me.oblato.ryze.R.layout.order_evaluate_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_evaluate_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_evaluate_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderEvaluateBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.order_item_in_chat: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_item_in_chat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_item_in_chat is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderItemInChatBinding(bindingComponent, view);
      }
      // Three layouts share the order_list prefix (activity, fragment and item), each with its own
      // case, tag and binding class, so the id passed must name the exact layout that was
      // inflated.
      case me.oblato.ryze.R.layout.order_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_list_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_list_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderListActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.order_list_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_list_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_list_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderListFragmentBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.order_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_list_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderListItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.order_pay_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_pay_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_pay_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderPayActivityBinding(bindingComponent, view);
      }
      // The class built here is OrderRefundBinding, while the tag must still read
      // order_refund_activity in full.
      case me.oblato.ryze.R.layout.order_refund_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/order_refund_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_refund_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.OrderRefundBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_center_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_center_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_center_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickCenterFragmentBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_center_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_center_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_center_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickCenterItemBinding(bindingComponent, view);
      }
      // The class built here is QuickClassifyListBinding, which leaves out the Activity part of
      // the layout name.
      case me.oblato.ryze.R.layout.quick_classify_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_classify_list_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_classify_list_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickClassifyListBinding(bindingComponent, view);
      }
      // The class built here is QuickCommentBinding, while the related item layout further down
      // builds QuickCommentItemBinding, so the two class names differ by more than the layout
      // names suggest.
      case me.oblato.ryze.R.layout.quick_comment_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_comment_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_comment_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickCommentBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_comment_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_comment_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_comment_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickCommentItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_common_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_common_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_common_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickCommonItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_detail_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_detail_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickDetailActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_detail_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_detail_header is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickDetailHeaderBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_edit_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_edit_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_edit_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickEditFragmentBinding(bindingComponent, view);
      }
      // The class built here is QuickOrderAnswerBinding; the tag must still read
      // quick_order_answer_activity.
      case me.oblato.ryze.R.layout.quick_order_answer_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_order_answer_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_order_answer_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickOrderAnswerBinding(bindingComponent, view);
      }
      // The class built here is QuickOrderCreateBinding, unlike order_create_activity above, whose
      // class keeps the Activity part.
      case me.oblato.ryze.R.layout.quick_order_create_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_order_create_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_order_create_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickOrderCreateBinding(bindingComponent, view);
      }
      // The class built here is QuickOrderDetailBinding, matching the shorter naming used for
      // order_detail_activity.
      case me.oblato.ryze.R.layout.quick_order_detail_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_order_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_order_detail_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickOrderDetailBinding(bindingComponent, view);
      }
      // The class built here is QuickOrderListBinding. It differs from the item case just below
      // only by Item, so these two are easy to swap by mistake when editing.
      case me.oblato.ryze.R.layout.quick_order_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_order_list_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_order_list_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickOrderListBinding(bindingComponent, view);
      }
      // The item layout keeps its full name in the class, QuickOrderListItemBinding.
      case me.oblato.ryze.R.layout.quick_order_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_order_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_order_list_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickOrderListItemBinding(bindingComponent, view);
      }
      // The class built here, QuickOrderMessageActivityBinding, keeps the Activity part, unlike
      // the answer, create, detail and list layouts of the same quick_order group.
      case me.oblato.ryze.R.layout.quick_order_message_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_order_message_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_order_message_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickOrderMessageActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_order_message_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_order_message_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_order_message_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickOrderMessageItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_order_pay_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_order_pay_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_order_pay_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickOrderPayFragmentBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_order_seller_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_order_seller_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_order_seller_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickOrderSellerFragmentBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_order_seller_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_order_seller_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_order_seller_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickOrderSellerItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_reward_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_reward_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_reward_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickRewardActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_subject_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_subject_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_subject_category is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickSubjectCategoryBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_subject_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_subject_list_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_subject_list_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickSubjectListActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_apply_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_apply_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_apply_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillApplyActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_auditing_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_auditing_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_auditing_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillAuditingActivityBinding(bindingComponent, view);
      }
      // The layout constant and the tag literal both read skill_calssify_activity, while the class
      // built is SkillClassifyActivityBinding. The view's tag must match the literal as written
      // here, and the same spelling is checked in getLayoutId.
      case me.oblato.ryze.R.layout.skill_calssify_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_calssify_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_calssify_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillClassifyActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_comment_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_comment_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_comment_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillCommentItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_cover_example_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_cover_example_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_cover_example_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillCoverExampleActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_detail_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_detail_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillDetailActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_detail_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_detail_header is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillDetailHeaderBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_list_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_list_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillListActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_list_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillListItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_refuse_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_refuse_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_refuse_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillRefuseActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_setting_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_setting_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_setting_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillSettingActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_code_verify_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_code_verify_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_code_verify_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserCodeVerifyActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_collect_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_collect_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_collect_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserCollectActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_collect_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_collect_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_collect_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserCollectItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_detail_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_detail_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserDetailActivityBinding(bindingComponent, view);
      }
      // The class built here is UserDetailEditBinding, while user_info_edit_activity further down
      // builds UserInfoEditActivityBinding with the Activity part kept.
      case me.oblato.ryze.R.layout.user_detail_edit_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_detail_edit_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_detail_edit_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserDetailEditBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_detail_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_detail_header is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserDetailHeaderBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_info_edit_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_info_edit_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_info_edit_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserInfoEditActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_login_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_login_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_login_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserLoginActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_master_manager_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_master_manager_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_master_manager_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserMasterManagerActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_master_manager_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_master_manager_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_master_manager_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserMasterManagerItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_mine_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_mine_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_mine_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserMineActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_mine_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_mine_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_mine_header is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserMineHeaderBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_report_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_report_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_report_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserReportActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_share_content_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_share_content_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_share_content_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserShareContentActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.user_skill_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_skill_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_skill_list_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.UserSkillListItemBinding(bindingComponent, view);
      }
      // The cases from here on are not alphabetical with those above. Switch dispatch ignores
      // order, so a new layout can be added at any position, provided getLayoutId gets a case for
      // the same tag.
      case me.oblato.ryze.R.layout.bind_tel_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/bind_tel_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bind_tel_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.BindTelActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.main_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/main_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.MainFragmentBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.message_order_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/message_order_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for message_order_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.MessageOrderItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.mine_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/mine_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.MineFragmentBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.quick_main_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/quick_main_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for quick_main_fragment is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.QuickMainFragmentBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.rank_list_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/rank_list_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for rank_list_header is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.RankListHeaderBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.share_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/share_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for share_item is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.ShareItemBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.share_user_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/share_user_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for share_user_activity is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.ShareUserActivityBinding(bindingComponent, view);
      }
      case me.oblato.ryze.R.layout.skill_item_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/skill_item_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for skill_item_setting is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.SkillItemSettingBinding(bindingComponent, view);
      }
      // The last case before default. A case added after it must end in its own return; otherwise
      // control falls into default and the method returns null after the checks pass.
      case me.oblato.ryze.R.layout.view_holder_home_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/view_holder_home_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_holder_home_user is invalid. Received: " + tag);
        }
        return new me.oblato.ryze.databinding.ViewHolderHomeUserBinding(bindingComponent, view);
      }
      // Any id without a case gets null instead of an exception, so callers must test the result
      // before using it. The view's tag is never read on this path, so a mistagged view passed
      // with an unknown id raises nothing.
      default:
        return null;
    }
  }

  /**
   * Ignores views and returns null for every layoutId, so no layout is bound through this array
   * form. A caller using this overload always gets null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Turns a tag string of the form checked above back into its layout id. It switches on
   * tag.hashCode() to narrow the candidates to one case, then confirms with equals, because
   * different strings can share a hash code. It returns 0 for a null tag, for a tag whose hash
   * matches no label, and for a tag whose hash matches but whose text differs.
   */
  @Override
  public int getLayoutId(String tag) {
    // This check must come before hashCode, which would otherwise throw NullPointerException when
    // the tag is missing.
    if (tag == null) {
      return 0;
    }
    // String.hashCode depends only on the characters, so a given tag always selects the same case.
    // A tag reaches the equals check in a case only if its hash equals that label, so a label that
    // differs from its literal's hash leaves that tag returning 0. The labels run from most
    // negative to most positive, which has no effect on the result.
    switch(tag.hashCode()) {
      // Worked case: for "layout/message_order_item_0" the hash selects this case, equals
      // succeeds, and R.layout.message_order_item is returned. That is the same id whose
      // getDataBinder case expects this tag.
      case -2012359918: {
        if (tag.equals("layout/message_order_item_0")) {
          return me.oblato.ryze.R.layout.message_order_item;
        }
        // Reached when a different string shares this hash. break leaves the switch and the method
        // returns 0 without trying other cases, since a string has only one hash and so can match
        // no other label.
        break;
      }
      case -1994502545: {
        if (tag.equals("layout/share_user_activity_0")) {
          return me.oblato.ryze.R.layout.share_user_activity;
        }
        break;
      }
      case -1933820099: {
        if (tag.equals("layout/calendar_fragment_0")) {
          return me.oblato.ryze.R.layout.calendar_fragment;
        }
        break;
      }
      case -1903428589: {
        if (tag.equals("layout/user_info_edit_activity_0")) {
          return me.oblato.ryze.R.layout.user_info_edit_activity;
        }
        break;
      }
      // Round trip: getLayoutId("layout/about_activity_0") gives R.layout.about_activity. Passing
      // that id to getDataBinder with a view carrying the same tag yields an AboutActivityBinding.
      case -1878909129: {
        if (tag.equals("layout/about_activity_0")) {
          return me.oblato.ryze.R.layout.about_activity;
        }
        break;
      }
      case -1850084874: {
        if (tag.equals("layout/user_detail_edit_activity_0")) {
          return me.oblato.ryze.R.layout.user_detail_edit_activity;
        }
        break;
      }
      case -1803951079: {
        if (tag.equals("layout/skill_detail_header_0")) {
          return me.oblato.ryze.R.layout.skill_detail_header;
        }
        break;
      }
      case -1673898363: {
        if (tag.equals("layout/skill_auditing_activity_0")) {
          return me.oblato.ryze.R.layout.skill_auditing_activity;
        }
        break;
      }
      case -1667830023: {
        if (tag.equals("layout/quick_order_answer_activity_0")) {
          return me.oblato.ryze.R.layout.quick_order_answer_activity;
        }
        break;
      }
      case -1620437201: {
        if (tag.equals("layout/lunar_fragment_0")) {
          return me.oblato.ryze.R.layout.lunar_fragment;
        }
        break;
      }
      case -1582640712: {
        if (tag.equals("layout/skill_refuse_activity_0")) {
          return me.oblato.ryze.R.layout.skill_refuse_activity;
        }
        break;
      }
      case -1543408207: {
        if (tag.equals("layout/rank_list_header_0")) {
          return me.oblato.ryze.R.layout.rank_list_header;
        }
        break;
      }
      case -1526398285: {
        if (tag.equals("layout/master_refuse_activity_0")) {
          return me.oblato.ryze.R.layout.master_refuse_activity;
        }
        break;
      }
      case -1277140079: {
        if (tag.equals("layout/order_refund_activity_0")) {
          return me.oblato.ryze.R.layout.order_refund_activity;
        }
        break;
      }
      case -1246554844: {
        if (tag.equals("layout/skill_apply_activity_0")) {
          return me.oblato.ryze.R.layout.skill_apply_activity;
        }
        break;
      }
      // A tag that differs only in its suffix, such as "layout/account_transaction_activity_1",
      // either hashes to no label or fails this equals, and returns 0 either way.
      case -1246021416: {
        if (tag.equals("layout/account_transaction_activity_0")) {
          return me.oblato.ryze.R.layout.account_transaction_activity;
        }
        break;
      }
      case -1204838311: {
        if (tag.equals("layout/quick_reward_activity_0")) {
          return me.oblato.ryze.R.layout.quick_reward_activity;
        }
        break;
      }
      case -1076553912: {
        if (tag.equals("layout/user_collect_item_0")) {
          return me.oblato.ryze.R.layout.user_collect_item;
        }
        break;
      }
      case -1031462985: {
        if (tag.equals("layout/quick_comment_activity_0")) {
          return me.oblato.ryze.R.layout.quick_comment_activity;
        }
        break;
      }
      // Tags are matched in full. The bare layout name "bind_tel_activity" either lands in another
      // case and fails its equals or matches no label, and in both cases 0 is returned.
      case -1024572543: {
        if (tag.equals("layout/bind_tel_activity_0")) {
          return me.oblato.ryze.R.layout.bind_tel_activity;
        }
        break;
      }
      case -1001230087: {
        if (tag.equals("layout/quick_subject_category_0")) {
          return me.oblato.ryze.R.layout.quick_subject_category;
        }
        break;
      }
      case -937538697: {
        if (tag.equals("layout/circle_user_list_activity_0")) {
          return me.oblato.ryze.R.layout.circle_user_list_activity;
        }
        break;
      }
      case -915285555: {
        if (tag.equals("layout/order_pay_activity_0")) {
          return me.oblato.ryze.R.layout.order_pay_activity;
        }
        break;
      }
      case -889510387: {
        if (tag.equals("layout/order_item_in_chat_0")) {
          return me.oblato.ryze.R.layout.order_item_in_chat;
        }
        break;
      }
      case -880276430: {
        if (tag.equals("layout/skill_list_item_0")) {
          return me.oblato.ryze.R.layout.skill_list_item;
        }
        break;
      }
      case -718491616: {
        if (tag.equals("layout/quick_order_pay_fragment_0")) {
          return me.oblato.ryze.R.layout.quick_order_pay_fragment;
        }
        break;
      }
      case -677934890: {
        if (tag.equals("layout/order_activity_0")) {
          return me.oblato.ryze.R.layout.order_activity;
        }
        break;
      }
      case -632964357: {
        if (tag.equals("layout/user_mine_header_0")) {
          return me.oblato.ryze.R.layout.user_mine_header;
        }
        break;
      }
      case -571837906: {
        if (tag.equals("layout/circle_item_0")) {
          return me.oblato.ryze.R.layout.circle_item;
        }
        break;
      }
      case -533314844: {
        if (tag.equals("layout/user_master_manager_item_0")) {
          return me.oblato.ryze.R.layout.user_master_manager_item;
        }
        break;
      }
      // The literal here must stay letter for letter the same as the one checked for this layout
      // in getDataBinder. Changing it in only one method breaks the round trip for this layout.
      case -306901826: {
        if (tag.equals("layout/skill_calssify_activity_0")) {
          return me.oblato.ryze.R.layout.skill_calssify_activity;
        }
        break;
      }
      case -285855401: {
        if (tag.equals("layout/skill_comment_item_0")) {
          return me.oblato.ryze.R.layout.skill_comment_item;
        }
        break;
      }
      case -278624231: {
        if (tag.equals("layout/quick_order_list_activity_0")) {
          return me.oblato.ryze.R.layout.quick_order_list_activity;
        }
        break;
      }
      case -278438808: {
        if (tag.equals("layout/guide_activity_0")) {
          return me.oblato.ryze.R.layout.guide_activity;
        }
        break;
      }
      case -254369611: {
        if (tag.equals("layout/user_share_content_activity_0")) {
          return me.oblato.ryze.R.layout.user_share_content_activity;
        }
        break;
      }
      case -150638750: {
        if (tag.equals("layout/main_fragment_0")) {
          return me.oblato.ryze.R.layout.main_fragment;
        }
        break;
      }
      // The sign and size of a label carry no meaning beyond being the hash, so positive and
      // negative labels are handled the same way.
      case 2185417: {
        if (tag.equals("layout/master_apply_activity_0")) {
          return me.oblato.ryze.R.layout.master_apply_activity;
        }
        break;
      }
      case 113965819: {
        if (tag.equals("layout/quick_order_create_activity_0")) {
          return me.oblato.ryze.R.layout.quick_order_create_activity;
        }
        break;
      }
      case 127997160: {
        if (tag.equals("layout/user_skill_list_item_0")) {
          return me.oblato.ryze.R.layout.user_skill_list_item;
        }
        break;
      }
      case 130235972: {
        if (tag.equals("layout/user_collect_activity_0")) {
          return me.oblato.ryze.R.layout.user_collect_activity;
        }
        break;
      }
      case 141611307: {
        if (tag.equals("layout/order_list_activity_0")) {
          return me.oblato.ryze.R.layout.order_list_activity;
        }
        break;
      }
      case 233392013: {
        if (tag.equals("layout/order_create_activity_0")) {
          return me.oblato.ryze.R.layout.order_create_activity;
        }
        break;
      }
      case 327477314: {
        if (tag.equals("layout/skill_setting_activity_0")) {
          return me.oblato.ryze.R.layout.skill_setting_activity;
        }
        break;
      }
      case 453580112: {
        if (tag.equals("layout/order_evaluate_activity_0")) {
          return me.oblato.ryze.R.layout.order_evaluate_activity;
        }
        break;
      }
      case 474295799: {
        if (tag.equals("layout/quick_detail_activity_0")) {
          return me.oblato.ryze.R.layout.quick_detail_activity;
        }
        break;
      }
      case 488770694: {
        if (tag.equals("layout/quick_order_detail_activity_0")) {
          return me.oblato.ryze.R.layout.quick_order_detail_activity;
        }
        break;
      }
      case 518842590: {
        if (tag.equals("layout/account_withdraw_activity_0")) {
          return me.oblato.ryze.R.layout.account_withdraw_activity;
        }
        break;
      }
      case 598207816: {
        if (tag.equals("layout/skill_item_setting_0")) {
          return me.oblato.ryze.R.layout.skill_item_setting;
        }
        break;
      }
      // The value returned is the layout id only. Which binding class it leads to, here
      // OrderDetailBinding, is decided in getDataBinder alone.
      case 608196888: {
        if (tag.equals("layout/order_detail_activity_0")) {
          return me.oblato.ryze.R.layout.order_detail_activity;
        }
        break;
      }
      case 725757796: {
        if (tag.equals("layout/quick_order_message_item_0")) {
          return me.oblato.ryze.R.layout.quick_order_message_item;
        }
        break;
      }
      case 778220148: {
        if (tag.equals("layout/quick_center_fragment_0")) {
          return me.oblato.ryze.R.layout.quick_center_fragment;
        }
        break;
      }
      case 823161040: {
        if (tag.equals("layout/quick_main_fragment_0")) {
          return me.oblato.ryze.R.layout.quick_main_fragment;
        }
        break;
      }
      case 827959806: {
        if (tag.equals("layout/view_holder_home_user_0")) {
          return me.oblato.ryze.R.layout.view_holder_home_user;
        }
        break;
      }
      case 905468895: {
        if (tag.equals("layout/quick_edit_fragment_0")) {
          return me.oblato.ryze.R.layout.quick_edit_fragment;
        }
        break;
      }
      case 940248642: {
        if (tag.equals("layout/circle_detail_header_0")) {
          return me.oblato.ryze.R.layout.circle_detail_header;
        }
        break;
      }
      case 991582199: {
        if (tag.equals("layout/quick_center_item_0")) {
          return me.oblato.ryze.R.layout.quick_center_item;
        }
        break;
      }
      case 1004142415: {
        if (tag.equals("layout/order_cancel_activity_0")) {
          return me.oblato.ryze.R.layout.order_cancel_activity;
        }
        break;
      }
      case 1045438512: {
        if (tag.equals("layout/skill_cover_example_activity_0")) {
          return me.oblato.ryze.R.layout.skill_cover_example_activity;
        }
        break;
      }
      case 1072075677: {
        if (tag.equals("layout/quick_order_list_item_0")) {
          return me.oblato.ryze.R.layout.quick_order_list_item;
        }
        break;
      }
      // Java does not allow duplicate case labels. If a new tag ever hashed to an existing label
      // such as this one, both equals tests would have to sit inside this single case, each
      // returning its own id.
      case 1083120937: {
        if (tag.equals("layout/share_item_0")) {
          return me.oblato.ryze.R.layout.share_item;
        }
        break;
      }
      case 1180965948: {
        if (tag.equals("layout/calendar_activity_0")) {
          return me.oblato.ryze.R.layout.calendar_activity;
        }
        break;
      }
      case 1192663653: {
        if (tag.equals("layout/user_login_activity_0")) {
          return me.oblato.ryze.R.layout.user_login_activity;
        }
        break;
      }
      case 1215228000: {
        if (tag.equals("layout/quick_order_message_activity_0")) {
          return me.oblato.ryze.R.layout.quick_order_message_activity;
        }
        break;
      }
      case 1305446325: {
        if (tag.equals("layout/quick_detail_header_0")) {
          return me.oblato.ryze.R.layout.quick_detail_header;
        }
        break;
      }
      case 1321792556: {
        if (tag.equals("layout/order_list_fragment_0")) {
          return me.oblato.ryze.R.layout.order_list_fragment;
        }
        break;
      }
      case 1334457690: {
        if (tag.equals("layout/circle_publish_activity_0")) {
          return me.oblato.ryze.R.layout.circle_publish_activity;
        }
        break;
      }
      case 1369881373: {
        if (tag.equals("layout/quick_classify_list_activity_0")) {
          return me.oblato.ryze.R.layout.quick_classify_list_activity;
        }
        break;
      }
      case 1372044761: {
        if (tag.equals("layout/help_activity_0")) {
          return me.oblato.ryze.R.layout.help_activity;
        }
        break;
      }
      case 1423197309: {
        if (tag.equals("layout/user_detail_header_0")) {
          return me.oblato.ryze.R.layout.user_detail_header;
        }
        break;
      }
      case 1520228651: {
        if (tag.equals("layout/circle_fragment_0")) {
          return me.oblato.ryze.R.layout.circle_fragment;
        }
        break;
      }
      case 1551726147: {
        if (tag.equals("layout/user_code_verify_activity_0")) {
          return me.oblato.ryze.R.layout.user_code_verify_activity;
        }
        break;
      }
      // The returned id is the same constant used for this layout in getDataBinder, so passing it
      // straight on selects the order_list_item case there.
      case 1553348015: {
        if (tag.equals("layout/order_list_item_0")) {
          return me.oblato.ryze.R.layout.order_list_item;
        }
        break;
      }
      case 1554196538: {
        if (tag.equals("layout/account_item_transaction_0")) {
          return me.oblato.ryze.R.layout.account_item_transaction;
        }
        break;
      }
      case 1640628571: {
        if (tag.equals("layout/skill_detail_activity_0")) {
          return me.oblato.ryze.R.layout.skill_detail_activity;
        }
        break;
      }
      case 1672368028: {
        if (tag.equals("layout/quick_order_seller_item_0")) {
          return me.oblato.ryze.R.layout.quick_order_seller_item;
        }
        break;
      }
      case 1677436861: {
        if (tag.equals("layout/user_mine_activity_0")) {
          return me.oblato.ryze.R.layout.user_mine_activity;
        }
        break;
      }
      case 1706640708: {
        if (tag.equals("layout/circle_detail_activity_0")) {
          return me.oblato.ryze.R.layout.circle_detail_activity;
        }
        break;
      }
      case 1706929710: {
        if (tag.equals("layout/skill_list_activity_0")) {
          return me.oblato.ryze.R.layout.skill_list_activity;
        }
        break;
      }
      case 1766067336: {
        if (tag.equals("layout/mine_fragment_0")) {
          return me.oblato.ryze.R.layout.mine_fragment;
        }
        break;
      }
      case 1877955122: {
        if (tag.equals("layout/lunar_item_0")) {
          return me.oblato.ryze.R.layout.lunar_item;
        }
        break;
      }
      case 1884005793: {
        if (tag.equals("layout/quick_common_item_0")) {
          return me.oblato.ryze.R.layout.quick_common_item;
        }
        break;
      }
      case 1892657723: {
        if (tag.equals("layout/quick_comment_item_0")) {
          return me.oblato.ryze.R.layout.quick_comment_item;
        }
        break;
      }
      case 1899216892: {
        if (tag.equals("layout/user_report_activity_0")) {
          return me.oblato.ryze.R.layout.user_report_activity;
        }
        break;
      }
      case 1910256637: {
        if (tag.equals("layout/lucky_fragment_0")) {
          return me.oblato.ryze.R.layout.lucky_fragment;
        }
        break;
      }
      case 1918685903: {
        if (tag.equals("layout/account_wallet_activity_0")) {
          return me.oblato.ryze.R.layout.account_wallet_activity;
        }
        break;
      }
      case 1963841727: {
        if (tag.equals("layout/user_detail_activity_0")) {
          return me.oblato.ryze.R.layout.user_detail_activity;
        }
        break;
      }
      case 1982675936: {
        if (tag.equals("layout/user_master_manager_activity_0")) {
          return me.oblato.ryze.R.layout.user_master_manager_activity;
        }
        break;
      }
      case 1996655543: {
        if (tag.equals("layout/quick_subject_list_activity_0")) {
          return me.oblato.ryze.R.layout.quick_subject_list_activity;
        }
        break;
      }
      case 2000179097: {
        if (tag.equals("layout/quick_order_seller_fragment_0")) {
          return me.oblato.ryze.R.layout.quick_order_seller_fragment;
        }
        break;
      }
      // The highest label and the last case. A new tag may be placed anywhere in this switch,
      // since labels are matched by value and not by position.
      case 2083049379: {
        if (tag.equals("layout/master_apply_next_activity_0")) {
          return me.oblato.ryze.R.layout.master_apply_next_activity;
        }
        break;
      }
    }
    // Every miss ends here: no label matched the hash, or a label matched but its equals failed. 0
    // is the single not-found result, so callers cannot tell these two kinds of miss apart.
    return 0;
  }
}
