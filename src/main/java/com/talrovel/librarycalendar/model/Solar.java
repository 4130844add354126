package com.talrovel.librarycalendar.model;

// A Gregorian date with its solar term and festival, when it has them.
public class Solar {
    public int solarDay;
    public int solarMonth;
    public int solarYear;
    public String solarTerm;
    public String solarFestivalName;
}
