package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/***
 *
 * FRE implementation of Talk Back function
 *
 */

public class TalkBackFunc implements FREFunction {
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        // Utility function - echo the passed string back
        FREObject result = null;
        try {
            // Echoes the first argument; a missing or non-string argument gives null.
            String msg = arg1[0].getAsString();
            result = FREObject.newObject(msg);
        } catch (Exception e) {
            Log.e("hamm", "TalkBack failed.");
        }
        return result;
    }
}
