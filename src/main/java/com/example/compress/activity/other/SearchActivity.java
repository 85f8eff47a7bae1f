/*
 * Searches the app's own folder and file records by name and offers actions on each hit. search
 * rebuilds contextBean, the list it shares with the adapter, from two greenDAO queries: TAG_BEAN
 * folder rows turned into FileBean entries of type 0, followed by FILE_BEAN file rows. Each item
 * action changes the database or the disk and then calls search again to refresh. Compression and
 * extraction run on a worker thread started by inBackground. The listener built by progress feeds
 * the dialog and then records the result through importFile or importDir.
 */
package com.example.compress.activity.other;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.compress.activity.base.BaseActivity;
import com.example.compress.adapter.search_context_adapter;
import com.example.compress.application.Myapplication;
import com.example.compress.databinding.ActivitySearchBinding;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagBean;
import com.example.compress.db.greendao.DaoSession;
import com.example.compress.db.greendao.FileBeanDao;
import com.example.compress.db.greendao.TagBeanDao;
import com.example.compress.dialog.CompressDialog;
import com.example.compress.dialog.CompressThisDialog;
import com.example.compress.dialog.HorizontalProgressBarDialog;
import com.example.compress.dialog.RenameFileDialog;
import com.example.compress.dialog.TitleandTextDialog;
import com.example.compress.dialog.loading.ViewLoading;
import com.example.compress.util.FileCopyUtil;
import com.example.compress.util.FileFormatUtil;
import com.example.compress.util.FileProvider7;
import com.example.compress.util.FileSizeUtil;
import com.example.compress.util.FileUtil;
import com.example.compress.util.TimeUtil;
import com.example.compress.util.UUIDUtil;
import com.example.compress.util.sevenzip.ZipTools;
import com.example.compress.util.zip.ZipTextUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the folders and files whose names contain the typed text.
 */
public class SearchActivity extends BaseActivity {

    private ActivitySearchBinding bind;
    /**
     * The adapter holds this same instance, so search clears and refills it in place rather than
     * replacing it. Item positions always index the current results.
     */
    private final ArrayList<FileBean> contextBean = new ArrayList<>();
    private search_context_adapter search_context_adapter;
    /**
     * Replaced by each inBackground call. The progress callbacks read the field, so they always
     * drive the most recently shown dialog.
     */
    private HorizontalProgressBarDialog progressBarDialog;

