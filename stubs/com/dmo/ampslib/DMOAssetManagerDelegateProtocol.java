// Replacement for the asset library's catalog callbacks (the library can't be had here).
package com.dmo.ampslib;

public interface DMOAssetManagerDelegateProtocol {
    void assetManagerServerListDidFinishLoading();

    void assetManagerServerListDidFailWithError(Throwable err);
}
