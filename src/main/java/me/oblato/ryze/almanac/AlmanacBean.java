/*
 * Holds one day's almanac entry as public fields that AlmanacManager fills. The provider query
 * supplies the base object, then text lookups and calendar conversions overwrite most of the text
 * fields. The constructor starts every field at an empty string or zero, and resetToNoData puts a
 * placeholder into the main text fields when there is no data.
 */
package me.oblato.ryze.almanac;

import android.content.Context;

import me.oblato.ryze.R;

public class AlmanacBean {
    // 日期
    public String date;
    // 每日胎神
    public String dailyLuck;
    // 纳音五行
    public String dayElement;
    // 冲煞
    public String chongSha;
    // 干支忌
    public String dailyPoem;
    // 宜
    public String suitable;
    // 忌
    public String avoid;
    // 星宿
    public String xiu;
    // 诸神方位
    public String hourFortune;
    /**
     * Lucky direction, copied in AlmanacManager from the first entry of the provider's day-luck
     * query.
     */
    public String luckyDirection;
    /**
     * Wealth direction, the second entry of that same query.
     */
    public String wealthDirection;
    // 值日神
    public String dayGod;
    // 建除值日
    public String dayStatus;
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public int lunarHour;
    /**
     * Year label, built as the cyclical name plus the year name plus 年.
     */
    public String ganZhiYear;
    // 农历日期
    public String lunar;

    /**
     * Starts every string at "" and every number at 0, so code that reads a bean before it is
     * filled does not meet null in these fields.
     */
    public AlmanacBean() {
        super();
        lunarYear = 0;
        lunarMonth = 0;
        lunarDay = 0;
        dailyLuck = "";
        date = "";
        lunarHour = 0;
        luckyDirection = "";
        dayElement = "";
        chongSha = "";
        dailyPoem = "";
        suitable = "";
        xiu = "";
        hourFortune = "";
        wealthDirection = "";
        dayGod = "";
        dayStatus = "";
        avoid = "";
        ganZhiYear = "";
        lunar = "";
    }

    // 无数据时，填入无数据提示文字
    public void resetToNoData(Context context) {
        // Reads the same noData resource for each of nine text fields. luckyDirection,
        // wealthDirection, dayGod, dayStatus, ganZhiYear, lunar and the numeric fields keep
        // whatever they held; context must not be null.
        date = context.getResources().getString(R.string.noData);
        dailyLuck = context.getResources().getString(R.string.noData);
        dayElement = context.getResources().getString(R.string.noData);
        chongSha = context.getResources().getString(R.string.noData);
        dailyPoem = context.getResources().getString(R.string.noData);
        suitable = context.getResources().getString(R.string.noData);
        avoid = context.getResources().getString(R.string.noData);
        xiu = context.getResources().getString(R.string.noData);
        hourFortune = context.getResources().getString(R.string.noData);
    }

    @Override
    public String toString() {
        return "AlmanacBean{" +
                "date='" + date + '\'' +
                ", meiritaisheng='" + dailyLuck + '\'' +
                ", wuxing='" + dayElement + '\'' +
                ", d='" + chongSha + '\'' +
                ", e='" + dailyPoem + '\'' +
                ", yi='" + suitable + '\'' +
                ", ji='" + avoid + '\'' +
                ", h='" + xiu + '\'' +
                ", i='" + hourFortune + '\'' +
                ", js='" + luckyDirection + '\'' +
                ", k='" + wealthDirection + '\'' +
                ", l='" + dayGod + '\'' +
                ", m='" + dayStatus + '\'' +
                ", n=" + lunarYear +
                ", year=" + lunarMonth +
                ", p=" + lunarDay +
                ", q=" + lunarHour +
                '}';
    }
}