    @Override
    protected View intiLayout() {
        bind = ActivitySearchBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void initView() {
        search_context_adapter = new search_context_adapter(mContext, contextBean);
        // The same dialogs and effects as the home list; the results are searched again after each.
        search_context_adapter.setOnItemClickListener(new search_context_adapter.ItemClickListener() {
            @Override
            public void onClickItem(int position, ArrayList<FileBean> mFileBean) {
            }

            @Override
            public void onClickExport(int position) {
                // Positions come from the adapter and index contextBean as it was at the last
                // search.
                FileBean bean = contextBean.get(position);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // FileProvider7 turns the path into a shareable Uri.
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(mContext, new File(bean.getFilePath())));
                share.setType(bean.getFileTyp() == 7 ? "image/*" : bean.getFileTyp() == 5 ? "video/*" : bean.getFileTyp() == 4 ? "audio/*" : "*/*");
                startActivity(Intent.createChooser(share, "未找到相关应用"));
            }

            @Override
            public void onClickCompress(int position) {
                FileBean bean = contextBean.get(position);
                // A type 2 entry is extracted instead of compressed, so the compress button acts
                // as the extract button for it.
                if (bean.getFileTyp() == 2) {
                    extract(bean);
                    return;
                }
                String name = bean.getFileName();
                // The suggested archive name drops only the last extension, for example
                // "notes.tar.gz" becomes "notes.tar", and a name without a dot is kept whole.
                new CompressDialog().showRemindDialog(mContext, name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name,
                        new CompressDialog.DialogCallBack() {
                            @Override
                            public void clickCompress(int type, String pwd, int Delete, String filename) {
                                // The archive path is the zip folder, plus the name typed in the
                                // dialog, plus the suffix ZipTextUtil.GetText2 gives for the
                                // chosen type.
                                String zippath = FileUtil.getFileZipName(mContext) + filename + ZipTextUtil.GetText2(type);
                                inBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only this one path is compressed. The listener is given
                                        // zippath, so on success the new archive is recorded at
                                        // home.
                                        new ZipTools().compressZIP(Collections.singletonList(bean.getFilePath()), zippath,
                                                ZipTextUtil.GetFormat(type), pwd, progress("正在压缩", zippath, null));
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onClickRename(int position) {
                FileBean bean = contextBean.get(position);
                String name = bean.getFileName();
                // Files keep their extension outside the editable name, while folders (type 0)
                // edit the whole name. For example, "a.b.txt" gives format ".txt", the dialog
                // shows "a.b", and the saved name is finalName + ".txt".
                String format = bean.getFileTyp() != 0 && name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
                RenameFileDialog.showRemindDialog(mContext, name.substring(0, name.length() - format.length()), new RenameFileDialog.DialogCallBack() {
                    @Override
                    public void clickChange(String finalName) {
                        DaoSession daoSession = Myapplication.getmDaoSession();
                        if (bean.getFileTyp() == 0) {
                            // Folder entries in contextBean are copies built by search, not
                            // TagBean entities, so the real row is looked up again by UUID before
                            // it is updated.
                            TagBean tag = daoSession.getTagBeanDao().queryBuilder().where(TagBeanDao.Properties.UUID.eq(bean.getUUID())).unique();
                            tag.setFileName(finalName);
                            daoSession.getTagBeanDao().update(tag);
                        } else {
                            FileBean file = daoSession.getFileBeanDao().queryBuilder().where(FileBeanDao.Properties.UUID.eq(bean.getUUID())).unique();
                            file.setFileName(finalName + format);
                            daoSession.getFileBeanDao().update(file);
                        }
                        // Searching again shows the new name and drops the item if the new name no
                        // longer contains the search text.
                        search();
                        RenameFileDialog.hideRemindDialog();
                        Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onClickDel(int position) {
                FileBean bean = contextBean.get(position);
                TitleandTextDialog.showRemindDialog(mContext, "删除", bean.getFileTyp() == 0 ? "确定要删除该文件夹吗？" : "确定要删除该文件吗？", new TitleandTextDialog.DialogCallBack() {
                    @Override
                    public void clickYes() {
                        if (bean.getFileTyp() == 0) {
                            // A bulk delete by UUID. WithoutDetachingEntities skips clearing
                            // greenDAO's session cache.
                            Myapplication.getmDaoSession().getTagBeanDao().queryBuilder().where(TagBeanDao.Properties.UUID.eq(bean.getUUID()))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                        } else {
                            // The file is removed from disk before its row is removed.
                            FileUtil.deleteFile(bean.getFilePath());
                            Myapplication.getmDaoSession().getFileBeanDao().queryBuilder().where(FileBeanDao.Properties.UUID.eq(bean.getUUID()))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                        }
                        search();
                        TitleandTextDialog.hideRemindDialog();
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onDecompress(int position) {
                FileBean bean = contextBean.get(position);
                CompressThisDialog.showRemindDialog(mContext, new CompressThisDialog.DialogCallBack() {
                    @Override
                    public void clickQ() {
                        // The dialog is hidden before extract shows the progress dialog.
                        CompressThisDialog.hideRemindDialog();
                        extract(bean);
                    }
                });
            }
        });
        bind.recycleContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        bind.recycleContent.setAdapter(search_context_adapter);
    }

    @Override
    protected void setOnClick() {
        bind.searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bind.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches again on every edit, including when the text is cleared, which empties
                // the list.
                search();
            }
        });
    }

    @Override
    protected void initData() {
        // Fills the list for whatever text the field starts with.
        search();
    }

    /**
     * Folders come first, in the order the query returns them, then files with the newest id
     * first. Empty text leaves the list empty and the no-result layout hidden.
     */
    private void search() {
        String text = bind.searchEt.getText().toString();
        contextBean.clear();
        if (!TextUtils.isEmpty(text)) {
            DaoSession daoSession = Myapplication.getmDaoSession();
            TagBeanDao tagBeanDao = daoSession.getTagBeanDao();
            FileBeanDao fileBeanDao = daoSession.getFileBeanDao();
            // LIKE with % on both sides matches the text anywhere in the name, and SQLite LIKE
            // ignores ASCII case.
            List<TagBean> tags = tagBeanDao.queryBuilder()
                    .where(TagBeanDao.Properties.FileName.like("%" + text + "%")).list();
            for (TagBean bean : tags) {
                FileBean fb = new FileBean();
                fb.setUUID(bean.getUUID());
                fb.setCreatTime(bean.getCreatTime());
                fb.setFileName(bean.getFileName());
                // Counts only direct children: for example, 2 subfolders and 3 files give a
                // TagSize of 5, and deeper levels are not counted.
                fb.setTagSize(tagBeanDao.queryBuilder().where(TagBeanDao.Properties.ParentUUID.eq(bean.getUUID())).list().size()
                        + fileBeanDao.queryBuilder().where(FileBeanDao.Properties.ParentUUID.eq(bean.getUUID())).list().size());
                // Type 0 marks the entry as a folder; rename, delete and the share MIME type all
                // branch on it.
                fb.setFileTyp(0);
                contextBean.add(fb);
            }
            contextBean.addAll(fileBeanDao.queryBuilder()
                    .where(FileBeanDao.Properties.FileName.like("%" + text + "%"))
                    .orderDesc(FileBeanDao.Properties.Id).list());
        }
        // The no-result layout shows only when text was typed and nothing matched.
        bind.searchNoresultlayout.setVisibility(contextBean.isEmpty() && !TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        search_context_adapter.notifyDataSetChanged();
    }

    /**
     * Extracts the archive into the unzip folder and imports it as a home folder, as the home list does.
     */
    private void extract(FileBean bean) {
        // The output folder is the unzip folder plus the archive's full name. For example,
        // "pics.zip" extracts into ".../pics.zip", and onSucces then names the imported folder
        // "pics".
        String unpath = FileUtil.getFileUnZipName(mContext) + bean.getFileName();
        inBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    new ZipTools().extract(bean.getFilePath(), unpath, "", 1, progress("正在解压", null, unpath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void inBackground(Runnable work) {
        // The dialog is shown before the thread starts, so the first progress callback already has
        // a dialog to update.
        progressBarDialog = new HorizontalProgressBarDialog(mContext);
        progressBarDialog.show();
        new Thread(work).start();
    }

    /**
     * Shows the progress; on success records the new archive zippath at home, or imports the extracted unpath.
     */
    private ZipTools.ItemClickListener progress(String title, String zippath, String unpath) {
        // Every UI change is posted with runOnUiThread because ZipTools may call these methods off
        // the main thread.
        return new ZipTools.ItemClickListener() {
            @Override
            public void onAllProgress(long all) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The total is cast to int, and the title shows which job is running.
                        progressBarDialog.setMaxProgress((int) all, title);
                    }
                });
            }

            @Override
            public void onNowProgress(long now) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarDialog.setProgress2((int) now);
                    }
                });
            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarDialog.dismiss(false);
                        Toast.makeText(mContext, "压缩文件异常,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSucces() {
                // Computed before anything is posted. It is true only for an extraction whose
                // output folder exists; compression passes a null unpath.
                boolean extracted = unpath != null && new File(unpath).exists();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarDialog.dismiss(false);
                        if (extracted) {
                            ViewLoading.show(mContext, "解压成功,正在导入...", true);
                        }
                    }
                });
                // The import runs on the calling thread, not the UI thread; only the dialog and
                // Toast steps are posted.
                if (zippath != null) {
                    // The new archive is recorded at home in place, with no copy, so its path
                    // stays in the zip folder.
                    importFile(null, new File(zippath), false);
                } else if (extracted) {
                    String name = new File(unpath).getName();
                    // The extracted tree becomes one home folder named after the archive without
                    // its last extension.
                    importDir(null, new File(unpath), name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name);
                } else {
                    // With nothing to import, the method returns before the refresh, so the list
                    // is not searched again.
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (extracted) {
                            ViewLoading.dismiss(mContext);
                            Toast.makeText(mContext, "导入成功", Toast.LENGTH_SHORT).show();
                        }
                        // Searches again so the imported records show up if they match the current
                        // text.
                        search();
                    }
                });
            }
        };
    }

    /**
     * Creates one TAG_BEAN row for dir and then recurses, so subfolders become child tags and
     * files become child FileBeans. A null parentUUID puts the folder at home with atHome 1.
     */
    private void importDir(String parentUUID, File dir, String name) {
        TagBean tag = new TagBean();
        tag.setUUID(UUIDUtil.GetUUID());
        tag.setParentUUID(parentUUID);
        tag.setAtHome(parentUUID == null ? 1 : 0);
        tag.setCreatTime(TimeUtil.CreatTime());
        tag.setFileName(name);
        Myapplication.getmDaoSession().getTagBeanDao().insert(tag);
        // listFiles can return null, for example on an I/O error, and the loop condition then
        // skips the children.
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                importDir(tag.getUUID(), files[i], files[i].getName());
            } else {
                // Files from the extracted tree are copied into the app's file folder rather than
                // referenced where they were extracted.
                importFile(tag.getUUID(), files[i], true);
            }
        }
    }

    /**
     * Records a file under the folder parentUUID, or at home when it is null; copy puts it in the app's file folder first.
     */
    private void importFile(String parentUUID, File file, boolean copy) {
        String name = file.getName();
        // The extension is lowercased for the stored path and type lookup. For example,
        // "Photo.JPG" gives ".jpg", and the record keeps the name "Photo.JPG". A name without a
        // dot gives "" and type 10.
        String format = name.contains(".") ? name.substring(name.lastIndexOf(".")).toLowerCase() : "";
        // A copy is named with a fresh UUID plus the extension, so files with the same name cannot
        // overwrite each other.
        String path = copy ? FileUtil.getFileName(mContext) + UUIDUtil.GetUUID() + format : file.getPath();
        if (copy) {
            FileCopyUtil.copyFile(file.getPath(), path);
        }
        FileBean fileBean = new FileBean();
        fileBean.setUUID(UUIDUtil.GetUUID());
        fileBean.setParentUUID(parentUUID);
        fileBean.setAtHome(parentUUID == null ? 1 : 0);
        fileBean.setCreatTime(TimeUtil.CreatTime());
        fileBean.setFileName(name);
        // The size is measured at the final path, which is the copy when one was made.
        fileBean.setFileSize(FileSizeUtil.GetSize(path));
        fileBean.setFileTyp(format.isEmpty() ? 10 : FileFormatUtil.getType(format));
        fileBean.setFilePath(path);
        Myapplication.getmDaoSession().getFileBeanDao().insert(fileBean);
    }
}
