/*
 * Exercises the plain-text editor that opens from the add dialog, using helpers from
 * DataMainActivityImportTest. Each test opens the editor from either the home screen or a folder,
 * sometimes renames the file through the title dialog, types text and taps save. It then checks
 * the toast, whether the editor finishes, and what the FileBean table and the refreshed list show.
 * The three tests cover a successful save at home, an empty text being refused followed by a save
 * inside a folder, and a save whose file cannot be written.
 */
package com.example.compress.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.compress.DataMainActivity;
import com.example.compress.R;
import com.example.compress.activity.tag.TagActivity;
import com.example.compress.application.Myapplication;
import com.example.compress.db.FileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static com.example.compress.AppDriver.tap;
import static com.example.compress.DataMainActivityImportTest.fileOf;
import static com.example.compress.DataMainActivityImportTest.grantStorage;
import static com.example.compress.DataMainActivityImportTest.name;
import static com.example.compress.DataMainActivityImportTest.openAdd;
import static com.example.compress.DataMainActivityImportTest.openFolder;
import static com.example.compress.DataMainActivityImportTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreatTxtActivityTest {

    @Test
    public void textSavedAtHomeIsListedThereUnderItsNewName() throws Exception {
        grantStorage();
        ActivityController<DataMainActivity> home = Robolectric.buildActivity(DataMainActivity.class).setup();
        CreatTxtActivity editor = open(home.get());
        // The default title is digits shaped like yyyy-MM-dd_HH-mm-ss followed by .txt.
        assertTrue(title(editor).matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.txt"));

        tap(editor, R.id.tv_title);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("购物清单");
        rename.findViewById(R.id.tv_determine).performClick();
        assertEquals("购物清单.txt", title(editor));

        ((EditText) editor.findViewById(R.id.et_text)).setText("牛奶\n面包");
        // tv_right is the save action. On success the editor finishes itself.
        tap(editor, R.id.tv_right);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        // Pausing and resuming makes the home screen reload its rows, so the new file appears.
        home.pause().resume();
        List<View> rows = rows(home.get());
        assertEquals(1, rows.size());
        assertEquals("购物清单.txt", name(rows.get(0)));
        // The text is four Chinese characters of 3 UTF-8 bytes each plus a 1-byte newline: 4×3+1 =
        // 13 bytes, shown as 13B.
        assertEquals("13B", ((TextView) rows.get(0).findViewById(R.id.tv_size)).getText().toString());
        FileBean bean = fileOf("购物清单.txt");
        // 35 is the type value the app stores for the saved text. The content on disk must match
        // what was typed, newline included.
        assertEquals(35, bean.getFileTyp());
        assertEquals("牛奶\n面包", new String(Files.readAllBytes(new File(bean.getFilePath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void emptyTextIsRefusedAndTextSavedInAFolderIsListedThere() {
        grantStorage();
        ActivityController<DataMainActivity> home = Robolectric.buildActivity(DataMainActivity.class).setup();
        ActivityController<TagActivity> folder = openFolder(home.get(), "笔记");
        CreatTxtActivity editor = open(folder.get());

        // With no text, save shows a toast, the editor stays open and no FileBean is written.
        tap(editor, R.id.tv_right);
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(0, Myapplication.getmDaoSession().getFileBeanDao().count());

        ((EditText) editor.findViewById(R.id.et_text)).setText("待办");
        tap(editor, R.id.tv_right);
        // The refreshed folder screen lists the file under the editor's timestamp title.
        folder.pause().resume();
        List<View> rows = rows(folder.get());
        assertEquals(1, rows.size());
        assertEquals(title(editor), name(rows.get(0)));
        // At home the single row is the folder. Its size column shows an item count, 1项 for the
        // one file inside.
        home.pause().resume();
        rows = rows(home.get());
        assertEquals(1, rows.size());
        assertEquals("1项", ((TextView) rows.get(0).findViewById(R.id.tv_size)).getText().toString());
    }

    /** A name too long for the file system: the save fails and no row is recorded. */
    @Test
    public void aTextThatCannotBeSavedIsNotRecorded() {
        grantStorage();
        ActivityController<DataMainActivity> home = Robolectric.buildActivity(DataMainActivity.class).setup();
        CreatTxtActivity editor = open(home.get());
        tap(editor, R.id.tv_title);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText(new String(new char[90]).replace('\0', '长'));
        rename.findViewById(R.id.tv_determine).performClick();
        ((EditText) editor.findViewById(R.id.et_text)).setText("牛奶");
        tap(editor, R.id.tv_right);
        // A failed write shows a failure toast, keeps the editor open and records no FileBean.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(0, Myapplication.getmDaoSession().getFileBeanDao().count());
    }

    /**
     * Opens the add dialog on the given screen and clicks its text entry through openAdd. It
     * checks that the intent targets the editor, then builds the editor with setup so the
     * lifecycle runs through onResume.
     */
    private static CreatTxtActivity open(android.app.Activity screen) {
        Intent intent = openAdd(screen, R.id.ll_click_txt);
        assertEquals(CreatTxtActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreatTxtActivity.class, intent).setup().get();
    }

    /**
     * tv_title holds the full file name, extension included.
     */
    private static String title(CreatTxtActivity editor) {
        return ((TextView) editor.findViewById(R.id.tv_title)).getText().toString();
    }
}
