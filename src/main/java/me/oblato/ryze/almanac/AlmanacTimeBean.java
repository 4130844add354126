/*
 * Holds one 时辰 of the hourly almanac as public fields, filled by AlmanacManager.getHourlyList. The
 * instance initializer gives every string an empty value and every number zero before that.
 */
package me.oblato.ryze.almanac;

public class AlmanacTimeBean {
    // 干支时
    public String ganZhiHour;
    // 时支
    public String zodiac;
    // 时辰名称
    public String hourName;
    // 时状态
    public String hourStatus;
    // 吉
    public String auspiciousHour;
    // 凶
    public String inauspiciousHour;
    // 诸神方位
    public String hourAlmanac;
    // 时辰索引
    public int shichenIndex;
    public int quarter;
    public int dayValue;
    public int yearValue;

    {
        ganZhiHour = "";
        zodiac = "";
        hourName = "";
        hourStatus = "";
        auspiciousHour = "";
        inauspiciousHour = "";
        hourAlmanac = "";
        shichenIndex = 0;
        quarter = 0;
        dayValue = 0;
        yearValue = 0;
    }

    @Override
    public String toString() {
        return "AlmanacTimeBean{" +
                "a='" + ganZhiHour + '\'' +
                ", b='" + hourName + '\'' +
                ", c='" + hourStatus + '\'' +
                ", d='" + auspiciousHour + '\'' +
                ", e='" + inauspiciousHour + '\'' +
                ", f='" + hourAlmanac + '\'' +
                ", g=" + shichenIndex +
                ", h=" + quarter +
                ", i=" + dayValue +
                ", j=" + yearValue +
                '}';
    }
}
