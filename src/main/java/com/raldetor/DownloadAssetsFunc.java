/*
 * Starts the asset download when ActionScript calls downloadAssets; it takes no arguments and
 * returns null.
 */
package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/***
 *
 * FRE implementation of actionscript DownloadAssets();
 *
 */

public class DownloadAssetsFunc implements FREFunction {
    private PiggyAssetManager m_pbam;

    // args are: none
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        Log.d("hamm", "Download Assets.");

        // Works only after initAMPS: the new manager reads state that initAmps stored in static
        // fields, and without it the manager logs an error and returns.
        m_pbam = new PiggyAssetManager();
        m_pbam.downloadAssets();

        Log.d("hamm", "Post-init");
        return null;
    }
}
