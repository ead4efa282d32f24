/*
 * Checks the extension's simpler functions one at a time through the host: the function table, the
 * fixed and echoed strings, the logged activity calls, configMeasurement's argument check, zip
 * extraction and the version printer.
 */
package com.raldetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.disney.piggybank_goo.GetVersionCode;

import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest extends HostTestBase {
    @Test
    public void offersItsThirteenFunctions() {
        // Counts the entries in the context's function map, so adding or removing a function
        // changes this number.
        assertEquals(13, context.getFunctions().size());
    }

    @Test
    public void helloWorld() {
        assertEquals("Hello World!", call("getHelloWorld").getAsString());
    }

    @Test
    public void talkBackEchoesAStringAndGivesNullForOtherValues() {
        assertEquals("ping", call("talkBack", string("ping")).getAsString());
        // A boolean argument makes talkBack return null rather than throw.
        assertNull(call("talkBack", FREObject.newObject(true)));
    }

    @Test
    public void isSupported() {
        assertTrue(call("isSupported").getAsBool());
    }

    @Test
    public void startAndStopActivityAreLogged() {
        assertNull(call("startActivity"));
        assertNull(call("stopActivity"));
        // Both calls return null, and the log order shows that start ran before stop.
        assertEquals("Start Activity", logs("hamm").get(0));
        assertEquals("Stop Activity", logs("hamm").get(1));
    }

    @Test
    public void configMeasurementLogsThePackageAndBadArguments() {
        String packageName = context.getActivity().getApplication().getPackageName();
        call("configMeasurement", string("1.1"), string("piggy"));
        assertTrue(logs("hamm").contains("Package: " + packageName));
        assertFalse(logs("hamm").contains("ConfigMeasurement failed.  Bad arguments."));

        // One argument instead of two is rejected with the bad-arguments message.
        call("configMeasurement", string("1.1"));
        assertTrue(logs("hamm").contains("ConfigMeasurement failed.  Bad arguments."));
    }

    @Test
    public void unzipFileExtractsEntriesAndSkipsThoseLeavingTheFolder() throws Exception {
        // deep/b.txt has no folder entry, so extraction must create its parent; ../x would land in
        // the temp root, outside out, and must not be written.
        File zip = writeZip(temp.newFile("in.zip"), "sub/", "sub/a.txt", "top.txt", "../x", "deep/b.txt");
        File dest = temp.newFolder("out");

        call("unzipFile", string(zip.getPath()), string(dest.getPath()));

        assertEquals("sub/a.txt", new String(Files.readAllBytes(new File(dest, "sub/a.txt").toPath()), "UTF-8"));
        assertTrue(new File(dest, "top.txt").isFile());
        assertTrue(new File(dest, "deep/b.txt").isFile());
        assertFalse(new File(temp.getRoot(), "x").exists());
    }

    @Test
    public void getVersionCodePrintsTheVersion() {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so a failing main can't
        // leave output redirected.
        System.setOut(new PrintStream(printed, true));
        try {
            GetVersionCode.main(new String[0]);
        } finally {
            System.setOut(original);
        }
        // trim drops any line break printed after the version.
        assertEquals("1.1", printed.toString().trim());
    }
}
