/*
 * Data-binding variable ids; _all (0) stands for every property in change notifications, and each
 * other name maps to the id its bindings use.
 */
package me.oblato.ryze;

public class BR {
    public static final int _all = 0;
    public static final int avatar = 1;
    public static final int birthday = 2;
    // Order2's properties, under the ids that QuickEditFragmentBinding and QuickOrderAnswerBinding read
    public static final int detail = 3;
    public static final int summary = 4;
    /**
     * summary and statusText share 4, as circleInfo and header share 7 and orderItem and setting
     * share 27, so wherever ids are compared, each pair counts as one variable.
     */
    public static final int statusText = 4;
    public static final int comment = 5;
    public static final int cover = 6;
    public static final int circleInfo = 7;
    public static final int header = 7;
    public static final int intro = 8;
    public static final int viewModel = 10;
    public static final int label = 13;
    public static final int fortune = 14;
    public static final int nickname = 15;
    public static final int presenter = 18;
    public static final int order = 20;
    public static final int thirdItem = 22;
    public static final int secondItem = 23;
    public static final int firstItem = 24;
    public static final int orderAmount = 25;
    public static final int orderItem = 27;
    public static final int setting = 27;
    public static final int category = 28;
    public static final int item = 30;
    public static final int skill = 31;
}
