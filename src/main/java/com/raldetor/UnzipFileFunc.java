package com.raldetor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/***
 *
 * FRE implementation of actionscript UnzipFile();
 *
 */

public class UnzipFileFunc implements FREFunction {
    // args are: srcFile, destFolder
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        String srcFile;
        String destFolder;

        // Debugging
        Log.d("hamm", "UnzipFile");

        try {
            // Get parameters
            srcFile = arg1[0].getAsString();
            destFolder = arg1[1].getAsString();

        } catch (Exception e) {
            Log.e("hamm", "UnzipFile failed.  Bad arguments.");
            return null;
        }

        unzipFile(srcFile, destFolder);

        return null;
    }

    /**
     * Extracts every entry of srcFile under destFolder. IOExceptions are logged and make it return
     * false.
     */
    public static boolean unzipFile(String srcFile, String destFolder){
        Log.d("hamm", "UnzipFile " + srcFile + " to " + destFolder);

        // 32 kb buffer
        final int BUFFER = 32 * 1024;
        byte[] buffer = new byte[BUFFER];

        int count;

        // Set up streams
        try(FileInputStream fis = new FileInputStream(srcFile);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))){
            ZipEntry entry;
            // The trailing separator keeps a sibling like "/data/out2" from matching the prefix
            // "/data/out".
            String destPath = new File(destFolder).getCanonicalPath() + File.separator;

            // Process zip file entries
            while((entry = zis.getNextEntry()) != null){
                String entname = entry.getName();

                // Skip entries that would land outside the destination folder
                if(!new File(destFolder, entname).getCanonicalPath().startsWith(destPath)){
                    // An entry such as "../x" resolves outside destPath and is skipped without
                    // writing anything.
                    zis.closeEntry();
                    continue;
                }

                // Directory entries are created along with their parents, and so is a file entry's
                // folder; a file entry overwrites any existing file at that path.
                if(entry.isDirectory()){
                    File newfolder = new File(destFolder, entname);
                    newfolder.mkdirs();
                } else {
                    // Write the file out
                    new File(destFolder, entname).getParentFile().mkdirs();
                    try(FileOutputStream fos = new FileOutputStream(new File(destFolder, entname))){

                        // read returns -1 at the end of the current entry, not at the end of the
                        // whole archive.
                        while ((count = zis.read(buffer)) != -1){

                            fos.write(buffer, 0, count);
                        }
                    }

                    zis.closeEntry();
                }
            }
            Log.d("hamm", "Finished unzipping.");
            return true;

        } catch(IOException e){
            Log.e("hamm", String.valueOf(e.getMessage()));
            return false;
        }
    }
}
