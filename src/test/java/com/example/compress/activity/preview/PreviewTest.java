/*
 * Drives the home and folder screens under Robolectric to check that tapping an imported file's
 * row starts the preview that fits its type. It also checks that each preview closes with its
 * title-bar back button. Every test starts from the storage reset in freshStorage, puts files on
 * the device, imports them through the picker and waits for the import before tapping rows. The
 * open helper taps a row, checks the started intent, then builds that preview from the same
 * intent. A table test pins the codes FileFormatUtil.getType returns per extension, and one test
 * checks that a video closed before its delayed start stays idle.
 */
package com.example.compress.activity.preview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.compress.DataMainActivity;
import com.example.compress.R;
import com.example.compress.activity.tag.TagActivity;
import com.example.compress.util.FileFormatUtil;
import com.yc.video.player.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.idleFor;
import static com.example.compress.AppDriver.text;
import static com.example.compress.AppDriver.waitFor;
import static com.example.compress.DataMainActivityImportTest.awaitImport;
import static com.example.compress.DataMainActivityImportTest.fileOf;
import static com.example.compress.AppDriver.freshFileProvider;
import static com.example.compress.DataMainActivityImportTest.name;
import static com.example.compress.AppDriver.onDevice;
import static com.example.compress.DataMainActivityImportTest.openFolder;
import static com.example.compress.DataMainActivityImportTest.openHome;
import static com.example.compress.DataMainActivityImportTest.pickFiles;
import static com.example.compress.DataMainActivityImportTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a stored file from its row, and the type codes the rows and previews go by. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Before
    public void freshStorage() {
        // Runs before each test so that the row and file lookups by name see only that test's
        // imports.
        freshFileProvider();
    }

    @Test
    public void homeRowsOpenTheirPreviewAndBackClosesIt() {
        // There is one file for each route checked below: image, video, audio, the file reader and
        // the system chooser. Scan.PDF has an upper-case extension, so this also checks that the
        // row routes it like .pdf.
        onDevice("Download/photo.jpg", null);
        onDevice("Download/clip.mp4", "mp4");
        onDevice("Download/song.mp3", "ID3");
        onDevice("Download/Scan.PDF", "%PDF-1.4");
        onDevice("Download/page.html", "<p>hi</p>");
        DataMainActivity home = openHome();
        pickFiles(home, "photo.jpg", "clip.mp4", "song.mp3", "Scan.PDF", "page.html");
        // Row taps need the imported rows, so the test waits here before the first open call.
        awaitImport();

        ImagePreviewActivity image = open(home, "photo.jpg", ImagePreviewActivity.class).get();
        assertEquals("图片预览", title(image));
        // The test polls until the photo view holds a drawable instead of asserting right after
        // setup.
        waitFor(() -> ((ImageView) image.findViewById(R.id.photo_view)).getDrawable() != null);
        assertClosesWithBack(image);

        // The shadow media player only prepares sources it has info for. Registering the stored
        // path with a 4000 ms duration lets the preview prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fileOf("clip.mp4").getFilePath()),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        VideoPreviewActivity video = open(home, "clip.mp4", VideoPreviewActivity.class).get();
        assertEquals("音视频预览", title(video));
        VideoPlayer player = video.findViewById(R.id.video_player);
        // Playback starts after a delay, so the clock moves 300 ms before the test checks that the
        // player is playing and shows its pause control.
        idleFor(300);
        assertTrue(player.isPlaying());
        assertTrue(text(player, "暂停") != null);
        assertClosesWithBack(video);

        // Audio shares the video preview. Here open only asserts the class and the path.
        open(home, "song.mp3", VideoPreviewActivity.class);

        // The X5 reader has no kernel here: the screen asks before handing the file to QbSdk.
        ActivityController<FilePreviewActivity> file = open(home, "Scan.PDF", FilePreviewActivity.class);
        assertEquals("文件预览", title(file.get()));
        // The latest dialog is the one the file preview raised on setup. Its positive button is
        // pressed, and the dialog must then close.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您是否需要开启此文件进行预览？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertClosesWithBack(file.get());
        // This preview is driven through its own controller, so it is taken through pause, stop
        // and destroy before the test moves on.
        file.pause().stop().destroy();

        // HTML has no in-app preview, so tap is used instead of open. The row starts a chooser
        // that wraps an ACTION_VIEW intent, and that intent's URI carries the app's FileProvider
        // authority.
        tap(home, "page.html");
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.example.compress.fileprovider", view.getData().getAuthority());
    }

    @Test
    public void folderRowsOpenTheSamePreviews() {
        // The same routing is checked from a folder: the folder is opened by name from home and
        // the files are imported into it.
        onDevice("Download/photo.jpg", null);
        onDevice("Download/notes.txt", "n");
        DataMainActivity home = openHome();
        TagActivity folder = openFolder(home, "资料").get();
        pickFiles(folder, "photo.jpg", "notes.txt");
        awaitImport();
        open(folder, "photo.jpg", ImagePreviewActivity.class);
        open(folder, "notes.txt", FilePreviewActivity.class);
    }

    @Test
    public void extensionsGiveTheTypeCodesTheRowsGoBy() {
        // Each row is a type code followed by the extensions that must map to it, each given with
        // its dot. The last row shows that unknown extensions, the empty string and null all fall
        // to 10.
        String[][] families = {
                {"2", ".zip", ".7z", ".rar", ".tar", ".gz"},
                {"31", ".pdf"}, {"32", ".doc", ".docx"}, {"33", ".xls", ".xlsx"}, {"34", ".ppt", ".pptx"},
                {"35", ".txt"}, {"4", ".mp3", ".wav", ".m4a"}, {"5", ".mp4", ".3gp", ".mkv"},
                {"6", ".html", ".htm"}, {"7", ".jpg", ".jpeg", ".png", ".gif", ".webp"},
                {"10", ".exe", ".apk", "", null}};
        for (String[] family : families) {
            for (int i = 1; i < family.length; i++) {
                // The extension is the assertion message, so a failure names the extension that
                // got the wrong code. For example, .7z must give 2, parsed from the row's first
                // cell.
                assertEquals(family[i], Integer.parseInt(family[0]), FileFormatUtil.getType(family[i]));
            }
        }
    }

    /** Back before playback starts: once the screen is gone, the delayed start plays nothing. */
    @Test
    public void videoClosedBeforeItStartsNeverPlays() {
        // The clip is registered with the media shadow, and the preview is built straight from an
        // intent that carries its path, without going through home.
        String clip = onDevice("Download/clip.mp4", "mp4").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(4000, 0));
        ActivityController<VideoPreviewActivity> video = Robolectric.buildActivity(VideoPreviewActivity.class,
                new Intent().putExtra("path", clip)).setup();
        VideoPlayer player = video.get().findViewById(R.id.video_player);
        // Back is pressed and the activity destroyed before the 300 ms advance that would let the
        // delayed start run. The player must still be idle afterwards.
        assertClosesWithBack(video.get());
        video.pause().stop().destroy();
        idleFor(300);
        assertEquals(VideoPlayer.STATE_IDLE, player.getState());
    }

    /**
     * Taps the named row and checks that the next started intent targets the preview class and
     * passes fileOf(name)'s stored path under "path". It then sets up that preview from the same
     * intent. getNextStartedActivity takes the intent off the queue, so each call reads only the
     * start its own tap caused. The controller is returned so that callers can drive the
     * lifecycle.
     */
    private static <T extends Activity> ActivityController<T> open(Activity screen, String name, Class<T> preview) {
        tap(screen, name);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(preview.getName(), intent.getComponent().getClassName());
        assertEquals(fileOf(name).getFilePath(), intent.getStringExtra("path"));
        return Robolectric.buildActivity(preview, intent).setup();
    }

    /**
     * Clicks the item area of the first row whose shown name matches. It throws an AssertionError
     * when no row matches, so a missing import fails here rather than as a wrong preview.
     */
    private static void tap(Activity screen, String name) {
        List<View> rows = rows(screen);
        for (View row : rows) {
            if (name.equals(name(row))) {
                row.findViewById(R.id.rl_item).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String title(Activity preview) {
        return ((TextView) preview.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Requires the preview to be running before the back click and finishing after it, so a screen
     * that was already finishing cannot pass.
     */
    private static void assertClosesWithBack(Activity preview) {
        assertFalse(preview.isFinishing());
        preview.findViewById(R.id.iv_title_back).performClick();
        assertTrue(preview.isFinishing());
    }
}
