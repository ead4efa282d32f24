/*
 * Reads an app version and name from ActionScript and logs the app's package name; every path
 * returns null to the caller.
 */
package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/***
 *
 * FRE implementation of actionscript ConfigureAppMeasurement()
 *
 */

public class ConfigureAppMeasurementFunc implements FREFunction {
    // args are: appVersion, appName
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        Log.d("hamm", "Config Measurement");

        String packageName = arg0.getActivity().getApplication().getPackageName();
        Log.d("hamm", "Package: " + packageName);


        String appName;
        String appVersion;
        // Expects two string arguments, version first and name second; a missing argument or a
        // non-string value throws, which is logged and ends the call early.
        try {
            // Get parameters
            appVersion = arg1[0].getAsString();
            appName = arg1[1].getAsString();

        } catch (Exception e) {
            Log.e("hamm", "ConfigMeasurement failed.  Bad arguments.");
            return null;
        }


        return null;
    }
}
