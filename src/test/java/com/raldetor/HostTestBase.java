/*
 * Acts as the extension's host for every test. Before each test it clears the Robolectric log,
 * builds and initializes a new Analytics extension, creates its context and hands it a set-up
 * Activity; after each test it disposes the context and then the extension. Tests call functions
 * by name, read what was logged under a tag, fake the active network and build zip files in the
 * temporary folder.
 */
package com.raldetor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Does the host's part: loads the extension, gives its context an Activity, calls by name. */
public abstract class HostTestBase {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    protected Analytics extension;
    protected FREContext context;

    @Before
    public void loadExtension() {
        // Clearing first means logs() returns only this test's messages.
        ShadowLog.clear();
        extension = new Analytics();
        extension.initialize();
        context = extension.createContext("");
        // setup() takes the Activity through create, start and resume, like a running app's.
        context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void disposeExtension() {
        context.dispose();
        extension.dispose();
    }

    protected FREObject call(String name, FREObject... args) {
        // A name the extension doesn't register gives null from the map, so this throws
        // NullPointerException.
        return context.getFunctions().get(name).call(context, args);
    }

    protected static FREObject string(String value) {
        return FREObject.newObject(value);
    }

    /** The messages logged under a tag, oldest first. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Puts the device on a connected network of that type (ConnectivityManager.TYPE_...). */
    protected void connectTo(int networkType) {
        ConnectivityManager cm = (ConnectivityManager) context.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is marked available and connected, with subtype 0; only its type varies
        // between calls.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                networkType, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A zip whose entries hold their own names; names ending in "/" are folders. */
    protected static File writeZip(File zip, String... names) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // Folder entries carry no bytes, and each file entry holds the UTF-8 bytes of its
                // own name, e.g. "sub/a.txt".
                if (!name.endsWith("/")) {
                    out.write(name.getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return zip;
    }
}
