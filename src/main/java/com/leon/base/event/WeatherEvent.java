/*
 * Immutable result carrier whose success is derived rather than stored: isSuccess() is true
 * exactly when a Weather object is present.
 */
package com.leon.base.event;

import com.leon.base.model.Weather;

/**
 * Result of HttpUtils.weatherQuery: the city's current weather, or the reason there is none.
 */
public class WeatherEvent {

    private final String message;
    private final String city;
    private final Weather weather;

    public WeatherEvent(String message, String city, Weather weather) {
        this.message = message;
        this.city = city;
        this.weather = weather;
    }

    /**
     * Example: new WeatherEvent(msg, city, null) reports failure, whatever message it carries.
     */
    public boolean isSuccess() {
        return weather != null;
    }

    public String getMessage() {
        return message;
    }

    public String getCity() {
        return city;
    }

    public Weather getWeather() {
        return weather;
    }
}
