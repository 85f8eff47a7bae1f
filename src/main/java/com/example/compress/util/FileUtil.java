/*
 * Returns app-private folder paths under the files and cache directories, creating each folder
 * when it is asked for. It also deletes a single file or a whole folder tree. The tree is walked
 * depth first, so each folder is emptied before its own delete.
 */
package com.example.compress.util;

import android.content.Context;

import java.io.File;

/**
 * App-private folders and delete helpers. Every folder path ends with a separator, because callers
 * append a file name directly.
 */
public class FileUtil {

    // Imported files: filesDir/file/
    public static String getFileName(Context context) {
        return ensureDir(context.getFilesDir().getAbsolutePath() + "/file/");
    }

    // Archives created by the app: filesDir/zip/
    public static String getFileZipName(Context context) {
        return ensureDir(context.getFilesDir().getAbsolutePath() + "/zip/");
    }

    // Extraction targets: filesDir/unzip/
    public static String getFileUnZipName(Context context) {
        return ensureDir(context.getFilesDir().getAbsolutePath() + "/unzip/");
    }

    // Temp files: cacheDir/
    public static String getCacheName(Context context) {
        return ensureDir(context.getCacheDir().getAbsolutePath() + "/");
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // A folder or a missing path gives false, so this never removes a folder.
        return file.isFile() && file.delete();
    }

    public static boolean deleteDirectory(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return false;
        }
        // Only an existing directory gets here; a plain file at the path is left alone and gives
        // false.
        return deleteRecursively(dir);
    }

    private static boolean deleteRecursively(File file) {
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // One failed child does not stop the loop, so as much as possible is removed and
                // the failure is still reported through ok.
                ok &= deleteRecursively(child);
            }
        }
        // The folder's own delete runs after its children, because a folder that still holds
        // entries cannot be deleted.
        return file.delete() && ok;
    }

    /**
     * Returns the path unchanged, with the separator its callers added, so file names can be
     * appended directly.
     */
    private static String ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
