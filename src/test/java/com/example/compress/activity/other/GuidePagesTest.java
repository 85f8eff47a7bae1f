/*
 * Checks the two tutorial screens reachable from the home add dialog: the share guide, opened
 * directly, and the netdisk guide, opened from the cloud screen. Before each test, storage
 * permissions are granted, the home screen is built and its add button is tapped, so every test
 * starts with the add dialog as the latest dialog. Each test checks the guide's title and body
 * text, then checks that the back arrow finishes it.
 */
package com.example.compress.activity.other;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.example.compress.DataMainActivity;
import com.example.compress.R;
import com.example.compress.activity.baidu.BaiduCloudActivity;
import com.example.compress.activity.baidu.BaiduCourseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.next;
import static com.example.compress.AppDriver.tap;
import static com.example.compress.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {

    private DataMainActivity home;

    @Before
    public void openHome() {
        // Permissions are granted before the home screen is built, so it starts with storage
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        tap(home, R.id.iv_add);
    }

    @Test
    public void shareGuideShowsItsStepsAndClosesWithBack() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_click_share).performClick();
        idle();
        ShareCourseActivity guide = next(home, ShareCourseActivity.class);
        View root = guide.getWindow().getDecorView();
        assertEquals("导入教程", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        // text() looks under the decor view for a view showing the given string. Here it must find
        // the guide's body string resource.
        assertNotNull(text(root, guide.getString(R.string.share_course_text)));
        tap(guide, R.id.iv_title_back);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void netdiskGuideShowsItsStepsAndClosesWithBack() {
        // A package with this name is registered in the shadow package manager before the cloud
        // entry is clicked. This test only covers the case where that package is present.
        PackageInfo netdisk = new PackageInfo();
        netdisk.packageName = "com.baidu.netdisk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(netdisk);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_click_baidu).performClick();
        idle();
        // The cloud screen is built from the intent the home screen recorded.
        ActivityController<BaiduCloudActivity> screen = Robolectric.buildActivity(BaiduCloudActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        BaiduCloudActivity cloud = screen.get();
        tap(cloud, R.id.tv_course);
        BaiduCourseActivity guide = next(cloud, BaiduCourseActivity.class);
        View root = guide.getWindow().getDecorView();
        assertNotNull(text(root, "百度网盘使用教程"));
        assertNotNull(text(root, guide.getString(R.string.baidu_course_text)));
        tap(guide, R.id.iv_title_back);
        assertTrue(guide.isFinishing());
        // Takes the cloud screen through to destroy so it is not left running after the test.
        screen.pause().stop().destroy();
    }
}
