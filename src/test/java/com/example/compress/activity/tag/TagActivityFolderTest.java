/*
 * Exercises folder jobs inside a folder opened as a user would open it: before each test, a folder
 * is created at home and its row tapped. Both controllers and both activities are kept in fields.
 * Tests make subfolders, import files, rename and delete through swipe actions or the selection
 * bottom bar, navigate with path crumbs, and move or copy through MoveOrCopyActivity. They then
 * check the shown rows and the greenDAO records. A test pauses and resumes home or the folder
 * through its controller before checking that screen's list after another screen changed the data.
 */
package com.example.compress.activity.tag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.compress.AppDriver;
import com.example.compress.DataMainActivity;
import com.example.compress.DataMainActivityArchiveTest;
import com.example.compress.R;
import com.example.compress.activity.other.MoveOrCopyActivity;
import com.example.compress.application.Myapplication;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagBean;
import com.example.compress.db.greendao.TagBeanDao;
import com.example.compress.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.tap;
import static com.example.compress.FolderJobsSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Folder and selection jobs inside a folder, opened from home as the user does. */
@RunWith(RobolectricTestRunner.class)
public class TagActivityFolderTest {

    private ActivityController<DataMainActivity> homeScreen;
    private DataMainActivity home;
    private ActivityController<TagActivity> folderScreen;
    private TagActivity folder;

    @Before
    public void openAFolderFromHome() {
        homeScreen = home();
        home = homeScreen.get();
        newFolder(home, "相册");
        tapRow(home, "相册", R.id.rl_item);
        // The folder's controller is kept along with its activity so that tests can pause and
        // resume it.
        folderScreen = open(home, TagActivity.class);
        folder = folderScreen.get();
    }

