/*
 * Drives DataMainActivity as a user would on a Robolectric device. Files are written to emulated
 * external storage, imported through the file picker, then compressed or extracted through the
 * app's dialogs. Results are checked in the greenDAO tables of FileBean and TagBean rows, and by
 * extracting the app's archives with ZipTools. Compression and extraction run on worker threads,
 * so most steps poll with waitFor until a row or toast appears. The static helpers are public for
 * reuse by other screens' tests, and each test starts from freshDevice and a newly built home
 * screen.
 */
package com.example.compress;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.compress.application.Myapplication;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagBean;
import com.example.compress.db.greendao.FileBeanDao;
import com.example.compress.db.greendao.TagBeanDao;
import com.example.compress.dialog.HorizontalProgressBarDialog;
import com.example.compress.util.sevenzip.ZipTools;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.utils.DoubleUtils;

import net.sf.sevenzipjbinding.ArchiveFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import me.rosuh.filepicker.FilePickerActivity;

import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.idleFor;
import static com.example.compress.AppDriver.tap;
import static com.example.compress.AppDriver.text;
import static com.example.compress.AppDriver.freshFileProvider;
import static com.example.compress.AppDriver.onDevice;
import static com.example.compress.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric simulates the Android framework, main looper, dialogs and toasts on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DataMainActivityArchiveTest {

    /**
     * A new home screen built for each test; the helpers that take an Activity are given this one.
     */
    private DataMainActivity home;

    @Before
    public void openHome() throws Exception {
        // Runs before the activity is built, so permission checks and FileProvider lookups made
        // during setup see this test's device.
        freshDevice();
        // setup() takes the activity through create, start and resume, as a launch would.
        home = Robolectric.buildActivity(DataMainActivity.class).setup().get();
    }

    /**
     * Grants storage as the system dialog would, and clears what libraries keep in statics from
     * earlier tests of this process (each test is a new device: FileProvider's cached data folder).
     */
    public static void freshDevice() {
        // The permissions are granted up front, so the app's storage checks pass and no system
        // request screen is involved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        freshFileProvider();
    }

    /** tree.zip holding a.txt and sub/b.txt. */
    public static void treeZipOnDevice(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        // Closing the stream through try-with-resources writes the zip's central directory;
        // without it the archive cannot be read.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("top".getBytes(StandardCharsets.UTF_8));
            // No separate entry is written for sub/, so extraction must build the sub folder from
            // the entry path alone.
            out.putNextEntry(new ZipEntry("sub/b.txt"));
            out.write("inner".getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void lockedZipOnDevice(String name, String password) throws Exception {
        File secret = onDevice("secret.txt", "classified");
        File zip = new File(Environment.getExternalStorageDirectory(), name);
        // The locked archive is made with the app's own ZipTools, and the result is asserted so a
        // failed build stops the test here.
        assertTrue(new ZipTools().compressZIP(Arrays.asList(secret.getPath()), zip.getPath(), ArchiveFormat.ZIP, password, null));
    }

    /** Ticks the named files in the picker the app started, confirms, and hands its result back. */
    public static void pick(Activity app, String... names) {
        // Takes the request the app launched for a result; it is consumed, so each pick matches
        // exactly one tap that opened the picker.
        Intent request = shadowOf(app).getNextStartedActivityForResult().intent;
        // The picker is built from that very intent, so it runs with the options the app asked
        // for.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, request).setup().get();
        View root = picker.getWindow().getDecorView();
        for (String name : names) {
            // Rows are found by their shown name; a name the picker does not list makes text
            // return null and this call throw.
            text(root, name).performClick();
        }
        // The confirm button is found by its label, because the test knows it only by that text.
        text(root, "确定").performClick();
        // Delivers the picker's result code and intent to the app's result handler, as the system
        // would after the picker finishes.
        shadowOf(app).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Imports device files through the add button's file picker, until the screen lists them. */
    public static void importFiles(Activity screen, String... names) throws Exception {
        tap(screen, R.id.iv_add);
        // The add button opens a chooser dialog; its file option starts the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_click_file).performClick();
        pick(screen, names);
        // Waits only for the row of the last name given.
        waitFor(() -> row(screen, names[names.length - 1]) != null);
    }

    public static View row(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.recycle_content);
        // Measures with an exact width of 1080 and an unspecified height, then lays out at 1080 by
        // 1920, so the list binds its rows and they can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 1920);
        // Only attached children are searched, so a row laid out below the 1920 px area is
        // reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name.contentEquals(shown.getText())) return list.getChildAt(i);
        }
        return null;
    }

    public static FileBean file(String name) {
        // Scans every FileBean row; with two files of the same name, the first one loaded is
        // returned, and null if none matches.
        for (FileBean f : Myapplication.getmDaoSession().getFileBeanDao().loadAll()) {
            if (name.equals(f.getFileName())) return f;
        }
        return null;
    }

    public static TagBean folder(String name) {
        // Same scan over TagBean rows, which the tests use as folders.
        for (TagBean t : Myapplication.getmDaoSession().getTagBeanDao().loadAll()) {
            if (name.equals(t.getFileName())) return t;
        }
        return null;
    }

    public static String content(FileBean f) throws Exception {
        // Reads the stored file through its recorded path as UTF-8 text.
        return new String(Files.readAllBytes(new File(f.getFilePath()).toPath()), StandardCharsets.UTF_8);
    }

    /** Names the archive in the open CompressDialog, picks a format (tv_1..tv_6) and confirms. */
    public static void compressAs(String name, int format) {
        // The reference is kept because the format chooser opened below becomes the latest dialog,
        // and confirm must go to this one.
        Dialog compress = ShadowDialog.getLatestDialog();
        ((EditText) compress.findViewById(R.id.et_name)).setText(name);
        compress.findViewById(R.id.ll_format).performClick();
        // In the chooser that ll_format opened, the given tv_1..tv_6 id picks the format.
        ShadowDialog.getLatestDialog().findViewById(format).performClick();
        compress.findViewById(R.id.dm_determine).performClick();
        idle();
    }

    /** Answers the open OpenPwdDialog. */
    public static void password(String pw) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(pw);
        // Confirm goes through tv_determine; idle then runs what that click posted.
        dialog.findViewById(R.id.tv_determine).performClick();
        idle();
    }

    /** The folders named name, oldest first. */
    public static List<TagBean> folders(String name) {
        return Myapplication.getmDaoSession().getTagBeanDao().queryBuilder().where(TagBeanDao.Properties.FileName.eq(name)).list();
    }

    /** Checks that folder holds the tree of tree.zip: a.txt and sub/b.txt with their contents. */
    public static void assertTree(TagBean tree) throws Exception {
        // Follows ParentUUID links: tree must have one subfolder and one file, and the subfolder
        // one file. A second match fails unique().
        TagBean sub = Myapplication.getmDaoSession().getTagBeanDao().queryBuilder()
                .where(TagBeanDao.Properties.ParentUUID.eq(tree.getUUID())).unique();
        FileBean a = Myapplication.getmDaoSession().getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.ParentUUID.eq(tree.getUUID())).unique();
        FileBean b = Myapplication.getmDaoSession().getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.ParentUUID.eq(sub.getUUID())).unique();
        assertEquals("sub", sub.getFileName());
        assertEquals("a.txt", a.getFileName());
        assertEquals("top", content(a));
        assertEquals("b.txt", b.getFileName());
        assertEquals("inner", content(b));
    }

    @Test
    public void compressesAFileFromItsSwipeMenu() throws Exception {
        onDevice("notes.txt", "my notes");
        importFiles(home, "notes.txt");
        // rl_context_2 in the row's swipe menu opens the compress dialog, with the name prefilled
        // as the file name minus its extension.
        row(home, "notes.txt").findViewById(R.id.rl_context_2).performClick();
        Dialog compress = ShadowDialog.getLatestDialog();
        EditText name = compress.findViewById(R.id.et_name);
        assertEquals("notes", name.getText().toString());
        name.setText("");
        // Confirming with an empty name must give the empty-name toast and keep the dialog open
        // for another try.
        compress.findViewById(R.id.dm_determine).performClick();
        assertEquals("名字不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(compress.isShowing());

        // Sets a password and then clears it, so the archive below is built without one and can be
        // extracted with a null password.
        compress.findViewById(R.id.tv_set_pwd).performClick();
        password("pw");
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        compress.findViewById(R.id.tv_close_pwd).performClick();
        assertEquals("取消密码成功", ShadowToast.getTextOfLatestToast());
        name.setText("notes");
        compress.findViewById(R.id.ll_format).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_2).performClick();
        // Choosing tv_2 shows .7Z as the format label in the compress dialog.
        assertEquals(".7Z", ((TextView) compress.findViewById(R.id.tv_zip)).getText().toString());
        compress.findViewById(R.id.dm_determine).performClick();
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Confirming replaces the latest dialog with the horizontal progress dialog while the work
        // runs.
        assertTrue(progress instanceof HorizontalProgressBarDialog);
        waitFor(() -> row(home, "notes.7z") != null);
        assertEquals("正在压缩", ((TextView) progress.findViewById(R.id.pasd_title)).getText().toString());
        // Advances the main looper by half a second; the progress dialog must be closed once that
        // time has passed.
        idleFor(500);
        assertFalse(progress.isShowing());

        FileBean archive = file("notes.7z");
        // Type 2 is the archive code, so the new row is drawn as an archive.
        assertEquals(2, archive.getFileTyp());
        // Archives the app creates are stored under filesDir/zip/.
        assertTrue(archive.getFilePath().startsWith(home.getFilesDir() + "/zip/"));
        File out = new File(home.getCacheDir(), "check");
        new ZipTools().extract(archive.getFilePath(), out.getPath(), null, 1, null);
        File[] entries = out.listFiles();
        // The archive holds exactly one entry, whose bytes are the original text.
        assertEquals(1, entries.length);
        assertEquals("my notes", new String(Files.readAllBytes(entries[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void extractsAnArchiveFromItsRowOrSwipeMenu() throws Exception {
        treeZipOnDevice("tree.zip");
        importFiles(home, "tree.zip");
        // Tapping the row body of an archive opens a choice dialog; btn_cancel must extract
        // nothing.
        row(home, "tree.zip").findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertNull(folder("tree"));

        row(home, "tree.zip").findViewById(R.id.rl_item).performClick();
        // tv_1 in the same dialog starts extraction, which finishes with a new tree folder row and
        // a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_1).performClick();
        waitFor(() -> row(home, "tree") != null);
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast());
        // getAtHome of 1 marks the folder as listed on the home screen.
        assertEquals(1, folder("tree").getAtHome());
        assertTree(folder("tree"));

        // Again from the swipe menu, whose button reads 解压: a second, equal copy of the tree.
        View swipe = row(home, "tree.zip").findViewById(R.id.rl_context_2);
        assertEquals("解压", ((TextView) swipe.findViewById(R.id.tv_name_2)).getText().toString());
        // The tree row already exists, so the second run is detected by a new toast; the count is
        // read before the tap.
        int toasts = ShadowToast.shownToastCount();
        swipe.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // A repeated extraction adds a second tree folder instead of merging into the first.
        assertEquals(2, folders("tree").size());
        // Index 1 is the folder from the swipe-menu run, and it holds the same tree.
        assertTree(folders("tree").get(1));
    }

    @Test
    public void lockedZipAsksForItsPassword() throws Exception {
        lockedZipOnDevice("locked.zip", "right");
        importFiles(home, "locked.zip");
        row(home, "locked.zip").findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_1).performClick();
        // Extraction runs off the UI thread, so the test polls until the latest dialog is the
        // password dialog with tv_determine.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine) != null);
        assertEquals("该压缩包带有密码，请输入密码111", ShadowToast.getTextOfLatestToast());
        password("wrong");
        // A wrong password ends in the wrong-password toast, and no folder named locked is
        // created.
        waitFor(() -> "解压密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(folder("locked"));

        row(home, "locked.zip").findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine) != null);
        // The tap returns at once: the extraction runs off the UI thread, so nothing it shows is up yet.
        Dialog asked = ShadowDialog.getLatestDialog();
        ((EditText) asked.findViewById(R.id.et_name)).setText("right");
        asked.findViewById(R.id.tv_determine).performClick();
        assertEquals(asked, ShadowDialog.getLatestDialog());
        waitFor(() -> row(home, "locked") != null);
        // The extracted file sits in the new locked folder and keeps the text it was built with.
        assertEquals(folder("locked").getUUID(), file("secret.txt").getParentUUID());
        assertEquals("classified", content(file("secret.txt")));
    }

    @Test
    public void selectionBarCompressesFilesAndExtractsOneArchive() throws Exception {
        onDevice("x.txt", "xx");
        onDevice("y.txt", "yy");
        importFiles(home, "x.txt", "y.txt");
        // iv_check enters selection mode, in which tapping a row toggles it instead of opening it.
        tap(home, R.id.iv_check);
        row(home, "x.txt").findViewById(R.id.rl_item).performClick();
        row(home, "y.txt").findViewById(R.id.rl_item).performClick();
        // With only plain files selected, the first bottom action reads as compress.
        assertEquals("压缩", home.main_bottom_tv_1.getText().toString());
        tap(home, R.id.main_bottom_layout_1);
        // tv_1 is the zip format, so the archive is named both.zip.
        compressAs("both", R.id.tv_1);
        waitFor(() -> row(home, "both.zip") != null);

        tap(home, R.id.iv_check);
        row(home, "both.zip").findViewById(R.id.rl_item).performClick();
        // With only an archive selected, the same action reads as extract.
        assertEquals("解压", home.main_bottom_tv_1.getText().toString());
        row(home, "x.txt").findViewById(R.id.rl_item).performClick();
        // Adding a plain file switches it back to compress; tapping x.txt again leaves only the
        // archive selected.
        assertEquals("压缩", home.main_bottom_tv_1.getText().toString());
        row(home, "x.txt").findViewById(R.id.rl_item).performClick();
        tap(home, R.id.main_bottom_layout_1);
        waitFor(() -> row(home, "both") != null);
        String both = folder("both").getUUID();
        int inside = 0;
        for (FileBean f : Myapplication.getmDaoSession().getFileBeanDao().loadAll()) {
            if (both.equals(f.getParentUUID())) inside++;
        }
        // The both folder holds exactly the two files that went into the archive.
        assertEquals(2, inside);
    }

    @Test
    public void extractsAnArchivePickedOnTheDevice() throws Exception {
        onDevice("notes.txt", "not an archive");
        treeZipOnDevice("tree.zip");
        // rl_main_1 opens the picker to extract a file from the device.
        tap(home, R.id.rl_main_1);
        pick(home, "notes.txt");
        // A .txt file is rejected with the not-an-archive toast.
        assertEquals("非压缩包，无法解压", ShadowToast.getTextOfLatestToast());
        onDevice("notes", "no extension");
        // Clearing toasts first means the next check sees the toast for the file without an
        // extension, not the earlier one.
        ShadowToast.reset();
        tap(home, R.id.rl_main_1);
        pick(home, "notes");
        assertEquals("非压缩包，无法解压", ShadowToast.getTextOfLatestToast());

        tap(home, R.id.rl_main_1);
        pick(home, "tree.zip");
        waitFor(() -> row(home, "tree") != null);
        assertEquals(1, folder("tree").getAtHome());
        assertTree(folder("tree"));
        // A picked archive is only extracted; it gets no FileBean row of its own.
        assertNull(file("tree.zip"));
    }

    @Test
    public void compressesFilesPickedOnTheDevice() throws Exception {
        onDevice("x.txt", "xx");
        onDevice("y.txt", "yy");
        // rl_main_2 opens the picker to compress device files, then shows the compress dialog.
        tap(home, R.id.rl_main_2);
        pick(home, "x.txt", "y.txt");
        // tv_5 is the format the app names .gzip; with two files the test expects the error toast
        // and no pair.gzip row.
        compressAs("pair", R.id.tv_5);
        waitFor(() -> "压缩文件异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(file("pair.gzip"));

        tap(home, R.id.rl_main_2);
        pick(home, "x.txt", "y.txt");
        // tv_3 gives pair.tar, stored with the archive type code 2.
        compressAs("pair", R.id.tv_3);
        waitFor(() -> row(home, "pair.tar") != null);
        assertEquals(2, file("pair.tar").getFileTyp());
    }

    /** The device's MediaStore: it lists the photos and videos put on external storage. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Static, so the list the test fills is the one the provider instance reads.
         */
        static final List<File> MEDIA = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            String limit = args == null ? null : args.getString("android:query-arg-sql-limit");
            // Only the first page, whose SQL limit ends in offset 0, gets rows; later pages come
            // back empty, so the gallery stops paging instead of repeating items.
            if (limit != null && !limit.trim().endsWith("offset 0")) return new MatrixCursor(projection);
            // The base ContentProvider passes a Bundle query on to the selection and sort form
            // below.
            return super.query(uri, projection, args, signal);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < MEDIA.size(); i++) {
                File f = MEDIA.get(i);
                // A .mp4 name marks a video; every other file is reported as a JPEG image.
                boolean video = f.getName().endsWith(".mp4");
                // Selection args carry MediaStore media types, 1 for images and 3 for videos, so
                // each gallery sees only its own kind.
                if (args != null && !Arrays.asList(args).contains(video ? "3" : "1")) continue;
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        // Ids start at 1: the first file in MEDIA gets id 1.
                        case "_id": row[c] = i + 1; break;
                        case "_data": row[c] = f.getPath(); break;
                        case "mime_type": row[c] = video ? "video/mp4" : "image/jpeg"; break;
                        case "_display_name": row[c] = f.getName(); break;
                        case "bucket_id": row[c] = 1; break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        case "_size": row[c] = f.length(); break;
                        // Videos report 3000 ms; images report 0.
                        case "duration": row[c] = video ? 3000 : 0; break;
                        // Both sides are 64, which matches the 64 by 64 photo the test writes.
                        case "width": case "height": row[c] = 64; break;
                        // Any other column the library asks for is null.
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Read-only: creation always succeeds, and writes change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private PictureSelectorSupporterActivity openGallery(int action) {
        // The main looper is advanced a second before the tap, then the gallery is built from the
        // intent the tap started.
        idleFor(1000);
        tap(home, action);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PictureSelectorSupporterActivity.class, intent).setup().get();
    }

    /** Ticks the only item in the gallery and confirms. */
    private void pickInGallery(PictureSelectorSupporterActivity gallery) throws Exception {
        RecyclerView grid = gallery.findViewById(com.luck.picture.lib.R.id.recycler);
        // Media load off the main thread, so each poll advances the looper 100 ms until the grid
        // shows exactly the one matching item.
        waitFor(() -> {
            idleFor(100);
            return grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1;
        });
        // Exact 1080 by 1920 measure and layout bind the first grid cell, so its check button can
        // be tapped.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        idle();
        // Confirming finishes the gallery, which hands the pick back to the home screen.
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void compressesPhotosAndVideosFromTheGallery() throws Exception {
        // Grants the media read permissions the gallery needs, alongside the storage ones from
        // freshDevice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        File cat = onDevice("DCIM/Camera/cat.jpg", "");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int i = 0; i < 64 * 64; i++) image.setRGB(i % 64, i / 64, random.nextInt());
        // The photo is overwritten with random pixels from a fixed seed of 1, so its size is the
        // same on every run.
        ImageIO.write(image, "jpg", cat);
        DeviceMedia.MEDIA.clear();
        DeviceMedia.MEDIA.add(cat);
        // 4096 NUL chars encode to 4096 bytes in UTF-8, which the last check expects from
        // clip.mp4.
        DeviceMedia.MEDIA.add(onDevice("DCIM/Camera/clip.mp4", new String(new char[4096])));
        // Registering under the authority media routes the gallery's MediaStore queries to
        // DeviceMedia.
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");
        // The library ignores taps within 600 ms of the last one, which it keeps in a static.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zeroing the stored time lets the first tap in this test count, whatever earlier tests
        // tapped.
        last.setLong(null, 0);

        PictureSelectorSupporterActivity gallery = openGallery(R.id.rl_main_3);
        Dialog before = ShadowDialog.getLatestDialog();
        idleFor(1000);
        gallery.findViewById(com.luck.picture.lib.R.id.ps_tv_cancel).performClick();
        idle();
        assertTrue(gallery.isFinishing());
        // Cancelling the gallery finishes it and opens no new dialog, so the latest dialog is
        // still the one from before.
        assertEquals(before, ShadowDialog.getLatestDialog());

        // rl_main_3 picks photos, compressed here as zip; rl_main_4 below picks videos, compressed
        // as 7z.
        pickInGallery(openGallery(R.id.rl_main_3));
        compressAs("photo", R.id.tv_1);
        waitFor(() -> row(home, "photo.zip") != null);

        pickInGallery(openGallery(R.id.rl_main_4));
        compressAs("video", R.id.tv_2);
        waitFor(() -> row(home, "video.7z") != null);

        File out = new File(home.getCacheDir(), "check");
        new ZipTools().extract(file("photo.zip").getFilePath(), out.getPath(), null, 1, null);
        new ZipTools().extract(file("video.7z").getFilePath(), out.getPath(), null, 1, null);
        // Both archives are extracted into the same folder, and each file must come out at its
        // original size.
        assertEquals(cat.length(), new File(out, "cat.jpg").length());
        assertEquals(4096, new File(out, "clip.mp4").length());
    }
}
