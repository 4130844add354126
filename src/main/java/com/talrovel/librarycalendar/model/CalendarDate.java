package com.talrovel.librarycalendar.model;

// One day of the calendar, seen both ways.
public class CalendarDate {
    private final Solar solar;
    private final Lunar lunar;

    public CalendarDate(Solar solar, Lunar lunar) {
        this.solar = solar;
        this.lunar = lunar;
    }

    public Solar getSolar() {
        return solar;
    }

    public Lunar getLunar() {
        return lunar;
    }
}
