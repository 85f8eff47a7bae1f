/*
 * Starts the app through its launcher activity, runs the main looper, prints every visible text in
 * the view tree and renders the screen to a PNG. A showing dialog is printed too and drawn centred
 * over the screen, so the image holds what a user would see at the configured size. Native
 * graphics mode is what lets draw() produce real pixels.
 */
package com.example.compress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.compress.activity.other.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: launches LaunchActivity as the launcher does, prints the texts on the screen and
 * writes target/start.png. Run with: mvn test -Dtest=LaunchStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchStart {

    @Test
    public void start() throws Exception {
        // The intent copies a launcher tap: MAIN action, LAUNCHER category and an explicit
        // component.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.example.compress", LaunchActivity.class.getName());
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // Runs work posted during startup before the screen is read.
        shadowOf(getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // Null when no dialog was ever shown, hence the check below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(screen);
        // Sized from the laid-out decor view; at xhdpi one dp is two pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            print(top);
            // Shifts the canvas by half the size difference to centre the dialog; a 600-pixel-wide
            // dialog on a 720-pixel screen starts 60 pixels in.
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Relative path, so the PNG lands under the directory the test runs in.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
