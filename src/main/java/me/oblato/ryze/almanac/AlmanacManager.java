/*
 * Builds the daily almanac and its twelve hourly entries for a solar date. Both methods convert
 * the date with LunarCalendar, then combine per-day rows from AlmanacProvider with text computed
 * by AlmanacText. Elements 4 and 5 of the converted date array are the keys for nearly every
 * lookup. getAlmanac returns one AlmanacBean, and getHourlyList returns twelve AlmanacTimeBean
 * objects in the order of the 时辰 name array.
 */
package me.oblato.ryze.almanac;

import android.content.Context;
import android.text.TextUtils;

import com.talrovel.librarycalendar.utils.LunarUtils;

import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.R;

public class AlmanacManager {
    private static AlmanacManager instance;
    private AlmanacText text;
    private LunarCalendar calendar;

    public AlmanacManager() {
        super();
        text = AlmanacText.getInstance();
        calendar = new LunarCalendar();
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards; the constructor is
     * public, so separate instances can still be made with new.
     */
    public static AlmanacManager getInstance() {
        if (instance == null) {
            instance = new AlmanacManager();
        }
        return instance;
    }

    /**
     * 通过岁纬、月纬、日纬获取单日的黄历
     */
    public AlmanacBean getAlmanac(Context context, int yearWei, int monthWei, int dayWei) {
        // Only elements 0, 3, 4 and 5 of this array are read below, and element 5 keys every
        // per-day text lookup.
        long[] GetLunarDate = calendar.getLunarDate(yearWei, monthWei, dayWei);
        AlmanacProvider helper = AlmanacProvider.getInstance(context);
        AlmanacBean almanac = helper.queryLunarDay((int) GetLunarDate[4], (int) GetLunarDate[5], context);

        // Blank or whitespace-only avoid text is replaced by 无, so this field is never shown
        // empty.
        if (TextUtils.isEmpty(almanac.avoid.trim()))
            almanac.avoid = "无";
        // 生肖冲煞
        almanac.chongSha = text.getZodiacAnimal((int) GetLunarDate[5]);
        // 获取纳音五行 和 值日星官
        String dutyText = text.getDutyDescription((int) GetLunarDate[4], (int) GetLunarDate[5]);
        // Keeps the text before the first space; for a duty text of 海中金 开执位 this stores 海中金 and
        // drops the duty star.
        almanac.dayElement = dutyText.split(" ")[0];
        // 干支忌
        String tabooText = text.getDailyTaboo((int) GetLunarDate[5]);
        // Removes the line break inside each taboo couplet, so 甲不开仓\n财物耗散 子不问卜\n自惹祸殃 becomes
        // 甲不开仓财物耗散 子不问卜自惹祸殃.
        almanac.dailyPoem = tabooText.replace("\n", "");
        // 胎神方位
        almanac.dailyLuck = text.getSpiritDirection((int) GetLunarDate[5]);
        // 获取星宿
        almanac.xiu = text.getXiuName((int) GetLunarDate[5]);
        // 时运
        almanac.hourFortune = text.getHourlyFortune((int) GetLunarDate[5]);
        // 获取值日神
        almanac.dayGod = text.getDayGod((int) GetLunarDate[4], (int) GetLunarDate[5]);
        // 获取吉凶
        almanac.dayStatus = text.getDailyStatus((int) GetLunarDate[4], (int) GetLunarDate[5]);
        // The provider's returned array must have at least two entries, one for each direction
        // field below.
        String[] luckyWealthText = helper.queryDayLuck((int) GetLunarDate[4], (int) GetLunarDate[5]);
        almanac.luckyDirection = luckyWealthText[0];
        almanac.wealthDirection = luckyWealthText[1];

        almanac.ganZhiYear = calendar.getCyclicalName((int) GetLunarDate[3]) + calendar.getYearName((int) GetLunarDate[0]) + "年";
        // The lunar month-day name comes from the LunarUtils library using the original solar
        // date, not from the converted array.
        almanac.lunar = LunarUtils.getDate(yearWei, monthWei, dayWei).getLunar().getMonthDayName();
        return almanac;
    }

    // 通过给定日期（阳历），转换对应的黄历时间信息
    public List<AlmanacTimeBean> getHourlyList(Context context, int yearWei, int monthWei, int dayWei) {

        ArrayList<int[]> ganzhi = calendar.getHourGanZhiList(yearWei, monthWei, dayWei); // 获取当日干支时列表
        long[] lunarDate = calendar.getLunarDate(yearWei, monthWei, dayWei); // 获取日期的阴历信息
        AlmanacProvider helper = AlmanacProvider.getInstance(context);
        String[] hourList = context.getResources().getStringArray(R.array.str_shichen_array);
        String[] jishiStringList = null; // 吉凶时
        List<AlmanacTimeBean> hourTimeList = new ArrayList<>();
        // Runs exactly twelve times, so the hour list, the 时辰 name array and the hour-luck data
        // must each hold at least twelve entries; index i links all three.
        for (int i = 0; i < 12; i++) {
            int[] GTX = ganzhi.get(i);
            AlmanacTimeBean timeBean = new AlmanacTimeBean();
            timeBean.hourName = hourList[i];
            // GTX[0] is the hour's cycle position: modulo 10 picks the stem entry and modulo 12
            // the branch entry from LunarCalendar's tables. The zodiac field repeats just the
            // branch.
            timeBean.ganZhiHour = LunarCalendar.gan[GTX[0] % 10] + LunarCalendar.zhi[GTX[0] % 12] + "时";
            timeBean.zodiac = LunarCalendar.zhi[GTX[0] % 12];
            // 时辰索引
            timeBean.shichenIndex = GTX[1];
            // 时辰状态
            timeBean.hourStatus = calendar.getHourStatus(GTX[0]);
            // 组成：财神 福神 生门 喜神
            String[] stringShiQi = text.getHourlyFortune(GTX[0]).split("&");
            // Takes parts 0, 2, 6 and 1 of getHourlyFortune's eight parts, each already of the
            // form name—direction; the result ends with a trailing space.
            timeBean.hourAlmanac = stringShiQi[0] + " " + stringShiQi[2] + " " + stringShiQi[6] + " " + stringShiQi[1] + " ";
            // 吉时
            jishiStringList = helper.queryHourLuck((int) lunarDate[5], i);
            // An empty auspicious or inauspicious entry is shown as 无.
            timeBean.auspiciousHour = TextUtils.isEmpty(jishiStringList[0]) ? "无" : jishiStringList[0];
            // 忌时
            timeBean.inauspiciousHour = TextUtils.isEmpty(jishiStringList[1]) ? "无" : jishiStringList[1];
            hourTimeList.add(timeBean);
        }

        return hourTimeList;
    }
}
