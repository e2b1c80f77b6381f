/*
 * Gson fills these fields from the data object of the weather/query reply, matching JSON keys to
 * field names, so renaming a field leaves it unfilled; there are getters only.
 */
package com.leon.base.model;

/**
 * A city's current weather, all values as display text.
 */
public class Weather {

    private String info;
    private String temperature;
    private String direct;
    private String power;
    private String humidity;
    private String aqi;

    public String getInfo() {
        return info;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getDirect() {
        return direct;
    }

    public String getPower() {
        return power;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getAqi() {
        return aqi;
    }
}
