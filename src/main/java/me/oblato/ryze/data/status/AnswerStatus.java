/*
 * Enumerates answer-order states by numeric code. Each state carries a title, a status label, a
 * hint and three lists of OrderOperation that may be offered in that state. fromCode maps a stored
 * code back to a constant, and the getters expose the texts and lists.
 */
package me.oblato.ryze.data.status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum AnswerStatus {

    // UI等待完善信息
    WAIT_RELEASE(0, "待发布", "待回复", null, toOperationList(OrderOperation.EDIT_ORDER), toOperationList(OrderOperation.ANSWER_ORDER), toOperationList()),

    // 等待客服答复
    WAIT_ANSWER(1, "待回复", "审核中", "", toOperationList(OrderOperation.VIEW_ORDER), toOperationList(), toOperationList()),

    // 已完成
    COMPLETE(2, "已完成", "已完成", "已完成", toOperationList(OrderOperation.BUY_AGAIN, OrderOperation.EVALUATE_ORDER, OrderOperation.VIEW_ANSWER), toOperationList(), toOperationList()),

    // 已评价
    COMMENTED(3, "已评价", "被驳回", "已评价", toOperationList(OrderOperation.BUY_AGAIN, OrderOperation.VIEW_EVALUATE, OrderOperation.VIEW_ANSWER), toOperationList(OrderOperation.RE_ANSWER_ORDER), toOperationList()),

    // 已过期
    TIMEOUT(4, "已过期", "已超时", "", toOperationList(), toOperationList(), toOperationList()),
    ;

    /**
     * Builds a new mutable ArrayList on each call, so every constant owns its own lists. With no
     * arguments it yields an empty list rather than null.
     */
    private static List<OrderOperation> toOperationList(OrderOperation... ops) {
        List<OrderOperation> orderStatusList = new ArrayList<>();
        orderStatusList.addAll(Arrays.asList(ops));
        return orderStatusList;
    }

    /**
     * Linear scan over the five constants. For example, fromCode(3) returns COMMENTED, while an
     * unmatched code such as 9 returns null, so callers must check for null.
     */
    public static AnswerStatus fromCode(int code){
        for (AnswerStatus answerStatus : AnswerStatus.values()) {
            if (answerStatus.code == code)
                return answerStatus;
        }
        return null;
    }

    /**
     * Package-private, so code in this package can read or reassign these fields directly as well
     * as through the getters.
     */
    int code;
    String title;
    String statusLabel;
    String hint;
    List<OrderOperation> primaryOps;
    List<OrderOperation> secondaryOps;
    List<OrderOperation> extraOps;

    /**
     * The hint is null for WAIT_RELEASE and an empty string for WAIT_ANSWER and TIMEOUT, so
     * callers must handle both.
     */
    AnswerStatus(int code, String title, String statusLabel, String hint, List<OrderOperation> primaryOps, List<OrderOperation> secondaryOps, List<OrderOperation> extraOps) {
        this.code = code;
        this.title = title;
        this.statusLabel = statusLabel;
        this.hint = hint;
        this.primaryOps = primaryOps;
        this.secondaryOps = secondaryOps;
        this.extraOps = extraOps;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getHint() {
        return hint;
    }

    /**
     * Returns the constant's own list, not a copy; changing it changes that state for every user
     * of the enum.
     */
    public List<OrderOperation> getPrimaryOps() {
        return primaryOps;
    }

    public List<OrderOperation> getSecondaryOps() {
        return secondaryOps;
    }

    public List<OrderOperation> getExtraOps() {
        return extraOps;
    }
}
