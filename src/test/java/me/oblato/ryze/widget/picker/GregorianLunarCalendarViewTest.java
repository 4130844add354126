/*
 * Checks that a date given in lunar mode survives a switch to Gregorian mode: 23 May 2020 at 9:30,
 * passed to init with false, must show as lunar with the expected label, keep its hour and minute,
 * and give the same instant after toGregorianMode.
 */
package me.oblato.ryze.widget.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import me.oblato.ryze.util.Calendar2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GregorianLunarCalendarViewTest {

    @Test
    public void lunarBirthDateKeepsItsDayAcrossModes() {
        GregorianLunarCalendarView view = new GregorianLunarCalendarView(RuntimeEnvironment.getApplication());
        Calendar2 birth = new Calendar2(2020, Calendar.MAY, 23);
        birth.set(Calendar.HOUR_OF_DAY, 9);
        birth.set(Calendar.MINUTE, 30);
        view.init(birth, false);

        GregorianLunarCalendarView.CalendarData lunar = view.getCalendarData();
        assertFalse(lunar.isGregorian);
        assertEquals(9, lunar.hour);
        assertEquals(30, lunar.minute);
        assertEquals("庚子年闰四月初一", lunar.getCalendar().getLabel());
        // Compared with midnight, not 9:30: the calendar holds only the date, while hour and
        // minute are kept apart in the data.
        assertEquals(new Calendar2(2020, Calendar.MAY, 23).getTimeInMillis(), lunar.getCalendar().getTimeInMillis());

        view.toGregorianMode();
        GregorianLunarCalendarView.CalendarData gregorian = view.getCalendarData();
        assertTrue(gregorian.isGregorian);
        assertEquals(lunar.getCalendar().getTimeInMillis(), gregorian.getCalendar().getTimeInMillis());
    }
}
