package me.oblato.ryze.almanac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlmanacManagerTest {

    @Test
    public void almanacOfADayFromTheUnpackedCalendar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (InputStream zip = context.getAssets().open("calendar.zip")) {
            CalendarArchive.unzip(zip, AlmanacConstants.appDir);
        }
        assertTrue(CalendarArchive.hasCalendarDb());

        // 2024-02-10: 甲辰 year, 丙寅 month, 甲辰 day.
        AlmanacBean day = AlmanacManager.getInstance().getAlmanac(context, 2024, 2, 10);
        assertEquals("甲辰龙年", day.ganZhiYear);
        assertEquals("覆灯火", day.dayElement);
        assertEquals("满日", day.dayStatus);
        assertEquals("金匮", day.dayGod);
        assertEquals("冲狗 煞南", day.chongSha);
        assertEquals("正月初一", day.lunar);

        List<AlmanacTimeBean> hours = AlmanacManager.getInstance().getHourlyList(context, 2024, 2, 10);
        assertEquals(12, hours.size());
        assertEquals("甲子时", hours.get(0).ganZhiHour);
        assertEquals("戊辰时", hours.get(4).ganZhiHour);
        // On a 辰 day 青龙 (yellow path) holds the 辰 hour and 天牢 (black path) the 子 hour.
        assertEquals("吉", hours.get(4).hourStatus);
        assertEquals("凶", hours.get(0).hourStatus);
        assertTrue(hours.get(1).inauspiciousHour.contains("黑道"));
    }

    @Test
    public void lunarDatesAndSexagenaryCounts() {
        LunarCalendar calendar = new LunarCalendar();
        // Spring Festival 2024; the day count gives 甲辰 (40), the month count 丙寅 (2).
        long[] festival = calendar.getLunarDate(2024, 2, 10);
        assertArrayEquals(new long[]{2024, 1, 1, 160, 0}, new long[]{festival[0], festival[1], festival[2], festival[3], festival[6]});
        assertEquals(40, festival[5] % 60);
        assertEquals(2, festival[4] % 60);
        // The month changes with 立春 (2024-02-04), not with the lunar month: the day before is still 乙丑.
        assertEquals(1, calendar.getLunarDate(2024, 2, 3)[4] % 60);
        assertEquals(2, calendar.getLunarDate(2024, 2, 4)[4] % 60);
        // Leap months: 闰四月初一 of 2020, 闰二月初一 of 2023.
        long[] leap2020 = calendar.getLunarDate(2020, 5, 23);
        assertArrayEquals(new long[]{2020, 4, 1, 1}, new long[]{leap2020[0], leap2020[1], leap2020[2], leap2020[6]});
        long[] leap2023 = calendar.getLunarDate(2023, 3, 22);
        assertArrayEquals(new long[]{2023, 2, 1, 1}, new long[]{leap2023[0], leap2023[1], leap2023[2], leap2023[6]});
        // 2000-01-01 is still lunar 1999 (十一月廿五), a 戊午 day in the 丙子 month.
        long[] y2k = calendar.getLunarDate(2000, 1, 1);
        assertArrayEquals(new long[]{1999, 11, 25, 0}, new long[]{y2k[0], y2k[1], y2k[2], y2k[6]});
        assertEquals(54, y2k[5] % 60);
        assertEquals(12, y2k[4] % 60);
        assertEquals("己卯", calendar.getCyclicalName((int) y2k[3]));
    }
}
