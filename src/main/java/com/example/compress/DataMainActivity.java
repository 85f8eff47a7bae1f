/*
 * Lists home-level folders (TagBean rows) and files (FileBean rows) from a greenDAO database,
 * imports outside files into app storage, and compresses or extracts archives through ZipTools.
 * Imports from pickers, the gallery or an incoming intent pass through CopyPaths. CopyPaths copies
 * on a worker thread, then posts message 1 so that initDB rebuilds the list on the main thread.
 * Extraction runs off the main thread, then ExtractIn and Extract mirror the unpacked tree as
 * folder and file rows. contextBean feeds the adapter, CheckcontextBean holds the selection that
 * judgeShow turns into bottom-bar state, and every long operation shares progressBarDialog.
 */
package com.example.compress;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.compress.activity.MainActivity;
import com.example.compress.activity.ftp.FtpManagerActivity;
import com.example.compress.activity.other.CreatTxtActivity;
import com.example.compress.activity.other.MoveOrCopyActivity;
import com.example.compress.activity.other.ShareCourseActivity;
import com.example.compress.adapter.main_context_adapter;
import com.example.compress.application.Myapplication;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagBean;
import com.example.compress.db.greendao.DaoSession;
import com.example.compress.db.greendao.FileBeanDao;
import com.example.compress.db.greendao.TagBeanDao;
import com.example.compress.dialog.AddFileDialog;
import com.example.compress.dialog.CompressDialog;
import com.example.compress.dialog.CompressThisDialog;
import com.example.compress.dialog.HorizontalProgressBarDialog;
import com.example.compress.dialog.MoveOrCopyDialog;
import com.example.compress.dialog.NewFileDialog;
import com.example.compress.dialog.OpenPwdDialog;
import com.example.compress.dialog.RenameFileDialog;
import com.example.compress.dialog.TitleandTextDialog;
import com.example.compress.dialog.loading.ViewLoading;
import com.example.compress.eventbus.MessageEvent;
import com.example.compress.util.FileCopyUtil;
import com.example.compress.util.FileFormatUtil;
import com.example.compress.util.FileProvider7;
import com.example.compress.util.FileSizeUtil;
import com.example.compress.util.FileUtil;
import com.example.compress.util.FileUtils;
import com.example.compress.util.GlideEngine;
import com.example.compress.util.TimeUtil;
import com.example.compress.util.ToastUtil;
import com.example.compress.util.UUIDUtil;
import com.example.compress.util.sevenzip.ZipTools;
import com.example.compress.util.zip.ZipTextUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

import net.sf.sevenzipjbinding.ArchiveFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Inherits its views and context from MainActivity: bind, mContext, the five bottom-bar image and
 * text views, and tv_layout_title_right. It overrides the Iv_add, initData and onClick hooks.
 * EasyPermissions reports storage permission results back through the two PermissionCallbacks
 * methods near the end.
 */
