/*
 * Exercises the asset functions against a local folder that serves as the asset server through the
 * amps.server property. The folder holds assets.zip, whose entry text/hello.txt contains its own
 * name. Each test writes the catalog tgpba.catalog, with one "assetName fileName" line per asset.
 * Status events reach the log under FREContext.EVENT_TAG as "code level", and the expected lists
 * fix both which events fire and their order.
 */
package com.raldetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AssetJobsTest extends HostTestBase {
    private File server;
    private File dest;

    @Before
    public void makeServer() throws Exception {
        server = temp.newFolder("server");
        dest = new File(temp.getRoot(), "assets");
        writeZip(new File(server, "assets.zip"), "text/", "text/hello.txt");
        // The folder exists, so its file URI ends in a slash, and catalog and file names resolve
        // inside it.
        System.setProperty("amps.server", server.toURI().toString());
    }

    @After
    public void forgetServer() {
        // Clearing the property keeps this server from reaching tests that expect it unset or
        // different.
        System.clearProperty("amps.server");
    }

    private void serveCatalog(String text) throws Exception {
        Files.write(new File(server, "tgpba.catalog").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private void initAMPS() {
        call("initAMPS", string(dest.getPath()), FREObject.newObject(true));
    }

    @Test
    public void downloadAssetsFetchesAndUnzipsTheAssetThenRestoresTheCatalog() throws Exception {
        // Maps the asset tgpba-vid to the server's assets.zip.
        serveCatalog("tgpba-vid assets.zip\n");
        initAMPS();
        call("downloadAssets");

        assertEquals(Arrays.asList("DownloadStart progress", "DownloadComplete progress"), logs(FREContext.EVENT_TAG));
        assertTrue(new File(dest, "assets.zip").isFile());
        assertEquals("text/hello.txt", new String(Files.readAllBytes(new File(dest, "text/hello.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(dest, "amps.catalog").isFile());
        assertTrue(logs("hamm").stream().anyMatch(m -> m.contains("amps.catalog")));

        // A second download after the log is cleared must still complete, but this time it writes
        // no hamm message naming amps.catalog.
        ShadowLog.clear();
        call("downloadAssets");
        assertFalse(logs("hamm").stream().anyMatch(m -> m.contains("amps.catalog")));
        assertTrue(logs(FREContext.EVENT_TAG).contains("DownloadComplete progress"));
    }

    @Test
    public void anAssetTheServerLacksFailsTheDownload() throws Exception {
        // The catalog names a file the server lacks, so the download starts and then fails when
        // the file can't be opened.
        serveCatalog("tgpba-vid missing.zip\n");
        initAMPS();
        call("downloadAssets");
        assertEquals(Arrays.asList("DownloadStart progress", "DownloadFail progress"), logs(FREContext.EVENT_TAG));
    }

    @Test
    public void anUnreachableServerFailsTheDownload() {
        // A folder that doesn't exist makes reading the catalog fail, so no asset download starts
        // and DownloadFail is the only event.
        System.setProperty("amps.server", new File(temp.getRoot(), "none").toURI().toString());
        initAMPS();
        call("downloadAssets");
        assertTrue(logs("hamm").stream().anyMatch(m -> m.startsWith("Server list failed")));
        assertEquals(Arrays.asList("DownloadFail progress"), logs(FREContext.EVENT_TAG));
    }

    @Test
    public void downloadAssetsAndIsNetworkReachableNeedInitAMPS() throws Exception {
        Field manager = PiggyAssetManager.class.getDeclaredField("m_amps");
        manager.setAccessible(true);
        // Nulling the static manager by reflection recreates the state before any initAMPS call.
        manager.set(null, null);

        call("downloadAssets");
        assertFalse(call("isNetworkReachable").getAsBool());
        assertTrue(logs("hamm").contains("DownloadAssets failed, no manager."));
        assertTrue(logs("hamm").contains("IsNetworkReachable failed, no manager."));
    }

    @Test
    public void isNetworkReachableOnWifiOnly() {
        initAMPS();
        connectTo(ConnectivityManager.TYPE_WIFI);
        assertTrue(call("isNetworkReachable").getAsBool());

        // With true given to initAMPS, a connected mobile network still counts as unreachable.
        connectTo(ConnectivityManager.TYPE_MOBILE);
        assertFalse(call("isNetworkReachable").getAsBool());
    }
}
