/*
 * Tests the netdisk screen against a real folder on emulated external storage: setup writes a
 * small tree with text files, a valid zip and a bad.zip that is not an archive, then each test
 * opens the screen from the home add menu. Lists are read by laying out the RecyclerViews by hand
 * and matching the name column, so row, names, crumbs and crumb depend on children returning rows
 * in order. Tests cover mirroring the folder into the database, path navigation, swipe and
 * selection actions, password-protected archives and renamed folders, checking both the list and
 * the files on disk.
 */
package com.example.compress.activity.baidu;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.compress.DataMainActivity;
import com.example.compress.R;
import com.example.compress.application.Myapplication;
import com.example.compress.db.FileBean;
import com.example.compress.db.greendao.FileBeanDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.example.compress.AppDriver.freshFileProvider;
import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.idleFor;
import static com.example.compress.AppDriver.next;
import static com.example.compress.AppDriver.tap;
import static com.example.compress.AppDriver.read;
import static com.example.compress.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaiduCloudActivityTest {

    private File disk;
    private ActivityController<BaiduCloudActivity> screen;
    private BaiduCloudActivity cloud;

    @Before
    public void netdiskFolder() throws Exception {
        freshFileProvider();
        disk = new File(Environment.getExternalStorageDirectory(), "BaiduNetdisk");
        // mkdirs also creates BaiduNetdisk and docs; the tree then holds five files (docs/a.txt,
        // docs/sub/d.txt, b.txt, bad.zip, c.zip), the count the mirror test expects.
        new File(disk, "docs/sub").mkdirs();
        write(new File(disk, "docs/a.txt"), "aaa");
        write(new File(disk, "docs/sub/d.txt"), "ddd");
        write(new File(disk, "b.txt"), "bbb");
        // Plain text under a .zip name, for the failed-extraction case.
        write(new File(disk, "bad.zip"), "not an archive");
        // A real archive with one entry, inner.txt holding "inside"; closing the stream finishes
        // the archive.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(disk, "c.zip")))) {
            zip.putNextEntry(new ZipEntry("inner.txt"));
            zip.write("inside".getBytes(StandardCharsets.UTF_8));
        }
        // Granted after the files exist and before any activity is built, so screens start with
        // storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Closes the screen, so that it leaves EventBus as on a device. */
    @After
    public void close() {
        // screen is set in open(), which every test calls.
        screen.pause().stop().destroy();
    }

    private void open() {
        // The screen is reached as a user would: home, the add button, then the ll_click_baidu
        // entry, whose intent is checked and used to build the screen.
        DataMainActivity home = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        tap(home, R.id.iv_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_click_baidu).performClick();
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BaiduCloudActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(BaiduCloudActivity.class, intent).setup();
        cloud = screen.get();
        // The wait accepts either outcome: the screen finishing or at least one row listed.
        waitFor(() -> cloud.isFinishing() || !names().isEmpty());
    }

    private void install() {
        // Registers the netdisk app's package with Robolectric's package manager; tests that skip
        // this see the screen refuse and close.
        PackageInfo netdisk = new PackageInfo();
        netdisk.packageName = "com.baidu.netdisk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(netdisk);
    }

    @Test
    public void withoutTheNetdiskAppItSaysSoAndCloses() {
        open();
        // Without the package the screen toasts, finishes and stores no file records.
        assertEquals("请先安装百度网盘", ShadowToast.getTextOfLatestToast());
        assertTrue(cloud.isFinishing());
        assertTrue(Myapplication.getmDaoSession().getBaiduFileBeanDao().loadAll().isEmpty());
    }

    @Test
    public void mirrorsTheFolderAndBrowsesItWithThePathBar() {
        install();
        open();
        // Sorted, since display order is not checked here; the top level shows three files and
        // docs.
        assertEquals(List.of("b.txt", "bad.zip", "c.zip", "docs"), sorted(names()));
        assertEquals(3, Myapplication.getmDaoSession().getBaiduTagBeanDao().loadAll().size());
        assertEquals(5, Myapplication.getmDaoSession().getBaiduFileBeanDao().loadAll().size());
        // docs counts its direct entries: a.txt and the sub folder make 2项.
        assertEquals("2项", ((TextView) row("docs").findViewById(R.id.tv_size)).getText().toString());

        row("docs").findViewById(R.id.rl_item).performClick();
        row("sub").findViewById(R.id.rl_item).performClick();
        assertEquals(List.of("d.txt"), names());
        // Every crumb but the last ends with >.
        assertEquals(List.of("docs>", "sub"), crumbs());
        // Tapping the screen's R.id.name view returns to the top folder, clearing the crumbs and
        // listing the four top entries again.
        tap(cloud, R.id.name);
        waitFor(() -> names().contains("docs"));
        assertEquals(4, names().size());
        assertTrue(crumbs().isEmpty());

        row("docs").findViewById(R.id.rl_item).performClick();
        row("sub").findViewById(R.id.rl_item).performClick();
        // Crumb 0 is docs: its folder opens, its title shows and the crumbs after it are dropped.
        crumb(0).performClick();
        idle();
        assertEquals("docs", ((TextView) cloud.findViewById(R.id.tv_title_text)).getText().toString());
        assertEquals(List.of("a.txt", "sub"), sorted(names()));
        assertEquals(List.of("docs"), crumbs());

        tap(cloud, R.id.tv_course);
        // next is given the class of the screen this tap must start.
        next(cloud, BaiduCourseActivity.class);
    }

    @Test
    public void swipeActionsWorkOnTheFilesThere() {
        install();
        open();
        // rl_context_1 shares the file through a chooser intent.
        row("b.txt").findViewById(R.id.rl_context_1).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(cloud).getNextStartedActivity().getAction());

        // Renaming keeps the extension, so b.txt renamed to e is e.txt on disk with the same
        // content.
        row("b.txt").findViewById(R.id.rl_context_3).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("e");
        rename.findViewById(R.id.tv_determine).performClick();
        idle();
        assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(names().contains("e.txt"));
        assertEquals("bbb", read(new File(disk, "e.txt")));

        // rl_context_2 on a plain file opens the compress dialog; the archive gets .zip added and
        // appears in the same folder.
        row("e.txt").findViewById(R.id.rl_context_2).performClick();
        Dialog compress = ShadowDialog.getLatestDialog();
        ((EditText) compress.findViewById(R.id.et_name)).setText("packed");
        compress.findViewById(R.id.dm_determine).performClick();
        waitFor(() -> names().contains("packed.zip"));
        assertTrue(new File(disk, "packed.zip").length() > 0);

        // The same action on a zip extracts it into a folder named after the archive, c, beside
        // it.
        row("c.zip").findViewById(R.id.rl_context_2).performClick();
        waitFor(() -> names().contains("c"));
        assertEquals("inside", read(new File(disk, "c/inner.txt")));
        row("c").findViewById(R.id.rl_item).performClick();
        assertEquals(List.of("inner.txt"), names());
        // e.txt is at the top, not in c, so the test goes back first.
        tap(cloud, R.id.name);
        waitFor(() -> names().contains("e.txt"));

        row("e.txt").findViewById(R.id.rl_context_4).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(names().contains("e.txt"));
        assertFalse(new File(disk, "e.txt").exists());
    }

    @Test
    public void selectionBarActionsWorkOnTheFilesThere() {
        install();
        open();
        // In selection mode with b.txt picked, the second bar action shares it; leaving selection
        // mode then turns that action off.
        tap(cloud, R.id.iv_check);
        row("b.txt").findViewById(R.id.rl_item).performClick();
        tap(cloud, R.id.main_bottom_layout_2);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(cloud).getNextStartedActivity().getAction());
        tap(cloud, R.id.iv_check);
        assertFalse(cloud.findViewById(R.id.main_bottom_layout_2).isEnabled());

        row("b.txt").findViewById(R.id.rl_item).performClick();
        // The third action adds the selected file to home after a confirmation: a home file record
        // appears and the file it points at holds bbb.
        tap(cloud, R.id.main_bottom_layout_3);
        confirm();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        FileBean added = Myapplication.getmDaoSession().getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.FileName.eq("b.txt")).unique();
        assertEquals(1, added.getAtHome());
        assertEquals("bbb", read(new File(added.getFilePath())));

        tap(cloud, R.id.iv_check);
        // With one archive selected the first action reads 解压; bad.zip fails with a toast.
        row("bad.zip").findViewById(R.id.rl_item).performClick();
        assertEquals("解压", ((TextView) cloud.findViewById(R.id.main_bottom_tv_1)).getText().toString());
        tap(cloud, R.id.main_bottom_layout_1);
        waitFor(() -> "压缩文件异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After another 500 ms, no dialog may still be showing.
        idleFor(500);
        assertNull(showingDialog());

        // Selection is still on with bad.zip picked, so this click deselects it and c.zip alone is
        // extracted.
        row("bad.zip").findViewById(R.id.rl_item).performClick();
        row("c.zip").findViewById(R.id.rl_item).performClick();
        tap(cloud, R.id.main_bottom_layout_1);
        waitFor(() -> names().contains("c"));
        assertEquals("inside", read(new File(disk, "c/inner.txt")));

        tap(cloud, R.id.iv_check);
        row("b.txt").findViewById(R.id.rl_item).performClick();
        row("bad.zip").findViewById(R.id.rl_item).performClick();
        // Two plain files make the first action compress, and both go into one archive named
        // both.zip.
        tap(cloud, R.id.main_bottom_layout_1);
        Dialog compress = ShadowDialog.getLatestDialog();
        ((EditText) compress.findViewById(R.id.et_name)).setText("both");
        compress.findViewById(R.id.dm_determine).performClick();
        waitFor(() -> names().contains("both.zip"));

        tap(cloud, R.id.iv_check);
        row("both.zip").findViewById(R.id.rl_item).performClick();
        row("c").findViewById(R.id.rl_item).performClick();
        // Deleting a file and a folder together removes both from the list and from disk.
        tap(cloud, R.id.main_bottom_layout_4);
        confirm();
        assertFalse(names().contains("both.zip") || names().contains("c"));
        assertFalse(new File(disk, "both.zip").exists() || new File(disk, "c").exists());
    }

    @Test
    public void anArchiveMadeWithAPasswordAsksForItWhenDecompressed() {
        install();
        open();
        // tv_set_pwd opens a second dialog for the password, which is confirmed before the
        // compress dialog's own confirm.
        row("b.txt").findViewById(R.id.rl_context_2).performClick();
        Dialog compress = ShadowDialog.getLatestDialog();
        ((EditText) compress.findViewById(R.id.et_name)).setText("locked");
        compress.findViewById(R.id.tv_set_pwd).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_name)).setText("secret");
        pwd.findViewById(R.id.tv_determine).performClick();
        compress.findViewById(R.id.dm_determine).performClick();
        waitFor(() -> names().contains("locked.zip"));

        // A wrong password toasts and leaves no extracted folder; the right one extracts b.txt
        // into locked.
        unlock("wrong");
        waitFor(() -> "解压密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(disk, "locked").exists());
        unlock("secret");
        waitFor(() -> names().contains("locked"));
        assertEquals("bbb", read(new File(disk, "locked/b.txt")));
    }

    @Test
    public void aMiddleCrumbOpensItsFolderAndStaysInThePath() {
        // Made before open() so the mirror includes a third level and the middle crumb, sub, can
        // be tested.
        new File(disk, "docs/sub/deep").mkdirs();
        install();
        open();
        row("docs").findViewById(R.id.rl_item).performClick();
        row("sub").findViewById(R.id.rl_item).performClick();
        row("deep").findViewById(R.id.rl_item).performClick();
        // Crumb 1 is sub: tapping it from deep drops deep and keeps docs> and sub.
        crumb(1).performClick();
        idle();
        assertEquals(List.of("docs>", "sub"), crumbs());
        assertEquals(List.of("d.txt", "deep"), sorted(names()));
        // Going into deep again and back to sub gives the same path, so repeats do not grow it.
        row("deep").findViewById(R.id.rl_item).performClick();
        crumb(1).performClick();
        idle();
        assertEquals(List.of("docs>", "sub"), crumbs());
    }

    @Test
    public void aRenamedFolderStillReachesTheFilesInIt() {
        install();
        open();
        // docs is renamed to papers, then a.txt is deleted inside it; the check is on
        // papers/a.txt, the file's place after the rename.
        row("docs").findViewById(R.id.rl_context_3).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("papers");
        rename.findViewById(R.id.tv_determine).performClick();
        idle();
        row("papers").findViewById(R.id.rl_item).performClick();
        row("a.txt").findViewById(R.id.rl_context_4).performClick();
        confirm();
        assertFalse(new File(disk, "papers/a.txt").exists());
    }

    @Test
    public void onlyArchivesOfferToExtractInTheSwipeMenu() {
        install();
        open();
        // tv_name_2 labels the second swipe action: 解压 for an archive, 压缩 for the text file.
        assertEquals("解压", label("c.zip"));
        row("docs").findViewById(R.id.rl_item).performClick();
        assertEquals("压缩", label("a.txt"));
    }

    private String label(String name) {
        return ((TextView) row(name).findViewById(R.id.tv_name_2)).getText().toString();
    }

    private void unlock(String password) {
        row("locked.zip").findViewById(R.id.rl_context_2).performClick();
        // Waits for a showing dialog that has a tv_name view before typing into it.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_name) != null);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_name)).setText(password);
        pwd.findViewById(R.id.tv_determine).performClick();
    }

    private static Dialog showingDialog() {
        // Scans every dialog Robolectric recorded, not just the latest, and returns the first
        // still showing, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) return dialog;
        }
        return null;
    }

    private void confirm() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<View> children(RecyclerView list) {
        // Laid out at 1080 by 1920 pixels so rows are bound; rows that do not fit that height are
        // not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : children(cloud.findViewById(R.id.recycle_content))) {
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private View row(String name) {
        // indexOf gives -1 for an absent name, so get throws and a missing row fails the test at
        // once.
        return children(cloud.findViewById(R.id.recycle_content)).get(names().indexOf(name));
    }

    private List<String> crumbs() {
        List<String> crumbs = new ArrayList<>();
        for (View crumb : children(cloud.findViewById(R.id.recycle_path))) {
            crumbs.add(((TextView) crumb.findViewById(R.id.name)).getText().toString());
        }
        return crumbs;
    }

    private View crumb(int index) {
        return children(cloud.findViewById(R.id.recycle_path)).get(index);
    }

    private static List<String> sorted(List<String> names) {
        List<String> copy = new ArrayList<>(names);
        // Natural String order on a copy, so the caller's list is unchanged.
        copy.sort(null);
        return copy;
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }


}
