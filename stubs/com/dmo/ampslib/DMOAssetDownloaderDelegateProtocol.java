// Replacement for the asset library's download callbacks (the library can't be had here).
package com.dmo.ampslib;

public interface DMOAssetDownloaderDelegateProtocol {
    void onAssetDownloadStarted(String assetName);

    void onAssetDownloadProgressUpdate(String assetName, float bytes);

    void onAssetDownloadTotalProgressUpdate(float pctDone);

    void onAssetDownloadComplete(String assetName);

    void onAssetDownloadCancelled(String assetName);

    void onAssetDownloadFailed(String assetName, Exception e);

    void onAssetDownloadAllFinished();
}
