/*
 * Drives the search screen over data created through the UI. Setup makes the folder "notes
 * archive", imports notes.txt and photo.bin through the file picker, and then opens search from
 * home. Tests type into search_et and read result rows from the laid-out RecyclerView. They check
 * matching, opening a folder, a text file and another file, and the swipe actions: rename, export
 * through the share chooser, delete and compress. They also check that the results refresh after
 * each action. Assertions compare both the rows on screen and the greenDAO tables reached through
 * Myapplication.getmDaoSession().
 */
package com.example.compress.activity.other;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.compress.DataMainActivity;
import com.example.compress.R;
import com.example.compress.activity.preview.FilePreviewActivity;
import com.example.compress.activity.tag.TagActivity;
import com.example.compress.application.Myapplication;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagBean;
import com.example.compress.db.greendao.FileBeanDao;
import com.example.compress.db.greendao.TagBeanDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.FilePickerActivity;

import static com.example.compress.AppDriver.freshFileProvider;
import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.next;
import static com.example.compress.AppDriver.tap;
import static com.example.compress.AppDriver.text;
import static com.example.compress.AppDriver.read;
import static com.example.compress.AppDriver.waitFor;
import static com.example.compress.DataMainActivityImportTest.awaitImport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private DataMainActivity home;
    private SearchActivity search;

    /** The user makes a folder and imports two files on the home screen, then opens search. */
    @Before
    public void homeWithFolderAndFiles() throws Exception {
        freshFileProvider();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        tap(home, R.id.iv_add);
        // The folder entry opens a name dialog, and confirming it creates a top-level folder.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_click_tag).performClick();
        Dialog newFolder = ShadowDialog.getLatestDialog();
        ((EditText) newFolder.findViewById(R.id.et_name)).setText("notes archive");
        newFolder.findViewById(R.id.tv_determine).performClick();
        idle();

        // Both files are written at the external storage root so that the picker lists them.
        File dir = Environment.getExternalStorageDirectory();
        Files.write(new File(dir, "notes.txt").toPath(), "meeting notes".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "photo.bin").toPath(), new byte[]{1, 2, 3});
        tap(home, R.id.iv_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_click_file).performClick();
        idle();
        Intent pick = shadowOf(home).getNextStartedActivity();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        View root = picker.getWindow().getDecorView();
        text(root, "notes.txt").performClick();
        text(root, "photo.bin").performClick();
        text(root, "确定").performClick();
        // The result is delivered to home by hand for the recorded pick intent, with no data
        // intent. awaitImport then blocks until the import finishes.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, null);
        awaitImport();

        tap(home, R.id.iv_search);
        search = next(home, SearchActivity.class);
    }

    @Test
    public void findsFoldersAndFilesByNameOpensThemAndCloses() {
        type("notes");
        // "notes" matches the folder and notes.txt but not photo.bin. The folder is listed first.
        assertEquals(List.of("notes archive", "notes.txt"), names());
        assertEquals(View.GONE, search.findViewById(R.id.search_noresultlayout).getVisibility());

        // Clicking a folder row starts TagActivity with the folder name in the title extra.
        rows().get(0).findViewById(R.id.rl_item).performClick();
        Intent folder = shadowOf(search).getNextStartedActivity();
        assertEquals(TagActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals("notes archive", folder.getStringExtra("title"));
        rows().get(1).findViewById(R.id.rl_item).performClick();
        // A text file opens in the preview screen.
        next(search, FilePreviewActivity.class);

        type("photo");
        rows().get(0).findViewById(R.id.rl_item).performClick();
        // photo.bin opens through a system chooser rather than the preview screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(search).getNextStartedActivity().getAction());

        // With no match, the list is empty and the no-result layout becomes visible.
        type("zzz");
        assertTrue(names().isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_noresultlayout).getVisibility());
        tap(search, R.id.search_cancel);
        assertTrue(search.isFinishing());
    }

    @Test
    public void swipeActionsRenameExportAndDeleteThenRefresh() {
        type("o");
        // "o" matches all three entries, in the order folder, photo.bin, notes.txt.
        assertEquals(List.of("notes archive", "photo.bin", "notes.txt"), names());

        // rl_context_3 is rename. Its dialog is prefilled with the name without its extension.
        rows().get(2).findViewById(R.id.rl_context_3).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.et_name);
        assertEquals("notes", name.getText().toString());
        // A name made only of spaces is refused with a toast, and nothing is renamed.
        name.setText("  ");
        rename.findViewById(R.id.tv_determine).performClick();
        idle();
        assertEquals("名称不可为空", ShadowToast.getTextOfLatestToast());
        rows().get(2).findViewById(R.id.rl_context_3).performClick();
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("minutes");
        rename.findViewById(R.id.tv_determine).performClick();
        idle();
        assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());
        // "minutes" contains no "o", so the renamed file drops out of the results, which shows
        // that the list is filtered again after a rename.
        assertEquals(List.of("notes archive", "photo.bin"), names());
        // replaceAll strips everything up to the last dot, which leaves the stored path's
        // extension. It must still be txt.
        assertEquals("txt", named("minutes.txt").getFilePath().replaceAll(".*\\.", ""));

        // The renamed folder "old notes" still contains "o", so it stays in row 0 under its new
        // name.
        rows().get(0).findViewById(R.id.rl_context_3).performClick();
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("old notes");
        rename.findViewById(R.id.tv_determine).performClick();
        idle();
        assertEquals(List.of("old notes", "photo.bin"), names());

        // rl_context_1 on photo.bin exports it as a chooser that wraps an ACTION_SEND intent.
        rows().get(1).findViewById(R.id.rl_context_1).performClick();
        Intent chooser = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        String stored = named("photo.bin").getFilePath();
        assertTrue(new File(stored).exists());
        // rl_context_4 deletes after the alert is confirmed. The stored file must be gone from
        // disk as well as from the list.
        rows().get(1).findViewById(R.id.rl_context_4).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("old notes"), names());
        assertFalse(new File(stored).exists());
        // Deleting the folder empties the results and the TagBean table. The renamed minutes.txt,
        // which no longer matches, is left as the only FileBean.
        rows().get(0).findViewById(R.id.rl_context_4).performClick();
        confirm();
        assertTrue(names().isEmpty());
        assertTrue(Myapplication.getmDaoSession().getTagBeanDao().loadAll().isEmpty());
        assertEquals(1, files().size());
    }

    @Test
    public void compressAFileThenDecompressTheArchiveFromTheResults() {
        type("notes");
        // indexOf finds the row by name rather than by position. rl_context_2 opens the compress
        // dialog, prefilled with the base name.
        rows().get(names().indexOf("notes.txt")).findViewById(R.id.rl_context_2).performClick();
        Dialog compress = ShadowDialog.getLatestDialog();
        assertEquals("notes", ((EditText) compress.findViewById(R.id.et_name)).getText().toString());
        compress.findViewById(R.id.dm_determine).performClick();
        // Compression runs asynchronously, so waitFor polls until notes.zip appears in the
        // results. 2 is the type value stored for the archive.
        waitFor(() -> names().contains("notes.zip"));
        assertEquals(2, named("notes.zip").getFileTyp());

        // Tapping the archive opens a dialog. Its tv_1 starts extraction, and awaitImport waits
        // for it to finish.
        rows().get(names().indexOf("notes.zip")).findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_1).performClick();
        awaitImport();
        TagBean folder = Myapplication.getmDaoSession().getTagBeanDao().queryBuilder()
                .where(TagBeanDao.Properties.FileName.eq("notes")).unique();
        // The extracted folder is at the top level and holds exactly one file, whose content
        // matches the original text.
        assertEquals(1, folder.getAtHome());
        FileBean inside = Myapplication.getmDaoSession().getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.ParentUUID.eq(folder.getUUID())).unique();
        assertEquals("meeting notes", read(new File(inside.getFilePath())));
        // The refreshed results include the new folder named after the archive.
        assertTrue(names().contains("notes"));
    }

    /**
     * unique() returns the single FileBean with that name, or null if there is none. greenDAO
     * throws if more than one row matches.
     */
    private static FileBean named(String name) {
        return Myapplication.getmDaoSession().getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.FileName.eq(name)).unique();
    }

    private List<FileBean> files() {
        return Myapplication.getmDaoSession().getFileBeanDao().loadAll();
    }

    /**
     * Setting the text and then idling the main looper lets the search run and the list update
     * before rows are read.
     */
    private void type(String text) {
        ((EditText) search.findViewById(R.id.search_et)).setText(text);
        idle();
    }

    /**
     * Presses the positive button of the latest alert and idles so the action and its toast
     * complete.
     */
    private void confirm() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Measures and lays the list out at exactly 1080×1920 so RecyclerView binds its children. Only
     * rows that fit in that area are returned, in display order.
     */
    private List<View> rows() {
        RecyclerView list = search.findViewById(R.id.recycle_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Reads the tv_name text of each bound row, top to bottom.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) {
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }


}
