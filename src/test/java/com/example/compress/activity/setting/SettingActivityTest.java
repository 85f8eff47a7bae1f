/*
 * Opens the settings screen through home's settings icon before each test, then checks what each
 * settings row does. Clearing the cache shows a loading dialog that closes after the clock moves
 * on, followed by a toast. Feedback turns away empty text and accepts typed text. The contact row
 * copies text to the clipboard, and the two agreement rows load bundled HTML pages into one
 * activity class. The settings field set in the @Before method is the starting screen for every
 * test.
 */
package com.example.compress.activity.setting;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.EditText;

import com.example.compress.DataMainActivity;
import com.example.compress.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.compress.AppDriver.next;
import static com.example.compress.AppDriver.tap;
import static com.example.compress.AppDriver.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity settings;

    @Before
    public void openSettingsFromHome() {
        DataMainActivity home = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        tap(home, R.id.iv_setting);
        // The screen is taken from what the home tap started, so every test also covers that the
        // icon leads here.
        settings = next(home, SettingActivity.class);
    }

    @Test
    public void clearCacheShowsLoadingThenToast() {
        tap(settings, R.id.ll_set_1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loading dialog stays up until the clock moves 1500 ms, so its closing and the toast
        // are checked only after that advance.
        idleFor(1500);
        assertFalse(loading.isShowing());
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesEmptyTextAndAcceptsText() {
        tap(settings, R.id.ll_set_2);
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        // While the box is empty, done must toast a prompt and leave the screen open. After text
        // is entered, the second tap toasts success and finishes the screen.
        tap(feedback, R.id.tv_done);
        assertEquals("请输入需要反馈的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.feedback_ed_yijian)).setText("很好用");
        tap(feedback, R.id.tv_done);
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void contactRowCopiesItsText() {
        tap(settings, R.id.ll_set_3);
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the first item of the primary clip.
        assertEquals("13000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void agreementRowsOpenTheirPages() {
        tap(settings, R.id.ll_set_4);
        PrivacyPolicyActivity agreement = next(settings, PrivacyPolicyActivity.class);
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.web)).getLastLoadedUrl());
        // Both rows open the same activity class, so the URL last loaded into its web view tells
        // the two pages apart. The back button then finishes the privacy page.
        tap(settings, R.id.ll_set_5);
        PrivacyPolicyActivity privacy = next(settings, PrivacyPolicyActivity.class);
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) privacy.findViewById(R.id.web)).getLastLoadedUrl());
        tap(privacy, R.id.iv_title_back);
        assertTrue(privacy.isFinishing());
    }
}
