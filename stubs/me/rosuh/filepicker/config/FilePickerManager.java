// Stand-in for me.rosuh.filepicker.config.FilePickerManager (entry point of a file picker screen),
// written from this app's callers DataMainActivity and TagActivity: from(Activity),
// maxSelectable(int), forResult(int), obtainData() and REQUEST_CODE.
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.FilePickerActivity;

/**
 * {@code FilePickerManager.from(activity).maxSelectable(n).forResult(code)} opens
 * {@link FilePickerActivity}; when it returns RESULT_OK, {@link #obtainData()} gives the chosen
 * absolute paths in the order they were ticked.
 */
public final class FilePickerManager {
    /** A request code callers may pass to forResult. */
    public static final int REQUEST_CODE = 10400;

    private static final List<String> DATA = new ArrayList<>();

    private final Activity activity;
    private int maxSelectable = Integer.MAX_VALUE;

    private FilePickerManager(Activity activity) {
        this.activity = activity;
    }

    public static FilePickerManager from(Activity activity) {
        return new FilePickerManager(activity);
    }

    /** Most files the user may tick; 0 or less means no limit (the default). */
    public FilePickerManager maxSelectable(int max) {
        maxSelectable = max > 0 ? max : Integer.MAX_VALUE;
        return this;
    }

    /** Clears the previous result and starts the picker with startActivityForResult. */
    public void forResult(int requestCode) {
        saveData(new ArrayList<String>());
        Intent intent = new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The paths confirmed in the last picker run (a copy; empty if it was cancelled). */
    public static List<String> obtainData() {
        synchronized (DATA) {
            return new ArrayList<>(DATA);
        }
    }

    /** Stores the confirmed paths; called by FilePickerActivity. */
    public static void saveData(List<String> paths) {
        synchronized (DATA) {
            DATA.clear();
            DATA.addAll(paths);
        }
    }
}
