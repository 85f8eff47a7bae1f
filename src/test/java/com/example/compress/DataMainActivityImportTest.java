/*
 * Robolectric tests drive the home screen and a folder screen through the add dialog's file picker
 * and gallery, and through share and view intents from other apps, then check the list rows and
 * the FileBean records kept by the Dao session. Each import step follows one chain: openAdd taps
 * "+" and an entry and returns the intent the app started, a picker or gallery activity is built
 * from that intent, and its result is fed back to the screen. awaitImport must come after each
 * import before rows or records are read. DeviceMedia answers the gallery's media queries under
 * the authority "media". The helpers are public static so other test classes reuse them.
 */
package com.example.compress;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.compress.activity.tag.TagActivity;
import com.example.compress.application.Myapplication;
import com.example.compress.db.FileBean;
import com.example.compress.db.greendao.FileBeanDao;
import com.example.compress.util.FileSizeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import me.rosuh.filepicker.FilePickerActivity;

import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.idleFor;
import static com.example.compress.AppDriver.tap;
import static com.example.compress.AppDriver.text;
import static com.example.compress.AppDriver.onDevice;
import static com.example.compress.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Import through the add dialog's file and album entries, and files received from other apps. */
@RunWith(RobolectricTestRunner.class)
public class DataMainActivityImportTest {

    @Test
    public void pickedFilesAreCopiedInAtHomeAndInAFolder() throws Exception {
        File txt = onDevice("Download/notes.txt", "hello");
        // README has no extension, and its content "no extension" is 12 bytes, so its row should
        // show "12B", while "hello" shows "5B".
        File plain = onDevice("Download/README", "no extension");
        DataMainActivity home = openHome();
        pickFiles(home, "notes.txt", "README");
        awaitImport();

        List<View> rows = rows(home);
        assertEquals(2, rows.size());
        // README was picked second but is expected as the first row.
        assertRow(rows.get(0), "README", "12B", plain);
        assertRow(rows.get(1), "notes.txt", "5B", txt);

        // openFolder creates a folder named "文档" at home through the add dialog and returns its
        // set-up controller.
        TagActivity folder = openFolder(home, "文档").get();
        pickFiles(folder, "README");
        awaitImport();
        rows = rows(folder);
        assertEquals(1, rows.size());
        // The folder lists only the file imported into it, even though home also holds a README.
        assertRow(rows.get(0), "README", "12B", plain);

        // Confirming with nothing ticked keeps the picker open; cancelling imports nothing.
        Intent pick = openAdd(folder, R.id.ll_click_file);
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        text(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("未选择任何文件", ShadowToast.getTextOfLatestToast());
        text(picker.getWindow().getDecorView(), "取消").performClick();
        // Cancelling leaves no result intent, so null is fed back as the data.
        shadowOf(folder).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        idle();
        // Two files were imported at home and one in the folder; the empty confirm and the cancel
        // must add nothing to the three.
        assertEquals(3, Myapplication.getmDaoSession().getFileBeanDao().count());
    }

    @Test
    public void rowsScrolledAwayKeepNeitherTheSwipeHintNorAnOldTick() throws Exception {
        // Fifteen files are more than a 600 px tall list shows at once, so scrolling makes it
        // recycle row views.
        String[] names = new String[15];
        for (int i = 0; i < names.length; i++) {
            names[i] = onDevice("Download/f" + i + ".txt", "x").getName();
        }
        DataMainActivity home = openHome();
        pickFiles(home, names);
        awaitImport();
        RecyclerView list = home.findViewById(R.id.recycle_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // Only the first row shows the swipe hint view rl_frist_move.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rl_frist_move).getVisibility());
        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, 150);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Any row past position 0, including a view recycled from row 0, must have the
                // hint hidden.
                if (list.getChildAdapterPosition(row) > 0) {
                    assertEquals(View.GONE, row.findViewById(R.id.rl_frist_move).getVisibility());
                }
            }
        }

