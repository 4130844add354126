/*
 * Names the operations an answer order can offer, each with a code and a display label.
 * AnswerStatus groups them per state. Codes 0 to 5 and 101 to 102 form two separate blocks.
 */
package me.oblato.ryze.data.status;

public enum OrderOperation {
    EDIT_ORDER(0, "完善信息"),
    VIEW_ORDER(1, "查看订单"),
    VIEW_ANSWER(2, "查看回复"),
    EVALUATE_ORDER(3, "立即评价"),
    BUY_AGAIN(4, "再测一次"),
    VIEW_EVALUATE(5, "查看评价"),
    ANSWER_ORDER(101, "立即答复"),
    RE_ANSWER_ORDER(102, "重新答复");

    private int code;
    private String label;

    OrderOperation(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
