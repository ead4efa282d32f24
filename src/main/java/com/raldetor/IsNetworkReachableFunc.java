/*
 * Reports to ActionScript whether the network is reachable, as judged by the AMPS manager.
 */
package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/***
 *
 * FRE implementation of actionscript IsNetworkReachable();
 *
 */

public class IsNetworkReachableFunc implements FREFunction {
    // args are: none
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        // Yields false when initAMPS has not run; if wrapping the boolean fails, null is returned
        // instead.
        PiggyAssetManager pbam = new PiggyAssetManager();
        boolean isNet = pbam.isNetworkReachable();
        FREObject result = null;

        try {
            result = FREObject.newObject(isNet);
        } catch (Exception e) {
            Log.e("hamm", "IsSupported failed.");
        }

        return result;
    }
}
