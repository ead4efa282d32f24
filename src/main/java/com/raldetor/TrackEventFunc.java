package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.disneymobile.analytics.DMOAnalytics;

/***
 *
 * FRE implementation of actionscript TrackEvent();
 *
 */

public class TrackEventFunc implements FREFunction {
    // args are: analEvent
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        String analEvent;

        try {
            // Get parameters
            analEvent = arg1[0].getAsString();
        } catch (Exception e) {
            Log.e("hamm", "TrackEvent failed, bad args.");
            return null;
        }

        // A little debug output
        Log.d("hamm", "Event: " + analEvent);

        // Track the analytic
        DMOAnalytics da = DMOAnalytics.sharedAnalyticsManager();
        // Uses the shared manager directly, unlike TrackAppStateFunc, so nothing is rebuilt from
        // the InitDMOFunc settings.
        da.logAnalyticsEvent(analEvent);

        return null;
    }
}
