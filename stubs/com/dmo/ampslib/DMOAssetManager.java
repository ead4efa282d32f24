// Small working replacement for the asset library, which can't be had here. The content server is
// the base URL in the system property "amps.server" (a file: or http: URL). It holds a catalog
// "<appName>.catalog", one line "<assetName> <fileName>" per asset, and the files it names.
// Downloads run in the calling thread.
package com.dmo.ampslib;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class DMOAssetManager {
    private final String m_destDir;
    private final String m_appName;
    private final Map<String, String> m_catalog = new HashMap<String, String>();
    private String m_catalogPath;
    private boolean m_wifiOnly;

    /** Locale, quality, version, device and screen size are not used by this server's layout. */
    public DMOAssetManager(String destDir, String appName, String locale, String quality,
                           String appVersion, String device, String screenSize) {
        m_destDir = destDir;
        m_appName = appName;
    }

    public void setNetworkUseWifiOnly(boolean wifiOnly) {
        m_wifiOnly = wifiOnly;
    }

    /** Downloads run in the calling thread, so none is still running when this is called. */
    public void stopAllDownloads() {
    }

    public void restoreLocalAssetCatalogStateFromFileAtPath(String path) throws IOException {
        m_catalogPath = path;
        readCatalog(new FileInputStream(path));
    }

    public void downloadAssetCatalogFromServerBuildAssetCatalog(boolean build, DMOAssetManagerDelegateProtocol delegate) {
        try {
            String catalog = readCatalog(serverUrl(m_appName + ".catalog").openStream());
            if (build && m_catalogPath != null) {
                File file = new File(m_catalogPath);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), catalog.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            delegate.assetManagerServerListDidFailWithError(e);
            return;
        }
        delegate.assetManagerServerListDidFinishLoading();
    }

    public void downloadAssetNamed(String name, String other, DMOAssetDownloaderDelegateProtocol delegate) {
        String fileName = m_catalog.get(name);
        if (fileName == null) {
            delegate.onAssetDownloadFailed(name, new FileNotFoundException("No asset " + name + " in the catalog"));
            return;
        }
        delegate.onAssetDownloadStarted(name);
        File dest = new File(m_destDir, fileName);
        dest.getParentFile().mkdirs();
        try {
            URLConnection connection = serverUrl(fileName).openConnection();
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    delegate.onAssetDownloadProgressUpdate(name, done);
                    if (total > 0) {
                        delegate.onAssetDownloadTotalProgressUpdate(100f * done / total);
                    }
                }
            }
        } catch (IOException e) {
            delegate.onAssetDownloadFailed(name, e);
            return;
        }
        delegate.onAssetDownloadComplete(name);
        delegate.onAssetDownloadAllFinished();
    }

    public boolean isNetworkReachable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected()
                && (!m_wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    private URL serverUrl(String name) throws IOException {
        String server = System.getProperty("amps.server");
        if (server == null) {
            throw new IOException("No asset server: set the amps.server property");
        }
        return new URL(new URL(server.endsWith("/") ? server : server + "/"), name);
    }

    /** Reads "<assetName> <fileName>" lines into the catalog and returns the text read. */
    private String readCatalog(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        Map<String, String> catalog = new HashMap<String, String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2) {
                    catalog.put(parts[0], parts[1]);
                }
                text.append(line).append('\n');
            }
        }
        m_catalog.clear();
        m_catalog.putAll(catalog);
        return text.toString();
    }
}