        // A tick left on a row scrolled away is dropped with the selection: deleting the next
        // selection removes that one file alone.
        tap(home, R.id.iv_check);
        // Ticks the last row on screen before scrolling back to the top; the second layout call
        // makes scrollToPosition take effect.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.rl_item).performClick();
        list.scrollToPosition(0);
        list.layout(0, 0, 1080, 600);
        tap(home, R.id.tv_layout_title_left);
        tap(home, R.id.iv_check);
        list.getChildAt(0).findViewById(R.id.rl_item).performClick();
        tap(home, R.id.main_bottom_layout_4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only row 0's file may be gone, so 15 files leave 14; a count of 13 would mean the
        // earlier tick survived.
        assertEquals(names.length - 1, Myapplication.getmDaoSession().getFileBeanDao().count());
    }

    @Test
    public void albumPhotosAndVideosAreCopiedInAtHomeAndInAFolder() throws Exception {
        File photo = onDevice("DCIM/Camera/IMG_1.jpg", null);
        // 2000 'v' characters are 2000 bytes, and 2000 / 1024 ≈ 1.953, which the row shows as
        // "1.95KB".
        File video = onDevice("DCIM/Camera/VID_1.mp4", new String(new char[2000]).replace('\0', 'v'));
        // Registering DeviceMedia under "media" sends the gallery's queries to it; the order files
        // are added sets the grid places, photo at 0 and video at 1.
        DeviceMedia media = Robolectric.setupContentProvider(DeviceMedia.class, "media");
        media.files.add(photo);
        media.files.add(video);
        DataMainActivity home = openHome();

        pickFromAlbum(home, 0);
        awaitImport();
        List<View> rows = rows(home);
        assertEquals(1, rows.size());
        // The photo's content is not given here, so its expected size text comes from
        // FileSizeUtil.GetSize instead of a literal.
        assertRow(rows.get(0), "IMG_1.jpg", FileSizeUtil.GetSize(photo.getPath()), photo);

        TagActivity folder = openFolder(home, "相册").get();
        pickFromAlbum(folder, 1);
        awaitImport();
        rows = rows(folder);
        assertEquals(1, rows.size());
        assertRow(rows.get(0), "VID_1.mp4", "1.95KB", video);
        // Video rows show the play icon.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_ico_play).getVisibility());

        // Moves the clock past the gallery's tap gap before opening it again.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        Activity gallery = startGallery(openAdd(folder, R.id.ll_click_album));
        gallery.findViewById(com.luck.picture.lib.R.id.ps_tv_cancel).performClick();
        idle();
        assertTrue(gallery.isFinishing());
        assertEquals("未选择任何文件", ShadowToast.getTextOfLatestToast());
        // Cancelling the gallery adds nothing to the two imported files.
        assertEquals(2, Myapplication.getmDaoSession().getFileBeanDao().count());
    }

    @Test
    public void filesSentOrOpenedFromOtherAppsAreImported() throws Exception {
        // received builds the activity directly and skips openHome, so access is granted first.
        grantStorage();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri sent = Uri.parse("content://com.other.app.files/shared/report.pdf");
        shadowOf(resolver).registerInputStream(sent, new ByteArrayInputStream("%PDF-1.4".getBytes()));
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, sent);
        // The shared file travels both as EXTRA_STREAM and as ClipData.
        send.setClipData(ClipData.newRawUri("", sent));
        received(send);

        File a = onDevice("Download/a.mp3", "ID3");
        File b = onDevice("Download/b.png", null);
        Intent multiple = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*");
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        multiple.setClipData(clip);
        // Both files come in one ACTION_SEND_MULTIPLE as file: uris in a single ClipData.
        received(multiple);

        Uri viewed = Uri.parse("content://com.other.app.files/shared/book.txt");
        shadowOf(resolver).registerInputStream(viewed, new ByteArrayInputStream("chapter one".getBytes()));
        // ACTION_VIEW carries its uri as the intent data rather than as an extra.
        DataMainActivity home = received(new Intent(Intent.ACTION_VIEW).setDataAndType(viewed, "text/plain"));

