/*
 * Describes every order state with its buyer and seller wording, a status colour, a timeout and
 * the actions allowed now or expected from the other party. fromCode turns a stored numeric code
 * back into a constant. All colours are parsed from hex strings once, when the enum class is
 * initialised. The lists are built per constant by toActionList, and the getters hand those same
 * lists to callers.
 */
package me.oblato.ryze.data.status;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单的所有可能状态
 */

public enum OrderStatus {
    // code, title, sellerTitle, buyerLabel, sellerLabel, color, timeoutSeconds, availableActions, nextActions, buyerTip, sellerTip
    WaitPay(0, "待支付", "待支付", "需支付", "需支付", Color.parseColor("#e334cd"), 86400, toActionList(OrderAction.Pay, OrderAction.Cancel), toActionList(), null, null),
    /**
     * WaitAccept lets the buyer cancel now, and it lists Accept and Refuse as the seller's
     * expected next steps.
     */
    WaitAccept(1, "待接单", "待接单", "已支付", "已支付", Color.parseColor("#e334cd"), 259200, toActionList(OrderAction.Cancel), toActionList(OrderAction.Accept, OrderAction.Refuse), "下单成功，请联系或等待接单", "订单已支付,你有一个待接订单"),
    WaitServe(2, "待服务", "待服务", "已支付", "已支付", Color.parseColor("#e334cd"), 259200, toActionList(OrderAction.Finish, OrderAction.RefundRequest), toActionList(), "对方已接单,等待或联系对方服务", "接单成功"), // 待完成
    Finish(3, "已完成", "已完成", "已支付", "已收款", Color.parseColor("#66c96a"), 0, toActionList(OrderAction.Comment), toActionList(), null, "订单交易完成"),
    Commented(4, "已评价", "已评价", "已支付", "已支付", Color.parseColor("#66c96a"), 0, toActionList(OrderAction.Delete), toActionList(), null, null),
    Returning(5, "退款中", "退款中", "已支付", "已支付", Color.parseColor("#e334cd"), 259200, toActionList(), toActionList(OrderAction.RefundAccept, OrderAction.RefundDeny), "请耐心等待对方处理订单,24小时内对方未处理,则自动退还到您的钱包中", "对方向您发起了退款申请,请在订单列表或者订单详情中及时处理.如果您在24小时内未处理,则视为退款成功"),
    ReturnFailed(6, "卖家拒绝退款", "拒绝退款", "已支付", "已支付", Color.parseColor("#e334cd"), 604800, toActionList(OrderAction.Appeal, OrderAction.Finish), toActionList(), "卖家拒绝退款,您可在订单列表或者订单详情中发起申诉", null),
    Appeal(7, "申诉中", "对方申诉中", "已支付", "已支付", Color.parseColor("#e334cd"), 0, toActionList(), toActionList(), "", "对方向您发起了申诉,请及时联系官方客服,提供有效凭据,保障您的个人权益"),
    Canceled(8, "已取消", "已取消", "已退款", "已退款", Color.parseColor("#9E9E9E"), 0, toActionList(OrderAction.Delete), toActionList(), null, null),
    /**
     * NULL is a real constant with code 100. It is different from the Java null that fromCode
     * returns for an unknown code.
     */
    NULL(100, "已删除", "已删除", "", "", Color.parseColor("#9E9E9E"), 0, toActionList(), toActionList(), null, null),
    ;

    /**
     * Returns a fresh mutable list on each call, and an empty list when called with no arguments,
     * so constants never share a list or hold null.
     */
    private static List<OrderAction> toActionList(OrderAction... action) {
        List<OrderAction> orderActionList = new ArrayList<>();
        orderActionList.addAll(Arrays.asList(action));
        return orderActionList;
    }

    /**
     * Linear scan over values(). For example, fromCode(100) returns the NULL constant, while
     * fromCode(9) returns Java null, which callers must check.
     */
    public static OrderStatus fromCode(int code){
        for (OrderStatus orderStatus : OrderStatus.values()) {
            if (orderStatus.code == code)
                return orderStatus;
        }
        return null;
    }

    /**
     * Package-private fields, so code in this package can reach them without the getters.
     */
    int code;
    String title;
    String sellerTitle;
    String buyerLabel;
    String sellerLabel;
    /**
     * ARGB int produced by Color.parseColor from the hex strings above.
     */
    int color; // 状态色
    /**
     * 86400 is one day, 259200 is three days and 604800 is seven days. 0 appears for states such
     * as Finish, Appeal and Canceled.
     */
    long timeoutSeconds; // 状态超时时间
    List<OrderAction> availableActions; // 当前状态下能执行的行为
    List<OrderAction> nextActions; // 当前状态下该轮到对方执行的行为

    String buyerTip; // 买家状态提示
    String sellerTip; // 卖家状态提示

    OrderStatus(int code, String title, String sellerTitle, String buyerLabel, String sellerLabel, int color, long timeoutSeconds, List<OrderAction> availableActions, List<OrderAction> nextActions, String buyerTip, String sellerTip) {
        this.code = code;
        this.title = title;
        this.sellerTitle = sellerTitle;
        this.buyerLabel = buyerLabel;
        this.sellerLabel = sellerLabel;
        this.color = color;
        this.timeoutSeconds = timeoutSeconds;
        this.availableActions = availableActions;
        this.nextActions = nextActions;
        this.buyerTip = buyerTip;
        this.sellerTip = sellerTip;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getSellerTitle() {
        return sellerTitle;
    }

    public String getSellerLabel() {
        return sellerLabel;
    }

    public String getBuyerLabel() {
        return buyerLabel;
    }

    /**
     * Returns the constant's own list, so any change by a caller alters that state for the whole
     * app.
     */
    public List<OrderAction> getAvailableActions() {
        return availableActions;
    }

    public List<OrderAction> getNextActions() {
        return nextActions;
    }

    public String getBuyerTip() {
        return buyerTip;
    }

    public String getSellerTip() {
        return sellerTip;
    }
}
