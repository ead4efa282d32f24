/*
 * Native-extension context that exposes the Java functions to ActionScript by name; the runtime
 * looks up a name in the returned map and runs that FREFunction's call method.
 */
package com.raldetor;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/***
 *
 * FRE Context for DMO analytics
 *
 */

public class AnalyticsContext extends FREContext {

    public AnalyticsContext() {}

    @Override
    public void dispose() {}

    @Override
    public Map<String, FREFunction> getFunctions() {
        // Map actionscript function names to FRE implementations
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        // Keys must match the names the ActionScript side calls. Each getFunctions call builds a
        // new map with new function objects, although several of them reach static state held in
        // InitDMOFunc and PiggyAssetManager.
        functions.put("trackEvent", new TrackEventFunc());
        functions.put("configMeasurement", new ConfigureAppMeasurementFunc());
        functions.put("startActivity", new StartActivityFunc());
        functions.put("stopActivity", new StopActivityFunc());
        functions.put("trackAppState", new TrackAppStateFunc());
        functions.put("initDMO", new InitDMOFunc());
        functions.put("unzipFile", new UnzipFileFunc());
        functions.put("initAMPS", new InitAMPSFunc());
        functions.put("downloadAssets", new DownloadAssetsFunc());
        functions.put("isNetworkReachable", new IsNetworkReachableFunc());
        functions.put("isSupported", new IsSupportedFunc());
        functions.put("getHelloWorld", new HelloWorldFunc());
        functions.put("talkBack", new TalkBackFunc());
        return functions;
    }
}
