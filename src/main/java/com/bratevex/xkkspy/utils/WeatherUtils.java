/*
 * Maps a weather description string to a drawable resource id in R.mipmap. Matching is exact on
 * the whole string, so any text not listed falls back to icon_weather_1, and two descriptions
 * share icon_weather_19.
 */
package com.bratevex.xkkspy.utils;

import com.bratevex.xkkspy.R;

/**
 * @Description 天气工具类
 */
public class WeatherUtils {
    /**
     * Lazily created and returned by getInstance; the class keeps no other state.
     */
    private static WeatherUtils utils;

    public static WeatherUtils getInstance() {
        if (utils == null) {
            synchronized (WeatherUtils.class) {
                utils = new WeatherUtils();
            }
        }
        return utils;
    }

    /**
     * A switch on a String throws NullPointerException when weather is null, so callers must pass
     * a non-null value. Each case is an exact equals match, e.g. "小雨" yields icon_weather_4, while
     * "小雨 " with a trailing space gets the default icon.
     */
    public int getWeatherIcon(String weather) {
        switch (weather) {
            case "多云":
                return R.mipmap.icon_weather_2;
            case "中雨":
                return R.mipmap.icon_weather_3;
            case "小雨":
                return R.mipmap.icon_weather_4;
            case "大雨":
                return R.mipmap.icon_weather_5;
            case "阴":
                return R.mipmap.icon_weather_6;
            case "阵雨":
                return R.mipmap.icon_weather_7;
            case "雷阵雨":
                return R.mipmap.icon_weather_8;
            case "雷阵雨伴有冰雹":
                return R.mipmap.icon_weather_9;
            case "雨夹雪":
                return R.mipmap.icon_weather_10;
            case "暴雨":
                return R.mipmap.icon_weather_11;
            case "大暴雨":
                return R.mipmap.icon_weather_12;
            case "特大暴雨":
                return R.mipmap.icon_weather_13;
            case "阵雪":
                return R.mipmap.icon_weather_14;
            case "小雪":
                return R.mipmap.icon_weather_15;
            case "中雪":
                return R.mipmap.icon_weather_16;
            case "大雪":
                return R.mipmap.icon_weather_17;
            case "暴雪":
                return R.mipmap.icon_weather_18;
            // The fog and haze descriptions fall through to one shared icon.
            case "雾":
            case "霾":
                return R.mipmap.icon_weather_19;
            case "冻雨":
                return R.mipmap.icon_weather_20;
            case "沙尘暴":
                return R.mipmap.icon_weather_21;
            case "小到中雨":
                return R.mipmap.icon_weather_22;
            case "中到大雨":
                return R.mipmap.icon_weather_23;
            case "大到暴雨":
                return R.mipmap.icon_weather_24;
            case "暴雨到大暴雨":
                return R.mipmap.icon_weather_25;
            case "大暴雨到特大暴雨":
                return R.mipmap.icon_weather_26;
            case "小到中雪":
                return R.mipmap.icon_weather_27;
            case "中到大雪":
                return R.mipmap.icon_weather_28;
            case "大到暴雪":
                return R.mipmap.icon_weather_29;
            case "浮尘":
                return R.mipmap.icon_weather_30;
            case "扬沙":
                return R.mipmap.icon_weather_31;
            case "强沙尘暴":
                return R.mipmap.icon_weather_32;
            // Every description not matched above gets this icon; there is no separate icon for
            // unrecognised text.
            default:
                return R.mipmap.icon_weather_1;
        }
    }
}
