/*
 * Starts the analytics library with a key and secret from ActionScript and keeps them, together
 * with the activity's context, in static fields. getSharedDMO, used by TrackAppStateFunc, returns
 * the library's shared manager and falls back to building one from those saved values, so call
 * must run first.
 */
package com.raldetor;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.disneymobile.analytics.DMOAnalytics;

/***
 *
 * FRE implementation of DMO initialization
 *
 */

public class InitDMOFunc implements FREFunction {
    // Saved settings
    private static String m_key;
    private static String m_secret;
    static private Context m_context;

    public FREObject call(FREContext arg0, FREObject[] arg1) {
        Log.d("hamm", "InitDMO");

        String dmo_key;
        String dmo_secret;

        // Needs two string arguments, key then secret; on failure nothing is saved.
        try {
            // Get parameters
            dmo_key = arg1[0].getAsString();
            dmo_secret = arg1[1].getAsString();

        } catch (Exception e) {
            Log.e("hamm", "InitDMO failed.  Bad arguments.");
            return null;
        }

        // Save values
        m_key = dmo_key;
        m_secret = dmo_secret;
        m_context = arg0.getActivity().getBaseContext();


        // Initialize the analytics context
        try{
            // Errors from the library's constructor are only logged; the saved values stay for the
            // later fallback.
            DMOAnalytics da = new DMOAnalytics(m_context.getApplicationContext(), m_key, m_secret);
            da.setDebugLogging(false);
        } catch (Exception e) {
            Log.e("hamm", e.toString());
        }

        return null;
    }

    public static DMOAnalytics getSharedDMO() {
        DMOAnalytics analyticsInstance = null;
        Log.d("hamm", "getSharedDMO");
        try{
            Log.d("hamm", "getSharedDMO - try");
            analyticsInstance = DMOAnalytics.sharedAnalyticsManager();
        } catch(Exception e){
            Log.d("hamm", "getSharedDMO - catch");
            Context context = m_context.getApplicationContext();
            analyticsInstance = new DMOAnalytics(context, m_key, m_secret);
            // Unlike call, the fallback turns debug logging on.
            analyticsInstance.setDebugLogging(true);
        }
        return analyticsInstance;
    }
}
