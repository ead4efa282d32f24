/*
 * Hands a destination folder and a logging flag from ActionScript to PiggyAssetManager, which sets
 * up the asset library that downloadAssets and isNetworkReachable need.
 */
package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/***
 *
 * FRE implementation of actionscript InitAmps();
 *
 */

public class InitAMPSFunc implements FREFunction {
    // args are: destFolder, enableLogging
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        String destFolder;
        boolean enableLogging;

        // Argument 0 must be a string and argument 1 a boolean; any mismatch is logged and nothing
        // is set up.
        try {
            // Get parameters
            destFolder = arg1[0].getAsString();
            enableLogging = arg1[1].getAsBool();
        } catch (Exception e) {
            Log.e("hamm", "InitAMPS failed, bad args.");
            return null;
        }

        // A little debug output
        Log.d("hamm", "Init Amps to: " + destFolder + " Logging: " + enableLogging);

        // The instance is then dropped, but initAmps keeps its state in static fields that later
        // managers read.
        PiggyAssetManager pbam = new PiggyAssetManager();
        pbam.initAmps(arg0, destFolder, enableLogging);
        return null;
    }
}
