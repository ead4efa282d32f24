/*
 * Entry point of the native extension: every createContext call, whatever the extId, returns a new
 * AnalyticsContext.
 */
package com.raldetor;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/***
 *
 * FRE 'Distribution' file for DMO analytics
 *
 */

public class Analytics implements FREExtension {

    public void initialize() {}

    public FREContext createContext(String extId) {
        return new AnalyticsContext();
    }

    public void dispose() {}
}