    @Test
    public void newFolderInsideTakesTheOpenFolderAsParent() {
        // A new folder starts empty and shows its empty view. The subfolder made inside it must
        // take the open folder as parent and have getAtHome of 0.
        assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_data_null).getVisibility());
        newFolder(folder, "旅行");
        assertEquals(Arrays.asList("旅行"), names(folder));
        assertEquals(uuid("相册"), tag("旅行").getParentUUID());
        assertEquals(0, tag("旅行").getAtHome());

        tap(folder, R.id.iv_title_back);
        assertTrue(folder.isFinishing());
        // Home is paused and resumed after the folder closes. It still lists only 相册, whose size
        // column now counts the one subfolder.
        homeScreen.pause().resume();
        assertEquals(Arrays.asList("相册"), names(home));
        assertEquals(Arrays.asList("1项"), column(home, R.id.recycle_content, R.id.tv_size));
    }

    @Test
    public void openingShowsTheFolderAndThePathLeadsBackUp() throws Exception {
        assertEquals("相册", shown(folder, R.id.tv_title_text));
        newFolder(folder, "2023");
        importFiles(folder, "p.txt");
        assertEquals(Arrays.asList("2023", "p.txt"), names(folder));
        // Opening 2023 and then 夏 stays in the same TagActivity and lengthens the path bar, with
        // every crumb except the last ending in >.
        tapRow(folder, "2023", R.id.rl_item);
        newFolder(folder, "夏");
        tapRow(folder, "夏", R.id.rl_item);
        assertEquals("夏", shown(folder, R.id.tv_title_text));
        assertEquals(Arrays.asList("相册>", "2023>", "夏"), column(folder, R.id.recycle_path, R.id.name));
        // Clicking the last crumb, the current folder, leaves the title unchanged. Clicking an
        // earlier crumb goes back up and trims the path so that it ends at that folder.
        crumb(2);
        assertEquals("夏", shown(folder, R.id.tv_title_text));

        crumb(1);
        assertEquals("2023", shown(folder, R.id.tv_title_text));
        assertEquals(Arrays.asList("相册>", "2023"), column(folder, R.id.recycle_path, R.id.name));
        assertEquals(Arrays.asList("夏"), names(folder));
        crumb(0);
        assertEquals("相册", shown(folder, R.id.tv_title_text));
        assertEquals(Arrays.asList("相册"), column(folder, R.id.recycle_path, R.id.name));
        assertEquals(Arrays.asList("2023", "p.txt"), names(folder));
        // At the top folder, back finishes the screen.
        folder.onBackPressed();
        assertTrue(folder.isFinishing());
    }

    @Test
    public void swipeRenameAndDeleteInsideAFolder() throws Exception {
        newFolder(folder, "子");
        importFiles(folder, "doc.pdf");
        // The stored path is read before the rename so that the file's removal can be checked
        // after the delete.
        File stored = new File(Myapplication.getmDaoSession().getFileBeanDao().loadAll().get(0).getFilePath());
        // rl_context_3 renames and rl_context_4 deletes. Renaming a file keeps its extension, so
        // 文档 becomes 文档.pdf.
        tapRow(folder, "子", R.id.rl_context_3);
        enterName("孩子");
        tapRow(folder, "doc.pdf", R.id.rl_context_3);
        enterName("文档");
        assertEquals(Arrays.asList("孩子", "文档.pdf"), names(folder));

        tapRow(folder, "文档.pdf", R.id.rl_context_4);
        confirm();
        assertFalse(stored.exists());
        tapRow(folder, "孩子", R.id.rl_context_4);
        confirm();
        assertTrue(names(folder).isEmpty());
        // After both deletes, only the record of the opened folder 相册 remains.
        assertEquals(1, Myapplication.getmDaoSession().getTagBeanDao().loadAll().size());
    }

    @Test
    public void selectionCountsTicksAndTheBottomBarRenamesAndDeletes() throws Exception {
        newFolder(folder, "子");
        importFiles(folder, "a.zip");
        tap(folder, R.id.iv_check);
        // The window is measured and laid out at 1080 by 1920 so that views have bounds. This lets
        // the test check that the path bar starts below the selection bar.
        View screen = folder.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View selectionBar = folder.findViewById(R.id.adm_top_lin2);
        assertEquals(View.VISIBLE, selectionBar.getVisibility());
        assertTrue("path bar covers the selection bar",
                selectionBar.getBottom() > 0 && folder.findViewById(R.id.ll_path).getTop() >= selectionBar.getBottom());
        // Each pattern has one character per bottom button. With only the zip ticked all five are
        // +, with both rows ticked only the fourth, and with the folder alone the fourth and
        // fifth, which the test then uses to rename and delete.
        assertEquals("-----", bar(folder));
        tapRow(folder, "a.zip", R.id.rl_item);
        assertEquals("已选1个", shown(folder, R.id.adm_select_size));
        assertEquals("+++++", bar(folder));
        assertEquals("解压", shown(folder, R.id.main_bottom_tv_1));
        // tv_title_right selects everything on the first tap and clears the selection on the
        // second.
        tap(folder, R.id.tv_title_right);
        assertEquals("已选2个", shown(folder, R.id.adm_select_size));
        assertEquals("---+-", bar(folder));
        tap(folder, R.id.tv_title_right);
        assertEquals("已选0个", shown(folder, R.id.adm_select_size));

        tapRow(folder, "子", R.id.rl_item);
        assertEquals("---++", bar(folder));
        tap(folder, R.id.main_bottom_layout_5);
        enterName("孙");
        assertEquals(Arrays.asList("孙", "a.zip"), names(folder));
        // The bottom bar is hidden after the rename, which shows that selection mode has ended.
        assertEquals(View.GONE, folder.findViewById(R.id.ll_bottom).getVisibility());

        tap(folder, R.id.iv_check);
        // Select all followed by the delete button empties the folder. Re-entering selection and
        // cancelling with tv_title_left then restores the normal top bar.
        tap(folder, R.id.tv_title_right);
        tap(folder, R.id.main_bottom_layout_4);
        confirm();
        assertTrue(names(folder).isEmpty());
        tap(folder, R.id.iv_check);
        tap(folder, R.id.tv_title_left);
        assertEquals(View.GONE, folder.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, folder.findViewById(R.id.adm_top_lin1).getVisibility());
    }

    @Test
    public void moveIntoAFolderMadeWhileBrowsing() throws Exception {
        importFiles(folder, "n.txt");
        tap(folder, R.id.iv_check);
        tapRow(folder, "n.txt", R.id.rl_item);
        // tv_1 opens the move screen, which lists the home folders. rl_add_tag creates a folder at
        // the level the screen is showing, so 归档 gets 文档 as its parent.
        MoveOrCopyActivity move = moveOrCopy(folder, R.id.tv_1).get();
        assertEquals(Arrays.asList("相册"), names(move));
        tap(move, R.id.rl_add_tag);
        enterName("文档");
        assertEquals(Arrays.asList("相册", "文档"), names(move));
        tapRow(move, "文档", R.id.rl_item);
        assertEquals(Arrays.asList("文档"), column(move, R.id.recycle_path, R.id.name));
        tap(move, R.id.rl_add_tag);
        enterName("归档");
        assertEquals(Arrays.asList("归档"), names(move));
        assertEquals(uuid("文档"), tag("归档").getParentUUID());
        // tv_home returns to the top level before the test reopens 文档 and ticks 归档 as the target.
        tap(move, R.id.tv_home);
        tapRow(move, "文档", R.id.rl_item);
        tapRow(move, "归档", R.id.iv_check);
        tap(move, R.id.btn_move_there);
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
        assertTrue(move.isFinishing());

        // The source folder is resumed to show that n.txt is gone, and home is resumed to show the
        // new top-level 文档.
        folderScreen.pause().resume();
        assertTrue(names(folder).isEmpty());
        tap(folder, R.id.iv_title_back);
        homeScreen.pause().resume();
        assertEquals(Arrays.asList("相册", "文档"), names(home));
        tapRow(home, "文档", R.id.rl_item);
        TagActivity docs = open(home, TagActivity.class).get();
        tapRow(docs, "归档", R.id.rl_item);
        assertEquals(Arrays.asList("n.txt"), names(docs));
    }

    @Test
    public void aFileWithoutADotIsStoredAndCopiedWithoutASuffix() throws Exception {
        // The file is placed in a directory whose name has a dot, while the file's own name has
        // none. Both the imported copy and the copy made into 相册 must be stored without a suffix,
        // as type 10, holding the original text.
        AppDriver.onDevice("my.docs/notes", "plain");
        DataMainActivityArchiveTest.importFiles(folder, "my.docs/", "notes");
        tap(folder, R.id.iv_check);
        tapRow(folder, "notes", R.id.rl_item);
        MoveOrCopyActivity copy = moveOrCopy(folder, R.id.tv_2).get();
        tapRow(copy, "相册", R.id.iv_check);
        tap(copy, R.id.btn_move_there);
        // Copying runs in the background, so the test waits for the success toast before it reads
        // the records.
        AppDriver.waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        List<FileBean> stored = Myapplication.getmDaoSession().getFileBeanDao().loadAll();
        assertEquals(2, stored.size());
        for (FileBean bean : stored) {
            File file = new File(bean.getFilePath());
            assertEquals(new File(FileUtil.getFileName(folder)), file.getParentFile());
            assertFalse(file.getName().contains("."));
            assertEquals(10, bean.getFileTyp());
            assertEquals("plain", AppDriver.read(file));
        }
    }

    @Test
    public void leavingSelectionDropsTicksOfRowsScrolledAway() throws Exception {
        // Eight rows are more than a 300 px list shows. Scrolling to row 7 moves the ticked first
        // row off screen before selection is left. After selection is re-entered, ticking one
        // visible row must give a count of 1.
        importFiles(folder, "1.txt", "2.txt", "3.txt", "4.txt", "5.txt", "6.txt", "7.txt", "8.txt");
        tap(folder, R.id.iv_check);
        RecyclerView list = folder.findViewById(R.id.recycle_content);
        layOut(list, 0);
        list.getChildAt(0).findViewById(R.id.rl_item).performClick();
        assertEquals("已选1个", shown(folder, R.id.adm_select_size));
        layOut(list, 7);
        tap(folder, R.id.tv_title_left);
        tap(folder, R.id.iv_check);
        layOut(list, 0);
        list.getChildAt(1).findViewById(R.id.rl_item).performClick();
        assertEquals("已选1个", shown(folder, R.id.adm_select_size));
    }

    /** Lays the list out 300 px high, a few rows on screen, scrolled to the given row. */
    private static void layOut(RecyclerView list, int row) {
        // The scroll is requested before measure and layout so that this single layout pass places
        // the requested row on screen.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
    }

    /**
     * Clicks the crumb at that index in the path bar and idles so that the folder's rows are
     * updated before the next assertion.
     */
    private void crumb(int position) {
        rows(folder, R.id.recycle_path).get(position).performClick();
        idle();
    }

    /**
     * Finds the folder record by its shown name. unique expects at most one match.
     */
    private static TagBean tag(String name) {
        return Myapplication.getmDaoSession().getTagBeanDao().queryBuilder()
                .where(TagBeanDao.Properties.FileName.eq(name)).unique();
    }

    private static String uuid(String name) {
        return tag(name).getUUID();
    }
}
