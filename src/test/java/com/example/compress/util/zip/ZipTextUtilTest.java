package com.example.compress.util.zip;

import com.example.compress.util.FileFormatUtil;

import net.sf.sevenzipjbinding.ArchiveFormat;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ZipTextUtilTest {

    /** FormatDialog's options 1..6 in order: the format, the label CompressDialog shows, the file extension. */
    @Test
    public void eachFormatCodeHasItsFormatAndExtension() {
        ArchiveFormat[] formats = {ArchiveFormat.ZIP, ArchiveFormat.SEVEN_ZIP, ArchiveFormat.TAR,
                ArchiveFormat.RAR, ArchiveFormat.GZIP, ArchiveFormat.BZIP2};
        String[] extensions = {".zip", ".7z", ".tar", ".rar", ".gzip", ".bzip2"};
        for (int code = 1; code <= 6; code++) {
            assertEquals(formats[code - 1], ZipTextUtil.GetFormat(code));
            assertEquals(extensions[code - 1], ZipTextUtil.GetText2(code));
            assertEquals(extensions[code - 1].toUpperCase(), ZipTextUtil.GetText(code));
            // CopyPaths2 types the new archive by its extension: it must list as an archive (2).
            assertEquals(2, FileFormatUtil.getType(ZipTextUtil.GetText2(code)));
        }
    }

    @Test
    public void otherCodesFallBackToZip() {
        for (int code : new int[]{0, -1, 7}) {
            assertEquals(ArchiveFormat.ZIP, ZipTextUtil.GetFormat(code));
            assertEquals(".zip", ZipTextUtil.GetText2(code));
            assertEquals(".ZIP", ZipTextUtil.GetText(code));
        }
    }
}
