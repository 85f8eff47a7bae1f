/*
 * Exercises the home screen's folder and selection features end to end: each test starts a new
 * home screen with storage granted, builds folders and imported files through FolderJobsSteps,
 * then checks the list, dialogs, toasts, bottom bar and database. Folders are read from the tag
 * table and imported files from the file table, so assertions compare the visible rows with the
 * stored beans. The move-or-copy test also checks stored files on disk, comparing their paths and
 * bytes.
 */
package com.example.compress;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.compress.activity.other.MoveOrCopyActivity;
import com.example.compress.application.Myapplication;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagBean;
import com.example.compress.db.greendao.FileBeanDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.example.compress.AppDriver.tap;
import static com.example.compress.AppDriver.waitFor;
import static com.example.compress.FolderJobsSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Folder and selection jobs on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FolderJobsTest {

    /**
     * Kept so a test can pause and resume the home screen after returning from another screen,
     * before reading its list again.
     */
    private ActivityController<DataMainActivity> homeScreen;
    private DataMainActivity home;

    @Before
    public void openHome() {
        // Runs before each test, so every test starts on a newly built home screen.
        homeScreen = home();
        home = homeScreen.get();
    }

    @Test
    public void newFolderRefusesAnEmptyNameThenMakesAHomeFolder() {
        // Two spaces count as an empty name: a toast refuses it, the dialog stays open and no
        // folder record is stored.
        Dialog dialog = newFolder(home, "  ");
        assertEquals("文件夹名不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(Myapplication.getmDaoSession().getTagBeanDao().loadAll().isEmpty());

        // The same dialog is still showing, so enterName types into it again.
        enterName("工作");
        assertFalse(dialog.isShowing());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("工作"), names(home));
        assertEquals(View.GONE, home.findViewById(R.id.ll_data_null).getVisibility());
        TagBean folder = Myapplication.getmDaoSession().getTagBeanDao().loadAll().get(0);
        // A folder made on home is stored with atHome 1 and no parent UUID.
        assertEquals(1, folder.getAtHome());
        assertNull(folder.getParentUUID());
    }

    @Test
    public void swipeRenameKeepsAFilesExtensionAndRefusesAnEmptyName() throws Exception {
        newFolder(home, "旧");
        importFiles(home, "report.pdf");
        // rl_context_3 is the rename action in a row's swipe menu.
        tapRow(home, "旧", R.id.rl_context_3);
        enterName("新");
        tapRow(home, "report.pdf", R.id.rl_context_3);
        // The rename dialog shows the file name without its extension and adds it back on save, so
        // report.pdf renamed to 年报 becomes 年报.pdf.
        assertEquals("report", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).getText().toString());
        enterName("年报");
        assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("新", "年报.pdf"), names(home));

        tapRow(home, "新", R.id.rl_context_3);
        // Unlike the new-folder dialog, a blank rename closes the dialog with a toast and leaves
        // both names as they were.
        Dialog dialog = enterName(" ");
        assertEquals("名称不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("新", "年报.pdf"), names(home));
    }

    @Test
    public void swipeDeleteAsksThenRemovesTheRowAndTheStoredFile() throws Exception {
        newFolder(home, "旧");
        importFiles(home, "a.txt");
        // The stored copy's path is read from its record so the file can be checked on disk before
        // and after deletion.
        File stored = new File(Myapplication.getmDaoSession().getFileBeanDao().loadAll().get(0).getFilePath());
        tapRow(home, "a.txt", R.id.rl_context_4);
        assertEquals("确定要删除该文件吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The negative button must keep both the row and the stored file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("旧", "a.txt"), names(home));
        assertTrue(stored.exists());

        tapRow(home, "a.txt", R.id.rl_context_4);
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(stored.exists());
        assertTrue(Myapplication.getmDaoSession().getFileBeanDao().loadAll().isEmpty());
        // The folder goes through the same swipe action with its own question; once both rows are
        // gone the empty-list view shows again.
        tapRow(home, "旧", R.id.rl_context_4);
        assertEquals("确定要删除该文件夹吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        assertTrue(names(home).isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_data_null).getVisibility());
    }

    @Test
    public void selectionModeShowsChecksSelectsAllAndLeaves() throws Exception {
        newFolder(home, "甲");
        importFiles(home, "b.txt");
        // The toolbar's iv_check enters selection mode: the bottom bar appears, the add button
        // hides, every row shows its check box and, with nothing selected, all five actions are
        // off.
        tap(home, R.id.iv_check);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_add).getVisibility());
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), checkBoxes());
        assertEquals("-----", bar(home));

        // The right title toggles select-all; with one folder and one file selected only the
        // fourth action stays on.
        tap(home, R.id.tv_layout_title_right);
        assertEquals("取消全选", shown(home, R.id.tv_layout_title_right));
        assertEquals("---+-", bar(home));
        tap(home, R.id.tv_layout_title_right);
        assertEquals("全选", shown(home, R.id.tv_layout_title_right));
        assertEquals("-----", bar(home));

        // The left title leaves selection mode and undoes each visible change.
        tap(home, R.id.tv_layout_title_left);
        assertEquals(View.GONE, home.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_add).getVisibility());
        assertEquals(Arrays.asList(View.GONE, View.GONE), checkBoxes());
    }

    @Test
    public void bottomBarRenamesOneAndDeletesTheSelection() throws Exception {
        newFolder(home, "甲");
        importFiles(home, "c.txt", "d.txt");
        // Taken before the deletion, so d.txt's stored file can be checked afterwards.
        File d = new File(stored("d.txt").getFilePath());
        tap(home, R.id.iv_check);
        tapRow(home, "c.txt", R.id.rl_item);
        // With one file selected main_bottom_layout_5 renames it; the name e keeps .txt, the row
        // lists after d.txt, and selection mode ends.
        tap(home, R.id.main_bottom_layout_5);
        enterName("e");
        assertEquals(Arrays.asList("甲", "d.txt", "e.txt"), names(home));
        assertEquals(View.GONE, home.findViewById(R.id.ll_bottom).getVisibility());

        tap(home, R.id.iv_check);
        tapRow(home, "甲", R.id.rl_item);
        tapRow(home, "d.txt", R.id.rl_item);
        // main_bottom_layout_4 deletes a folder and a file together after one confirmation; only
        // e.txt remains and d.txt's stored file is gone.
        tap(home, R.id.main_bottom_layout_4);
        confirm();
        assertEquals(Arrays.asList("e.txt"), names(home));
        assertFalse(d.exists());
    }

    @Test
    public void bottomBarFollowsWhatIsSelected() throws Exception {
        newFolder(home, "甲");
        newFolder(home, "乙");
        importFiles(home, "z.zip", "t.txt");
        tap(home, R.id.iv_check);
        assertEquals("-----", bar(home));
        tapRow(home, "甲", R.id.rl_item);
        // Traced rules: one folder enables only delete and rename; any folder in a larger
        // selection leaves only delete; one file enables all five with the first labelled
        // compress; two files turn off the second and fifth.
        assertEquals("one folder", "---++", bar(home));
        tapRow(home, "乙", R.id.rl_item);
        assertEquals("folders only", "---+-", bar(home));
        // With folders only, the third action's label is drawn in grey #B3B3B3.
        assertEquals(Color.parseColor("#B3B3B3"), ((TextView) home.findViewById(R.id.main_bottom_tv_3)).getCurrentTextColor());
        tapRow(home, "乙", R.id.rl_item);
        tapRow(home, "t.txt", R.id.rl_item);
        assertEquals("folder and file", "---+-", bar(home));
        // Deselecting 甲 leaves only t.txt selected.
        tapRow(home, "甲", R.id.rl_item);
        assertEquals("one file", "+++++", bar(home));
        assertEquals("压缩", shown(home, R.id.main_bottom_tv_1));
        tapRow(home, "z.zip", R.id.rl_item);
        assertEquals("two files", "+-++-", bar(home));
        // Deselecting t.txt leaves only z.zip, and one archive turns the first action into
        // extract.
        tapRow(home, "t.txt", R.id.rl_item);
        assertEquals("one archive", "+++++", bar(home));
        assertEquals("解压", shown(home, R.id.main_bottom_tv_1));
    }

    @Test
    public void moveReparentsTheFileWhileCopyStoresASecondOne() throws Exception {
        newFolder(home, "收件");
        importFiles(home, "m.txt", "c.txt");
        // Only one folder exists, so the first tag record is 收件 and its UUID is the parent the
        // moved and copied records must carry.
        String folder = Myapplication.getmDaoSession().getTagBeanDao().loadAll().get(0).getUUID();
        String movedPath = stored("m.txt").getFilePath();

        tap(home, R.id.iv_check);
        tapRow(home, "m.txt", R.id.rl_item);
        MoveOrCopyActivity move = moveOrCopy(home, R.id.tv_1).get();
        assertEquals("移动至此", shown(move, R.id.btn_move_there));
        tap(move, R.id.btn_move_there);
        // With no folder checked, the action only toasts and the picker stays open.
        assertEquals("请先选择文件夹", ShadowToast.getTextOfLatestToast());
        assertFalse(move.isFinishing());
        tapRow(move, "收件", R.id.iv_check);
        tap(move, R.id.btn_move_there);
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
        assertTrue(move.isFinishing());
        // The moved file leaves home, so after the resume only 收件 and c.txt are listed.
        homeScreen.pause().resume();
        assertEquals(Arrays.asList("收件", "c.txt"), names(home));
        FileBean moved = stored("m.txt");
        assertEquals(folder, moved.getParentUUID());
        // A move changes only the record's parent; the stored file path stays the same.
        assertEquals(movedPath, moved.getFilePath());

        tap(home, R.id.iv_check);
        tapRow(home, "c.txt", R.id.rl_item);
        MoveOrCopyActivity copy = moveOrCopy(home, R.id.tv_2).get();
        assertEquals("复制至此", shown(copy, R.id.btn_move_there));
        tapRow(copy, "收件", R.id.iv_check);
        tap(copy, R.id.btn_move_there);
        // Unlike the move, the copy picker is awaited until it finishes before the toast is read.
        waitFor(copy::isFinishing);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        homeScreen.pause().resume();
        assertEquals(Arrays.asList("收件", "c.txt"), names(home));
        // 2项 is the folder, now holding m.txt and the copy of c.txt; 5B is c.txt, whose content is
        // its five-byte name.
        assertEquals(Arrays.asList("2项", "5B"), column(home, R.id.recycle_content, R.id.tv_size));
        List<FileBean> copies = Myapplication.getmDaoSession().getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.FileName.eq("c.txt")).orderAsc(FileBeanDao.Properties.Id).list();
        assertEquals(2, copies.size());
        assertNull(copies.get(0).getParentUUID());
        assertEquals(folder, copies.get(1).getParentUUID());
        assertNotEquals(copies.get(0).getFilePath(), copies.get(1).getFilePath());
        // The copy has its own path but the same bytes as the original.
        assertArrayEquals(Files.readAllBytes(new File(copies.get(0).getFilePath()).toPath()),
                Files.readAllBytes(new File(copies.get(1).getFilePath()).toPath()));
    }

    private List<Integer> checkBoxes() {
        // Visibility of each row's check box, in row order.
        return Arrays.asList(rows(home, R.id.recycle_content).stream()
                .map(row -> row.findViewById(R.id.iv_check).getVisibility()).toArray(Integer[]::new));
    }

    private static FileBean stored(String name) {
        // unique() allows at most one match, so after a copy the two c.txt records are read as a
        // list instead.
        return Myapplication.getmDaoSession().getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.FileName.eq(name)).unique();
    }
}
