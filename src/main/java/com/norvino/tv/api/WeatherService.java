/*
 * Retrofit call to the relative weather path, sending latitude, longitude, units and key as query
 * parameters.
 */
package com.norvino.tv.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface WeatherService {
    @GET("weather")
    Call<WeatherResponse> getWeather(
            @Query("lat") double lat,
            @Query("lon") double lon,
            @Query("units") String units,
            @Query("appid") String apiKey
    );
}
