/*
 * Checks that compressing and extracting from inside a folder put their results in that folder.
 * Each test starts on a fresh device with the folder 工作 created through home's add dialog and
 * opened. The screen is kept in tag and the folder's UUID in here, for parent checks. Tests import
 * device files into the folder and compress through a row's swipe action or the selection bar, or
 * extract by tapping a zip row and picking the dialog's first option. They wait for the background
 * work through rows appearing or toasts. The locked zip test listens on the default EventBus to
 * check the events posted during a failed attempt.
 */
package com.example.compress.activity.tag;

import android.app.Dialog;
import android.os.Environment;
import android.widget.EditText;

import com.example.compress.DataMainActivity;
import com.example.compress.R;
import com.example.compress.eventbus.MessageEvent;
import com.example.compress.util.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.idleFor;
import static com.example.compress.AppDriver.next;
import static com.example.compress.AppDriver.tap;
import static com.example.compress.DataMainActivityArchiveTest.assertTree;
import static com.example.compress.DataMainActivityArchiveTest.compressAs;
import static com.example.compress.DataMainActivityArchiveTest.content;
import static com.example.compress.DataMainActivityArchiveTest.file;
import static com.example.compress.DataMainActivityArchiveTest.folder;
import static com.example.compress.DataMainActivityArchiveTest.freshDevice;
import static com.example.compress.DataMainActivityArchiveTest.importFiles;
import static com.example.compress.DataMainActivityArchiveTest.lockedZipOnDevice;
import static com.example.compress.AppDriver.onDevice;
import static com.example.compress.DataMainActivityArchiveTest.password;
import static com.example.compress.DataMainActivityArchiveTest.row;
import static com.example.compress.DataMainActivityArchiveTest.treeZipOnDevice;
import static com.example.compress.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TagActivityArchiveTest {

    private TagActivity tag;
    private String here;

    /** Creates the folder 工作 at home and opens it. */
    @Before
    public void openFolder() throws Exception {
        freshDevice();
        DataMainActivity home = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        tap(home, R.id.iv_add);
        // Picking the folder option swaps the latest dialog for the name prompt, which is why the
        // dialog is fetched again.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_click_tag).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("工作");
        name.findViewById(R.id.tv_determine).performClick();
        // Idling lets the new folder row reach home's list before it is looked up and clicked.
        idle();
        row(home, "工作").findViewById(R.id.rl_item).performClick();
        tag = next(home, TagActivity.class);
        // The UUID is kept so that tests can assert that their outputs have this folder as parent.
        here = folder("工作").getUUID();
    }

    @Test
    public void compressesAndExtractsIntoTheFolder() throws Exception {
        onDevice("x.txt", "xx");
        treeZipOnDevice("tree.zip");
        importFiles(tag, "x.txt", "tree.zip");
        // rl_context_2 opens the compress dialog. With tv_4 the job fails with the error toast and
        // leaves no x.rar record, while tv_1 produces x.zip inside this folder.
        row(tag, "x.txt").findViewById(R.id.rl_context_2).performClick();
        compressAs("x", R.id.tv_4);
        waitFor(() -> "压缩文件异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(file("x.rar"));

        row(tag, "x.txt").findViewById(R.id.rl_context_2).performClick();
        compressAs("x", R.id.tv_1);
        waitFor(() -> row(tag, "x.zip") != null);
        assertEquals(here, file("x.zip").getParentUUID());

        // Tapping a zip row and picking tv_1 extracts into a folder named after the archive, made
        // inside this folder. assertTree then checks its contents.
        row(tag, "tree.zip").findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_1).performClick();
        waitFor(() -> row(tag, "tree") != null);
        assertEquals(here, folder("tree").getParentUUID());
        assertTree(folder("tree"));
    }

    @Test
    public void anEntryWithoutADotIsStoredWithoutASuffix() throws Exception {
        // The zip is written by hand with a single dotless entry, README, to check how a name
        // without an extension is stored.
        File zip = new File(Environment.getExternalStorageDirectory(), "notes.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("README"));
            out.write("read me".getBytes(StandardCharsets.UTF_8));
        }
        importFiles(tag, "notes.zip");
        row(tag, "notes.zip").findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_1).performClick();
        waitFor(() -> row(tag, "notes") != null);
        // The extracted file must sit directly in the directory that FileUtil.getFileName gives
        // for this screen. It must also keep a dotless name, get type code 10 and keep its bytes.
        File stored = new File(file("README").getFilePath());
        assertEquals(new File(FileUtil.getFileName(tag)), stored.getParentFile());
        assertFalse(stored.getName().contains("."));
        assertEquals(10, file("README").getFileTyp());
        assertEquals("read me", content(file("README")));
    }

    @Test
    public void selectionBarInsideTheFolder() throws Exception {
        onDevice("x.txt", "xx");
        // broken.zip has a .zip name but plain text content, so extracting it through the
        // selection bar must fail with the error toast.
        onDevice("broken.zip", "not really a zip");
        importFiles(tag, "x.txt", "broken.zip");
        tap(tag, R.id.iv_check);
        row(tag, "broken.zip").findViewById(R.id.rl_item).performClick();
        // With a zip ticked, the first bottom button carries the extract label, so tapping it
        // extracts instead of compressing.
        assertEquals("解压", tag.main_bottom_tv_1.getText().toString());
        tap(tag, R.id.main_bottom_layout_1);
        waitFor(() -> "压缩文件异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, a further 500 ms passes, and then no dialog shown so far may still be
        // showing.
        idleFor(500);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }

        // Selection mode is entered again for a second job. Ticking x.txt and tapping the first
        // button leads to the compress dialog, where tv_2 gives picked.7z in this folder.
        tap(tag, R.id.iv_check);
        row(tag, "x.txt").findViewById(R.id.rl_item).performClick();
        tap(tag, R.id.main_bottom_layout_1);
        compressAs("picked", R.id.tv_2);
        waitFor(() -> row(tag, "picked.7z") != null);
        assertEquals(here, file("picked.7z").getParentUUID());
    }

    /**
     * Records each MessageEvent delivered while registered, in delivery order, for the locked zip
     * test to inspect.
     */
    public static class Events {
        public final List<MessageEvent> got = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            got.add(event);
        }
    }

    @Test
    public void lockedZipInsideTheFolderAsksWithTag2() throws Exception {
        // locked.zip takes the password "right", so the attempt with "wrong" must fail and the
        // later attempt with "right" must extract.
        lockedZipOnDevice("locked.zip", "right");
        importFiles(tag, "locked.zip");
        Events events = new Events();
        EventBus.getDefault().register(events);
        row(tag, "locked.zip").findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_1).performClick();
        // Waits for the password prompt, the dialog that has a confirm button, and then checks the
        // toast announcing the password.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine) != null);
        assertEquals("该压缩包带有密码，请输入密码", ShadowToast.getTextOfLatestToast());
        password("wrong");
        waitFor(() -> "解压密码错误".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(events);
        // Exactly two events arrive between register and unregister: type 1 and then type 3, both
        // carrying tag 2.
        assertEquals(2, events.got.size());
        assertEquals(1, events.got.get(0).getType());
        assertEquals(3, events.got.get(1).getType());
        for (MessageEvent event : events.got) {
            assertEquals(2, event.getTag());
        }

        row(tag, "locked.zip").findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine) != null);
        // The tap returns at once: the extraction runs off the UI thread, so nothing it shows is up yet.
        Dialog asked = ShadowDialog.getLatestDialog();
        ((EditText) asked.findViewById(R.id.et_name)).setText("right");
        asked.findViewById(R.id.tv_determine).performClick();
        assertEquals(asked, ShadowDialog.getLatestDialog());
        // The extracted folder locked is created inside this folder, and secret.txt is created
        // inside it with its original content.
        waitFor(() -> row(tag, "locked") != null);
        assertEquals(here, folder("locked").getParentUUID());
        assertEquals(folder("locked").getUUID(), file("secret.txt").getParentUUID());
        assertEquals("classified", content(file("secret.txt")));
    }
}
