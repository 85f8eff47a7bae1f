// Stand-in for me.rosuh.filepicker.FilePickerActivity (the screen of a file picker), written from
// this app's callers, which reach it only through FilePickerManager. Its UI is built in code.
package me.rosuh.filepicker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;

import me.rosuh.filepicker.config.FilePickerManager;

/**
 * Lists the folders and files under Environment.getExternalStorageDirectory(). A folder row
 * (text "name/") opens that folder, "上一级" goes back up (not above the storage root), and a file
 * row is a CheckBox whose text is the file name. Ticks are kept across folders, up to the
 * maxSelectable extra. "确定" stores the ticked paths for FilePickerManager.obtainData() and
 * finishes with RESULT_OK; "取消" or Back finishes with RESULT_CANCELED. Hidden entries (names
 * starting with ".") are not shown.
 */
public class FilePickerActivity extends Activity {
    public static final String EXTRA_MAX_SELECTABLE = "me.rosuh.filepicker.MAX_SELECTABLE";
    private final LinkedHashSet<String> selected = new LinkedHashSet<>();
    private File root;
    private File current;
    private int maxSelectable;
    private Button upButton;
    private TextView pathView;
    private TextView countView;
    private LinearLayout listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        maxSelectable = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, Integer.MAX_VALUE);
        if (maxSelectable <= 0) {
            maxSelectable = Integer.MAX_VALUE;
        }
        root = Environment.getExternalStorageDirectory().getAbsoluteFile();
        current = root;
        setContentView(buildUi());
        showDir(current);
    }

    private View buildUi() {
        int pad = dp(12);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);

        LinearLayout top = new LinearLayout(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        upButton = new Button(this);
        upButton.setText("上一级");
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUp();
            }
        });
        top.addView(upButton);
        pathView = new TextView(this);
        pathView.setPadding(pad, 0, pad, 0);
        top.addView(pathView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        page.addView(top);

        ScrollView scroll = new ScrollView(this);
        listView = new LinearLayout(this);
        listView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listView);
        page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        countView = new TextView(this);
        countView.setPadding(pad, 0, pad, 0);
        bottom.addView(countView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bottom.addView(cancel);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bottom.addView(confirm);
        page.addView(bottom);
        return page;
    }

    private void showDir(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        upButton.setEnabled(!isRoot(dir));
        listView.removeAllViews();
        File[] files = dir.listFiles();
        int shown = 0;
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File f : files) {
                if (f.getName().startsWith(".")) {
                    continue;
                }
                listView.addView(f.isDirectory() ? folderRow(f) : fileRow(f));
                shown++;
            }
        }
        if (shown == 0) {
            TextView empty = new TextView(this);
            empty.setText("空文件夹");
            empty.setPadding(dp(16), dp(16), dp(16), dp(16));
            listView.addView(empty);
        }
        updateCount();
    }

    private View folderRow(final File dir) {
        TextView row = new TextView(this);
        row.setText(dir.getName() + "/");
        row.setMinHeight(dp(48));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), 0, dp(16), 0);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDir(dir);
            }
        });
        return row;
    }

    private View fileRow(File file) {
        final String path = file.getAbsolutePath();
        final CheckBox row = new CheckBox(this);
        row.setText(file.getName());
        row.setMinHeight(dp(48));
        row.setChecked(selected.contains(path));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!row.isChecked()) {
                    selected.remove(path);
                } else if (selected.size() >= maxSelectable) {
                    row.setChecked(false);
                    Toast.makeText(FilePickerActivity.this,
                            "最多只能选择 " + maxSelectable + " 个文件", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                updateCount();
            }
        });
        return row;
    }

    private void goUp() {
        File parent = current.getParentFile();
        if (!isRoot(current) && parent != null) {
            showDir(parent);
        }
    }

    private void confirm() {
        if (selected.isEmpty()) {
            Toast.makeText(this, "未选择任何文件", Toast.LENGTH_SHORT).show();
            return;
        }
        FilePickerManager.saveData(new ArrayList<>(selected));
        setResult(RESULT_OK);
        finish();
    }

    private void updateCount() {
        String limit = maxSelectable == Integer.MAX_VALUE ? "" : "/" + maxSelectable;
        countView.setText("已选 " + selected.size() + limit);
    }

    private boolean isRoot(File dir) {
        return dir.getAbsolutePath().equals(root.getAbsolutePath());
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
