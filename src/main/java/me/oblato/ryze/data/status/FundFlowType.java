/*
 * Maps fund-flow record codes to display labels. labelOf builds a code-to-label lookup on first
 * use and answers later calls from it.
 */
package me.oblato.ryze.data.status;

import android.util.SparseArray;

public enum FundFlowType {
    INCOME(0, "收入"),
    BUY(1, "充值"),
    PAY(2, "消费"),
    REFUND(3, "退还"),
    WITHDRAW(4, "提现"),

    WITHDRAW_FAIL(5, "提现失败退还")
    ;

    public int code;
    public String label;

    static SparseArray<String> labelCache;

    FundFlowType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * The first call fills labelCache from values(); later calls reuse it. For example, labelOf(5)
     * returns WITHDRAW_FAIL's label, and a code with no constant, such as 9, returns null from
     * SparseArray.get.
     */
    public static String labelOf(int code) {
        if (labelCache == null) {
            labelCache = new SparseArray<>();
            for (FundFlowType fundFlowType : FundFlowType.values()) {
                labelCache.put(fundFlowType.code, fundFlowType.label);
            }
        }
        return labelCache.get(code);
    }

}
