/*
 * Static helpers for the folder of track files on external storage. They list the files newest
 * first as "date|name" entries, turn such an entry back into a file name, and delete one file or
 * all of them. getFileNameList parses the entries that getAllFilesName builds.
 */
package com.solvorio.mytest.classes;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class IoHelper {

    public static String FILE_FOLDER = "/com.solvorio.gpslocal";

    // Suppress default constructor for noninstantiability
    private IoHelper() {
    }

    public static List<String> getAllFilesName() {
        List<String> list = new ArrayList<>();
        File sdCard = Environment.getExternalStorageDirectory();
        // listFiles returns null when the folder is missing, and the null check turns that into an
        // empty list.
        File[] allFiles = new File(sdCard.getAbsolutePath() + FILE_FOLDER).listFiles();
        if (allFiles != null && allFiles.length != 0) {
            Arrays.sort(allFiles, new Comparator<File>() {
                public int compare(File lhs, File rhs) {
                    if (lhs.lastModified() > rhs.lastModified()) {
                        return -1;
                    } else if (lhs.lastModified() < rhs.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            for (int i = 0; i < allFiles.length; i++) {
                String baseName = "";
                String name = allFiles[i].getName();
                // A file is kept only if it has an extension and its base name splits on "-" into
                // at least two parts, the second being epoch milliseconds. "gps-12345.txt" gives
                // time 12345, while a non-numeric second part makes parseLong throw.
                int pos = name.lastIndexOf(".");
                if (pos > 0) {
                    baseName = name.substring(0, pos);
                }
                String[] nameParts = baseName.split("-");
                if (nameParts.length >= 2) {
                    long timeMilli = Long.parseLong(nameParts[1]);
                    Date date = new Date(timeMilli);
                    SimpleDateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
                    list.add(formatter.format(date) + "|" + name);
                }
            }
        }
        return list;
    }

    public static String getFileNameList(String filePathName) {
        String withoutExtension = "";
        int pos = filePathName.lastIndexOf(".");
        if (pos > 0) {
            withoutExtension = filePathName.substring(0, pos);
        }
        // "<date>|gps-12345.txt" loses ".txt", splits on "|" and becomes "gps-12345.txt". An entry
        // with no dot leaves an empty string with no second part.
        String[] entryParts = withoutExtension.split("\\|");
        return entryParts[1] + ".txt";
    }


    public static void deleteAllFiles() {
        File sdCard = Environment.getExternalStorageDirectory();
        File[] allFiles = new File(sdCard.getAbsolutePath() + FILE_FOLDER).listFiles();
        try {
            // If the folder is missing, allFiles is null and the loop's exception is caught, so
            // nothing is deleted.
            for (File f : allFiles) {
                f.delete();
            }
        } catch (Exception e) {
            // silently ignore the exception
        }
    }

    public static void deleteOneFile(String fileName) {
        File sdCard = Environment.getExternalStorageDirectory();
        File file = new File(sdCard.getAbsolutePath() + FILE_FOLDER + "/" + fileName);
        try {
            // fileName is relative to FILE_FOLDER. File.delete returns false for a missing file
            // rather than throwing.
            file.delete();
        } catch (Exception e) {
            // silently ignore the exception
        }
    }

}
