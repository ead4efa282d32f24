package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/***
 *
 * FRE implementation of Hello World function
 *
 */

public class HelloWorldFunc implements FREFunction {
    /**
     * Takes no arguments; arg1 is ignored.
     */
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        // Utility function - return simple object
        FREObject result = null;
        try {
            result = FREObject.newObject("Hello World!");
        } catch (Exception e) {
            Log.e("hamm", "Hello World failed.");
        }
        // null reaches ActionScript if creating the string object threw.
        return result;
    }
}
