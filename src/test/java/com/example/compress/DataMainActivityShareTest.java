/*
 * Tests import files with the helpers of DataMainActivityImportTest and then check that exporting
 * one file opens the system chooser. assertSends reads the chooser intent the screen started,
 * checks the wrapped ACTION_SEND's type, read grant and content uri, then queries that uri to
 * match the stored copy's name and size. Each test starts with freshFileProvider.
 */
package com.example.compress;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import com.example.compress.activity.tag.TagActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.tap;
import static com.example.compress.DataMainActivityImportTest.awaitImport;
import static com.example.compress.DataMainActivityImportTest.fileOf;
import static com.example.compress.AppDriver.freshFileProvider;
import static com.example.compress.AppDriver.onDevice;
import static com.example.compress.DataMainActivityImportTest.openFolder;
import static com.example.compress.DataMainActivityImportTest.openHome;
import static com.example.compress.DataMainActivityImportTest.pickFiles;
import static com.example.compress.DataMainActivityImportTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending a stored file to another app through the system chooser. */
@RunWith(RobolectricTestRunner.class)
public class DataMainActivityShareTest {

    @Before
    public void freshStorage() {
        freshFileProvider();
    }

    @Test
    public void rowExportSendsTheStoredFileAtHomeAndInAFolder() throws Exception {
        onDevice("Download/photo.jpg", null);
        onDevice("Download/song.mp3", "ID3 tune");
        DataMainActivity home = openHome();
        pickFiles(home, "photo.jpg", "song.mp3");
        awaitImport();
        // Rows are newest first, so row 1 is photo.jpg, imported before song.mp3.
        rows(home).get(1).findViewById(R.id.rl_context_1).performClick();
        assertSends(home, "image/*", "photo.jpg");

        TagActivity folder = openFolder(home, "音乐").get();
        pickFiles(folder, "song.mp3");
        awaitImport();
        rows(folder).get(0).findViewById(R.id.rl_context_1).performClick();
        assertSends(folder, "audio/*", "song.mp3");
    }

    @Test
    public void selectionBarSharesOneSelectedFileOnly() throws Exception {
        onDevice("Download/a.txt", "first");
        onDevice("Download/b.pdf", "%PDF");
        DataMainActivity home = openHome();
        pickFiles(home, "a.txt", "b.pdf");
        awaitImport();

        tap(home, R.id.iv_check);
        List<View> rows = rows(home);
        rows.get(0).findViewById(R.id.rl_item).performClick();
        rows.get(1).findViewById(R.id.rl_item).performClick();
        idle();
        // With two files ticked the share entry is disabled.
        assertFalse(home.findViewById(R.id.main_bottom_layout_2).isEnabled());

        // Unticking row 0, b.pdf, leaves only a.txt ticked, which enables sharing.
        rows.get(0).findViewById(R.id.rl_item).performClick();
        idle();
        assertTrue(home.findViewById(R.id.main_bottom_layout_2).isEnabled());
        tap(home, R.id.main_bottom_layout_2);
        assertSends(home, "*/*", "a.txt");
    }

    /** The screen opened the chooser over an ACTION_SEND whose stream reads back the stored file. */
    private static void assertSends(Activity screen, String type, String name) throws Exception {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // Without the read grant the receiving app could not open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.example.compress.fileprovider", stream.getAuthority());
        File stored = new File(fileOf(name).getFilePath());
        // A null projection asks the provider for its default columns, which must include the
        // display name and size.
        try (Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(stored.getName(), file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(stored.length(), file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
