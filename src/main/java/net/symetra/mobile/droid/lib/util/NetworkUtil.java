/*
 * Reports whether the device has a usable network connection. It uses network capabilities when
 * BaseActivity.canMakeSmores() is true and the older per-type NetworkInfo queries otherwise. A
 * null context, a missing connectivity service or any exception yields false, and the exception is
 * logged at debug level.
 */
package net.symetra.mobile.droid.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.ui.activity.base.BaseActivity;

public class NetworkUtil {

    private static final String LOG = "NetworkUtil";

    public static boolean IsNetworkConnectionAvailable(Context context) {
        Boolean retVal = false;

        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {


                    if (BaseActivity.canMakeSmores()) {
                        // On this path the active network must have both INTERNET and VALIDATED. A
                        // network that is up but not validated counts as unavailable.
                        NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                        if (nc != null) {
                            if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                    nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
                                retVal = true;
                        }

                    } else {
                        // deprecated getNetworkInfo call
                        NetworkInfo networkWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        NetworkInfo networkMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo networkWiMax = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

                        NetworkInfo active = connectivityManager.getActiveNetworkInfo();

                        // Any one of Wi-Fi, mobile or WiMAX is enough, and a link that is still
                        // connecting already counts as available.
                        if (networkWifi != null && networkWifi.isConnectedOrConnecting())
                            retVal = true;
                        else if (networkMobile != null && networkMobile.isConnectedOrConnecting())
                            retVal = true;
                        else if (networkWiMax != null && networkWiMax.isConnectedOrConnecting())
                            retVal = true;

                        // The active network is checked separately, which also covers connection
                        // types other than the three queried above.
                        if (active != null && active.isConnectedOrConnecting())
                            retVal = true;
                    }
                }
            }
        } catch (Exception ex) {
            App.Log.d(LOG, "IsNetworkConnectionAvailable", ex);
        }

        return retVal;
    }

}
