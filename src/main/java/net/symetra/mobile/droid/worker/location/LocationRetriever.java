/*
 * Wraps LocationManager to deliver location fixes to a single OnLocationUpdateListener. The
 * constructor resolves a provider from those the device lists and stores the time and distance
 * thresholds. listenForUpdates registers this object with them, and each fix passes through
 * onLocationChanged to the listener. getSingleUpdate asks for one fix chosen by criteria instead
 * of the stored provider. Both kinds of request need fine and coarse location permission and
 * silently do nothing without them.
 */
package net.symetra.mobile.droid.worker.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class LocationRetriever implements LocationListener {

    private OnLocationUpdateListener onLocationUpdateListener;

    private Context context;
    private LocationManager locationManager;
    private String provider;
    private long minTime;
    private float minDistance;

    /**
     * 1 × 1000 × 60 = 60,000 ms. These fields are public and non-final, so a change affects every
     * later use of them.
     */
    public static long MIN_TIME_LIVE = 1 * 1000 * 60; //every 1 minute
    public static float MIN_DISTANCE_LIVE = 100f; //100 meters

    /**
     * The shorter constructors use the passive pair as their default thresholds; it holds the same
     * 60,000 ms and 100 m as the live pair.
     */
    public static long MIN_TIME_PASSIVE = 1 * 1000 * 60; //every 1 minute
    public static float MIN_DISTANCE_PASSIVE = 100f; //100 meters

    public LocationRetriever(Context context) {
        // Defaults to the network provider, 60,000 ms and 100 m; the provider still goes through
        // the fallback check.
        this(context, LocationManager.NETWORK_PROVIDER);
    }

    public LocationRetriever(Context context, String provider) {
        this(context, provider, MIN_TIME_PASSIVE, MIN_DISTANCE_PASSIVE);
    }

    public LocationRetriever(Context context, String provider, long minTime, float minDistance) {
        this.context = context;
        this.minTime = minTime;
        this.minDistance = minDistance;

        // locationManager must be assigned before the provider is resolved, because resolution
        // reads its provider list.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        this.provider = getAppropriateProvider(provider);
    }

    private String getAppropriateProvider(String preferredProvider) {
        List<String> providersList = locationManager.getAllProviders();

        // getAllProviders includes disabled providers, so a preferred provider that is listed but
        // switched off is still chosen.
        if (providersList.contains(preferredProvider)) {
            return preferredProvider;
        }

        return getAppropriateProvider();
    }

    /**
     * Falls back in the order GPS, network, passive; passive is returned without checking the
     * list. A device listing only network and passive yields network.
     */
    private String getAppropriateProvider() {
        List<String> providersList = locationManager.getAllProviders();

        if (providersList.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }

        if (providersList.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }

        return LocationManager.PASSIVE_PROVIDER;
    }

    // Get a single location snapshot
    public void getSingleUpdate() {
        getSingleUpdate(this);
    }

    public void getSingleUpdate(LocationListener locationListener) {
        // A null listener routes the fix through this object's onLocationChanged to the registered
        // OnLocationUpdateListener.
        if (null == locationListener) {
            locationListener = this;
        }

        // Both permissions must be granted; if either is missing, the call returns with no request
        // and no callback.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager != null) {
                // Picks the provider by criteria (coarse accuracy, high power allowed) rather than
                // by the stored provider field.
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                criteria.setPowerRequirement(Criteria.POWER_HIGH);

                // A thread without a looper has the fix delivered on the main looper, because
                // requestSingleUpdate needs a looper to deliver on.
                Looper looper = Looper.myLooper();
                if (looper == null) {
                    looper = Looper.getMainLooper();
                }

                locationManager.requestSingleUpdate(criteria, locationListener, looper);
            }
        }
    }

    // Start listening for current location
    public void listenForUpdates() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager != null) {
                locationManager.requestLocationUpdates(provider, minTime, minDistance, this);
            }
        }
    }

    public void listenForUpdates(String preferredProvider, long minTime, float minDistance) {
        provider = getAppropriateProvider(preferredProvider);
        this.minTime = minTime;
        this.minDistance = minDistance;

        // Removing the old registration first means the new provider and thresholds replace it
        // rather than run alongside it.
        stopListening();
        listenForUpdates();
    }

    public void stopListening() {
        if (locationManager != null) {
            // removeUpdates(this) drops every request that has this object as listener, including
            // single updates made with the default listener.
            locationManager.removeUpdates(this);
        }
    }

    public void setOnLocationUpdateListener(OnLocationUpdateListener listener) {
        // Holds one listener at a time; setting another replaces it, and null stops forwarding.
        onLocationUpdateListener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (onLocationUpdateListener != null) {
            onLocationUpdateListener.onLocationUpdated(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Not implemented
    }

    /**
     * Re-registers with the stored provider and thresholds no matter which provider was enabled.
     */
    @Override
    public void onProviderEnabled(String provider) {
        // Whenever a new provider is enabled, try to listen for updates
        listenForUpdates();
    }

    /**
     * Removes all requests for this object whichever provider was disabled; updates resume only
     * through listenForUpdates or onProviderEnabled.
     */
    @Override
    public void onProviderDisabled(String provider) {
        // Whenever a provider is disabled, stop listening for updates
        stopListening();
    }

    /**
     * Implemented by callers to receive each fix forwarded from onLocationChanged.
     */
    public interface OnLocationUpdateListener {
        void onLocationUpdated(Location newLocation);
    }
}
