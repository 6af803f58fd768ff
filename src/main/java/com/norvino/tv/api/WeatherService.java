package com.norvino.tv.api;

import app.media.i60;
import app.media.t01;
import app.media.zf;

public interface WeatherService {
    /**
     * The quoted key strings are what identify each value; renaming the Java parameters changes
     * nothing.
     */
    @i60("weather")
    zf<WeatherResponse> getWeather(
            @t01("lat") double lat,
            @t01("lon") double lon,
            @t01("units") String units,
            @t01("appid") String apiKey
    );
}
