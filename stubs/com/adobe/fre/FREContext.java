// Stand-in for the extension runtime's FREContext. On a device the runtime gives the context its
// Activity and carries status events to ActionScript; here the host sets the Activity and the
// events go to Android's log under the tag "FREContext".
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public abstract class FREContext {
    public static final String EVENT_TAG = "FREContext";

    private Activity m_activity;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return m_activity;
    }

    /** Host side: the Activity the app runs in. */
    public void setActivity(Activity activity) {
        m_activity = activity;
    }

    public void dispatchStatusEventAsync(String code, String level) {
        Log.i(EVENT_TAG, code + " " + level);
    }
}
