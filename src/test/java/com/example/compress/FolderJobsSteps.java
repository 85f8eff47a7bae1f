/*
 * Drives the home screen and the move-or-copy picker through Robolectric the way a user would, for
 * the folder tests: each step taps real views, lets the main looper run, then reads back what the
 * lists show. Rows are found by laying a RecyclerView out at a fixed size and matching its name
 * column, so tapRow, names and column all rely on rows returning children in on-screen order.
 * Dialog steps act on whatever dialog Robolectric recorded last, so each must follow the tap that
 * opened it. importFiles writes real files to external storage, runs the file picker, hands its
 * result back and waits until the database and the list both show the new files.
 */
package com.example.compress;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.compress.activity.other.MoveOrCopyActivity;
import com.example.compress.application.Myapplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.FilePickerActivity;

import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.tap;
import static com.example.compress.AppDriver.text;
import static com.example.compress.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's steps for the folder jobs: home, new folder, import, swipe menus, move or copy. */
public final class FolderJobsSteps {

    /**
     * Bottom-bar action ids in on-screen order; bar() reads them in this order, so the character
     * at index 2 of its result belongs to main_bottom_layout_3.
     */
    public static final int[] BAR = {R.id.main_bottom_layout_1, R.id.main_bottom_layout_2,
            R.id.main_bottom_layout_3, R.id.main_bottom_layout_4, R.id.main_bottom_layout_5};

    private FolderJobsSteps() {
    }

    /** Home, with storage granted as the system dialog would have. */
    public static ActivityController<DataMainActivity> home() {
        // Granted before setup(), because setup() creates, starts and resumes the activity in one
        // call and it should see storage access from its first lifecycle step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(DataMainActivity.class).setup();
    }

    /** Starts the screen the given one asked for and returns its controller. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // can be opened once; the assertion fails here if a different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Measures and lays the list out by hand at 1080 by 8000 pixels so the adapter binds rows
     * before they are read; only bound children are returned, so rows that do not fit that height
     * are left out.
     */
    public static List<View> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The texts of view textId in each row of the list. */
    public static List<String> column(Activity activity, int listId, int textId) {
        // Each row must hold a TextView under textId, or findViewById returns null and the call
        // fails.
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity, listId)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    public static List<String> names(Activity activity) {
        // The move-or-copy picker shows its folders in rl_move; every other activity is read from
        // recycle_content.
        int list = activity instanceof MoveOrCopyActivity ? R.id.rl_move : R.id.recycle_content;
        return column(activity, list, R.id.tv_name);
    }

    /** Taps view viewId in the row named name. */
    public static void tapRow(Activity activity, String name, int viewId) {
        int list = activity instanceof MoveOrCopyActivity ? R.id.rl_move : R.id.recycle_content;
        // indexOf finds the first row with that name, so with duplicate names the top one is
        // tapped; the index fits rows() because both calls lay the list out the same way.
        int i = names(activity).indexOf(name);
        assertTrue(name + " not listed", i >= 0);
        rows(activity, list).get(i).findViewById(viewId).performClick();
        // Runs what the click posted to the main looper before the caller asserts.
        idle();
    }

    /** Types into the open name dialog (new folder or rename) and taps 确定. */
    public static Dialog enterName(String name) {
        // Returns the dialog so a test can check afterwards whether it closed, as the empty-name
        // case does.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.tv_determine).performClick();
        idle();
        return dialog;
    }

    /** + → 新建文件夹 → name → 确定. */
    public static Dialog newFolder(Activity activity, String name) {
        tap(activity, R.id.iv_add);
        // ll_click_tag is the new-folder entry of the chooser that the plus button opens; the name
        // dialog it shows becomes the latest dialog for enterName.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_click_tag).performClick();
        idle();
        return enterName(name);
    }

    /** Puts files on the device's storage and imports them with + → file picker. */
    public static void importFiles(Activity activity, String... names) throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        for (String name : names) {
            // Each file's content is its own name in UTF-8, so c.txt holds 5 bytes, which the size
            // column later shows as 5B.
            Files.write(new File(storage, name).toPath(), name.getBytes(StandardCharsets.UTF_8));
        }
        // Counted before the import, so the wait below can tell when exactly names.length new
        // records have arrived.
        int before = Myapplication.getmDaoSession().getFileBeanDao().loadAll().size();
        tap(activity, R.id.iv_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_click_file).performClick();
        idle();
        // The picker's request intent is reused twice: to build the picker and to hand its result
        // back to the same request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, request).setup().get();
        for (String name : names) {
            text(picker.getWindow().getDecorView(), name).performClick();
        }
        text(picker.getWindow().getDecorView(), "确定").performClick();
        // The picker and home are built separately, so the picker's result code and data are
        // passed back to home by hand.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Both conditions must hold before the step returns: every record stored and every name
        // listed.
        waitFor(() -> Myapplication.getmDaoSession().getFileBeanDao().loadAll().size() == before + names.length);
        waitFor(() -> names(activity).containsAll(java.util.Arrays.asList(names)));
    }

    /** The confirm dialog's 确定. */
    public static void confirm() {
        // Uses the latest alert dialog, so call it right after the tap that raised the
        // confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Bottom bar 移动/复制, then 移动 (tv_1) or 复制 (tv_2): the picker screen it opens. */
    public static ActivityController<MoveOrCopyActivity> moveOrCopy(Activity activity, int choice) {
        tap(activity, R.id.main_bottom_layout_3);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        idle();
        // The picker is started through startActivity, so open() checks its class and builds it
        // from that intent.
        return open(activity, MoveOrCopyActivity.class);
    }

    /** Which of the five bottom actions are enabled, e.g. "-++--". */
    public static String bar(Activity activity) {
        // For example, with only the fourth action enabled this returns "---+-".
        StringBuilder enabled = new StringBuilder();
        for (int id : BAR) {
            enabled.append(activity.findViewById(id).isEnabled() ? '+' : '-');
        }
        return enabled.toString();
    }

    public static String shown(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Fails with an assertion naming nothing found, instead of a NullPointerException on
        // getText.
        assertNotNull(view);
        return view.getText().toString();
    }

}
