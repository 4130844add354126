package me.oblato.ryze.base;

public class Constants {
    // The twelve signs in ZodiacHelper's order (0 = Aries), named as the server's horoscope API expects.
    public static final String[] CONSTELLATION_NAMES = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
}