public class DataMainActivity extends MainActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Backing list of the adapter. The same instance is handed to main_context_adapter in
     * setAdapter3, so initDB refills it in place and calls notifyDataSetChanged instead of
     * replacing it. Folders come first as FileBean wrappers with FileTyp 0, followed by home-level
     * files. Row callbacks index into it by adapter position, so it must match what is on screen.
     */
    ArrayList<FileBean> contextBean = new ArrayList<>();
    /**
     * Currently checked rows. It is rebuilt from the adapter's check flags on each item click,
     * filled with every row by select-all, and cleared by initDB. Single-item actions (extract,
     * share, rename) read only element 0, and move/copy posts the whole list as a sticky EventBus
     * event.
     */
    ArrayList<FileBean> CheckcontextBean = new ArrayList<>();
    /**
     * Created in setAdapter3. initDB and onClick dereference it, so setAdapter3 has to run before
     * the first initDB.
     */
    private main_context_adapter main_context_adapter;

    /**
     * Both DAOs are taken from Myapplication's DaoSession in initData and are null before that.
     */
    public TagBeanDao tagBeanDao;
    public FileBeanDao fileBeanDao;


    /**
     * One progress dialog shared by every extraction and compression flow. Each new operation
     * assigns a fresh dialog. Background callbacks touch it only inside runOnUiThread and behind a
     * null check, because an import can finish when no dialog was ever created.
     */
    private HorizontalProgressBarDialog progressBarDialog;
    /**
     * Worker thread of the latest CopyPaths import; each call replaces the reference.
     */
    private Thread copyThread;

    /**
     * 权限
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Created without a Looper argument while the activity is constructed, so it binds to the main
     * thread and lets worker threads hand UI work back through sendEmptyMessage. What 1 ends an
     * import, what 5 only closes the loading view and reloads, and what -1 updates the progress
     * dialog.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by CopyPaths and ExtractIn once every row is inserted. It closes both
                // progress views, shows the import-succeeded toast and reloads the list from the
                // database.
                case 1:
                    if (progressBarDialog != null) {
                        progressBarDialog.dismiss(false);
                    }
                    ViewLoading.dismiss(mContext);
                    Toast.makeText(mContext, "导入成功", Toast.LENGTH_SHORT).show();
                    initDB();
                    break;
                // Unlike 1, this leaves the progress dialog alone and shows no toast; it only
                // drops the loading view and reloads.
                case 5:
                    ViewLoading.dismiss(mContext);
                    initDB();
                    break;
                case -1:
                    if (progressBarDialog != null) {
                        progressBarDialog.setTitle("正在导入");
                        // arg1 drives both the bar and its label, so arg1 = 40 sets the bar to 40
                        // with the text "40%".
                        progressBarDialog.setProgress(msg.arg1, msg.arg1 + "%");
                    }
                    break;
            }
        }
    };


    /**
     * Add-button handler. Every choice below reads shared storage or copies into app storage, so
     * the chooser dialog opens only once both storage permissions are held. Otherwise
     * EasyPermissions asks with request code 1011, and the user must tap again after granting,
     * because onPermissionsGranted does nothing for 1011.
     */
    @Override
    protected void Iv_add() {
        super.Iv_add();

        if (EasyPermissions.hasPermissions(this, perms)) {

            // Each AddFileDialog choice either imports into the home level or opens another
            // activity. Changes made on those screens appear when onResume reloads the list.
            AddFileDialog.showRemindDialog(mContext, new AddFileDialog.DialogCallBack() {
                @Override
                public void clickTag() {
                    // Folder creation. The dialog gets an empty string as its second argument and
                    // only reports success, after which initDB reloads so the new folder shows.
                    NewFileDialog.showRemindDialog(mContext, "", new NewFileDialog.DialogCallBack() {
                        @Override
                        public void succes() {
                            initDB();
                        }
                    });
                }

                @Override
                public void clickAlbum() {
                    // Gallery import of any media type, without the camera tile, three columns
                    // wide. getRealPath gives filesystem paths, which CopyPaths copies into app
                    // storage; cancelling does nothing.
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofAll())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .isDisplayCamera(false)
                            .setImageSpanCount(3)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    List<String> path = new ArrayList<>();
                                    for (int i = 0; i < result.size(); i++) {
                                        path.add(result.get(i).getRealPath());
                                    }
                                    CopyPaths(path);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

                @Override
                public void clickFile() {
                    // System file import. The picked paths come back in onActivityResult under
                    // request code 10401 and go to CopyPaths.
                    FilePickerManager.from(mContext)
                            .forResult(10401);
                }

                // This choice and the two after it only open other screens with no result expected
                // back. Anything they change is picked up by the reload in onResume.
                @Override
                public void clickShare() {
                    startActivity(new Intent(mContext, ShareCourseActivity.class));

                }

                @Override
                public void clickWifi() {
                    startActivity(new Intent(mContext, FtpManagerActivity.class));
                }

                @Override
                public void clickText() {
                    // Opens text creation with an empty "taguuid" extra.
                    startActivity(new Intent(mContext, CreatTxtActivity.class).putExtra("taguuid", ""));
                }
            });


        } else {
            //申请权限
            EasyPermissions.requestPermissions(this, "处理文件需授权", 1011, perms);
        }
    }


    /**
     * Setup order matters. The DAOs must exist and setAdapter3 must have created the adapter
     * before anything calls initDB. ReceiveShare comes last because it may start an import whose
     * completion message reloads the list.
     */
    @Override
    protected void initData() {
        super.initData();

        tagBeanDao = Myapplication.getmDaoSession().getTagBeanDao();
        fileBeanDao = Myapplication.getmDaoSession().getFileBeanDao();


        setAdapter3();

        ReceiveShare();
    }

    /**
     * Rebuilds contextBean from the database and resets selection mode. Each TagBean with atHome 1
     * becomes a FileBean row with FileTyp 0. Its TagSize is the count of its direct child folders
     * plus direct child files; a folder with 2 subfolders and 3 files shows 5. Home-level files
     * (AtHome 1) are appended newest first. Must run on the main thread because it touches views
     * and the adapter.
     */
    private void initDB() {

        // Clearing the selection before judgeShow makes it take its empty-selection path, which
        // greys every bottom action.
        CheckcontextBean.clear();
        judgeShow();
        setBottomvisible(false);
        main_context_adapter.setEdit(false);
        main_context_adapter.setAll(false);

        contextBean.clear();
        DaoSession daoSession = Myapplication.getmDaoSession();
        // Every tag is loaded and filtered in memory here, whereas the files below are filtered by
        // the query itself. Only tags with atHome 1 become rows.
        List<TagBean> mList = daoSession.getTagBeanDao().loadAll();
        for (int i = 0; i < mList.size(); i++) {
            TagBean bean = mList.get(i);
            if (bean.getAtHome() == 1) {

                // These two queries per home folder count only immediate children whose ParentUUID
                // is this folder's UUID; deeper descendants are not included.
                List<TagBean> taglist = tagBeanDao.queryBuilder()
                        .where(TagBeanDao.Properties.ParentUUID.eq(bean.getUUID())).list();
                List<FileBean> fileBeans = fileBeanDao.queryBuilder()
                        .where(FileBeanDao.Properties.ParentUUID.eq(bean.getUUID())).list();
                int size = taglist.size() + fileBeans.size();

                // Display-only wrapper that is never inserted. It keeps the tag's UUID, so rename
                // and delete, on seeing FileTyp 0, look the row up again in tagBeanDao rather than
                // fileBeanDao.
                FileBean fb = new FileBean();
                fb.setUUID(bean.getUUID());
                fb.setAtHome(bean.getAtHome());
                fb.setCreatTime(bean.getCreatTime());
                fb.setFileName(bean.getFileName());
                fb.setTagSize(size);
                fb.setFristAdd(bean.getFristAdd());
                fb.setFileTyp(0);
                contextBean.add(fb);
            }
        }

        // Descending Id puts the most recently inserted files first, below all folders.
        List<FileBean> filelist = daoSession.getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.AtHome.eq(1)).orderDesc(FileBeanDao.Properties.Id).list();
        contextBean.addAll(filelist);

        // The empty-state layout shows only when there are neither folders nor files.
        if (contextBean.size() > 0) {
            bind.llDataNull.setVisibility(View.GONE);
        } else {
            bind.llDataNull.setVisibility(View.VISIBLE);
        }

        main_context_adapter.notifyDataSetChanged();
    }


    /**
     * 导入文件
     */
    private void CopyPaths(List<String> path) {
        // An empty list returns at once, with no loading view and no reload. RealStream relies on
        // this when no URI resolves to a path.
        if (path.size() > 0) {
            // A progress dialog left open by an earlier extraction is closed before the loading
            // view takes over.
            if (progressBarDialog != null) {
                if (progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }
            }
            ViewLoading.show(mContext, "导入中...");
            // Copying and inserting run on a worker thread so large files do not block the UI.
            // path is read from that thread, so the caller must not change the list afterwards.
            copyThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < path.size(); i++) {
                        String repath = path.get(i);
                        // The display name is the text after the last slash:
                        // "/sdcard/DCIM/IMG_1.JPG" gives "IMG_1.JPG". That name is kept only for
                        // display; the stored copy is named from UUIDUtil.GetUUID() instead.
                        String[] paths = repath.split("/");
                        String fileName = paths[paths.length - 1];

                        String filepath = "";

                        int dotIndex = fileName.indexOf(".");
                        FileBean fileBean = new FileBean();
                        // With no dot in the name, the copy is stored without an extension and
                        // tagged FileTyp 10.
                        if (dotIndex == -1) {
                            filepath = FileUtil.getFileName(mContext) + UUIDUtil.GetUUID();
                            FileCopyUtil.copyFile(repath, filepath);
                            fileBean.setFileTyp(10);
                        } else {
                            String extension = repath.substring(repath.lastIndexOf(".")).toLowerCase();
                            filepath = FileUtil.getFileName(mContext) + UUIDUtil.GetUUID() + extension;
                            FileCopyUtil.copyFile(repath, filepath);
                            fileBean.setFileTyp(FileFormatUtil.getType(extension));
                        }
                        fileBean.setFileName(fileName);
                        fileBean.setUUID(UUIDUtil.GetUUID());
                        fileBean.setCreatTime(TimeUtil.CreatTime());
                        fileBean.setAtHome(1);
                        // The size is read from the source path, not from the copy.
                        fileBean.setFileSize(FileSizeUtil.GetSize(repath));
                        fileBean.setFilePath(filepath);
                        fileBean.setFristAdd(0);

                        // Each row is inserted right after its copy, but the list is not refreshed
                        // until the whole loop finishes.
                        Myapplication.getmDaoSession().getFileBeanDao().insert(fileBean);
                    }

                    // Hands completion to the main thread, where message 1 dismisses the loading
                    // view and calls initDB.
                    mUIHandler.sendEmptyMessage(1);
                }
            });
            copyThread.start();
        }
    }


    /**
     * Creates the adapter over contextBean and wires every row action. Callbacks receive adapter
     * positions and read contextBean.get(position), which works because adapter and activity share
     * the same list.
     */
    private void setAdapter3() {
        main_context_adapter = new main_context_adapter(mContext, contextBean);
        main_context_adapter.setOnItemClickListener(new main_context_adapter.ItemClickListener() {
            @Override
            public void onClickItem(int position, ArrayList<FileBean> mFileBean) {

                // The selection is rebuilt from scratch from the adapter's check flags on every
                // tap. CheckcontextBean therefore keeps list order, not tap order.
                CheckcontextBean.clear();
                for (int i = 0; i < mFileBean.size(); i++) {
                    if (mFileBean.get(i).getCheck()) {
                        CheckcontextBean.add(mFileBean.get(i));
                    }
                }

                judgeShow();
            }

            @Override
            public void onClickExport(int position) {
                // Shares the app's stored copy through FileProvider7, with a read grant so the
                // receiving app can open it.
                Uri fileUri = FileProvider7.getUriForFile(mContext,
                        new File(contextBean.get(position).getFilePath()));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                if (contextBean.get(position).getFileTyp() == 7) {
                    share.setType("image/*");
                } else if (contextBean.get(position).getFileTyp() == 5) {
                    share.setType("video/*");
                } else if (contextBean.get(position).getFileTyp() == 4) {
                    share.setType("audio/*");
                } else {
                    share.setType("*/*");
                }
                startActivity(Intent.createChooser(share, "未找到相关应用"));
            }

            @Override
            public void onClickCompress(int position) {
                // Row compress button. A FileTyp 2 row is extracted instead, with the same
                // background flow as onDecompress; any other row goes to Compress2 with just this
                // file.
                FileBean bean = contextBean.get(position);
                if (bean.getFileTyp() == 2) {
                    final String repath = bean.getFilePath();

                    // The dialog is created and shown on the main thread before the worker starts,
                    // so the first progress callback already has a dialog to update.
                    progressBarDialog = new HorizontalProgressBarDialog(mContext);
                    progressBarDialog.show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ZipTools zipTools = new ZipTools();
                            // The extraction target is the unzip directory plus the full display
                            // name, extension included: "pack.zip" unpacks into <unzip
                            // dir>pack.zip. ExtractIn strips the extension later when it names the
                            // folder.
                            String unpath = FileUtil.getFileUnZipName(mContext) + bean.getFileName();
                            try {
                                // Extracts with an empty password and mode 1. ZipPwd later
                                // extracts with a typed password and mode 2.
                                zipTools.extract(repath, unpath, "", 1, new ZipTools.ItemClickListener() {
                                    @Override
                                    public void onSucces() {

                                        // Listener calls may arrive off the main thread, so view
                                        // work is posted with runOnUiThread. ExtractIn below runs
                                        // on whatever thread delivers onSucces, which keeps its
                                        // copying and inserts out of this Runnable.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.dismiss(false);
                                                }
                                            }
                                        });
                                        // If nothing was unpacked to unpath, no folder row is
                                        // created and no loading view is shown.
                                        File f = new File(unpath);
                                        if (!f.exists()) {
                                            return;
                                        }
                                        ExtractIn(unpath);
                                    }

                                    @Override
                                    public void onAllProgress(long all) {
                                        // The total arrives as a long and is narrowed to int for
                                        // the dialog maximum; onNowProgress narrows the current
                                        // value the same way.
                                        final int max = (int) all;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.setTitle("正在解压");
                                                    progressBarDialog.setMaxProgress(max, "正在解压");
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNowProgress(long now) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int progress = (int) now;
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.setProgress2(progress);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.dismiss(false);
                                                }
                                                // On failure the dialog closes and a retry toast
                                                // appears; no rows are written.
                                                Toast.makeText(mContext, "压缩文件异常,请重试", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            } catch (IOException e) {
                                // An IOException from extract is only printed.
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // A non-archive row is compressed on its own. Compress2 offers its display
                    // name without the extension as the archive name.
                    String repath = contextBean.get(position).getFilePath();
                    String name = contextBean.get(position).getFileName();
                    Compress2(repath, name);
                }
            }

            @Override
            public void onClickRename(int position) {
                // Folders (FileTyp 0) are renamed in the tag table with the name exactly as typed.
                // Files keep their extension, which is split off so the dialog edits only the base
                // name.
                FileBean bean = contextBean.get(position);
                String fileName = contextBean.get(position).getFileName();
                if (bean.getFileTyp() == 0) {
                    RenameFileDialog.showRemindDialog(mContext, fileName, new RenameFileDialog.DialogCallBack() {
                        @Override
                        public void clickChange(String finalName) {
                            // The row is fetched again by UUID rather than taken from contextBean,
                            // because for folders the list entry is a display-only wrapper.
                            TagBean bean = tagBeanDao.queryBuilder()
                                    .where(TagBeanDao.Properties.UUID.eq(contextBean.get(position).getUUID())).unique();
                            bean.setFileName(finalName);
                            tagBeanDao.update(bean);
                            initDB();
                            RenameFileDialog.hideRemindDialog();
                            Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {

                    // Only the text after the last dot counts as the extension. "report.v2.pdf"
                    // shows "report.v2" in the dialog, and typing "final" saves "final.pdf". A
                    // name without a dot is edited whole and saved with no extension.
                    String extension = "";
                    if (fileName.indexOf(".") == -1) {
                        extension = "";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = fileName.substring(0, fileName.length() - extension.length());
                    }

                    // Copied into an effectively final local so the dialog callback can capture
                    // it.
                    String finalExtension = extension;


                    RenameFileDialog.showRemindDialog(mContext, fileName, new RenameFileDialog.DialogCallBack() {
                        @Override
                        public void clickChange(String finalName) {
                            FileBeanDao fileBeanDao = Myapplication.getmDaoSession().getFileBeanDao();
                            FileBean bean = fileBeanDao.queryBuilder()
                                    .where(FileBeanDao.Properties.UUID.eq(contextBean.get(position).getUUID())).unique();
                            // Only the display name in the database changes; the stored file keeps
                            // its UUID-based path.
                            bean.setFileName(finalName + finalExtension);
                            fileBeanDao.update(bean);
                            initDB();
                            RenameFileDialog.hideRemindDialog();
                            Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onClickDel(int position) {
                // For a folder row, only the tag row with this UUID is deleted.
                if (contextBean.get(position).getFileTyp() == 0) {
                    TitleandTextDialog.showRemindDialog(mContext, "删除", "确定要删除该文件夹吗？", new TitleandTextDialog.DialogCallBack() {
                        @Override
                        public void clickYes() {
                            tagBeanDao.queryBuilder().where(TagBeanDao.Properties.UUID.eq(contextBean.get(position).getUUID()))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                            initDB();
                            TitleandTextDialog.hideRemindDialog();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    TitleandTextDialog.showRemindDialog(mContext, "删除", "确定要删除该文件吗？", new TitleandTextDialog.DialogCallBack() {
                        @Override
                        public void clickYes() {
                            // For a file, the stored copy is removed from disk first, then its row
                            // is removed from the table by UUID.
                            FileUtil.deleteFile(contextBean.get(position).getFilePath());
                            fileBeanDao.queryBuilder().where(FileBeanDao.Properties.UUID.eq(contextBean.get(position).getUUID()))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                            initDB();
                            TitleandTextDialog.hideRemindDialog();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }

            @Override
            public void onDecompress(int position) {
                // Captured before the dialog opens, so the archive extracted is the row that was
                // tapped.
                FileBean bean = contextBean.get(position);

                CompressThisDialog.showRemindDialog(mContext, new CompressThisDialog.DialogCallBack() {
                    @Override
                    public void clickQ() {
                        // After confirmation it follows the archive branch of onClickCompress:
                        // empty password, mode 1, target <unzip dir> plus the display name, then
                        // ExtractIn on success.
                        CompressThisDialog.hideRemindDialog();

                        final String repath = bean.getFilePath();

                        progressBarDialog = new HorizontalProgressBarDialog(mContext);
                        progressBarDialog.show();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ZipTools zipTools = new ZipTools();
                                String unpath = FileUtil.getFileUnZipName(mContext) + bean.getFileName();
                                try {
                                    zipTools.extract(repath, unpath, "", 1, new ZipTools.ItemClickListener() {
                                        @Override
                                        public void onSucces() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.dismiss(false);
                                                    }
                                                }
                                            });
                                            File f = new File(unpath);
                                            if (!f.exists()) {
                                                return;
                                            }
                                            ExtractIn(unpath);
                                        }

                                        @Override
                                        public void onAllProgress(long all) {
                                            final int max = (int) all;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.setTitle("正在解压");
                                                        progressBarDialog.setMaxProgress(max, "正在解压");
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNowProgress(long now) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    int progress = (int) now;
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.setProgress2(progress);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.dismiss(false);
                                                    }
                                                    Toast.makeText(mContext, "压缩文件异常,请重试", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                });

            }
        });

        bind.recycleContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        bind.recycleContent.setAdapter(main_context_adapter);
    }


    /**
     * 导入
     */
    private void ExtractIn(String unpath) {

        // ExtractIn is called from extraction listeners that may run off the main thread, so the
        // loading view is posted. It stays up until message 1 closes it after every row is
        // inserted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewLoading.show(mContext, "解压成功,正在导入...", true);
            }
        });

        //解压完成，递归遍历，创建文件夹，且导入文件
        String folderPath = "";
        // Folder name. If the last path segment has no dot, it is used as is. Otherwise everything
        // from the last dot of the whole path is dropped and the last segment is taken. "<unzip
        // dir>pack.zip" gives "pack", and "<unzip dir>pack" stays "pack".
        if (new File(unpath).getName().indexOf(".") == -1) {
            String[] paths = unpath.split("/");
            folderPath = paths[paths.length - 1];
        } else {
            String extension = unpath.substring(unpath.lastIndexOf("."));
            folderPath = unpath.substring(0, unpath.length() - extension.length());

            String[] paths = folderPath.split("/");
            folderPath = paths[paths.length - 1];
        }
        // The unpacked tree gets a new home-level folder (atHome 1), which Extract fills with
        // nested folders and files.
        String taguuid = UUIDUtil.GetUUID();

        TagBean bean = new TagBean();
        bean.setUUID(taguuid);
        bean.setAtHome(1);
        bean.setCreatTime(TimeUtil.CreatTime());
        bean.setFileName(folderPath);
        bean.setTagSize(0);
        bean.setFristAdd(0);
        Myapplication.getmDaoSession().getTagBeanDao().insert(bean);


        // Runs synchronously on this thread, so the completion message goes out only after the
        // whole tree is inserted.
        Extract(taguuid, unpath);

        mUIHandler.sendEmptyMessage(1);
    }

    /**
     * Walks unpath depth first. Each regular file is copied into app storage and inserted under
     * taguuid by CopyPaths3. Each subdirectory becomes a TagBean with atHome 0 and ParentUUID
     * taguuid, then is recursed into with its new UUID. A missing directory, or one whose
     * listFiles returns null, ends that branch silently. Entries that are neither file nor
     * directory are skipped. listFiles guarantees no order, so sibling insertion order can vary.
     */
    private void Extract(String taguuid, String unpath) {
        File dir = new File(unpath);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();

        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                Log.e("fuck", files[i].getAbsolutePath() + ">>>>");
                CopyPaths3(taguuid, files[i].getAbsolutePath());
            } else if (files[i].isDirectory()) {
                Log.e("fuck", files[i].getAbsolutePath() + "<<<<");
                // The subfolder's display name is the last segment of its path.
                String[] paths = files[i].getAbsolutePath().split("/");
                String fileName = paths[paths.length - 1];

                String taguuid2 = UUIDUtil.GetUUID();
                TagBean bean = new TagBean();
                bean.setUUID(taguuid2);
                bean.setAtHome(0);
                bean.setCreatTime(TimeUtil.CreatTime());
                bean.setFileName(fileName);
                bean.setParentUUID(taguuid);
                bean.setTagSize(0);
                bean.setFristAdd(0);
                Myapplication.getmDaoSession().getTagBeanDao().insert(bean);
                Extract(taguuid2, files[i].getAbsolutePath());
            }
        }
    }

    /**
     * EventBus subscriber delivered on the main thread; only events with tag 1 are handled. Type 0
     * closes the loading view and reports a broken archive. Type 3 reports a wrong password. Type
     * 1 closes the progress and loading views and asks for a password, then extracts again with
     * it. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ZipPwd(MessageEvent messageEvent) {
        int type = messageEvent.getType();
        if (messageEvent.getTag() == 1) {
            if (type == 0) {
                ViewLoading.dismiss(mContext);
                ToastUtil.showToast(mContext, "压缩包错误，解压失败", Gravity.CENTER);
            } else if (type == 1 || type == 3) {
                // Type 3 returns here, so a wrong password leaves the dialogs as they are and
                // opens no new password prompt.
                if (type == 3) {
                    ToastUtil.showToast(mContext, "解压密码错误", Gravity.CENTER);
                    return;
                }
                ToastUtil.showToast(mContext, "该压缩包带有密码，请输入密码111", Gravity.CENTER);
                if (progressBarDialog != null) {
                    progressBarDialog.dismiss(false);
                }
                ViewLoading.dismiss(mContext);
                OpenPwdDialog.showRemindDialog(mContext, "解压密码", new OpenPwdDialog.DialogCallBack() {
                    @Override
                    public void clickChange(String pwd) {
                        // The retry runs off the main thread like the first attempt; on success it
                        // imports the event's unpath through ExtractIn.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ZipTools zipTools = new ZipTools();
                                try {
                                    // Uses mode 2 with the typed password, and takes both source
                                    // and target from the event, so the event must carry the
                                    // archive path and the unpack path.
                                    zipTools.extract(messageEvent.getPath(), messageEvent.getUnpath(), pwd, 2, new ZipTools.ItemClickListener() {

                                        @Override
                                        public void onSucces() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.dismiss(false);
                                                    }
                                                }
                                            });

                                            // Same existence check as the first attempt: with no
                                            // unpacked directory, no folder row is made.
                                            File f = new File(messageEvent.getUnpath());
                                            if (!f.exists()) {
                                                return;
                                            }
                                            ExtractIn(messageEvent.getUnpath());
                                        }

                                        @Override
                                        public void onAllProgress(long all) {
                                            final int max = (int) all;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.setTitle("正在解压");
                                                        progressBarDialog.setMaxProgress(max, "正在解压");
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNowProgress(long now) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    int progress = (int) now;
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.setProgress2(progress);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.dismiss(false);
                                                    }
                                                    Toast.makeText(mContext, "压缩文件异常,请重试", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }
    }

    /**
     * Results of the three FilePickerManager launches: 10401 imports the picks, 10402 extracts a
     * single archive, and 10403 compresses the picks. A cancelled picker, or any result other than
     * RESULT_OK, does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10401) {
            if (resultCode == RESULT_OK) {
                CopyPaths(FilePickerManager.obtainData());
            }
        } else if (requestCode == 10402) {
            if (resultCode == RESULT_OK) {
                List<String> path = FilePickerManager.obtainData();
                // rl_main_1 limits this picker to one file, so only the first path is read.
                String repath = path.get(0);
                // The extension is taken and lowercased only when the file name itself has a dot.
                // "/sdcard/x.dir/README" therefore yields an empty extension rather than
                // ".dir/README".
                String extension = new File(repath).getName().indexOf(".") == -1 ? "" : repath.substring(repath.lastIndexOf(".")).toLowerCase();
                // Only FileTyp 2 files are extracted; anything else gets a toast saying it is not
                // an archive.
                if (FileFormatUtil.getType(extension) == 2) {
                    String[] split = repath.split("/");
                    // Here the target folder uses the name without its extension:
                    // "/sdcard/Download/pack.7z" unpacks into <unzip dir>pack. The row actions, by
                    // contrast, keep the extension in the target path.
                    String tagfile = split[split.length - 1].substring(0, split[split.length - 1].lastIndexOf("."));

                    progressBarDialog = new HorizontalProgressBarDialog(mContext);
                    progressBarDialog.show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ZipTools zipTools = new ZipTools();
                            String unpath = FileUtil.getFileUnZipName(mContext) + tagfile;
                            try {
                                zipTools.extract(repath, unpath, "", 1, new ZipTools.ItemClickListener() {
                                    @Override
                                    public void onSucces() {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.dismiss(false);
                                                }
                                            }
                                        });
                                        File f = new File(unpath);
                                        if (!f.exists()) {
                                            return;
                                        }
                                        ExtractIn(unpath);
                                    }

                                    @Override
                                    public void onAllProgress(long all) {
                                        final int max = (int) all;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.setTitle("正在解压");
                                                    progressBarDialog.setMaxProgress(max, "正在解压");
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNowProgress(long now) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int progress = (int) now;
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.setProgress2(progress);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.dismiss(false);
                                                }
                                                Toast.makeText(mContext, "压缩文件异常,请重试", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    ToastUtil.showToast(mContext, "非压缩包，无法解压", Gravity.CENTER);
                }
            }
        } else if (requestCode == 10403) {
            if (resultCode == RESULT_OK) {
                List<String> path = FilePickerManager.obtainData();
                // Compresses every picked file with an empty default archive name.
                Compress(path, "");
            }
        }
    }

    /**
     * Asks for archive settings in CompressDialog, pre-filled with name. The callback's type
     * selects both the ArchiveFormat and the extension through ZipTextUtil. The archive is written
     * to <zip dir> + filename + extension on a worker thread. On success, CopyPaths2 registers it
     * as a home-level row on the main thread.
     */
    private void Compress(List<String> path, String name) {
        new CompressDialog().showRemindDialog(mContext, name, new CompressDialog.DialogCallBack() {
            @Override
            public void clickCompress(int type, String pwd, int Delete, String filename) {
                ArchiveFormat format = ZipTextUtil.GetFormat(type);
                String extension = ZipTextUtil.GetText2(type);

                // The extension comes from ZipTextUtil.GetText2, not from the user: filename
                // "backup" becomes <zip dir>backup followed by whatever GetText2 returns for the
                // chosen type.
                String zippath = FileUtil.getFileZipName(mContext) + filename + extension;

                progressBarDialog = new HorizontalProgressBarDialog(mContext);
                progressBarDialog.show();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ZipTools zipTools = new ZipTools();
                        // All input paths, the format and the password go to compressZIP at once.
                        // Progress and errors come back through the same listener shape as
                        // extraction.
                        zipTools.compressZIP(path, zippath, format, pwd, new ZipTools.ItemClickListener() {
                            @Override
                            public void onSucces() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.dismiss(false);
                                        }
                                        // CopyPaths2 inserts a row and calls initDB, so it has to
                                        // stay inside runOnUiThread.
                                        CopyPaths2(zippath);
                                    }
                                });
                            }

                            @Override
                            public void onAllProgress(long all) {
                                final int max = (int) all;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.setTitle("正在压缩");
                                            progressBarDialog.setMaxProgress(max, "正在压缩");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onNowProgress(long now) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int progress = (int) now;
                                        if (progressBarDialog != null) {
                                            progressBarDialog.setProgress2(progress);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.dismiss(false);
                                        }
                                        Toast.makeText(mContext, "压缩文件异常,请重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Synchronous single-file import used by Extract for each unpacked file. It copies repath into
     * app storage under a UUID-based name, types it by extension (FileTyp 10 without one) and
     * inserts a FileBean. It sends no handler message and does not reload the list; ExtractIn does
     * that once the tree is done.
     */
    private void CopyPaths3(String taguuid, String repath) {

        String[] paths = repath.split("/");

        FileBean fileBean = new FileBean();
        if (paths[paths.length - 1].indexOf(".") == -1) {
            String filepath = FileUtil.getFileName(mContext) + UUIDUtil.GetUUID();
            FileCopyUtil.copyFile(repath, filepath);
            fileBean.setFileTyp(10);
            fileBean.setFilePath(filepath);
        } else {
            String extension = repath.substring(repath.lastIndexOf(".")).toLowerCase();
            String filepath = FileUtil.getFileName(mContext) + UUIDUtil.GetUUID() + extension;
            FileCopyUtil.copyFile(repath, filepath);

            fileBean.setFileTyp(FileFormatUtil.getType(extension));
            fileBean.setFilePath(filepath);
        }
        fileBean.setUUID(UUIDUtil.GetUUID());
        fileBean.setCreatTime(TimeUtil.CreatTime());
        fileBean.setFileName(paths[paths.length - 1]);
        fileBean.setFileSize(FileSizeUtil.GetSize(repath));
        fileBean.setFristAdd(0);
        // TextUtils.isEmpty treats null and "" alike, so both put the file at home level; any
        // other taguuid files it under that folder with atHome 0.
        if (!TextUtils.isEmpty(taguuid)) {
            fileBean.setAtHome(0);
            fileBean.setParentUUID(taguuid);
        } else {
            fileBean.setAtHome(1);
        }

        Myapplication.getmDaoSession().getFileBeanDao().insert(fileBean);
    }

    /**
     * Registers an archive that compression already wrote into the zip directory. Nothing is
     * copied, FilePath is zippath itself, and the row goes to the home level. It ends with initDB,
     * so it must be called on the main thread, as both compression flows do.
     */
    private void CopyPaths2(String zippath) {
        String[] names = zippath.split("/");
        FileBean fileBean = new FileBean();
        if (zippath.indexOf(".") == -1) {
            fileBean.setFileTyp(10);
        } else {
            // FileTyp comes from the lowercased text after the last dot; a path with no dot gets
            // FileTyp 10, as on import.
            fileBean.setFileTyp(FileFormatUtil.getType(zippath.substring(zippath.lastIndexOf(".")).toLowerCase()));
        }
        fileBean.setUUID(UUIDUtil.GetUUID());
        fileBean.setAtHome(1);
        fileBean.setCreatTime(TimeUtil.CreatTime());
        fileBean.setFileName(names[names.length - 1]);
        fileBean.setFileSize(FileSizeUtil.GetSize(zippath));
        fileBean.setFilePath(zippath);
        fileBean.setFristAdd(0);
        Myapplication.getmDaoSession().getFileBeanDao().insert(fileBean);
        initDB();
    }

    /**
     * Single-file compression from a row's compress button. The display name minus its last
     * extension is offered as the archive name: "notes.old.txt" gives "notes.old". From there it
     * works like Compress, with a one-element path list.
     */
    private void Compress2(String repath, String name) {
        if (name.indexOf(".") != -1) {
            String extension = name.substring(name.lastIndexOf("."));
            name = name.substring(0, name.length() - extension.length());
        }

        new CompressDialog().showRemindDialog(mContext, name, new CompressDialog.DialogCallBack() {
            @Override
            public void clickCompress(int type, String pwd, int Delete, String filename) {
                ArchiveFormat format = ZipTextUtil.GetFormat(type);
                String extension = ZipTextUtil.GetText2(type);

                String zippath = FileUtil.getFileZipName(mContext) + filename + extension;

                // Wrapped in a list because compressZIP takes a list of inputs.
                List<String> path = new ArrayList<>();
                path.add(repath);

                progressBarDialog = new HorizontalProgressBarDialog(mContext);
                progressBarDialog.show();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ZipTools zipTools = new ZipTools();
                        zipTools.compressZIP(path, zippath, format, pwd, new ZipTools.ItemClickListener() {
                            @Override
                            public void onSucces() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.dismiss(false);
                                        }
                                        CopyPaths2(zippath);
                                    }
                                });
                            }

                            @Override
                            public void onAllProgress(long all) {
                                final int max = (int) all;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.setTitle("正在压缩");
                                            progressBarDialog.setMaxProgress(max, "正在压缩");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onNowProgress(long now) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int progress = (int) now;
                                        if (progressBarDialog != null) {
                                            progressBarDialog.setProgress2(progress);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.dismiss(false);
                                        }
                                        Toast.makeText(mContext, "压缩文件异常,请重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Handles the title bar, bottom bar and quick-action tiles. super.onClick runs first for every
     * view. After that, every case here requires storage permission; without it a request with
     * code 1011 is made and the click is dropped. Bottom-bar cases read CheckcontextBean, and
     * judgeShow has already enabled or disabled them for that selection.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //申请权限
            EasyPermissions.requestPermissions(this, "处理文件需授权", 1011, perms);
            return;
        }

        switch (v.getId()) {
            // Enters selection mode: the adapter switches to edit mode, the title shows "全选"
            // (select all), and the bottom bar appears with nothing selected yet.
            case R.id.iv_check:
                tv_layout_title_right.setText("全选");
                main_context_adapter.setEdit(true);
                setBottomvisible(true);
                break;
            // Leaves selection mode and clears the selection; judgeShow then greys the bar.
            case R.id.tv_layout_title_left:
                tv_layout_title_right.setText("全选");
                CheckcontextBean.clear();
                main_context_adapter.setEdit(false);
                setBottomvisible(false);
                judgeShow();
                break;
            // Toggles select-all by the label's current text. judgeShow then sets the label again
            // from counts, showing "取消全选" (cancel select all) exactly when every row is selected.
            case R.id.tv_layout_title_right:
                CheckcontextBean.clear();
                if (tv_layout_title_right.getText().toString().equals("全选")) {
                    tv_layout_title_right.setText("取消全选");
                    CheckcontextBean.addAll(contextBean);
                    main_context_adapter.setAll(true);
                } else {
                    tv_layout_title_right.setText("全选");
                    main_context_adapter.setAll(false);
                }
                judgeShow();
                break;
            case R.id.main_bottom_layout_1:
                // The first bottom action compresses every selected file path. judgeShow relabels
                // it "解压" (extract) only for a single selected FileTyp 2 row, which sends it to
                // the extract branch instead.
                if (main_bottom_tv_1.getText().toString().equals("压缩")) {
                    List<String> path = new ArrayList<>();
                    for (int i = 0; i < CheckcontextBean.size(); i++) {
                        path.add(CheckcontextBean.get(i).getFilePath());
                    }
                    Compress(path, "");
                } else {

                    // Extracts the single selected archive into <unzip dir> plus its display name,
                    // with the same flow as the row extract actions.
                    final String repath = CheckcontextBean.get(0).getFilePath();

                    progressBarDialog = new HorizontalProgressBarDialog(mContext);
                    progressBarDialog.show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ZipTools zipTools = new ZipTools();
                            String unpath = FileUtil.getFileUnZipName(mContext) + CheckcontextBean.get(0).getFileName();
                            try {
                                zipTools.extract(repath, unpath, "", 1, new ZipTools.ItemClickListener() {
                                    @Override
                                    public void onSucces() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.dismiss(false);
                                                }
                                            }
                                        });
                                        // As in the row actions, nothing is imported if the target
                                        // directory was not created.
                                        File f = new File(unpath);
                                        if (!f.exists()) {
                                            return;
                                        }
                                        ExtractIn(unpath);
                                    }

                                    @Override
                                    public void onAllProgress(long all) {
                                        final int max = (int) all;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.setTitle("正在解压");
                                                    progressBarDialog.setMaxProgress(max, "正在解压");
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNowProgress(long now) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int progress = (int) now;
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.setProgress2(progress);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.dismiss(false);
                                                }
                                                Toast.makeText(mContext, "压缩文件异常,请重试", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
                break;
            case R.id.main_bottom_layout_2:
                // Shares the first selected row. judgeShow enables share only when exactly one
                // file row is selected, and the MIME choice matches onClickExport.
                Uri fileUri = FileProvider7.getUriForFile(mContext,
                        new File(CheckcontextBean.get(0).getFilePath()));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, fileUri);

                if (CheckcontextBean.get(0).getFileTyp() == 7) {
                    share.setType("image/*");
                } else if (CheckcontextBean.get(0).getFileTyp() == 5) {
                    share.setType("video/*");
                } else if (CheckcontextBean.get(0).getFileTyp() == 4) {
                    share.setType("audio/*");
                } else {
                    share.setType("*/*");
                }
                startActivity(Intent.createChooser(share, "未找到相关应用"));
                // initDB then clears the selection and leaves selection mode while the chooser is
                // showing.
                initDB();
                break;
            case R.id.main_bottom_layout_3:
                // Move and copy hand over the selection as a sticky EventBus event, so
                // MoveOrCopyActivity can read it after it starts. mType is 1 from the dialog's
                // clickQ and 2 from clickT.
                MoveOrCopyDialog.showRemindDialog(mContext, new MoveOrCopyDialog.DialogCallBack() {
                    @Override
                    public void clickQ() {
                        EventBus.getDefault().postSticky(CheckcontextBean);
                        startActivity(new Intent(mContext, MoveOrCopyActivity.class).putExtra("mType", 1));
                        MoveOrCopyDialog.hideRemindDialog();
                    }

                    @Override
                    public void clickT() {
                        EventBus.getDefault().postSticky(CheckcontextBean);
                        startActivity(new Intent(mContext, MoveOrCopyActivity.class).putExtra("mType", 2));
                        MoveOrCopyDialog.hideRemindDialog();
                    }
                });
                break;
            case R.id.main_bottom_layout_4:
                // Deletes every selected row after confirmation, then reloads once at the end.
                TitleandTextDialog.showRemindDialog(mContext, "删除", "确定要删除选中文件吗？", new TitleandTextDialog.DialogCallBack() {
                    @Override
                    public void clickYes() {
                        // Each row is routed by FileTyp: 0 goes to the tag table, anything else is
                        // removed from disk and from the file table.
                        for (int i = 0; i < CheckcontextBean.size(); i++) {
                            FileBean bean = CheckcontextBean.get(i);
                            if (bean.getFileTyp() == 0) {
                                tagBeanDao.queryBuilder().where(TagBeanDao.Properties.UUID.eq(CheckcontextBean.get(i).getUUID()))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                            } else {
                                FileUtil.deleteFile(bean.getFilePath());
                                fileBeanDao.queryBuilder().where(FileBeanDao.Properties.UUID.eq(CheckcontextBean.get(i).getUUID()))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                            }
                        }
                        initDB();
                        TitleandTextDialog.hideRemindDialog();
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.main_bottom_layout_5:
                // Renames the single selected row with the same folder and extension handling as
                // onClickRename. judgeShow enables it only when exactly one row is selected.
                FileBean bean = CheckcontextBean.get(0);
                String fileName = CheckcontextBean.get(0).getFileName();
                if (bean.getFileTyp() == 0) {
                    RenameFileDialog.showRemindDialog(mContext, fileName, new RenameFileDialog.DialogCallBack() {
                        @Override
                        public void clickChange(String finalName) {
                            TagBean bean = tagBeanDao.queryBuilder()
                                    .where(TagBeanDao.Properties.UUID.eq(CheckcontextBean.get(0).getUUID())).unique();
                            bean.setFileName(finalName);
                            tagBeanDao.update(bean);
                            initDB();
                            RenameFileDialog.hideRemindDialog();
                            Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {

                    // Same base-name and extension split as onClickRename: "a.tar.gz" edits
                    // "a.tar" and keeps ".gz".
                    String extension = "";
                    if (fileName.indexOf(".") == -1) {
                        extension = "";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = fileName.substring(0, fileName.length() - extension.length());
                    }

                    String finalExtension = extension;
                    RenameFileDialog.showRemindDialog(mContext, fileName, new RenameFileDialog.DialogCallBack() {
                        @Override
                        public void clickChange(String finalName) {
                            // This local DAO shadows the field of the same name.
                            FileBeanDao fileBeanDao = Myapplication.getmDaoSession().getFileBeanDao();
                            FileBean bean = fileBeanDao.queryBuilder()
                                    .where(FileBeanDao.Properties.UUID.eq(CheckcontextBean.get(0).getUUID())).unique();
                            bean.setFileName(finalName + finalExtension);
                            fileBeanDao.update(bean);
                            initDB();
                            RenameFileDialog.hideRemindDialog();
                            Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            // Picks one file to extract; the result returns under 10402.
            case R.id.rl_main_1:
                FilePickerManager.from(mContext)
                        .maxSelectable(1)
                        .forResult(10402);
                break;
            // Picks up to nine files to compress; the result returns under 10403.
            case R.id.rl_main_2:
                FilePickerManager.from(mContext)
                        .maxSelectable(9)
                        .forResult(10403);
                break;
            // Images and, in the next case, videos go straight to Compress through the selector
            // callback, without passing through onActivityResult.
            case R.id.rl_main_3:
                //选择图片
                PictureSelector.create(mContext)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDisplayCamera(false)
                        .setImageSpanCount(3)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                List<String> path = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    path.add(result.get(i).getRealPath());
                                }
                                Compress(path, "");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.rl_main_4:
                //选择视频
                PictureSelector.create(mContext)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDisplayCamera(false)
                        .setImageSpanCount(3)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                List<String> path = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    path.add(result.get(i).getRealPath());
                                }
                                Compress(path, "");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
        }
    }

    /**
     * Sets each of the five bottom actions to enabled or greyed from the selection in three
     * passes, where each later pass overrides earlier ones. The first pass uses the mix of folders
     * and files, the second the selection size, and the third relabels the first action for a lone
     * archive. Enabled actions use #333333 text and the plain icon; disabled ones use #B3B3B3 and
     * the _f icon. Last, the select-all label follows whether every row is selected.
     */
    private void judgeShow() {
        boolean hasFolder = false, hasFile = false;

        for (int i = 0; i < CheckcontextBean.size(); i++) {
            int fileTyp = CheckcontextBean.get(i).getFileTyp();
            if (fileTyp == 0) {
                hasFolder = true;
                break;
            }
        }
        for (int i = 0; i < CheckcontextBean.size(); i++) {
            int fileTyp = CheckcontextBean.get(i).getFileTyp();
            if (fileTyp != 0) {
                hasFile = true;
                break;
            }
        }

        // A mix of folders and files leaves only delete enabled. For one folder plus two files,
        // the size pass then keeps share and rename off, so delete is the only action left.
        if (hasFolder && hasFile) {
            findViewById(R.id.main_bottom_layout_1).setEnabled(false);
            findViewById(R.id.main_bottom_layout_2).setEnabled(false);
            findViewById(R.id.main_bottom_layout_3).setEnabled(false);
            findViewById(R.id.main_bottom_layout_4).setEnabled(true);
            findViewById(R.id.main_bottom_layout_5).setEnabled(false);
            main_bottom_img_1.setImageResource(R.mipmap.image_edit_1_f);
            main_bottom_tv_1.setTextColor(Color.parseColor("#B3B3B3"));
            main_bottom_img_2.setImageResource(R.mipmap.image_edit_2_f);
            main_bottom_tv_2.setTextColor(Color.parseColor("#B3B3B3"));
            main_bottom_img_3.setImageResource(R.mipmap.image_edit_3_f);
            main_bottom_tv_3.setTextColor(Color.parseColor("#B3B3B3"));
            main_bottom_img_4.setImageResource(R.mipmap.image_edit_4);
            main_bottom_tv_4.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_5.setImageResource(R.mipmap.image_edit_5_f);
            main_bottom_tv_5.setTextColor(Color.parseColor("#B3B3B3"));

        } else if (hasFolder && !hasFile) {
            // Folders only: delete and rename stay enabled, while compress, share and move/copy
            // are off.
            findViewById(R.id.main_bottom_layout_1).setEnabled(false);
            findViewById(R.id.main_bottom_layout_2).setEnabled(false);
            findViewById(R.id.main_bottom_layout_3).setEnabled(false);
            findViewById(R.id.main_bottom_layout_4).setEnabled(true);
            findViewById(R.id.main_bottom_layout_5).setEnabled(true);
            main_bottom_img_1.setImageResource(R.mipmap.image_edit_1_f);
            main_bottom_tv_1.setTextColor(Color.parseColor("#B3B3B3"));
            main_bottom_img_2.setImageResource(R.mipmap.image_edit_2_f);
            main_bottom_tv_2.setTextColor(Color.parseColor("#B3B3B3"));
            main_bottom_img_3.setImageResource(R.mipmap.image_edit_3_f);
            main_bottom_tv_3.setTextColor(Color.parseColor("#B3B3B3"));
            main_bottom_img_4.setImageResource(R.mipmap.image_edit_4);
            main_bottom_tv_4.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_5.setImageResource(R.mipmap.image_edit_5);
            main_bottom_tv_5.setTextColor(Color.parseColor("#333333"));

        } else if (!hasFolder && hasFile) {
            // Files only, and the empty selection in the branch below, start with everything
            // enabled; the size pass decides the rest.
            findViewById(R.id.main_bottom_layout_1).setEnabled(true);
            findViewById(R.id.main_bottom_layout_2).setEnabled(true);
            findViewById(R.id.main_bottom_layout_3).setEnabled(true);
            findViewById(R.id.main_bottom_layout_4).setEnabled(true);
            findViewById(R.id.main_bottom_layout_5).setEnabled(true);
            main_bottom_img_1.setImageResource(R.mipmap.image_edit_1);
            main_bottom_tv_1.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_2.setImageResource(R.mipmap.image_edit_2);
            main_bottom_tv_2.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_3.setImageResource(R.mipmap.image_edit_3);
            main_bottom_tv_3.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_4.setImageResource(R.mipmap.image_edit_4);
            main_bottom_tv_4.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_5.setImageResource(R.mipmap.image_edit_5);
            main_bottom_tv_5.setTextColor(Color.parseColor("#333333"));

        } else {
            findViewById(R.id.main_bottom_layout_1).setEnabled(true);
            findViewById(R.id.main_bottom_layout_2).setEnabled(true);
            findViewById(R.id.main_bottom_layout_3).setEnabled(true);
            findViewById(R.id.main_bottom_layout_4).setEnabled(true);
            findViewById(R.id.main_bottom_layout_5).setEnabled(true);
            main_bottom_img_1.setImageResource(R.mipmap.image_edit_1);
            main_bottom_tv_1.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_2.setImageResource(R.mipmap.image_edit_2);
            main_bottom_tv_2.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_3.setImageResource(R.mipmap.image_edit_3);
            main_bottom_tv_3.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_4.setImageResource(R.mipmap.image_edit_4);
            main_bottom_tv_4.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_5.setImageResource(R.mipmap.image_edit_5);
            main_bottom_tv_5.setTextColor(Color.parseColor("#333333"));

        }

        // Exactly one selected row always allows rename, even a folder.
        if (CheckcontextBean.size() == 1) {
            findViewById(R.id.main_bottom_layout_5).setEnabled(true);
            main_bottom_img_5.setImageResource(R.mipmap.image_edit_5);
            main_bottom_tv_5.setTextColor(Color.parseColor("#333333"));

        } else if (CheckcontextBean.size() == 0) {

            // An empty selection disables all five actions, overriding the first pass.
            findViewById(R.id.main_bottom_layout_1).setEnabled(false);
            main_bottom_img_1.setImageResource(R.mipmap.image_edit_1_f);
            main_bottom_tv_1.setTextColor(Color.parseColor("#B3B3B3"));

            findViewById(R.id.main_bottom_layout_2).setEnabled(false);
            main_bottom_img_2.setImageResource(R.mipmap.image_edit_2_f);
            main_bottom_tv_2.setTextColor(Color.parseColor("#B3B3B3"));

            findViewById(R.id.main_bottom_layout_3).setEnabled(false);
            main_bottom_img_3.setImageResource(R.mipmap.image_edit_3_f);
            main_bottom_tv_3.setTextColor(Color.parseColor("#B3B3B3"));

            findViewById(R.id.main_bottom_layout_4).setEnabled(false);
            main_bottom_img_4.setImageResource(R.mipmap.image_edit_4_f);
            main_bottom_tv_4.setTextColor(Color.parseColor("#B3B3B3"));

            findViewById(R.id.main_bottom_layout_5).setEnabled(false);
            main_bottom_img_5.setImageResource(R.mipmap.image_edit_5_f);
            main_bottom_tv_5.setTextColor(Color.parseColor("#B3B3B3"));
        } else {
            // Two or more rows never allow share or rename, because those actions read element 0
            // only.
            main_bottom_img_2.setImageResource(R.mipmap.image_edit_2_f);
            main_bottom_tv_2.setTextColor(Color.parseColor("#B3B3B3"));
            findViewById(R.id.main_bottom_layout_2).setEnabled(false);

            main_bottom_img_5.setImageResource(R.mipmap.image_edit_5_f);
            main_bottom_tv_5.setTextColor(Color.parseColor("#B3B3B3"));
            findViewById(R.id.main_bottom_layout_5).setEnabled(false);
        }

        // The label is reset to "压缩" (compress) on every call, so the compress or extract choice
        // in onClick always reflects the current selection.
        main_bottom_tv_1.setText("压缩");
        if (CheckcontextBean.size() == 1) {
            // A single FileTyp 2 row turns the first action into "解压" (extract) and enables it,
            // overriding the earlier passes.
            if (CheckcontextBean.get(0).getFileTyp() == 2) {
                findViewById(R.id.main_bottom_layout_1).setEnabled(true);
                main_bottom_tv_1.setText("解压");
                main_bottom_tv_1.setTextColor(Color.parseColor("#333333"));
                main_bottom_img_1.setImageResource(R.mipmap.image_edit_1_1);
            }
        }

        // Selecting every row one by one switches the label to "取消全选", just as the select-all
        // button does.
        if (CheckcontextBean.size() == contextBean.size()) {
            tv_layout_title_right.setText("取消全选");
        } else {
            tv_layout_title_right.setText("全选");
        }
    }

    /**
     * Reloading on every resume picks up database changes made while another screen was in front.
     * It also resets selection mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新更新列表
        initDB();
    }

    /**
     * Only request code 1015 from RealStream is answered. The incoming intent is not processed
     * again, so the toast asks the user to import once more. A grant for 1011 shows nothing, and
     * the user repeats the tap.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1015) {
            Toast.makeText(this, "授权成功,请重新导入", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Once a permission is permanently denied, only the system settings screen can restore it, so
     * AppSettingsDialog offers to open it. Otherwise a toast reports the refusal, and the next
     * action asks again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer sb = new StringBuffer();
            for (String str : perms) {
                sb.append(str);
                sb.append("\n");
            }
            sb.replace(sb.length() - 2, sb.length(), "");
            new AppSettingsDialog.Builder(this)
                    .setRationale("此功能需要存储权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        } else {
            Toast.makeText(mContext, "用户授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Imports files handed to this activity by the launching intent. VIEW and SEND-style intents
     * go to RealStream; other actions, such as a normal launch, do nothing.
     */
    private void ReceiveShare() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_VIEW.equals(action)) {
            RealStream(intent);
        } else if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            RealStream(intent);
        }
    }

    /**
     * Collects filesystem paths from the intent and imports them with CopyPaths. Storage
     * permission is checked first with request code 1015, and if it is missing the intent is
     * dropped. ClipData items take priority; getData() is used only when there is no ClipData.
     * URIs that FileUtils.getFileFromUri cannot turn into a path are skipped, and if none remain,
     * CopyPaths does nothing.
     */
    private void RealStream(Intent intent) {
        List<String> path = new ArrayList<>();

        if (intent == null) {
            return;
        }
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //申请权限
            EasyPermissions.requestPermissions(this, "导入文件需授权", 1015, perms);
            return;
        }

        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                String filePath = FileUtils.getFileFromUri(mContext, uri);
                if (!TextUtils.isEmpty(filePath)) {
                    path.add(filePath);
                }
            }
        } else if (intent.getData() != null) {
            String filePath = FileUtils.getFileFromUri(mContext, intent.getData());
            if (!TextUtils.isEmpty(filePath)) {
                path.add(filePath);
            }
        }
        CopyPaths(path);
    }
}
