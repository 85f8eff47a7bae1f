/*
 * Drives the shared dialogs on a bare Activity under Robolectric, the way their callers do. After
 * each click it reads the newest window from ShadowDialog, so the order of the clicks decides
 * which dialog a lookup returns. The three cases cover these situations: state left over after a
 * cancelled compress dialog, a progress update sent before the dialog is shown, and dialogs
 * reopened after the activity is recreated.
 */
package com.example.compress.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.widget.EditText;

import com.example.compress.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.compress.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The shared dialogs as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** Ticked delete and a password, then cancelled: the reopened dialog sends what it shows. */
    @Test
    public void reopenedCompressDialogSendsWhatItShows() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CompressDialog compress = new CompressDialog();
        List<Object> sent = new ArrayList<>();
        // Records only type, pwds and removeFile, in that order; the name argument is ignored.
        CompressDialog.DialogCallBack callBack = (type, pwds, removeFile, name) -> sent.addAll(Arrays.asList(type, pwds, removeFile));
        compress.showRemindDialog(screen, "a", callBack);
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.tv_del_file).performClick();
        shown.findViewById(R.id.tv_set_pwd).performClick();
        // The password dialog opened by tv_set_pwd is now the latest one, while shown still refers
        // to the compress dialog.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_name)).setText("pw");
        pwd.findViewById(R.id.tv_determine).performClick();
        // Cancelling discards the ticked delete and the "pw" password, so reopening must not send
        // them.
        shown.findViewById(R.id.dm_cancel).performClick();
        idle();
        compress.showRemindDialog(screen, "a", callBack);
        ShadowDialog.getLatestDialog().findViewById(R.id.dm_determine).performClick();
        // The reopened dialog should send type 1, no password (null) and removeFile 0, with
        // nothing left over from the cancelled round.
        assertEquals(Arrays.asList(1, null, 0), sent);
    }

    /** A progress update that comes before the dialog is first shown is skipped, not a crash. */
    @Test
    public void progressBeforeShowIsSkipped() {
        HorizontalProgressBarDialog progress = new HorizontalProgressBarDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // The dialog has not been shown yet, so this update of 5 has no view to write to and must
        // simply be skipped.
        progress.setProgress2(5);
        progress.show();
        progress.setProgress2(50);
        // After show(), the update of 50 appears as the text "50%".
        assertEquals("50%", progress.vBind.pdfStrTv.getText().toString());
    }

    /** A screen destroyed (rotated) while its sheets showed: the next screen gets sheets of its own. */
    @Test
    public void sheetsShownAfterRotationBelongToTheNewScreen() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        AddFileDialog.showRemindDialog(screen.get(), null);
        MoveOrCopyDialog.showRemindDialog(screen.get(), null);
        // recreate() destroys the activity and builds a new one; from here on, screen.get()
        // returns the new instance.
        screen.recreate();
        AddFileDialog.showRemindDialog(screen.get(), null);
        // The dialog's context wraps an activity; assertSame checks that this is the new activity,
        // so the dialog was not reused from the destroyed screen.
        assertSame(screen.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        MoveOrCopyDialog.showRemindDialog(screen.get(), null);
        assertSame(screen.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // Both dialogs are hidden so that the test ends with none of them showing.
        AddFileDialog.hideRemindDialog();
        MoveOrCopyDialog.hideRemindDialog();
        idle();
    }
}
