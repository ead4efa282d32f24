/*
 * Answers ActionScript's isSupported with true and takes no arguments.
 */
package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/***
 *
 * FRE implementation of actionscript IsSupported();
 *
 */

public class IsSupportedFunc implements FREFunction {
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        // Utility function - return simple object
        FREObject result = null;
        // If creating the FREObject throws, the error is logged and null is returned instead of
        // true.
        try {
            result = FREObject.newObject(true);
        } catch (Exception e) {
            Log.e("hamm", "IsSupported failed.");
        }
        return result;
    }
}
