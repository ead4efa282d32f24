package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.dmo.ampslib.DMOAssetDownloaderDelegateProtocol;
import com.dmo.ampslib.DMOAssetManager;
import com.dmo.ampslib.DMOAssetManagerDelegateProtocol;

import java.io.IOException;

/***
 *
 * AMPS Interface Class
 *
 */

public class PiggyAssetManager implements DMOAssetManagerDelegateProtocol, DMOAssetDownloaderDelegateProtocol
{
    // Constants
    private static final String APP_NAME     = "tgpba";
    private static final String APP_VERSION  = "";
    private static final String DEVICE       = "android";
    private static final String SCREEN_SIZE  = "0480x0800";
    private static final String QUALITY      = "hq";
    private static final String LOCALE       = "ge";
    /**
     * Appended directly to the destination folder, so the folder needs no trailing separator:
     * "/data/x" gives "/data/x/amps.catalog".
     */
    private static final String CATALOG_FILENAME    = "/amps.catalog";

    // Data members
    private static FREContext m_freContext;
    /**
     * All state is static, so every instance shares one manager, context and folder, and the last
     * initAmps call wins.
     */
    private static String m_destDir;
    private static String m_catalogFile;
    private static boolean m_debugAMPS = false;
    private static DMOAssetManager m_amps = null;
    private static boolean m_buildCatalog = true;
    /**
     * Last 10-percent step that was logged. It starts at 0, so 0% is never logged in the first
     * run.
     */
    private static int m_pctDone = 0;

    private void log(String msg){
        if(m_debugAMPS){
            Log.d("hamm", msg);
        }
    }

    /***
     * Initialize AMPS with destination folder
     * @param freContext Context for dispatching events back into AS
     * @param destDir Destination folder
     * @param enableLogging Enable lots of logging
     */
    public void initAmps(FREContext freContext, String destDir, boolean enableLogging)
    {
        // Kept for the status events sent from download callbacks and for the activity used by
        // isNetworkReachable.
        m_freContext = freContext;

        // Save destination folder
        m_destDir = destDir;
        m_catalogFile = m_destDir + CATALOG_FILENAME;

        // Save logging flag
        m_debugAMPS = enableLogging;

        // Debugging
        log("InitAmps: " + destDir);

        // Init DMO AMPS library
        m_amps = new DMOAssetManager(m_destDir, APP_NAME, LOCALE, QUALITY, APP_VERSION, DEVICE, SCREEN_SIZE);
        m_amps.setNetworkUseWifiOnly(true);

        log("End InitAmps");
    }

    /***
     * Download assets, builds catalog if needed
     */
    public void downloadAssets() {
        // Requires initAmps first; m_amps stays null until then.
        if(m_amps == null){
            // Init never called
            Log.e("hamm", "DownloadAssets failed, no manager.");
            return;
        }

        log("New DownloadAssets.");
        // Stops downloads from any earlier call before a new run starts.
        m_amps.stopAllDownloads();

        try
        {
            // If the saved catalog loads, no rebuild is needed; any IOException makes the server
            // call rebuild the catalog.
            m_amps.restoreLocalAssetCatalogStateFromFileAtPath(m_catalogFile);
            m_buildCatalog = false;
        } catch (IOException e) {
            m_buildCatalog = true;
            Log.e("hamm", "InitAmps: " + e.getMessage());
        }
        // This instance receives the catalog and download callbacks.
        m_amps.downloadAssetCatalogFromServerBuildAssetCatalog(m_buildCatalog, this);
    }

    /***
     *
     * @returns true if network is available
     */
    public boolean isNetworkReachable() {
        if(m_amps == null){
            // Init never called
            Log.e("hamm", "IsNetworkReachable failed, no manager.");
            return false;
        } else {
            // Debug output
            log("IsNetworkReachable.");

            return m_amps.isNetworkReachable(m_freContext.getActivity());
        }
    }

    /***
     * Callback when an asset download has completed
     * @param assetName name of the asset
     */
    public void onAssetDownloadComplete(String assetName) {
        log("DownloadComplete.");
    }

    /***
     * Callback when download is cancelled
     * @param assetName Name of download
     */
    public void onAssetDownloadCancelled(String assetName) {
        log("DownloadCancelled.");
    }

    /***
     * Callback when an asset download has failed
     * @param assetName asset that failed
     * @param e exception thrown
     */
    public void onAssetDownloadFailed(String assetName, Exception e){
        // The event code and the "progress" level are the strings ActionScript listens for; keep
        // both sides in step.
        log("DownloadFailed.");

        // dispatch DownloadFailed event back to AS
        m_freContext.dispatchStatusEventAsync("DownloadFail", "progress");
    }

    /***
     * Callback when download starts
     * @param assetName name of download
     */
    public void onAssetDownloadStarted(String assetName)
    {
        log("DownloadStarted.");

        // dispatch DownloadStarted event back to AS
        m_freContext.dispatchStatusEventAsync("DownloadStart", "progress");

    }

    /***
     * Callback on download progress
     * @param assetName Name of asset
     * @param bytes
     */
    public void onAssetDownloadProgressUpdate(String assetName, float bytes){

    }

    /***
     * Callback when the catalog has been loaded from the server
     */
    public void assetManagerServerListDidFinishLoading() {
        log("Server list loaded.");
        // After the server list loads, only the single asset "tgpba-vid" is requested.
        m_amps.downloadAssetNamed("tgpba-vid", "", this);
    }

    /***
     * Callback when the catalog fails to load
     * @param err Error description
     */
    public void assetManagerServerListDidFailWithError(Throwable err) {
        log("Server list failed: " + err.getMessage());

        // dispatch DownloadFailed event back to AS
        m_freContext.dispatchStatusEventAsync("DownloadFail", "progress");
    }

    /***
     * Callback when an asset packet has been downloaded
     * @param pctDone percent complete
     */
    public void onAssetDownloadTotalProgressUpdate(float pctDone)
    {
        // Truncate to an integer and only log each new 10 percent step

        if((int)pctDone != m_pctDone){
            // Logs only when the integer part lands on a new multiple of 10: 9.7 becomes 9 and is
            // skipped, 10.2 becomes 10 and is logged, and a later 10.9 repeats 10 and is skipped.
            if((int)pctDone % 10 == 0){
                m_pctDone = (int)pctDone;
                log("DownloadTotalProgressUpdate: " + pctDone);
            }
        }
    }

    /***
     * Callback when all asset downloads have finished
     */
    public void onAssetDownloadAllFinished()
    {
        log("DownloadAllFinished...");

        // Unzip the downloaded archive
        // First, get src file (local amps file)
        // Second, get output folder
        String src = m_destDir + "/assets.zip";
        // Expects the download as assets.zip in the destination folder and extracts it in place.
        // Extraction finishes before DownloadComplete is sent; if it fails, DownloadFail is sent
        // instead.
        String dest = m_destDir;
        if(!UnzipFileFunc.unzipFile(src, dest)){
            m_freContext.dispatchStatusEventAsync("DownloadFail", "progress");
            return;
        }

        // Tell AS DownloadComplete happened
        log("Firing DownloadComplete event...");
        m_freContext.dispatchStatusEventAsync("DownloadComplete", "progress");
    }

}
