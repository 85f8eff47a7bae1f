package com.example.compress.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a lower-case extension with its dot (".zip") to the FileBean type code the adapters draw:
 * 2 archive, 31 pdf, 32 word, 33 excel, 34 ppt, 35 txt, 4 audio, 5 video, 6 html, 7 image,
 * 10 anything else. Code 0 (folder) is never returned here.
 */
public class FileFormatUtil {
    private static final Map<String, Integer> TYPES = new HashMap<>();

    static {
        // Archives 7-Zip-JBinding can open; ".gzip" and ".bzip2" are what ZipTextUtil names them.
        put(2, ".zip", ".7z", ".rar", ".tar", ".gz", ".gzip", ".tgz", ".bz2", ".bzip2", ".tbz",
                ".tbz2", ".xz", ".txz", ".lzma", ".z", ".cab", ".iso", ".arj", ".lzh", ".lha");
        put(31, ".pdf");
        put(32, ".doc", ".docx");
        put(33, ".xls", ".xlsx");
        put(34, ".ppt", ".pptx");
        put(35, ".txt");
        put(4, ".mp3", ".wav", ".aac", ".m4a", ".flac", ".ogg", ".oga", ".opus", ".amr", ".wma",
                ".mid", ".midi", ".ape");
        put(5, ".mp4", ".3gp", ".mkv", ".avi", ".mov", ".flv", ".wmv", ".webm", ".m4v", ".ts",
                ".mpg", ".mpeg", ".rm", ".rmvb");
        put(6, ".html", ".htm", ".xhtml");
        put(7, ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic", ".heif");
    }

    private static void put(int type, String... exts) {
        for (String ext : exts) {
            TYPES.put(ext, type);
        }
    }

    public static int getType(String ext) {
        if (ext == null) {
            return 10;
        }
        Integer type = TYPES.get(ext);
        return type == null ? 10 : type;
    }
}