        List<View> rows = rows(home);
        // The four imports appear newest first: book.txt at the top and report.pdf, received
        // first, at the bottom.
        assertEquals(4, rows.size());
        assertEquals("book.txt", name(rows.get(0)));
        // "chapter one" is 11 bytes, hence "11B".
        assertEquals("11B", ((TextView) rows.get(0).findViewById(R.id.tv_size)).getText().toString());
        assertEquals("report.pdf", name(rows.get(3)));
        // types() lists records by id, newest first, so this is the same order as the rows.
        assertEquals(Arrays.asList(35, 7, 4, 31), types());
        // The stored copy of b.png must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(fileOf("b.png").getFilePath()).toPath()));
    }

    @Test
    public void receivingWithoutStorageAccessAsksForItAndImportsNothing() {
        File a = onDevice("Download/a.txt", "x");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.setClipData(ClipData.newRawUri("", Uri.fromFile(a)));
        // Storage access is not granted, so the screen requests permissions when it starts.
        DataMainActivity home = Robolectric.buildActivity(DataMainActivity.class, send).setup().get();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        grantStorage();
        // 1015 is the request code the screen is expected to use; each 0 is
        // PackageManager.PERMISSION_GRANTED. A granted request only produces a toast asking for a
        // fresh import.
        home.onRequestPermissionsResult(1015, asked, new int[]{0, 0});
        assertEquals("授权成功,请重新导入", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Myapplication.getmDaoSession().getFileBeanDao().count());
    }

    private static DataMainActivity received(Intent intent) {
        // Clears earlier toasts so awaitImport cannot match a success toast from a previous
        // import.
        ShadowToast.reset();
        DataMainActivity home = Robolectric.buildActivity(DataMainActivity.class, intent).setup().get();
        awaitImport();
        return home;
    }

    /**
     * Returns each record's getFileTyp value, highest id first.
     */
    private static List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (FileBean bean : Myapplication.getmDaoSession().getFileBeanDao().queryBuilder()
                .orderDesc(FileBeanDao.Properties.Id).list()) {
            types.add(bean.getFileTyp());
        }
        return types;
    }

    private static void assertRow(View row, String name, String size, File source) throws IOException {
        assertEquals(name, name(row));
        assertEquals(size, ((TextView) row.findViewById(R.id.tv_size)).getText().toString());
        // The creation time must read as four digits, then two-digit fields joined by dashes and
        // one underscore, for example "dddd-dd-dd_dd-dd-dd".
        assertTrue(((TextView) row.findViewById(R.id.tv_creat_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        FileBean bean = fileOf(name);
        // The newest record with this name must hold a byte-identical copy of the source, kept
        // under the app's private files directory.
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(bean.getFilePath()).toPath()));
        assertTrue(bean.getFilePath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
    }

    // ---- steps shared with the other file tests ----

    /**
     * Storage access as the system grants it to this app (target SDK 29): on Android 13 and later
     * READ_EXTERNAL_STORAGE comes split into the media read permissions the gallery checks.
     */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** Home, opened with storage access granted earlier. */
    public static DataMainActivity openHome() {
        grantStorage();
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(DataMainActivity.class).setup().get();
    }

    /** Taps "+" and an entry of the add dialog; returns the screen the app then started, if any. */
    public static Intent openAdd(Activity screen, int entry) {
        tap(screen, R.id.iv_add);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Picks files in the picker's first folder that holds them, confirms, and hands the result back. */
    public static void pickFiles(Activity screen, String... names) {
        ShadowToast.reset();
        Intent pick = openAdd(screen, R.id.ll_click_file);
        // The picker is built from the app's own intent, so it runs with the options the app
        // passed.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        View page = picker.getWindow().getDecorView();
        // Opens the Download folder, so each name must be a file directly inside it.
        text(page, "Download/").performClick();
        for (String name : names) {
            text(page, name).performClick();
        }
        text(page, "确定").performClick();
        // Robolectric does not route a finished activity's result to its caller, so receiveResult
        // feeds the picker's code and intent back, matched by the original intent.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the gallery, ticks the item at the given place and completes the choice. */
    public static void pickFromAlbum(Activity screen, int item) {
        ShadowToast.reset();
        // The gallery ignores taps closer than 600 ms to the last one since the device started.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        Intent open = openAdd(screen, R.id.ll_click_album);
        Activity gallery = startGallery(open);
        RecyclerView grid = gallery.findViewById(com.luck.picture.lib.R.id.recycler);
        // The grid fills after the gallery loads its media; waitFor polls until the child at the
        // wanted place exists.
        waitFor(() -> grid.getChildCount() > item);
        grid.getChildAt(item).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        // Waits 700 ms, more than the 600 ms tap gap, so the completing tap is not ignored.
        idleFor(700);
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        idle();
        // The gallery finishing shows the choice was accepted.
        assertTrue(gallery.isFinishing());
    }

    private static Activity startGallery(Intent open) {
        try {
            // The gallery class is read from the intent's component; a class that cannot be loaded
            // fails the test as an AssertionError.
            Class<? extends Activity> screen = Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class);
            Activity gallery = Robolectric.buildActivity(screen, open).setup().get();
            // Idles past the 600 ms tap gap so the first tap in the gallery counts.
            idleFor(700);
            return gallery;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates a folder at home through the add dialog and opens it. */
    public static ActivityController<TagActivity> openFolder(DataMainActivity home, String name) {
        // The folder entry opens a naming dialog, not an activity, so the returned intent is
        // ignored.
        openAdd(home, R.id.ll_click_tag);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.tv_determine).performClick();
        idle();
        for (View row : rows(home)) {
            if (name.equals(name(row))) {
                // Every row with a matching name is tapped, but only the first started activity is
                // read below.
                row.findViewById(R.id.rl_item).performClick();
            }
        }
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(TagActivity.class.getName(), open.getComponent().getClassName());
        // Returns the controller already set up; callers call get() for the activity.
        return Robolectric.buildActivity(TagActivity.class, open).setup();
    }

    /** Waits for the import thread to finish and the screen to show its toast, then forgets that toast. */
    public static void awaitImport() {
        waitFor(() -> "导入成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The rows the screen's file list shows, laid out as on a phone. */
    public static List<View> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycle_content);
        // A 5000 px tall list lays out all rows these tests create, so every row exists as a child
        // view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The newest file of that name. */
    public static FileBean fileOf(String name) {
        // Orders by id descending and keeps one row, so the newest record of that name is
        // returned; assertNotNull uses the name as its failure message.
        FileBean bean = Myapplication.getmDaoSession().getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.FileName.eq(name)).orderDesc(FileBeanDao.Properties.Id).limit(1).unique();
        assertNotNull(name, bean);
        return bean;
    }

    /**
     * The device's media index, as the gallery reads it: one row per file put in the shared
     * storage, pages cut by the query's "limit N offset M".
     */
    public static class DeviceMedia extends ContentProvider {
        /**
         * List order sets each row's _id and its place in a page; tests fill the list after the
         * provider is set up.
         */
        final List<File> files = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            MatrixCursor cursor = new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
            // Only uris whose path ends in "/file" get rows; any other query gets an empty cursor
            // with the asked columns.
            if (!uri.getPath().endsWith("/file")) {
                return cursor;
            }
            // The limit must read "N offset M". For "60 offset 20", page is ["60", "20"], so rows
            // 20 up to min(size, 80) are returned; with no args the first 1000 rows are returned.
            String[] page = (args == null ? "1000 offset 0" : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "1000 offset 0")).split(" offset ");
            int from = Integer.parseInt(page[1].trim());
            for (int i = from; i < Math.min(files.size(), from + Integer.parseInt(page[0].trim())); i++) {
                File f = files.get(i);
                boolean video = f.getName().endsWith(".mp4");
                Object[] row = new Object[cursor.getColumnCount()];
                for (int k = 0; k < row.length; k++) {
                    switch (cursor.getColumnName(k)) {
                        // _id is the 1-based list position; any column not handled here gets 8.
                        case "_id": row[k] = i + 1; break;
                        case "_data": row[k] = f.getAbsolutePath(); break;
                        case "mime_type": row[k] = video ? "video/mp4" : "image/jpeg"; break;
                        case "_size": row[k] = f.length(); break;
                        case "_display_name": row[k] = f.getName(); break;
                        case "bucket_display_name": row[k] = f.getParentFile().getName(); break;
                        case "duration": row[k] = video ? 1000 : 0; break;
                        // date_added is in seconds, so the file's millisecond timestamp is divided
                        // by 1000.
                        case "date_added": row[k] = f.lastModified() / 1000; break;
                        default: row[k] = 8;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The older query form passes no args, so it always returns the first page of up to
            // 1000 rows.
            return query(uri, projection, (Bundle) null, null);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
