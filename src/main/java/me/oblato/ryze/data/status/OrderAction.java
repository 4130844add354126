/*
 * Lists every action an order can undergo, each with a numeric code, a label, an optional prompt
 * for extra input, a kind and a notification text. Codes fall into three blocks: 0 to 7 for user
 * actions, 100 to 103 for merchant actions and 200 to 205 for background actions. OrderStatus uses
 * these constants to say which actions fit each state.
 */
package me.oblato.ryze.data.status;

/**
 * 订单中所有可能的行为
 */

public enum OrderAction {
    Create(0, "创建订单", null, 0, "订单提交成功"), // 用户提交

    Pay(1, "支付", null, 1, "您有订单已被支付"),
    Finish(2, "完成", null, 1, "订单完成"),
    Comment(3, "评价", null, 1, "您有新的订单评价"),

    RefundRequest(4, "退款", "退款原因", 2, "退款申请已提交"),
    Delete(5, "删除", null, 2, ""),
    Cancel(6, "取消订单", null, 2, "您有订单被取消"),
    Appeal(7, "申诉", "申诉信息", 1, ""),

    Accept(100, "接单", null, 1, "服务已被接单,请尽快联系"), // 商家操作
    Refuse(101, "拒单", "拒绝理由", 2, "服务被拒绝,请选择其他服务"),
    RefundAccept(102, "确认退款", null, 1, "服务方确认退款,请等待审核"),
    RefundDeny(103, "拒绝退款", "拒绝原因", 2, "服务方拒绝退款"),

    // 后台操作
    PayTimeout(200, "超时未支付订单", null, 0, "您有订单超期未支付"),
    RefuseTimeout(201, "超时自动拒单", null, 0, "服务方在规定时间内未接单"),
    FinishTimeout(202, "超过约定服务时间3天，自动完成服务", null, 0, "服务已完成"),

    /**
     * AppealFinish and RefundDeny share the same label but have different codes, so compare by
     * code or constant, never by label.
     */
    AppealFinish(203, "拒绝退款", "申诉反馈", 0, "申诉被拒绝"),
    AppealCancel(204, "同意退款", "申诉反馈", 0, "申诉通过,请等待退款"),
    RefundDenyTimeout(205, "超时自动拒绝退款", null, 0, "退款要求被拒绝");

    private int code; // 行为编号
    private String label; // 行为主要描述
    private String detail; // 行为需要填写附加信息, 附加信息描述, null表示无需填写
    /**
     * Among the constants, kind takes only the values 0, 1 or 2.
     */
    private int kind; // 行为种类
    private String message; // 通知消息内容

    OrderAction(int code, String label, String detail, int kind, String message) {
        this.code = code;
        this.label = label;
        this.detail = detail;
        this.kind = kind;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public int getKind() {
        return kind;
    }
}
