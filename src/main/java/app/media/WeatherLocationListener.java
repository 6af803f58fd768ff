/*
 * Forwards each location callback to MainActivity.updateWeather; only onLocationChanged is handled
 * here, and the listener adds no filtering of its own.
 */
package app.media;

import android.location.Location;
import android.location.LocationListener;

import com.norvino.tv.ui.MainActivity;

/**
 * Hands the single location fix the main screen asked for to its weather header.
 */
public final class WeatherLocationListener implements LocationListener {
    public final MainActivity activity;

    public WeatherLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        activity.updateWeather(location);
    }
}
