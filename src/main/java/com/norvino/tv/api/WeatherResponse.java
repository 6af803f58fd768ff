package com.norvino.tv.api;

/**
 * Gson target of WeatherService.getWeather. Nothing reads the weather answer's fields.
 */
public class WeatherResponse {
}
