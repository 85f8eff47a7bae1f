/*
 * Shows one folder level of a file store kept in greenDAO tables and lets the user manage it.
 * Folder rows (TagBean) whose ParentUUID matches the current folder come first, then file rows
 * (FileBean), and a breadcrumb bar leads back up. ParentUUID, ParentTitle, ParentIndex and
 * titlelist hold the navigation state, contextBean the displayed rows and CheckcontextBean the
 * selection; initDB rebuilds the rows and resets the selection after each change. Compress and
 * extract run on new threads through ZipTools, report progress to a shared dialog via
 * runOnUiThread, and register their results as rows. Gallery or file-picker imports copy files on
 * a thread and signal mUIHandler, which reloads the list on the main thread.
 */
package com.example.compress.activity.tag;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.compress.R;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.activity.ftp.FtpManagerActivity;
import com.example.compress.activity.other.CreatTxtActivity;
import com.example.compress.activity.other.MoveOrCopyActivity;
import com.example.compress.activity.other.ShareCourseActivity;
import com.example.compress.adapter.main_path_adapter;
import com.example.compress.adapter.tag_context_adapter;
import com.example.compress.application.Myapplication;
import com.example.compress.databinding.ActivityTagBinding;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagBean;
import com.example.compress.db.TagTitleBean;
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
import com.example.compress.util.GlideEngine;
import com.example.compress.util.LoggUtil;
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
import java.util.ListIterator;

import me.rosuh.filepicker.config.FilePickerManager;

import net.sf.sevenzipjbinding.ArchiveFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implementing View.OnClickListener lets setOnClick send the title bar, add button and five
 * bottom-bar buttons to one onClick, which tells them apart by view id.
 */
