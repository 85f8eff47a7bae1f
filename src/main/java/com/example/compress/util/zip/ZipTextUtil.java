/*
 * Maps an integer archive type code to a 7-Zip-JBinding archive format and to an upper- or
 * lower-case file extension. All three methods use the same order: 1 zip, 2 7z, 3 tar, 4 rar, 5
 * gzip, 6 bzip2. Any other code, including 0, falls back to ZIP.
 */
package com.example.compress.util.zip;

import net.sf.sevenzipjbinding.ArchiveFormat;

public class ZipTextUtil {
    public static ArchiveFormat GetFormat(int type) {
        return type == 1 ? ArchiveFormat.ZIP
                : type == 2 ? ArchiveFormat.SEVEN_ZIP
                : type == 3 ? ArchiveFormat.TAR
                : type == 4 ? ArchiveFormat.RAR
                : type == 5 ? ArchiveFormat.GZIP
                : type == 6 ? ArchiveFormat.BZIP2 : ArchiveFormat.ZIP;
    }

    public static String GetText(int type) {
        return type == 1 ? ".ZIP"
                : type == 2 ? ".7Z"
                : type == 3 ? ".TAR"
                : type == 4 ? ".RAR"
                : type == 5 ? ".GZIP"
                : type == 6 ? ".BZIP2" : ".ZIP";
    }

    /**
     * Lower-case form of GetText; for example, 2 gives ".7z" where GetText gives ".7Z".
     */
    public static String GetText2(int type) {
        return type == 1 ? ".zip"
                : type == 2 ? ".7z"
                : type == 3 ? ".tar"
                : type == 4 ? ".rar"
                : type == 5 ? ".gzip"
                : type == 6 ? ".bzip2" : ".zip";
    }
}
