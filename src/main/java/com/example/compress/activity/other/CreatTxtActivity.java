/*
 * Lets the user type a plain text note, save it as a .txt file in the app's file directory and
 * record it as a FileBean row. initView proposes a name from TimeUtil.CreatTime(). Tapping the
 * title opens a rename dialog, and the right-hand button calls saveTXT. An optional taguuid from
 * the intent decides whether the new record sits at the top level or inside that folder.
 */
package com.example.compress.activity.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.compress.activity.base.BaseActivity;
import com.example.compress.application.Myapplication;
import com.example.compress.databinding.ActivityCreatTxtBinding;
import com.example.compress.db.FileBean;
import com.example.compress.dialog.RenameFileDialog;
import com.example.compress.util.FileSizeUtil;
import com.example.compress.util.FileUtil;
import com.example.compress.util.TimeUtil;
import com.example.compress.util.UUIDUtil;

import java.io.File;
import java.io.FileOutputStream;

public class CreatTxtActivity extends BaseActivity {

    private ActivityCreatTxtBinding bind;
    /**
     * Folder UUID passed in the intent; null or empty means the note goes to the top level.
     */
    private String taguuid;

    /**
     * @param :初始化数据方法
     */
    @Override
    protected void initData() {
        taguuid = getIntent().getStringExtra("taguuid");
    }

    @Override
    protected View intiLayout() {
        bind = ActivityCreatTxtBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void initView() {
        String creatTime = TimeUtil.CreatTime();
        bind.tvTitle.setText(creatTime + ".txt");
    }

    @Override
    protected void setOnClick() {
        bind.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = bind.tvTitle.getText().toString();
                // The title always ends in ".txt" because initView and the rename callback both
                // append it, so a dot is always found; e.g. "notes.txt" gives extension ".txt" and
                // baseName "notes", which is what the dialog edits.
                int index = fileName.lastIndexOf(".");
                String extension = fileName.substring(index);
                String baseName = fileName.substring(0, fileName.length() - extension.length());
                RenameFileDialog.showRemindDialog(mContext, baseName, new RenameFileDialog.DialogCallBack() {
                    @Override
                    public void clickChange(String newText) {
                        bind.tvTitle.setText(newText + ".txt");
                    }
                });
            }
        });
        bind.ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bind.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTXT();
            }
        });
    }

    private void saveTXT() {
        String fileName = bind.tvTitle.getText().toString();
        // The path is the FileUtil.getFileName(mContext) string concatenated directly with the
        // title, so a rename changes only the trailing name.
        String path = FileUtil.getFileName(mContext) + fileName;
        String content = bind.etText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "请先输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            File f = new File(path);
            if (!f.exists()) {
                // Creates any missing parent folders before the file; an existing file is kept
                // here and then overwritten, since FileOutputStream truncates it.
                new File(f.getParent()).mkdirs();
                f.createNewFile();
            }
            try (FileOutputStream os = new FileOutputStream(f)) {
                // getBytes() encodes with the platform default charset.
                os.write(content.getBytes());
            }
            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
            // finish() only schedules the activity to close, so the code below still runs and the
            // record is inserted.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved, so no row is recorded for it.
            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }

        FileBean bean = new FileBean();
        if (TextUtils.isEmpty(taguuid)) {
            bean.setAtHome(1);
        } else {
            bean.setAtHome(0);
            bean.setParentUUID(taguuid);
        }
        bean.setUUID(UUIDUtil.GetUUID());
        bean.setCreatTime(TimeUtil.CreatTime());
        bean.setFileName(fileName);
        // The size is read from the file just written.
        bean.setFileSize(FileSizeUtil.GetSize(path));
        bean.setFileTyp(35);
        bean.setFilePath(path);
        bean.setFristAdd(0);
        Myapplication.getmDaoSession().getFileBeanDao().insert(bean);

    }
}
