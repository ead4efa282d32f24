package com.raldetor;

import android.net.ConnectivityManager;

import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * Example host (run by name, see README): does what the app's runtime does, loading the extension
 * and calling each function by its ActionScript name. The log (tags hamm, FREContext for status
 * events, DMOAnalytics) and each result are printed. The asset server is the amps.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost extends HostTestBase {
    private void run(String name, FREObject... args) {
        FREObject result = call(name, args);
        String shown;
        try {
            shown = result == null ? "null" : result.getAsString();
        } catch (IllegalStateException notAString) {
            shown = String.valueOf(result.getAsBool());
        }
        System.out.println("== " + name + " -> " + shown);
    }

    @Test
    public void runAsAnApp() throws Exception {
        ShadowLog.stream = System.out;
        // The device is on Wi-Fi
        connectTo(ConnectivityManager.TYPE_WIFI);
        String folder = Files.createTempDirectory("assets").toString();
        System.out.println("== functions: " + context.getFunctions().keySet());
        System.out.println("== asset server: " + System.getProperty("amps.server"));

        run("isSupported");
        run("getHelloWorld");
        run("talkBack", string("Hello back"));
        run("startActivity");
        run("configMeasurement", string("1.1"), string("piggybank"));
        run("initDMO", string("example-key"), string("example-secret"));
        run("trackEvent", string("app_start"));
        run("trackAppState", string("menu"));
        run("initAMPS", string(folder), FREObject.newObject(true));
        run("isNetworkReachable");
        run("downloadAssets");
        run("unzipFile", string(folder + "/assets.zip"), string(folder + "/copy"));
        run("stopActivity");

        try (Stream<Path> files = Files.walk(Paths.get(folder))) {
            files.forEach(path -> System.out.println("== file: " + path));
        }
        ShadowLog.stream = null;
    }
}