public class TagActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by every compress and extract flow. Each flow puts a fresh dialog here before
     * starting its thread, and the callbacks null-check it before updating or dismissing it. Only
     * the latest dialog is kept, so callbacks of an earlier flow that is still running act on the
     * newer one.
     */
    private HorizontalProgressBarDialog progressBarDialog;
    /**
     * A Handler built without a Looper argument binds to the looper of the constructing thread.
     * Field initialisers run when the activity object is constructed on the main thread, so
     * handleMessage runs there even when CopyPaths or ExtractIn send from a background thread.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 ends an import: it closes the loading overlay opened by CopyPaths or
            // ExtractIn, shows the import-succeeded toast and reloads with initDB. initDB touches
            // views and the adapter, so it must run here on the main thread. Other message values
            // are ignored.
            if (msg.what == 1) {
                ViewLoading.dismiss(mContext);
                Toast.makeText(mContext, "导入成功", Toast.LENGTH_SHORT).show();
                initDB();
            }
        }
    };

    /**
     * Both DAOs are taken from the application's DaoSession in initData and stay null until then.
     * They serve the child counts in initDB and most renames and deletes, although some callbacks
     * fetch a fresh DAO from the session instead.
     */
    private TagBeanDao tagBeanDao;
    private FileBeanDao fileBeanDao;
    /**
     * UUID of the folder being shown. It starts as the Parent extra and changes on each folder or
     * breadcrumb click. initDB lists the rows whose ParentUUID equals it, and new folders,
     * imports, archives and extracted folders are attached to it.
     */
    private String ParentUUID;
    /**
     * Name of the current folder. It is shown in the title bar, used as the crumb text and offered
     * as the default when the user renames the current folder.
     */
    private String ParentTitle;

    @Override
    protected void initView() {
        // The bottom bar views live in fields because judgeShow and setBottomvisible restyle them
        // on every selection change. They must be set before the first initDB, which calls both
        // methods.
        ll_bottom = findViewById(R.id.ll_bottom);
        main_bottom_img_1 = findViewById(R.id.main_bottom_img_1);//压缩
        main_bottom_img_2 = findViewById(R.id.main_bottom_img_2);//分享
        main_bottom_img_3 = findViewById(R.id.main_bottom_img_3);//移动到
        main_bottom_img_4 = findViewById(R.id.main_bottom_img_4);//删除
        main_bottom_img_5 = findViewById(R.id.main_bottom_img_5);//重命名

        main_bottom_tv_1 = findViewById(R.id.main_bottom_tv_1);
        main_bottom_tv_2 = findViewById(R.id.main_bottom_tv_2);
        main_bottom_tv_3 = findViewById(R.id.main_bottom_tv_3);
        main_bottom_tv_4 = findViewById(R.id.main_bottom_tv_4);
        main_bottom_tv_5 = findViewById(R.id.main_bottom_tv_5);

        // The right title text is the select-all toggle. onClick reads its label to decide which
        // way to toggle, and judgeShow rewrites the label from the selection count.
        tv_title_right = findViewById(R.id.tv_title_right);
    }

    @Override
    protected void initData() {
        // Registering lets ZipPwd receive MessageEvents from the default bus. onDestroy
        // unregisters this same instance.
        EventBus.getDefault().register(this);
        // The starting folder comes from the launching Intent: Parent is its UUID and title its
        // name. If Parent is absent, ParentUUID is null and the equals test in initDB matches no
        // folder rows.
        ParentUUID = getIntent().getStringExtra("Parent");
        ParentTitle = getIntent().getStringExtra("title");
        bind.tvTitleText.setText(ParentTitle);
        tagBeanDao = Myapplication.getmDaoSession().getTagBeanDao();
        fileBeanDao = Myapplication.getmDaoSession().getFileBeanDao();
        // The adapters must exist before the first initDB, which onResume triggers and which calls
        // methods on main_context_adapter. initTitleAdapter reads ParentTitle and ParentUUID, so
        // it has to come after the extras are read.
        initTitleAdapter();
        initContextAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows rows that changed while another screen was in front. It
        // also clears any selection and leaves edit mode each time.
        initDB();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//这个注解是定义是在主线程还是在子线程，如果需要在主线程更新界面，这个就写main就可以了。
    public void ZipPwd(MessageEvent messageEvent) {
        int type = messageEvent.getType();//这是从MessageEvent类里获取type值。。
        int tag = messageEvent.getTag();
        // Only events with tag 2 are handled. Type 0 reports a failed extraction, type 1 asks for
        // a password and type 3 reports a wrong one. Any other tag or type is ignored.
        if (tag == 2) {
            if (type == 0) {
                ViewLoading.dismiss(mContext);
                ToastUtil.showToast(mContext, "压缩包错误，解压失败222", Gravity.CENTER);
            } else if (type == 1 || type == 3) {
                if (type == 1) {
                    ToastUtil.showToast(mContext, "该压缩包带有密码，请输入密码", Gravity.CENTER);
                } else {
                    // Type 3 shows only the wrong-password toast and returns. No new prompt opens
                    // here, and the progress dialog and loading overlay are left as they are.
                    ToastUtil.showToast(mContext, "解压密码错误", Gravity.CENTER);
                    return;
                }
                // For type 1, the progress dialog from the first attempt and any loading overlay
                // are closed before the password prompt appears.
                if (progressBarDialog != null) {
                    progressBarDialog.dismiss(false);
                }
                ViewLoading.dismiss(mContext);
                // The paths come from the event: getPath is the archive to open and getUnpath the
                // output directory, which onSucces later checks and imports. The typed password
                // arrives as name.
                OpenPwdDialog.showRemindDialog(mContext, "解压密码", new OpenPwdDialog.DialogCallBack() {
                    @Override
                    public void clickChange(String name) {
                        // The entered password is passed to extract2. The callbacks wrap every UI
                        // change in runOnUiThread, so they work whichever thread invokes them.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ZipTools zipTools = new ZipTools();
                                try {
                                    // This retry passes the typed password and 2, where the
                                    // first-attempt calls pass an empty password and 1. ParentUUID
                                    // is handed to extract2 as well.
                                    zipTools.extract2(messageEvent.getPath(), messageEvent.getUnpath(), name, 2, ParentUUID, new ZipTools.ItemClickListener() {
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
                                            // The dismiss is posted first; the existence check
                                            // then runs on the calling thread. If the output
                                            // directory is missing, nothing is imported and the
                                            // list is not reloaded. Otherwise ExtractIn builds the
                                            // folder rows and reloads through mUIHandler.
                                            if (!new File(messageEvent.getUnpath()).exists()) {
                                                return;
                                            }
                                            ExtractIn(messageEvent.getUnpath(), ParentUUID);
                                        }

                                        @Override
                                        public void onAllProgress(long total) {
                                            // (int) total keeps only the low 32 bits of the long. A total
                                            // above Integer.MAX_VALUE, such as 3,000,000,000, arrives as
                                            // -1,294,967,296.
                                            int max = (int) total;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressBarDialog != null) {
                                                        // The same text is given to setTitle and
                                                        // setMaxProgress. The maximum is set each time a
                                                        // total is reported.
                                                        progressBarDialog.setTitle("正在解压");
                                                        progressBarDialog.setMaxProgress(max, "正在解压");
                                                    }
                                                }
                                            });

                                        }

                                        @Override
                                        public void onNowProgress(long complete) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    int progress = (int) complete;
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.setProgress2(progress);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError() {
                                            // Failure only closes the dialog and shows a toast. No
                                            // rows are written and the list is not reloaded.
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
                                    // An IOException from extract2 is only printed to the log.
                                    // None of the listener callbacks runs for it here, so the user
                                    // gets no message from this path.
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops ZipPwd from being called on this destroyed
        // activity. It pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Breadcrumb stack shared with main_path_adapter. Position 0 is the starting folder and each
     * entered folder is appended. The stored indices are not the positions: the root and the first
     * child both hold 0, and any position p of 1 or more holds p − 1. The pruning in
     * initTitleAdapter relies on this.
     */
    ArrayList<TagTitleBean> titlelist = new ArrayList<>();
    private main_path_adapter main_path_adapter;
    /**
     * Rows shown by main_context_adapter: folder rows built from TagBeans first, then the current
     * folder's FileBeans. Click callbacks index into it by adapter position, so it should change
     * only through initDB, which ends with notifyDataSetChanged.
     */
    ArrayList<FileBean> contextBean = new ArrayList<>();
    public tag_context_adapter main_context_adapter;
    /**
     * Current selection. onClickItem rebuilds it from the rows' check flags, and select-all fills
     * it from contextBean. Several bottom-bar actions read only element 0 and rely on judgeShow to
     * disable them for other selection sizes.
     */
    ArrayList<FileBean> CheckcontextBean = new ArrayList<>();

    public void initDB() {
        // The selection is cleared before judgeShow, so the bottom bar is styled for zero items.
        // The edit bar is then hidden and the adapter leaves edit and select-all modes, so every
        // reload ends any selection in progress.
        CheckcontextBean.clear();
        judgeShow();
        setBottomvisible(false);
        main_context_adapter.setEdit(false);
        main_context_adapter.setAll(false);

        contextBean.clear();
        DaoSession mDaoSession = Myapplication.getmDaoSession();
        // All TagBeans are loaded and filtered in memory. A tag with an empty or null ParentUUID
        // is skipped before equals is called, so it cannot throw here.
        List<TagBean> list = mDaoSession.getTagBeanDao().loadAll();

        for (int i = 0; i < list.size(); i++) {
            TagBean tagBean = list.get(i);
            if (!TextUtils.isEmpty(tagBean.getParentUUID())) {
                if (tagBean.getParentUUID().equals(ParentUUID)) {

                    // Each matching folder costs two extra queries: one for its direct child
                    // folders and one for its direct child files. Their sum becomes tagSize.
                    // Example: a folder with 2 subfolders and 3 files shows 5; anything nested
                    // deeper is not counted.
                    List<TagBean> childTags = tagBeanDao.queryBuilder().where(
                            TagBeanDao.Properties.ParentUUID.eq(tagBean.getUUID())).list();

                    List<FileBean> childFiles = fileBeanDao.queryBuilder().where(
                            FileBeanDao.Properties.ParentUUID.eq(tagBean.getUUID())).list();
                    int size = childTags.size() + childFiles.size();
                    // Folders are wrapped as FileBeans so a single adapter list can hold both
                    // kinds. fileTyp 0 marks these rows, and the rest of this class tells folders
                    // from files by that value. No FilePath is set on them.
                    FileBean fileBean = new FileBean();
                    fileBean.setUUID(tagBean.getUUID());
                    fileBean.setParentUUID(ParentUUID);
                    fileBean.setAtHome(tagBean.getAtHome());
                    fileBean.setCreatTime(tagBean.getCreatTime());
                    fileBean.setFileName(tagBean.getFileName());
                    fileBean.setTagSize(size);
                    fileBean.setFristAdd(tagBean.getFristAdd());
                    fileBean.setFileTyp(0);
                    contextBean.add(fileBean);
                }
            }
        }
        // File rows are appended after all folder rows, sorted by descending Id.
        List<FileBean> all = mDaoSession.getFileBeanDao().queryBuilder().where(
                FileBeanDao.Properties.ParentUUID.eq(ParentUUID)).orderDesc(FileBeanDao.Properties.Id).list();
        contextBean.addAll(all);
        // The empty-state view appears only when this level has neither folders nor files.
        if (contextBean.size() > 0) {
            bind.llDataNull.setVisibility(View.GONE);
        } else {
            bind.llDataNull.setVisibility(View.VISIBLE);
        }
        main_context_adapter.notifyDataSetChanged();
    }


    /**
     * Always equals titlelist.size() − 1, the position of the current crumb. onClickTag
     * post-increments it when pushing a crumb, and a breadcrumb jump resets it to the new last
     * position. A clicked crumb whose position equals it is ignored.
     */
    private int ParentIndex = 0;

    @Override
    protected View intiLayout() {
        // bind is created here, and every later use of bind depends on this having run first. The
        // root view is returned to the caller.
        bind = ActivityTagBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    private void initTitleAdapter() {
        // The breadcrumb starts with a single crumb for the folder from the Intent, stored with
        // index ParentIndex, which is 0 at this point.
        titlelist.clear();
        TagTitleBean bean = new TagTitleBean();
        bean.setTitle(ParentTitle);
        bean.setUUID(ParentUUID);
        bean.setIndex(ParentIndex);
        titlelist.add(bean);

        main_path_adapter = new main_path_adapter(mContext, titlelist);
        main_path_adapter.setOnItemClickListener(new main_path_adapter.ItemClickListener() {
            @Override
            public void onClickItem(int Index) {
                // Clicking the current crumb does nothing. Any other position makes that crumb's
                // folder current, updates the title, drops every crumb after it and reloads.
                if (Index != ParentIndex) {
                    final TagTitleBean tagTitleBean = titlelist.get(Index);
                    ParentUUID = tagTitleBean.getUUID();
                    ParentTitle = tagTitleBean.getTitle();
                    bind.tvTitleText.setText(ParentTitle);
                    // Pruning compares stored indices, not positions: a crumb is removed when its
                    // index is at least Index and above 0. Example: with [root 0, B 0, C 1, D 2],
                    // clicking position 2 removes only D. Clicking position 0 removes C and D but
                    // keeps B, because B also stores 0.
                    final ListIterator<TagTitleBean> iterator = titlelist.listIterator();
                    while (iterator.hasNext()) {
                        TagTitleBean next = iterator.next();
                        int tagIndex = next.getIndex();
                        if (tagIndex > Index - 1 && tagIndex > 0) {
                            iterator.remove();
                        }
                    }
                    // That leftover first child is why a click on the root needs this step. After
                    // the loop only the root and position 1 remain, and removing position 1 leaves
                    // the root alone.
                    if (Index == 0 && titlelist.size() == 2) {
                        titlelist.remove(1);
                    }
                    // Resetting to the last position restores the invariant ParentIndex ==
                    // titlelist.size() − 1. The next push and the next click comparison both
                    // depend on it.
                    ParentIndex = titlelist.size() - 1;
                    main_path_adapter.notifyDataSetChanged();
                    initDB();
                }
            }
        });
        bind.recyclePath.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        bind.recyclePath.setAdapter(main_path_adapter);
    }

    private void initContextAdapter() {
        main_context_adapter = new tag_context_adapter(mContext, contextBean);
        main_context_adapter.setOnItemClickListener(new tag_context_adapter.ItemClickListener() {
            @Override
            public void onClickTag(int Item, ArrayList<FileBean> fileBeans) {
                // Entering a folder makes it current and pushes a crumb. The crumb stores the old
                // ParentIndex, because of the post-increment, and ParentIndex then grows by one to
                // match the new last position. Example: from [root] with ParentIndex 0, entering B
                // stores B with 0 and sets ParentIndex to 1.
                FileBean folderBean = fileBeans.get(Item);
                ParentUUID = folderBean.getUUID();
                ParentTitle = folderBean.getFileName();
                bind.tvTitleText.setText(ParentTitle);
                TagTitleBean bean = new TagTitleBean();
                bean.setTitle(ParentTitle);
                bean.setUUID(ParentUUID);
                bean.setIndex(ParentIndex++);
                titlelist.add(bean);
                main_path_adapter.notifyDataSetChanged();
                // Scrolling to the last crumb keeps the newly entered folder visible when the
                // horizontal path is wider than the screen.
                bind.recyclePath.scrollToPosition(main_path_adapter.getItemCount() - 1);
                initDB();
            }

            @Override
            public void onClickItem(int number, ArrayList<FileBean> fileBeans) { //获取当前点击后选中项的数量；
                // The selection is rebuilt from the check flag of every row in the list the
                // adapter passes, so it matches the ticked rows. judgeShow then restyles the
                // bottom bar for it.
                CheckcontextBean.clear();
                for (int i = 0; i < fileBeans.size(); i++) {
                    if (fileBeans.get(i).getCheck()) {
                        CheckcontextBean.add(fileBeans.get(i));
                    }
                }

                judgeShow();
            }

            @Override
            public void onClickExport(int Item) {
                // 通过FileProvider创建一个content类型的Uri
                Uri uri = FileProvider7.getUriForFile(mContext, new File(contextBean.get(Item).getFilePath()));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                if (contextBean.get(Item).getFileTyp() == 7) {
                    shareIntent.setType("image/*");
                } else if (contextBean.get(Item).getFileTyp() == 5) {
                    shareIntent.setType("video/*");
                } else if (contextBean.get(Item).getFileTyp() == 4) {
                    shareIntent.setType("audio/*");
                } else {
                    shareIntent.setType("*/*");
                }
                // createChooser opens the system app picker with the given text as its title.
                startActivity(Intent.createChooser(shareIntent, "未找到相关应用"));
            }

            @Override
            public void onClickCompress(int Item) {
                FileBean fileBean = contextBean.get(Item);
                // The compress action on a row of fileTyp 2 extracts it instead, in the same flow
                // as onDecompress but without the confirmation dialog. Any other row is compressed
                // on its own through Compress2.
                if (fileBean.getFileTyp() == 2) {
                    String repath = fileBean.getFilePath();
                    progressBarDialog = new HorizontalProgressBarDialog(mContext);
                    progressBarDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ZipTools zipTools = new ZipTools();
                            // The output directory is the unzip root from FileUtil plus the full
                            // file name, extension included. Example: for a row named photos.zip
                            // the directory ends in photos.zip, and ExtractIn later strips the
                            // extension so the new folder is named photos.
                            String extractPath = FileUtil.getFileUnZipName(mContext) + fileBean.getFileName();
                            try {
                                // The first attempt passes an empty password and 1. ZipPwd's retry
                                // passes the typed password and 2.
                                zipTools.extract2(repath, extractPath, "", 1, ParentUUID, new ZipTools.ItemClickListener() {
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
                                        // ExtractIn runs on whatever thread ZipTools uses for
                                        // onSucces. It posts its own overlay to the UI thread and
                                        // reports completion through mUIHandler, so it needs no
                                        // runOnUiThread wrapper here.
                                        if (!new File(extractPath).exists()) {
                                            return;
                                        }
                                        ExtractIn(extractPath, ParentUUID);
                                    }

                                    @Override
                                    public void onAllProgress(long total) {
                                        int max = (int) total;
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
                                    public void onNowProgress(long complete) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int progress = (int) complete;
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
                    Compress2(contextBean.get(Item).getFilePath());
                }
            }

            @Override
            public void onClickRename(int Item) {

                // Folders are renamed in the TagBean table and files in the FileBean table, each
                // looked up again by UUID with unique(). Only the stored display name changes; the
                // file on disk keeps its path.
                FileBean fileBean = contextBean.get(Item);
                String fileName = contextBean.get(Item).getFileName();
                if (fileBean.getFileTyp() == 0) {
                    RenameFileDialog.showRemindDialog(mContext, fileName, new RenameFileDialog.DialogCallBack() {
                        @Override
                        public void clickChange(String name) {
                            TagBean tagBean = tagBeanDao.queryBuilder().where(TagBeanDao.Properties.UUID.eq(
                                    contextBean.get(Item).getUUID())).unique();
                            tagBean.setFileName(name);
                            tagBeanDao.update(tagBean);
                            initDB();
                            RenameFileDialog.hideRemindDialog();
                            Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // For files, only the part before the last dot is offered for editing, and the
                    // extension is added back afterwards. Example: report.v2.pdf splits into
                    // report.v2 and .pdf, so typing summary stores summary.pdf. A name with no dot
                    // is edited whole.
                    String extension = "";
                    if (fileName.indexOf(".") == -1) {
                        extension = "";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = fileName.substring(0, fileName.length() - extension.length());
                    }
                    // extension is reassigned above, so this effectively final copy is what the
                    // anonymous callback captures.
                    String finalExtension = extension;
                    RenameFileDialog.showRemindDialog(mContext, fileName, new RenameFileDialog.DialogCallBack() {
                        @Override
                        public void clickChange(String name) {
                            // A fresh DAO is fetched from the session here. Inside this callback
                            // it shadows the fileBeanDao field.
                            FileBeanDao fileBeanDao = Myapplication.getmDaoSession().getFileBeanDao();
                            FileBean fileBean1 = fileBeanDao.queryBuilder().where(FileBeanDao.Properties.UUID.eq(
                                    contextBean.get(Item).getUUID())).unique();
                            fileBean1.setFileName(name + finalExtension);
                            fileBeanDao.update(fileBean1);
                            initDB();
                            RenameFileDialog.hideRemindDialog();
                            Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onClickDel(int Item) {
                // Folder rows delete the TagBean with the row's UUID. File rows delete the copied
                // file at FilePath and then the FileBean row.
                // executeDeleteWithoutDetachingEntities runs a bulk delete without removing cached
                // entities from greenDAO's identity scope. Both branches ask for confirmation
                // first.
                if (contextBean.get(Item).getFileTyp() == 0) {
                    TitleandTextDialog.showRemindDialog(mContext, "删除", "确定要删除该文件夹吗？", new TitleandTextDialog.DialogCallBack() {
                        @Override
                        public void clickYes() {
                            tagBeanDao.queryBuilder().where(TagBeanDao.Properties.UUID.eq(contextBean.get(Item).getUUID())).buildDelete().executeDeleteWithoutDetachingEntities();
                            initDB();
                            TitleandTextDialog.hideRemindDialog();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    TitleandTextDialog.showRemindDialog(mContext, "删除", "确定要删除该文件吗？", new TitleandTextDialog.DialogCallBack() {
                        @Override
                        public void clickYes() {
                            // The disk copy is removed before its row, using the FilePath stored
                            // when the file was imported or created.
                            FileUtil.deleteFile(contextBean.get(Item).getFilePath());
                            fileBeanDao.queryBuilder().where(FileBeanDao.Properties.UUID.eq(contextBean.get(Item).getUUID())).buildDelete().executeDeleteWithoutDetachingEntities();
                            initDB();
                            TitleandTextDialog.hideRemindDialog();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onDecompress(int Item) {
                CompressThisDialog.showRemindDialog(mContext, new CompressThisDialog.DialogCallBack() {
                    @Override
                    public void clickQ() {
                        // The row is read from contextBean only after the user confirms, at the
                        // same adapter position.
                        CompressThisDialog.hideRemindDialog();
                        FileBean fileBean = contextBean.get(Item);
                        String repath = fileBean.getFilePath();
                        // A new progress dialog replaces the shared field before the thread
                        // starts, so the callbacks below update this dialog.
                        progressBarDialog = new HorizontalProgressBarDialog(mContext);
                        progressBarDialog.show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ZipTools zipTools = new ZipTools();
                                String extractPath = FileUtil.getFileUnZipName(mContext) + fileBean.getFileName();
                                try {
                                    zipTools.extract2(repath, extractPath, "", 1, ParentUUID, new ZipTools.ItemClickListener() {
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
                                            if (!new File(extractPath).exists()) {
                                                return;
                                            }
                                            ExtractIn(extractPath, ParentUUID);
                                        }

                                        @Override
                                        public void onAllProgress(long total) {
                                            int max = (int) total;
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
                                        public void onNowProgress(long complete) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    int progress = (int) complete;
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
        bind.recycleContent.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        bind.recycleContent.setAdapter(main_context_adapter);

    }

    private void CopyPaths2(String path) {   //创捷完压缩包后，添加到数据库；
        // The path must contain a dot: with none, lastIndexOf returns -1 and substring throws.
        // Compress and Compress2 build their paths as the typed name plus the extension from
        // ZipTextUtil.GetText2. The lowercased extension selects fileTyp, and the last path
        // segment becomes the display name.
        String extension = path.substring(path.lastIndexOf(".")).toLowerCase(); //.jpg
        String[] split = path.split("/");
        FileBean bean = new FileBean();
        bean.setUUID(UUIDUtil.GetUUID());
        bean.setParentUUID(ParentUUID);
        // The archive is registered where it was written, not copied: FilePath points at the new
        // archive itself, and the row joins the current folder with atHome 0.
        bean.setAtHome(0);
        bean.setCreatTime(TimeUtil.CreatTime());
        bean.setFileName(split[split.length - 1]);
        bean.setFileSize(FileSizeUtil.GetSize(path));
        bean.setFileTyp(FileFormatUtil.getType(extension));
        bean.setFilePath(path);
        bean.setFristAdd(0);
        Myapplication.getmDaoSession().getFileBeanDao().insert(bean);
        // initDB shows the new archive row at once and also ends edit mode.
        initDB();
    }

    private void Compress2(String rePath) {
        CompressDialog compressDialog = new CompressDialog();
        compressDialog.showRemindDialog(mContext, "", new CompressDialog.DialogCallBack() {
            @Override
            public void clickCompress(int Item, String Pwd, int Subcontract, String name) {
                // Item, the format chosen in the dialog, selects both the ArchiveFormat and the
                // extension text. The output path is the zip root plus the typed name plus that
                // extension. Example: the name backup with a format whose extension is .7z gives
                // the zip root followed by backup.7z.
                ArchiveFormat format = ZipTextUtil.GetFormat(Item);
                String extension = ZipTextUtil.GetText2(Item);
                String newfile = FileUtil.getFileZipName(mContext) + name + extension;
                ArrayList<String> paths = new ArrayList<>();
                paths.add(rePath);
                progressBarDialog = new HorizontalProgressBarDialog(mContext);
                progressBarDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // compressZIP is called inside the new thread. Only dialog updates and the
                        // row registration are posted back with runOnUiThread.
                        new ZipTools().compressZIP(paths, newfile, format, Pwd, new ZipTools.ItemClickListener() {
                            @Override
                            public void onSucces() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.dismiss(false);
                                        }
                                        // The archive is registered after the dialog closes, on
                                        // the UI thread, and CopyPaths2 ends with initDB, so the
                                        // new row appears straight away.
                                        CopyPaths2(newfile);
                                    }
                                });
                            }

                            @Override
                            public void onAllProgress(long total) {
                                int max = (int) total;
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
                            public void onNowProgress(long complete) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int progress = (int) complete;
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

    @Override
    protected void setOnClick() {
        // The back arrow simply finishes the activity. Every other clickable view is dispatched by
        // id in onClick.
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_check).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.tv_title_left).setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_1).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_2).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_3).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_4).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_5).setOnClickListener(this);
        findViewById(R.id.tv_title_text).setOnClickListener(this);

    }

    /**
     * The bottom edit bar with five action icons and labels. judgeShow swaps the icons and text
     * colours on each of them, and the text of main_bottom_tv_1 also decides whether action 1
     * compresses or extracts.
     */
    public LinearLayout ll_bottom;
    public ActivityTagBinding bind;
    public ImageView main_bottom_img_1;
    public ImageView main_bottom_img_2;
    public ImageView main_bottom_img_3;
    public ImageView main_bottom_img_4;
    public ImageView main_bottom_img_5;
    public TextView main_bottom_tv_1;
    public TextView main_bottom_tv_2;
    public TextView main_bottom_tv_3;
    public TextView main_bottom_tv_4;
    public TextView main_bottom_tv_5;

    private TextView tv_title_right;


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Entering edit mode keeps the current selection and shows the bottom bar. The toggle
        // label starts as select-all.
        if (id == R.id.iv_check) {
            tv_title_right.setText("全选");
            main_context_adapter.setEdit(true);
            setBottomvisible(true);
        } else if (id == R.id.iv_add) {
            Iv_add();//添加文件；
        } else if (id == R.id.tv_title_left) {
            // Leaving edit mode clears the selection and brings back the normal top bar. judgeShow
            // then styles the hidden bottom bar for zero items.
            tv_title_right.setText("全选");
            bind.admTopLin2.setVisibility(View.GONE);
            CheckcontextBean.clear();
            main_context_adapter.setEdit(false);
            setBottomvisible(false);
            judgeShow();
        } else if (id == R.id.tv_title_right) {
            // The label text is the toggle's state. Select-all copies every row, folders included,
            // into the selection; deselect leaves it empty after the clear above. judgeShow then
            // writes the label again from the counts.
            CheckcontextBean.clear();
            if (tv_title_right.getText().toString().equals("全选")) {
                tv_title_right.setText("取消全选");
                CheckcontextBean.addAll(contextBean);
                main_context_adapter.setAll(true);
            } else {
                tv_title_right.setText("全选");
                main_context_adapter.setAll(false);
            }
            judgeShow();
        } else if (id == R.id.main_bottom_layout_1) {
            // judgeShow sets this label to the compress text unless exactly one row of fileTyp 2
            // is selected. The extract branch therefore runs with that one archive at position 0.
            if (main_bottom_tv_1.getText().toString().equals("压缩")) {
                // Compress receives the FilePath of every selected row. Folder rows are built
                // without a FilePath, but judgeShow disables this action whenever a folder is
                // selected.
                List<String> Paths = new ArrayList<>();
                for (int i = 0; i < CheckcontextBean.size(); i++) {
                    Paths.add(CheckcontextBean.get(i).getFilePath());
                }
                Compress(Paths);
            } else {
                String repath = CheckcontextBean.get(0).getFilePath();
                progressBarDialog = new HorizontalProgressBarDialog(mContext);
                progressBarDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ZipTools zipTools = new ZipTools();
                        // CheckcontextBean.get(0) is read again inside the thread. Its file name,
                        // extension included, names the output directory, as in onClickCompress.
                        String extractPath = FileUtil.getFileUnZipName(mContext) + CheckcontextBean.get(0).getFileName();
                        try {
                            zipTools.extract2(repath, extractPath, "", 1, ParentUUID, new ZipTools.ItemClickListener() {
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
                                    if (!new File(extractPath).exists()) {
                                        return;
                                    }
                                    ExtractIn(extractPath, ParentUUID);
                                }

                                @Override
                                public void onAllProgress(long total) {
                                    int max = (int) total;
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
                                public void onNowProgress(long complete) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            int progress = (int) complete;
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
        } else if (id == R.id.main_bottom_layout_2) {
            // judgeShow enables share only when exactly one non-folder row is selected, so element
            // 0 is the file to share. The MIME mapping matches onClickExport.
            Uri uri = FileProvider7.getUriForFile(mContext, new File(CheckcontextBean.get(0).getFilePath()));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            if (CheckcontextBean.get(0).getFileTyp() == 7) {
                shareIntent.setType("image/*");
            } else if (CheckcontextBean.get(0).getFileTyp() == 5) {
                shareIntent.setType("video/*");
            } else if (CheckcontextBean.get(0).getFileTyp() == 4) {
                shareIntent.setType("audio/*");
            } else {
                shareIntent.setType("*/*");
            }
            startActivity(Intent.createChooser(shareIntent, "未找到相关应用"));
            // initDB runs right after the chooser starts. It ends edit mode and clears the
            // selection while the chooser is open.
            initDB();
        } else if (id == R.id.main_bottom_layout_3) {
            MoveOrCopyDialog.showRemindDialog(mContext, new MoveOrCopyDialog.DialogCallBack() {
                @Override
                public void clickQ() {
                    // The selection list is posted as a sticky event so MoveOrCopyActivity can get
                    // it after it starts. mType tells that activity which dialog choice was made:
                    // 1 for clickQ, 2 for clickT.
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
        } else if (id == R.id.main_bottom_layout_4) {
            TitleandTextDialog.showRemindDialog(mContext, "删除", "确定要删除选中文件吗？", new TitleandTextDialog.DialogCallBack() {
                @Override
                public void clickYes() {
                    // Each selected row is removed by kind: folders by TagBean UUID, and files by
                    // deleting the copy on disk and then the FileBean row. initDB runs once after
                    // the loop, so the whole batch causes a single reload.
                    for (int i = 0; i < CheckcontextBean.size(); i++) {
                        FileBean fileBean = CheckcontextBean.get(i);
                        if (fileBean.getFileTyp() == 0) {
                            tagBeanDao.queryBuilder().where(TagBeanDao.Properties.UUID.eq(CheckcontextBean.get(i).getUUID())).buildDelete().executeDeleteWithoutDetachingEntities();
                        } else {
                            FileUtil.deleteFile(fileBean.getFilePath());
                            fileBeanDao.queryBuilder().where(FileBeanDao.Properties.UUID.eq(CheckcontextBean.get(i).getUUID())).buildDelete().executeDeleteWithoutDetachingEntities();
                        }
                    }
                    initDB();
                    TitleandTextDialog.hideRemindDialog();
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (id == R.id.main_bottom_layout_5) {
            // judgeShow enables rename only when exactly one row is selected, so element 0 is the
            // target. The folder and file handling matches onClickRename, including keeping the
            // extension.
            FileBean fileBean = CheckcontextBean.get(0);
            String fileName = CheckcontextBean.get(0).getFileName();
            if (fileBean.getFileTyp() == 0) {
                RenameFileDialog.showRemindDialog(mContext, fileName, new RenameFileDialog.DialogCallBack() {
                    @Override
                    public void clickChange(String name) {
                        TagBean tagBean = tagBeanDao.queryBuilder().where(TagBeanDao.Properties.UUID.eq(
                                CheckcontextBean.get(0).getUUID())).unique();
                        tagBean.setFileName(name);
                        tagBeanDao.update(tagBean);
                        initDB();
                        RenameFileDialog.hideRemindDialog();
                        Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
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
                    public void clickChange(String name) {
                        FileBeanDao fileBeanDao = Myapplication.getmDaoSession().getFileBeanDao();
                        FileBean fileBean1 = fileBeanDao.queryBuilder().where(FileBeanDao.Properties.UUID.eq(
                                CheckcontextBean.get(0).getUUID())).unique();
                        fileBean1.setFileName(name + finalExtension);
                        fileBeanDao.update(fileBean1);
                        initDB();
                        RenameFileDialog.hideRemindDialog();
                        Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (id == R.id.tv_title_text) {
            // Tapping the title renames the folder being viewed. The title text, the TagBean found
            // by ParentUUID and the last crumb's title are updated, and initDB is not called
            // because the rows at this level stay the same.
            RenameFileDialog.showRemindDialog(mContext, ParentTitle, new RenameFileDialog.DialogCallBack() {
                @Override
                public void clickChange(String name) {
                    ParentTitle = name;
                    bind.tvTitleText.setText(name);
                    TagBean tagBean = tagBeanDao.queryBuilder().where(TagBeanDao.Properties.UUID.eq(
                            ParentUUID)).unique();
                    tagBean.setFileName(name);
                    tagBeanDao.update(tagBean);
                    // The last crumb is always the current folder, so its title is the one
                    // changed.
                    titlelist.get(titlelist.size() - 1).setTitle(name);
                    main_path_adapter.notifyDataSetChanged();
                    RenameFileDialog.hideRemindDialog();
                    Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void Iv_add() {
        // Storage read and write permissions must both be granted before the add menu opens.
        // Otherwise EasyPermissions asks for them with request code 1011, and the menu is not
        // shown by this call.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            AddFileDialog.showRemindDialog(mContext, new AddFileDialog.DialogCallBack() {
                @Override
                public void clickTag() {
                    // NewFileDialog receives ParentUUID to create the folder under. Its success
                    // callback reloads the list.
                    NewFileDialog.showRemindDialog(mContext, ParentUUID, new NewFileDialog.DialogCallBack() {
                        @Override
                        public void succes() {
                            initDB();
                        }
                    });
                }

                @Override
                public void clickAlbum() {
                    // The gallery picker offers all media types in three columns without a camera
                    // tile. Each result's getRealPath is collected and handed to CopyPaths.
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofAll())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .isDisplayCamera(false)
                            .setImageSpanCount(3)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    ArrayList<String> paths = new ArrayList<>();
                                    for (int i = 0; i < result.size(); i++) {
                                        paths.add(result.get(i).getRealPath());
                                    }
                                    CopyPaths(paths);
                                }

                                @Override
                                public void onCancel() {
                                    LoggUtil.Toa(mContext, "未选择任何文件");
                                }
                            });
                }

                @Override
                public void clickFile() {
                    // The file picker returns its result through onActivityResult with
                    // FilePickerManager.REQUEST_CODE.
                    FilePickerManager.from(mContext)
                            .forResult(FilePickerManager.REQUEST_CODE);
                }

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
                    // The text editor receives the current folder's UUID under the extra taguuid.
                    startActivity(new Intent(mContext, CreatTxtActivity.class).putExtra("taguuid", ParentUUID));
                }
            });
        } else {
            EasyPermissions.requestPermissions(this, "压缩文件需授权",
                    1011, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file picker's request code is handled here. With RESULT_OK, the paths from
        // obtainData go to CopyPaths; any other result code shows the nothing-selected message.
        if (requestCode == FilePickerManager.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                CopyPaths(FilePickerManager.obtainData());
            } else {
                LoggUtil.Toa(mContext, "未选择任何文件");
            }
        }
    }

    /**
     * Holds the most recent import thread; each CopyPaths call with a non-empty list replaces it.
     */
    private Thread copyThread;

    private void CopyPaths(List<String> paths) { //将选中的文件导入到当前文件夹；
        // An empty list does nothing: no overlay opens and no reload happens. Otherwise any
        // visible progress dialog is closed, the loading overlay opens, and a single thread copies
        // the files one after another.
        if (paths.size() > 0) {
            if (progressBarDialog != null && progressBarDialog.isShowing()) {
                progressBarDialog.dismiss();
            }
            ViewLoading.show(mContext, "导入中...");
            copyThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < paths.size(); i++) {
                        String sourcePath = paths.get(i);
                        String[] split = sourcePath.split("/");
                        String extension = "";
                        FileBean fileBean = new FileBean();
                        // The dot test looks at the file name alone, so a dot in a parent
                        // directory does not count. Example: /sdcard/my.dir/README is copied to a
                        // UUID-only name and gets fileTyp 10. /sdcard/DCIM/IMG_1.JPG is copied to
                        // a UUID name ending in .jpg and typed by FileFormatUtil from .jpg.
                        if (new File(sourcePath).getName().indexOf(".") == -1) {
                            extension = "";
                            String targetPath = FileUtil.getFileName(mContext) + UUIDUtil.GetUUID();
                            FileCopyUtil.copyFile(sourcePath, targetPath);
                            fileBean.setFileTyp(10);
                            fileBean.setFilePath(targetPath);
                        } else {
                            extension = sourcePath.substring(sourcePath.lastIndexOf(".")).toLowerCase(); //.jpg
                            String targetPath = FileUtil.getFileName(mContext) + UUIDUtil.GetUUID() + extension;
                            FileCopyUtil.copyFile(paths.get(i), targetPath);
                            fileBean.setFileTyp(FileFormatUtil.getType(extension));
                            fileBean.setFilePath(targetPath);
                        }
                        // The row UUID comes from a separate UUIDUtil call, not the one in the
                        // copy's name. The display name is the original last path segment while
                        // FilePath points at the copy, and the size is measured on the source
                        // file.
                        fileBean.setUUID(UUIDUtil.GetUUID());
                        fileBean.setParentUUID(ParentUUID);
                        fileBean.setAtHome(0);
                        fileBean.setCreatTime(TimeUtil.CreatTime());
                        fileBean.setFileName(split[split.length - 1]);
                        fileBean.setFileSize(FileSizeUtil.GetSize(sourcePath));

                        fileBean.setFristAdd(0);
                        // Each row is inserted right after its copy. The list is reloaded only
                        // once, when message 1 reaches mUIHandler after the whole loop.
                        Myapplication.getmDaoSession().getFileBeanDao().insert(fileBean);
                    }
                    //通知主线程更新UI;
                    mUIHandler.sendEmptyMessage(1);
                }
            });
            copyThread.start();

        }
    }


    private void judgeShow() {
        // Two scans decide whether the selection holds any folder (fileTyp 0) and any file (any
        // other type). Each scan stops at its first hit.
        boolean hasFolder = false;
        boolean hasFile = false;
        for (int i = 0; i < CheckcontextBean.size(); i++) {
            FileBean fileBean1 = CheckcontextBean.get(i);
            if (fileBean1.getFileTyp() == 0) {
                hasFolder = true;
                break;
            }
        }
        for (int i = 0; i < CheckcontextBean.size(); i++) {
            FileBean fileBean1 = CheckcontextBean.get(i);
            if (fileBean1.getFileTyp() != 0) {
                hasFile = true;
                break;
            }
        }
        // The first pass enables actions by content. A mix of folders and files allows only
        // delete; folders alone allow delete and rename; files alone, or an empty selection,
        // enable all five. Disabled actions get the _f icon and #B3B3B3 text, enabled ones the
        // normal icon and #333333.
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

        // The second pass overrides by count. One item re-enables rename; zero disables all five,
        // delete included; more than one disables share and rename. Example: two files leave the
        // first pass with all five enabled and lose share and rename here.
        if (CheckcontextBean.size() == 1) {
            findViewById(R.id.main_bottom_layout_5).setEnabled(true);
            main_bottom_img_5.setImageResource(R.mipmap.image_edit_5);
            main_bottom_tv_5.setTextColor(Color.parseColor("#333333"));
        } else if (CheckcontextBean.size() == 0) {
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
            main_bottom_img_2.setImageResource(R.mipmap.image_edit_2_f);
            main_bottom_tv_2.setTextColor(Color.parseColor("#B3B3B3"));
            findViewById(R.id.main_bottom_layout_2).setEnabled(false);
            main_bottom_img_5.setImageResource(R.mipmap.image_edit_5_f);
            main_bottom_tv_5.setTextColor(Color.parseColor("#B3B3B3"));
            findViewById(R.id.main_bottom_layout_5).setEnabled(false);
        }


        // Action 1 goes back to the compress label on every call and becomes extract only when the
        // single selected row has fileTyp 2, with enabled styling. onClick reads this label to
        // choose its branch.
        main_bottom_tv_1.setText("压缩");
        if (CheckcontextBean.size() == 1 && CheckcontextBean.get(0).getFileTyp() == 2) {
            findViewById(R.id.main_bottom_layout_1).setEnabled(true);
            main_bottom_tv_1.setText("解压");
            main_bottom_tv_1.setTextColor(Color.parseColor("#333333"));
            main_bottom_img_1.setImageResource(R.mipmap.image_edit_1_1);
        }
        bind.admSelectSize.setText("已选" + CheckcontextBean.size() + "个");
        // The select-all label follows the counts, so an empty folder with nothing selected (0
        // equals 0) shows the deselect text.
        if (CheckcontextBean.size() == contextBean.size()) {
            tv_title_right.setText("取消全选");
        } else {
            tv_title_right.setText("全选");
        }
    }

    protected void setBottomvisible(boolean visible) {
        // Showing swaps the add button and normal top bar for the edit header, then slides the
        // bottom bar up over 300 ms from one bar height below its place. Hiding reverses both and
        // runs the opposite slide, setting the bar GONE right after the animation starts.
        if (visible) {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            bind.admTopLin1.setVisibility(View.GONE);
            bind.admTopLin2.setVisibility(View.VISIBLE);
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(300);
            ll_bottom.startAnimation(translateAnimation);
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            bind.admTopLin1.setVisibility(View.VISIBLE);
            bind.admTopLin2.setVisibility(View.GONE);
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            translateAnimation.setDuration(300);
            ll_bottom.startAnimation(translateAnimation);
            ll_bottom.setVisibility(View.GONE);
        }
    }


    /**
     * Same flow as Compress2, but for the FilePaths of the whole selection; the list is passed to
     * compressZIP as given. On success the single archive is registered through CopyPaths2.
     */
    private void Compress(List<String> paths) {
        CompressDialog compressDialog = new CompressDialog();
        compressDialog.showRemindDialog(mContext, "", new CompressDialog.DialogCallBack() {
            @Override
            public void clickCompress(int Item, String Pwd, int Subcontract, String name) {
                ArchiveFormat format = ZipTextUtil.GetFormat(Item);
                String extension = ZipTextUtil.GetText2(Item);
                String newfile = FileUtil.getFileZipName(mContext) + name + extension;
                progressBarDialog = new HorizontalProgressBarDialog(mContext);
                progressBarDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new ZipTools().compressZIP(paths, newfile, format, Pwd, new ZipTools.ItemClickListener() {
                            @Override
                            public void onSucces() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.dismiss(false);
                                        }
                                        CopyPaths2(newfile);
                                    }
                                });
                            }

                            @Override
                            public void onAllProgress(long total) {
                                int max = (int) total;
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
                            public void onNowProgress(long complete) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int progress = (int) complete;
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
     * Turns an extracted directory into a folder row under the given parent, then fills it through
     * Extract. The parameter ParentUUID shadows the field, and each caller in this class passes
     * the field's current value.
     */
    private void ExtractIn(String TagPath, String ParentUUID) {
        // Only the overlay is posted to the UI thread. The inserts and the recursive copy below
        // run on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewLoading.show(mContext, "解压成功,正在导入...", true);
            }
        });
        String TagName;
        // The folder name is the last path segment with the text from the last dot onward removed.
        // Example: a path ending in unzip/photos.zip gives photos. A path with no dot keeps its
        // last segment as it is.
        if (TagPath.indexOf(".") != -1) {
            String extension = TagPath.substring(TagPath.lastIndexOf("."));
            String pathWithoutExtension = TagPath.substring(0, TagPath.length() - extension.length());
            String[] segments = pathWithoutExtension.split("/");
            TagName = segments[segments.length - 1];
        } else {
            String[] segments = TagPath.split("/");
            TagName = segments[segments.length - 1];
        }
        // The new folder row starts with tagSize 0; initDB computes the shown count from its
        // children when listing.
        String UUID = UUIDUtil.GetUUID();
        TagBean tagBean = new TagBean();
        tagBean.setUUID(UUID);
        tagBean.setAtHome(0);
        tagBean.setCreatTime(TimeUtil.CreatTime());
        tagBean.setParentUUID(ParentUUID);
        tagBean.setFileName(TagName);
        tagBean.setTagSize(0);
        tagBean.setFristAdd(0);
        Myapplication.getmDaoSession().getTagBeanDao().insert(tagBean);

        // Extract fills the new folder before message 1 closes the overlay, shows the success
        // toast and reloads the list on the main thread.
        Extract(UUID, TagPath);
        mUIHandler.sendEmptyMessage(1);
    }

    /**
     * Walks TagPath recursively. Each regular file is copied in under parentUUID. Each directory
     * becomes a new TagBean child with a fresh UUID and is walked in turn, so the folder rows
     * mirror the directory depth. A missing path or a null listFiles result ends that branch
     * quietly.
     */
    private void Extract(String parentUUID, String TagPath) {
        File file = new File(TagPath);
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();/*listFiles()方法是返回某个目录下所有文件和目录的绝对路径，返回的是File数组。*/
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                Log.e("fuck", files[i].getAbsolutePath() + ">>>>");
                CopyPaths3(parentUUID, files[i].getAbsolutePath());
            } else if (files[i].isDirectory()) {
                Log.e("fuck", files[i].getAbsolutePath() + "<<<<");

                // A subdirectory's folder name is its last path segment, kept whole, whereas
                // ExtractIn strips an extension from the top-level name.
                String[] segments = files[i].getAbsolutePath().split("/");
                String TagName = segments[segments.length - 1];
                String UUID = UUIDUtil.GetUUID();
                TagBean tagBean = new TagBean();
                tagBean.setUUID(UUID);
                tagBean.setAtHome(0);
                tagBean.setCreatTime(TimeUtil.CreatTime());
                tagBean.setFileName(TagName);
                tagBean.setParentUUID(parentUUID);
                tagBean.setTagSize(0);
                tagBean.setFristAdd(0);
                // The recursive call passes the new UUID as the parent of everything found inside,
                // so nested rows mirror the directory tree.
                Myapplication.getmDaoSession().getTagBeanDao().insert(tagBean);

                Extract(UUID, files[i].getAbsolutePath());
            }
        }
    }

    /**
     * Does the same copy-and-register steps as one iteration of CopyPaths, but the parent comes
     * from the parameter. Dotless names get fileTyp 10 and a UUID-only copy; otherwise the
     * lowercased extension is kept on the copy and selects the type.
     */
    private void CopyPaths3(String ParentUUID, String path) {
        String[] split = path.split("/");
        String extension = "";
        FileBean fileBean = new FileBean();
        if (new File(path).getName().indexOf(".") == -1) {
            extension = "";
            String targetPath = FileUtil.getFileName(mContext) + UUIDUtil.GetUUID();
            FileCopyUtil.copyFile(path, targetPath);
            fileBean.setFileTyp(10);
            fileBean.setFilePath(targetPath);
        } else {
            extension = path.substring(path.lastIndexOf(".")).toLowerCase(); //.jpg
            String targetPath = FileUtil.getFileName(mContext) + UUIDUtil.GetUUID() + extension;
            FileCopyUtil.copyFile(path, targetPath);
            fileBean.setFileTyp(FileFormatUtil.getType(extension));
            fileBean.setFilePath(targetPath);
        }
        fileBean.setUUID(UUIDUtil.GetUUID());
        fileBean.setCreatTime(TimeUtil.CreatTime());
        fileBean.setFileName(split[split.length - 1]);
        fileBean.setFileSize(FileSizeUtil.GetSize(path));
        fileBean.setFristAdd(0);
        // With a non-empty ParentUUID the row goes under that folder with atHome 0. With an empty
        // or null one it is marked atHome 1 and no parent is set.
        if (!TextUtils.isEmpty(ParentUUID)) {
            fileBean.setAtHome(0);
            fileBean.setParentUUID(ParentUUID);
        } else {
            fileBean.setAtHome(1);
        }
        Myapplication.getmDaoSession().getFileBeanDao().insert(fileBean);
    }
}
