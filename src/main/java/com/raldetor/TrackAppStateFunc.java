/*
 * Logs an app state from ActionScript as a page_view analytics event, with the state as its
 * location.
 */
package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 * FRE implementation of actionscript TrackAppState();
 *
 */

public class TrackAppStateFunc implements FREFunction {
    // args are: appState
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        String appState;

        // A missing or non-string argument is logged and returns before any event is sent.
        try {
            // Get parameters
            appState = arg1[0].getAsString();
        } catch (Exception e) {
            Log.e("hamm", "TrackAppState failed, bad args.");
            return null;
        }

        // A little debug output
        Log.d("hamm", "App State: " + appState);
        JSONObject info = new JSONObject();
        // If a put fails, the event is still sent with whatever fields were already set; player_id
        // is the literal string NULL.
        try {
            info.put("player_id", "NULL");
            info.put("location", appState);
        } catch (JSONException e) {
            Log.e("hamm", e.toString());
        }
        InitDMOFunc.getSharedDMO().logEventWithContext("page_view", info);

        return null;
    }
}
