package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/***
 *
 * FRE implementation of actionscript StartActivity();
 *
 */

public class StartActivityFunc implements FREFunction {
    /**
     * Arguments are ignored and ActionScript always receives null.
     */
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        // Only logs the call
        Log.d("hamm", "Start Activity");
        return null;
    }
}
