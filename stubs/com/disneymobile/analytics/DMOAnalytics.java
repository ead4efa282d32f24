// Stand-in for the analytics service client. Its service can't be had here, so each event is
// delivered to Android's log under the tag "DMOAnalytics" (where the service would receive it),
// with its name, its context and the app key. Nothing is sent anywhere else.
package com.disneymobile.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class DMOAnalytics {
    public static final String TAG = "DMOAnalytics";

    private static DMOAnalytics s_shared;

    private final String m_key;
    private boolean m_debugLogging;

    /** A manager for the app; the last one made is the shared one. */
    public DMOAnalytics(Context context, String key, String secret) {
        m_key = key;
        s_shared = this;
    }

    public static DMOAnalytics sharedAnalyticsManager() {
        if (s_shared == null) {
            throw new IllegalStateException("No analytics manager was made");
        }
        return s_shared;
    }

    public void setDebugLogging(boolean debugLogging) {
        m_debugLogging = debugLogging;
    }

    public void logAnalyticsEvent(String event) {
        logEventWithContext(event, null);
    }

    public void logEventWithContext(String event, JSONObject context) {
        if (m_debugLogging) {
            Log.d(TAG, "Sending " + event);
        }
        Log.i(TAG, "event=" + event + " context=" + context + " key=" + m_key);
    }
}
