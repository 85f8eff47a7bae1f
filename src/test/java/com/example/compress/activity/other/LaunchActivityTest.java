/*
 * Covers the launch screen's privacy agreement and the home screen's first render. On a first
 * launch the agreement dialog appears. Declining shows an alert whose negative button finishes the
 * screen without opening anything. Agreeing stores the show_privacy_policy flag through MkkvUtil
 * and opens home. Once the flag is set, no dialog appears and home opens after a 500 ms delay. The
 * last test inserts a folder and a file into greenDAO directly and checks that home switches from
 * its empty view to a list of both.
 */
package com.example.compress.activity.other;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.compress.DataMainActivity;
import com.example.compress.R;
import com.example.compress.application.Myapplication;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagBean;
import com.example.compress.util.MkkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.next;
import static com.example.compress.AppDriver.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void decliningTheAgreementOffersToExit() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.sa_btn1).performClick();
        idle();
        // Declining does not dismiss the agreement: the alert is shown on top of it.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertTrue(agreement.isShowing());
        // The negative button finishes the launch screen, leaves the flag false and starts
        // nothing.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(launch.isFinishing());
        assertFalse(MkkvUtil.GetBoolean("show_privacy_policy"));
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void agreeingStoresTheFlagAndOpensHome() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.sa_btn2).performClick();
        idle();
        assertTrue(MkkvUtil.GetBoolean("show_privacy_policy"));
        assertTrue(launch.isFinishing());
        next(launch, DataMainActivity.class);
    }

    @Test
    public void laterLaunchOpensHomeAfterHalfASecond() {
        MkkvUtil.Putboolean("show_privacy_policy", true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With the flag already set, no dialog appears and nothing starts before the timer fires.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(launch).getNextStartedActivity());
        // idleFor advances the main looper clock by 500 ms, and home must be started once that
        // delay has passed.
        idleFor(500);
        next(launch, DataMainActivity.class);
    }

    @Test
    public void homeListsFoldersAndFilesOrShowsItsEmptyView() {
        // With empty tables, home shows its ll_data_null view.
        DataMainActivity empty = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_data_null).getVisibility());

        TagBean folder = new TagBean();
        folder.setUUID("f1");
        folder.setFileName("相册");
        // setAtHome(1) places both rows at the top level, which is the level the home screen
        // lists.
        folder.setAtHome(1);
        Myapplication.getmDaoSession().getTagBeanDao().insert(folder);
        FileBean file = new FileBean();
        file.setUUID("a1");
        file.setFileName("notes.txt");
        file.setFileTyp(35);
        file.setAtHome(1);
        Myapplication.getmDaoSession().getFileBeanDao().insert(file);

        // A new home instance is built so that it loads the rows inserted after the first instance
        // was created.
        DataMainActivity home = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.ll_data_null).getVisibility());
        RecyclerView list = home.findViewById(R.id.recycle_content);
        // RecyclerView creates child views only during layout, so the list is measured and laid
        // out at 1080×1920 before getChildAt is used.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // The expected order is the folder in row 0 and the file in row 1.
        assertEquals("相册", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("notes.txt", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
