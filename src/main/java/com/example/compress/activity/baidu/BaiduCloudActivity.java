/*
 * Mirrors the netdisk download folder on external storage into two greenDAO tables, then lets the
 * user browse that mirror one folder at a time with a breadcrumb bar. Folders are stored as tag
 * rows and files as file rows, and each row points at its folder through ParentUUID. initData
 * wipes both tables and rebuilds them from disk on a worker thread, and initDB then fills
 * contextBean with the rows whose parent is ParentUUID. Row actions and the bottom bar change the
 * disk first and then the tables: compressing adds an archive row, extracting imports the new tree
 * through ExtractIn and Extract, rename and delete update or remove rows, and add-to-home copies
 * files into FileBean rows. Long jobs run on plain threads and report back through runOnUiThread
 * or mUIHandler.
 */
package com.example.compress.activity.baidu;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.compress.R;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.adapter.baidu.baidumain_path_adapter;
import com.example.compress.adapter.baidu.baidutag_context_adapter;
import com.example.compress.application.Myapplication;
import com.example.compress.databinding.ActivityBaiduBinding;
import com.example.compress.db.BaiduFileBean;
import com.example.compress.db.BaiduTagBean;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagTitleBean;
import com.example.compress.db.greendao.BaiduFileBeanDao;
import com.example.compress.db.greendao.BaiduTagBeanDao;
import com.example.compress.db.greendao.DaoSession;
import com.example.compress.dialog.CompressDialog;
import com.example.compress.dialog.CompressThisDialog;
import com.example.compress.dialog.HorizontalProgressBarDialog;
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
import com.example.compress.util.TimeUtil;
import com.example.compress.util.UUIDUtil;
import com.example.compress.util.sevenzip.ZipTools;
import com.example.compress.util.zip.ZipTextUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import net.sf.sevenzipjbinding.ArchiveFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also serves as the click listener for the select button, the two header texts and the four
 * bottom-bar buttons registered in setOnClick. Every handler shares the view state kept in fields:
 * ParentUUID names the shown folder, titlelist holds the crumbs leading to it, contextBean holds
 * its rows and CheckcontextBean holds the selected ones.
 */
public class BaiduCloudActivity extends BaseActivity implements View.OnClickListener {

    private ActivityBaiduBinding bind;
    /**
     * Receives message 1 from ExtractIn when an import ends. The Handler is built without a Looper
     * argument, so it binds to the looper of the thread that creates the activity, which is the
     * main thread. ExtractIn can therefore post to it from a worker thread, and handleMessage
     * still runs where views may be touched.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value falls through and is ignored.
            switch (msg.what) {
                case 1:
                    ViewLoading.dismiss(mContext);
                    Toast.makeText(mContext, "导入成功", Toast.LENGTH_SHORT).show();
                    // initDB reads ParentUUID when the message arrives, so it lists whatever
                    // folder is open at that moment. The imported folder shows up only if that is
                    // the folder the extraction was filed under.
                    initDB();
                    break;
            }
        }
    };
    /**
     * Both DAOs are set in initData and reused by initDB and by the rename and delete handlers.
     * They stay null until initData gets past the install check.
     */
    private BaiduTagBeanDao tagBeanDao;
    private BaiduFileBeanDao fileBeanDao;
    /**
     * Holds the most recently created progress dialog. Each compress or extract job replaces it,
     * and the callbacks read the field when they run, not when they were created. If two jobs run
     * at once, both report to the newer dialog.
     */
    private HorizontalProgressBarDialog progressBarDialog;

    /**
     * Root of the disk walk, kept with a trailing slash. ZipPwd also uses it as a prefix, so it
     * claims only the password events of archives below this folder.
     */
    private String baidu_path=Environment.getExternalStorageDirectory() + "/BaiduNetdisk/";
    /**
     * UUID of the folder whose contents are listed. CreatBaiduData sets it to the fresh root tag,
     * and tapping a folder row or a crumb replaces it. initDB lists the tag and file rows whose
     * ParentUUID equals it.
     */
    private String ParentUUID;
    private String ParentTitle;
    /**
     * Index the next breadcrumb pushed takes, one past the last crumb's.
     */
    private int ParentIndex = 0;
    /**
     * Adapter of the breadcrumb bar, built over titlelist. The root folder gets no crumb, so the
     * first folder opened pushes the crumb with index 0.
     */
    private baidumain_path_adapter main_path_adapter;
    ArrayList<TagTitleBean> titlelist = new ArrayList<>();
    private baidutag_context_adapter main_context_adapter;
    /**
     * Rows of the shown folder, shared by reference with main_context_adapter. initDB therefore
     * clears and refills this same list and then notifies the adapter. Folder rows come first,
     * followed by file rows.
     */
    ArrayList<BaiduFileBean> contextBean = new ArrayList<>();
    /**
     * The selected rows, kept in list order. onClickItem rebuilds it from the adapter's check
     * flags, the select-all header replaces it wholesale, and initDB clears it.
     */
    ArrayList<BaiduFileBean> CheckcontextBean = new ArrayList<>();

    /**
     * Bottom action bar, which setBottomvisible slides in and out.
     */
    private LinearLayout ll_bottom;

    @Override
    protected View intiLayout() {
        bind = ActivityBaiduBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void initView() {

        ll_bottom = findViewById(R.id.ll_bottom);

        // Both adapters wrap the shared lists titlelist and contextBean. Later code must refill
        // those lists in place rather than assign new ones, or the adapters keep showing the old
        // lists.
        initTitleAdapter();
        initContextAdapter();
        // extract2 reports a password or a format it cannot read with tag 2 events; see ZipPwd.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus drops its reference to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the tag 2 events of extractions from the netdisk folder on the posting thread, ahead
     * of and instead of a TagActivity that may lie below. A password is asked for and the archive is
     * extracted again with it, then imported like any other extraction.
     */
    @Subscribe(priority = 1)
    public void ZipPwd(MessageEvent messageEvent) {
        // Events with another tag, or for archives outside the netdisk folder, return untouched
        // and go on to the other subscribers.
        if (messageEvent.getTag() != 2 || !messageEvent.getPath().startsWith(baidu_path)) {
            return;
        }
        EventBus.getDefault().cancelEventDelivery(messageEvent);
        // The event arrives on the thread that posted it, which may be an extraction's worker
        // thread, so the dialogs and toasts are moved to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the progress dialog of the attempt that failed. The retry started from
                // the password dialog runs without a progress dialog.
                if (progressBarDialog != null) {
                    progressBarDialog.dismiss(false);
                }
                // Type 0 and type 3 end the attempt with a toast. Any other type opens the
                // password dialog.
                if (messageEvent.getType() == 0) {
                    Toast.makeText(mContext, "压缩包错误，解压失败", Toast.LENGTH_SHORT).show();
                } else if (messageEvent.getType() == 3) {
                    Toast.makeText(mContext, "解压密码错误", Toast.LENGTH_SHORT).show();
                } else {
                    OpenPwdDialog.showRemindDialog(mContext, "解压密码", new OpenPwdDialog.DialogCallBack() {
                        @Override
                        public void clickChange(String pwd) {
                            // ParentUUID is read when the password is confirmed. The imported
                            // folder is filed under the folder shown at that moment, even if the
                            // user moves elsewhere while the job runs.
                            String parentUUID = ParentUUID;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    File unpath = new File(messageEvent.getUnpath());
                                    try {
                                        // Passes 2 where the other calls pass 1, and passes a null
                                        // listener. This run therefore shows no progress, and its
                                        // outcome is judged below only by whether the target
                                        // folder exists. An IOException is printed and nothing
                                        // more.
                                        new ZipTools().extract2(messageEvent.getPath(), unpath.getPath(), pwd, 2, parentUUID, null);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (unpath.exists()) {
                                        // The folder's own name becomes the name of its tag row.
                                        ExtractIn(unpath.getPath(), parentUUID, unpath.getName());
                                    }
                                }
                            }).start();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void setOnClick() {

        bind.ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bind.tvCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, BaiduCourseActivity.class));
            }
        });
        // Returns to the root. The crumbs and ParentIndex are reset and initData runs again, which
        // wipes both tables, rescans the disk and gives the root a new UUID.
        bind.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlelist.clear();
                ParentIndex = 0;
                main_path_adapter.notifyDataSetChanged();
                initData();
            }
        });

        findViewById(R.id.iv_check).setOnClickListener(this);
        findViewById(R.id.tv_title_left).setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_1).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_2).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_3).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_4).setOnClickListener(this);

    }

    @Override
    protected void initData() {

        // If the netdisk app's package is not installed, the activity closes before any table is
        // touched.
        if (!UUIDUtil.checkBaiduInstalled(mContext,"com.baidu.netdisk")){
            Toast.makeText(mContext, "请先安装百度网盘", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        tagBeanDao = Myapplication.getmDaoSession().getBaiduTagBeanDao();//获取TagBean数据库
        fileBeanDao = Myapplication.getmDaoSession().getBaiduFileBeanDao();//获取FileBean数据库
        // The mirror is rebuilt from scratch on every initData. Row UUIDs therefore last only
        // until the next scan, and no row from an earlier scan survives.
        tagBeanDao.deleteAll();
        fileBeanDao.deleteAll();

        // The mirror must exist before initDB, which needs ParentUUID set by CreatBaiduData.
        // The disk walk runs on a worker thread behind the loading view, and initDB, which updates
        // the list, on the main thread once it is done.
        ViewLoading.show(mContext, "导入中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                CreatBaiduData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewLoading.dismiss(mContext);
                        // initDB runs only after the whole scan has finished, so the first listing
                        // already shows the complete root folder.
                        initDB();
                    }
                });
            }
        }).start();
    }

    /**
     * Resets the selection, the edit mode and the bottom bar, then rebuilds contextBean for
     * ParentUUID and notifies the adapter. Every action in this class that changes rows ends by
     * calling it, so the list always comes from the tables and never from edited copies.
     */
    private void initDB() {
        //重置所有参数
        CheckcontextBean.clear();
        judgeShow();
        setBottomvisible(false);
        main_context_adapter.setEdit(false);
        main_context_adapter.setAll(false);

        contextBean.clear();

        DaoSession daoSession = Myapplication.getmDaoSession();//获取数据库

        // All tags are loaded and then filtered in memory. The root tag has no ParentUUID, so the
        // isEmpty check keeps it out of every listing.
        List<BaiduTagBean> tagBeans = daoSession.getBaiduTagBeanDao().loadAll();//获取全部标签
        for (int i = 0; i < tagBeans.size(); i++) {
            BaiduTagBean tagBean = tagBeans.get(i);
            if (!TextUtils.isEmpty(tagBean.getParentUUID()) && tagBean.getParentUUID().equals(ParentUUID)) {
                // Two queries per folder count its direct children for the number shown on the
                // row. For example, a folder holding 3 subfolders and 5 files gets TagSize 8;
                // anything deeper is not counted.
                List<BaiduTagBean> childTags = tagBeanDao.queryBuilder()
                        .where(BaiduTagBeanDao.Properties.ParentUUID.eq(tagBean.getUUID())).list();//查询全部子标签
                List<BaiduFileBean> childFiles = fileBeanDao.queryBuilder()
                        .where(BaiduFileBeanDao.Properties.ParentUUID.eq(tagBean.getUUID())).list();//查询全部子文件
                int childCount = childTags.size() + childFiles.size();//子标签与子文件的总个数

                // Each folder is wrapped as a BaiduFileBean with FileTyp 0, the type the rest of
                // this class uses to tell folders from files. It carries the tag's UUID, which
                // rename and delete use to find the tag row again.
                BaiduFileBean fileBean = new BaiduFileBean();//写入列表标签模型
                fileBean.setUUID(tagBean.getUUID());
                fileBean.setParentUUID(ParentUUID);
                fileBean.setAtHome(tagBean.getAtHome());
                fileBean.setCreatTime(tagBean.getCreatTime());
                fileBean.setFileName(tagBean.getFileName());
                fileBean.setTagSize(childCount);
                fileBean.setFilePath(tagBean.getFilePath());
                fileBean.setFristAdd(tagBean.getFristAdd());
                fileBean.setFileTyp(0);

                contextBean.add(fileBean);
            }
        }

        // Files are queried by parent directly, highest Id first, and appended after the folders.
        List<BaiduFileBean> fileBeans = daoSession.getBaiduFileBeanDao().queryBuilder()
                .where(BaiduFileBeanDao.Properties.ParentUUID.eq(ParentUUID))
                .orderDesc(BaiduFileBeanDao.Properties.Id).list();
        contextBean.addAll(fileBeans);

        main_context_adapter.notifyDataSetChanged();
    }

    //创建百度目录
    private void CreatBaiduData() {
        // The root tag gets a fresh UUID and AtHome 1, with no ParentUUID or FilePath. The walk
        // then fills the tree below it. All of this runs on initData's worker thread.
        ParentUUID=UUIDUtil.GetUUID();
        BaiduTagBean tagBean = new BaiduTagBean();
        tagBean.setUUID(ParentUUID);
        tagBean.setAtHome(1);
        tagBean.setCreatTime(TimeUtil.CreatTime());
        tagBean.setFileName("BaiduNetdisk");
        tagBean.setTagSize(0);
        tagBean.setFristAdd(0);
        Myapplication.getmDaoSession().getBaiduTagBeanDao().insert(tagBean);//写入根目录标签

        CopyBaiduDisk(ParentUUID,baidu_path);
    }

    /**
     * Depth-first walk of path. Each folder's tag row is inserted before the walk recurses into
     * it, so its children can name its uuid as their parent. Every entry that is not a directory
     * becomes a file row under taguuid.
     */
    private void CopyBaiduDisk(String taguuid,String path) {
        File f = new File(path);
        File[] files = f.listFiles();
        // listFiles returns null when path is missing, is not a directory or cannot be read, and
        // that branch simply ends. An empty folder yields an empty array and adds nothing.
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            //判断是否为文件夹
            if (files[i].isDirectory()) {
                String mFilePath = files[i].getAbsolutePath();
                // Title is the last path segment; for example, a path ending in /BaiduNetdisk/docs
                // gives docs.
                String[] split2 = mFilePath.split("/");
                String Title = split2[split2.length - 1];
                String uuid = UUIDUtil.GetUUID();

                BaiduTagBean tagBean = new BaiduTagBean();
                tagBean.setUUID(uuid);
                tagBean.setAtHome(0);
                tagBean.setCreatTime(TimeUtil.CreatTime());
                tagBean.setFileName(Title);
                tagBean.setParentUUID(taguuid);
                tagBean.setTagSize(0);
                tagBean.setFristAdd(0);
                tagBean.setFilePath(mFilePath);
                Myapplication.getmDaoSession().getBaiduTagBeanDao().insert(tagBean);//复制文件夹

                // The recursion goes one level deeper for each level of folders on disk.
                CopyBaiduDisk(uuid,files[i].getPath());

            } else {
                String mFilePath = files[i].getAbsolutePath();
                CopyPaths(taguuid,mFilePath);
            }
        }

    }

    /**
     * Writes one file row. The type comes from the text after the last dot, lower-cased, and a
     * name with no dot gets type 10. An empty taguuid makes the row top-level with AtHome 1 and no
     * parent.
     */
    private void CopyPaths(String taguuid,String repath) {

        String[] split1 = repath.split("/");
        BaiduFileBean fileBean = new BaiduFileBean();
        // The dot test looks only at the last segment, so a dot in a parent folder's name does not
        // count. For example, a path ending in /a.b/readme gets type 10.
        if (split1[split1.length - 1].indexOf(".") == -1) {
            fileBean.setFileTyp(10);
            fileBean.setFilePath(repath);
        } else {
            // For example, a path ending in b.Tar.GZ passes .gz to FileFormatUtil.getType.
            fileBean.setFileTyp(FileFormatUtil.getType(repath.substring(repath.lastIndexOf(".")).toLowerCase()));
            fileBean.setFilePath(repath);
        }
        fileBean.setUUID(UUIDUtil.GetUUID());
        fileBean.setCreatTime(TimeUtil.CreatTime());
        fileBean.setFileName(split1[split1.length - 1]);
        fileBean.setFileSize(FileSizeUtil.GetSize(repath));
        fileBean.setFristAdd(0);
        // CopyBaiduDisk always passes a folder UUID here, so the rows it writes get AtHome 0 and a
        // parent.
        if (!TextUtils.isEmpty(taguuid)) {
            fileBean.setAtHome(0);
            fileBean.setParentUUID(taguuid);
        } else {
            fileBean.setAtHome(1);
        }

        Myapplication.getmDaoSession().getBaiduFileBeanDao().insert(fileBean);//复制子文件
    }

    private void initTitleAdapter() {
        main_path_adapter = new baidumain_path_adapter(mContext, titlelist);
        main_path_adapter.setOnItemClickListener(new baidumain_path_adapter.ItemClickListener() {
            @Override
            public void onClickItem(int position) {
                // ParentIndex - 1 is the index of the last crumb, which is the folder already
                // shown, so tapping it does nothing.
                if (position != ParentIndex - 1) {
                    TagTitleBean tappedCrumb = titlelist.get(position);
                    ParentUUID = tappedCrumb.getUUID();
                    ParentTitle = tappedCrumb.getTitle();
                    bind.tvTitleText.setText(ParentTitle);

                    // Removes every crumb after position, always keeping index 0 and the tapped
                    // crumb. For example, with indices 0, 1, 2, 3 and position 2, crumb 3 is
                    // removed.
                    ListIterator<TagTitleBean> listIterator = titlelist.listIterator();
                    while (listIterator.hasNext()) {
                        TagTitleBean crumb = listIterator.next();//是下一次不是当前
                        int index = crumb.getIndex();
                        // Compares each crumb's stored index with position. This works because
                        // onClickTag stores ParentIndex as the new index, and ParentIndex is reset
                        // to the list size after every trim and on the return to root, so a
                        // crumb's index equals its list position.
                        if (index > position && index > 0) {
                            listIterator.remove();
                        }
                    }

                    if (position == 0 && titlelist.size() == 2) {
                        titlelist.remove(1);
                    }
                    // ParentIndex is set one past the new last crumb, the value the next pushed
                    // crumb will take.
                    ParentIndex = titlelist.size();//当前列表标签个数
                    main_path_adapter.notifyDataSetChanged();

                    // Lists the folder of the tapped crumb; the selection and edit mode are reset
                    // along with it.
                    initDB();
                }
            }
        });
        bind.recyclePath.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        bind.recyclePath.setAdapter(main_path_adapter);
    }

    private void initContextAdapter() {

        main_context_adapter = new baidutag_context_adapter(mContext, contextBean);
        main_context_adapter.setOnItemClickListener(new baidutag_context_adapter.ItemClickListener() {
            @Override
            public void onClickTag(int position, ArrayList<BaiduFileBean> fileBeans) {

                BaiduFileBean tagBean = fileBeans.get(position);
                ParentUUID = tagBean.getUUID();
                ParentTitle = tagBean.getFileName();
                bind.tvTitleText.setText(ParentTitle);

                TagTitleBean crumb = new TagTitleBean();
                crumb.setTitle(ParentTitle);
                crumb.setUUID(ParentUUID);
                crumb.setIndex(ParentIndex++);
                titlelist.add(crumb);
                main_path_adapter.notifyDataSetChanged();
                // Scrolls the horizontal bar so the newest crumb is visible.
                bind.recyclePath.scrollToPosition(main_path_adapter.getItemCount() - 1);

                initDB();
            }

            @Override
            public void onClickItem(int position, ArrayList<BaiduFileBean> fileBeans) {
                CheckcontextBean.clear();
                for (int i = 0; i < fileBeans.size(); i++) {
                    if (fileBeans.get(i).getCheck()) {
                        CheckcontextBean.add(fileBeans.get(i));
                    }
                }
                judgeShow();
            }

            @Override
            public void onClickExport(int position) {

                // FileProvider7 supplies the content URI, and the read grant lets the receiving
                // app open it.
                Uri uri = FileProvider7.getUriForFile(mContext, new File(contextBean.get(position).getFilePath()));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                if (contextBean.get(position).getFileTyp()==7){
                    intent.setType("image/*");
                }else if (contextBean.get(position).getFileTyp()==5){
                    intent.setType("video/*");
                }else if (contextBean.get(position).getFileTyp()==4){
                    intent.setType("audio/*");
                }else {
                    intent.setType("*/*");
                }
                startActivity(Intent.createChooser(intent, "未找到相关应用"));

            }

            @Override
            public void onClickCompress(int position) {
                BaiduFileBean fileBean = contextBean.get(position);

                if (fileBean.getFileTyp()==2){
                    String filePath=fileBean.getFilePath();
                    // Read before the thread starts, so the result is filed under the folder shown
                    // when the job began.
                    String parentUUID=ParentUUID;
                    progressBarDialog=new HorizontalProgressBarDialog(mContext);
                    progressBarDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //解压到同目录下与压缩包同名的文件夹
                            ZipTools zipTools = new ZipTools();

                            // archiveDir is the archive's folder, keeping the trailing slash, and
                            // newname is the archive name without its last extension. For example,
                            // "/sdcard/BaiduNetdisk/a/b.zip" with FileName "b.zip" gives
                            // "/sdcard/BaiduNetdisk/a/" and "b", so the target is
                            // "/sdcard/BaiduNetdisk/a/b". This relies on FileName being the last
                            // segment of FilePath.
                            String archiveDir = filePath.substring(0, filePath.length() - fileBean.getFileName().length());
                            String newname = "";
                            if (filePath.indexOf(".")!=-1){
                                String extension = filePath.substring(filePath.lastIndexOf("."));
                                String[] split = filePath.substring(0, filePath.length() - extension.length()).split("/");
                                newname = split[split.length - 1];
                            }else {
                                String[] split = filePath.split("/");
                                newname = split[split.length - 1];
                            }
                            String extractPath = archiveDir+newname;
                            try {
                                String finalName = newname;
                                // Extracts with an empty password and passes 1 as the mode. The
                                // listener below drives the progress dialog and starts the import.
                                zipTools.extract2(filePath, extractPath,"", 1,parentUUID, new ZipTools.ItemClickListener() {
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

                                        // The import runs only if the target folder exists on disk
                                        // after extraction.
                                        File newfile = new File(extractPath);
                                        if (!newfile.exists()) {
                                            return;
                                        }

                                        // ParentUUID was read when extraction started, so the new
                                        // folder row is filed under the folder shown then.
                                        ExtractIn(extractPath,parentUUID,finalName);
                                    }

                                    @Override
                                    public void onAllProgress(long mSize) {
                                        // The cast keeps only the low 32 bits. Sizes above
                                        // 2147483647 therefore reach the progress bar wrapped
                                        // around or negative.
                                        int i= (int) mSize;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.setTitle("正在解压");
                                                    // onAllProgress sets the bar's maximum and
                                                    // onNowProgress its current value, both in the units
                                                    // extract2 reports.
                                                    progressBarDialog.setMaxProgress(i,"正在解压");
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNowProgress(long nSize) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same truncating cast as in onAllProgress, done
                                                // here inside the main-thread runnable.
                                                int i= (int) nSize;
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.setProgress2(i);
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

                }else {
                    // Other rows are compressed into an archive beside them. titlepath is the
                    // row's folder with its trailing slash, found by cutting FileName off the end
                    // of FilePath.
                    String filePath = contextBean.get(position).getFilePath();
                    String titlepath = filePath.substring(0, filePath.length() - contextBean.get(position).getFileName().length());
                    Compress2(filePath, titlepath);
                }

            }

            @Override
            public void onClickRename(int position) {
                BaiduFileBean fileBean = contextBean.get(position);

                String fileName = contextBean.get(position).getFileName();

                // A folder is renamed to the whole typed name; a file keeps its old extension in
                // the branch below.
                if (fileBean.getFileTyp() == 0) {
                    RenameFileDialog.showRemindDialog(mContext, fileName, new RenameFileDialog.DialogCallBack() {
                        @Override
                        public void clickChange(String name) {
                            BaiduFileBean fileBean = contextBean.get(position);
                            String filePath = contextBean.get(position).getFilePath();
                            // parentDir is the path up to and including the last slash; for
                            // example, /n/docs gives /n/.
                            String parentDir = filePath.substring(0, filePath.length() - fileBean.getFileName().length());
                            //新建文件夹对象
                            File file = new File(filePath);
                            File file2 = new File(parentDir + name);
                            String newPath = parentDir + name;
                            // The disk is renamed first. If renameTo fails, the rows stay as they
                            // were and the dialog stays open.
                            if (!file.renameTo(file2)) {
                                Toast.makeText(mContext, "重命名失败", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The tag row is found by the UUID that the synthetic folder row
                            // carries.
                            BaiduTagBean tagBean = tagBeanDao.queryBuilder().where(BaiduTagBeanDao.Properties.UUID.eq(contextBean.get(position).getUUID())).unique();
                            tagBean.setFileName(name);
                            tagBean.setFilePath(newPath);
                            tagBeanDao.update(tagBean);//改数据库名字
                            // The rows under the folder take its new path, so that later actions on
                            // them find their files.
                            for (BaiduTagBean child : tagBeanDao.loadAll()) {
                                // The prefix includes the slash so that a sibling such as /n/docs2
                                // does not match /n/docs. For example, renaming /n/docs to
                                // /n/papers turns /n/docs/x.txt into /n/papers/x.txt, and FileName
                                // stays the same.
                                if (child.getFilePath() != null && child.getFilePath().startsWith(filePath + "/")) {
                                    child.setFilePath(newPath + child.getFilePath().substring(filePath.length()));
                                    tagBeanDao.update(child);
                                }
                            }
                            for (BaiduFileBean child : fileBeanDao.loadAll()) {
                                if (child.getFilePath().startsWith(filePath + "/")) {
                                    child.setFilePath(newPath + child.getFilePath().substring(filePath.length()));
                                    fileBeanDao.update(child);
                                }
                            }

                            // initDB reloads from the tables, so the list shows the new name.
                            initDB();
                            RenameFileDialog.hideRemindDialog();
                            Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    String extension = "";
                    // A file name with no dot keeps extension empty, so the new name is used
                    // unchanged.
                    if (fileName.indexOf(".") == -1) {
                        ;
                    } else {
                        // Only the last extension is set aside. For example, report.final.pdf
                        // shows report.final in the dialog and keeps .pdf.
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = fileName.substring(0, fileName.length() - extension.length());
                    }

                    String finalExtension = extension;
                    RenameFileDialog.showRemindDialog(mContext, fileName, new RenameFileDialog.DialogCallBack() {
                        @Override
                        public void clickChange(String name) {

                            BaiduFileBean fileBean = contextBean.get(position);
                            String filePath = contextBean.get(position).getFilePath();
                            String parentDir = filePath.substring(0, filePath.length() - fileBean.getFileName().length());
                            //新建文件对象
                            File file = new File(filePath);
                            // The typed name plus the saved extension, so this dialog cannot
                            // change a file's extension.
                            File file2 = new File(parentDir + name + finalExtension);
                            String newPath = parentDir + name + finalExtension;
                            if (!file.renameTo(file2)) {
                                Toast.makeText(mContext, "重命名失败", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The file row is looked up by UUID, and only its FileName and
                            // FilePath change.
                            BaiduFileBean fileBean2 = fileBeanDao.queryBuilder().where(BaiduFileBeanDao.Properties.UUID.eq(contextBean.get(position).getUUID())).unique();
                            fileBean2.setFileName(name + finalExtension);
                            fileBean2.setFilePath(newPath);
                            fileBeanDao.update(fileBean2);

                            initDB();
                            RenameFileDialog.hideRemindDialog();
                            Toast.makeText(mContext, "重命名成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onClickDel(int position) {
                // Type 0 rows are folders. The directory is removed from disk and only the
                // folder's own tag row is deleted by UUID; the rows below it are left as they are
                // until the next scan wipes the tables.
                if (contextBean.get(position).getFileTyp() == 0) {
                    TitleandTextDialog.showRemindDialog(mContext, "删除", "确定要删除该文件夹吗？(无法恢复)", new TitleandTextDialog.DialogCallBack() {
                        @Override
                        public void clickYes() {

                            FileUtil.deleteDirectory(contextBean.get(position).getFilePath());
                            //删除标签
                            tagBeanDao.queryBuilder().where(BaiduTagBeanDao.Properties.UUID.eq(contextBean.get(position).getUUID())).buildDelete().executeDeleteWithoutDetachingEntities();

                            initDB();
                            TitleandTextDialog.hideRemindDialog();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    TitleandTextDialog.showRemindDialog(mContext, "删除", "确定要删除该文件吗？", new TitleandTextDialog.DialogCallBack() {
                        @Override
                        public void clickYes() {

                            // The file is removed from disk, then its row is deleted by UUID.
                            FileUtil.deleteFile(contextBean.get(position).getFilePath());
                            //删除文件记录
                            fileBeanDao.queryBuilder().where(BaiduFileBeanDao.Properties.UUID.eq(contextBean.get(position).getUUID())).buildDelete().executeDeleteWithoutDetachingEntities();

                            initDB();
                            TitleandTextDialog.hideRemindDialog();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }

            @Override
            public void onDecompress(int position) {

                // Asks for confirmation first, then runs the same extraction that onClickCompress
                // runs for a type 2 row.
                CompressThisDialog.showRemindDialog(mContext, new CompressThisDialog.DialogCallBack() {
                    @Override
                    public void clickQ() {
                        CompressThisDialog.hideRemindDialog();

                        BaiduFileBean fileBean = contextBean.get(position);
                        String filePath=fileBean.getFilePath();
                        String parentUUID=ParentUUID;

                        progressBarDialog=new HorizontalProgressBarDialog(mContext);
                        progressBarDialog.show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //解压到同目录下与压缩包同名的文件夹
                                ZipTools zipTools = new ZipTools();

                                // Derives the target folder the same way as onClickCompress: the
                                // archive's folder plus its name without the last extension.
                                String archiveDir = filePath.substring(0, filePath.length() - fileBean.getFileName().length());
                                String newname = "";
                                if (filePath.indexOf(".")!=-1){
                                    String extension = filePath.substring(filePath.lastIndexOf("."));
                                    String[] split = filePath.substring(0, filePath.length() - extension.length()).split("/");
                                    newname = split[split.length - 1];
                                }else {
                                    String[] split = filePath.split("/");
                                    newname = split[split.length - 1];
                                }
                                String extractPath = archiveDir+newname;
                                try {
                                    String finalName = newname;
                                    zipTools.extract2(filePath, extractPath,"", 1,parentUUID, new ZipTools.ItemClickListener() {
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
                                            File newfile = new File(extractPath);
                                            if (!newfile.exists()) {
                                                return;
                                            }

                                            ExtractIn(extractPath,parentUUID,finalName);
                                        }

                                        @Override
                                        public void onAllProgress(long mSize) {

                                            int i= (int) mSize;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.setTitle("正在解压");
                                                        progressBarDialog.setMaxProgress(i,"正在解压");
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNowProgress(long nSize) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    int i= (int) nSize;
                                                    if (progressBarDialog != null) {
                                                        progressBarDialog.setProgress2(i);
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
     * Imports an extracted folder. It inserts the folder's tag row under parentUUID, walks the
     * folder with Extract, then posts message 1 so mUIHandler hides the loading view and reloads.
     * It reaches views only through runOnUiThread and mUIHandler, so it can be called from a
     * worker thread, as ZipPwd does.
     */
    private void ExtractIn(String TagPath, String parentUUID,String finalName) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewLoading.show(mContext, "解压成功,正在导入...", true);
            }
        });

        String uuid = UUIDUtil.GetUUID();
        BaiduTagBean tagBean = new BaiduTagBean();
        tagBean.setUUID(uuid);
        tagBean.setAtHome(0);
        tagBean.setCreatTime(TimeUtil.CreatTime());
        // parentUUID is the folder that was shown when the job started, not necessarily the one
        // shown now.
        tagBean.setParentUUID(parentUUID);
        tagBean.setFileName(finalName);
        tagBean.setFilePath(TagPath);
        tagBean.setTagSize(0);
        tagBean.setFristAdd(0);
        Myapplication.getmDaoSession().getBaiduTagBeanDao().insert(tagBean);//写入解压目录标签
        Extract(uuid,TagPath);

        // Sent after the whole walk, so the list is reloaded once with the complete tree.
        mUIHandler.sendEmptyMessage(1);

    }
    /**
     * Walks unpath like CopyBaiduDisk, with two differences: it returns early when unpath does not
     * exist, and it tests isFile and isDirectory separately, so an entry that is neither is
     * skipped.
     */
    private void Extract(String taguuid, String unpath) {
        File f = new File(unpath);
        if (!f.exists()) {
            return;
        }
        File[] files = f.listFiles();//遍历文件路径
        if (files == null) {
            return;
        }  // 判断文件不为null或文件目录存在
        for (int i = 0; i < files.length; i++) {

            if (files[i].isFile()) {
                String repath = files[i].getAbsolutePath();
                CopyPaths3(taguuid,repath);
            } else if (files[i].isDirectory()) {
                String mFilePath = files[i].getAbsolutePath();
                String[] split2 = mFilePath.split("/");
                String Title = split2[split2.length - 1];
                String uuid = UUIDUtil.GetUUID();

                BaiduTagBean tagBean = new BaiduTagBean();
                tagBean.setUUID(uuid);
                tagBean.setAtHome(0);
                tagBean.setCreatTime(TimeUtil.CreatTime());
                tagBean.setFileName(Title);
                tagBean.setFilePath(mFilePath);
                tagBean.setParentUUID(taguuid);
                tagBean.setTagSize(0);
                tagBean.setFristAdd(0);
                Myapplication.getmDaoSession().getBaiduTagBeanDao().insert(tagBean);//复制文件夹

                // Each subfolder's tag row is inserted before recursing, so its children can point
                // at uuid.
                Extract(uuid, files[i].getAbsolutePath());
            }
        }
    }
    /**
     * Writes the same file row as CopyPaths, for files found under an extracted folder.
     */
    private void CopyPaths3(String taguuid,String repath) {

        String[] split1 = repath.split("/");
        BaiduFileBean fileBean = new BaiduFileBean();
        if (split1[split1.length - 1].indexOf(".") == -1) {
            fileBean.setFileTyp(10);
            fileBean.setFilePath(repath);
        } else {
            fileBean.setFileTyp(FileFormatUtil.getType(repath.substring(repath.lastIndexOf(".")).toLowerCase()));
            fileBean.setFilePath(repath);
        }
        fileBean.setUUID(UUIDUtil.GetUUID());
        fileBean.setCreatTime(TimeUtil.CreatTime());
        fileBean.setFileName(split1[split1.length - 1]);
        fileBean.setFileSize(FileSizeUtil.GetSize(repath));
        fileBean.setFristAdd(0);
        if (!TextUtils.isEmpty(taguuid)) {
            fileBean.setAtHome(0);
            fileBean.setParentUUID(taguuid);
        } else {
            fileBean.setAtHome(1);
        }
        Myapplication.getmDaoSession().getBaiduFileBeanDao().insert(fileBean);//复制子文件
    }



    private void Compress2(String repath, String titlepath) {
        new CompressDialog().showRemindDialog(mContext, "", new CompressDialog.DialogCallBack() {
            @Override
            public void clickCompress(int mtype,String pwd,int del,String name) {
                // The format and suffix both come from the dialog's mtype through ZipTextUtil. For
                // example, titlepath /n/a/, name pack and a suffix .7z give /n/a/pack.7z.
                ArchiveFormat format = ZipTextUtil.GetFormat(mtype);
                String suffix = ZipTextUtil.GetText2(mtype);

                String newfile = titlepath + name + suffix;
                Log.e("fuck", "newfile>>" + newfile);

                ArrayList<String> list = new ArrayList<>();
                list.add(repath);

                progressBarDialog=new HorizontalProgressBarDialog(mContext);
                progressBarDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //第一步  --压缩文件   7z zip
                        ZipTools zipTools = new ZipTools();
                        // Runs on the worker thread; each callback moves its UI work to the main
                        // thread.
                        zipTools.compressZIP(list, newfile, format,pwd, new ZipTools.ItemClickListener() {
                            @Override
                            public void onSucces() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.dismiss(false);
                                        }
                                        // CopyPaths2 runs on the main thread here and files the
                                        // archive under ParentUUID as it stands at that moment.
                                        CopyPaths2(newfile);
                                    }
                                });
                            }

                            @Override
                            public void onAllProgress(long mSize) {
                                int i= (int) mSize;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.setTitle("正在压缩");
                                            progressBarDialog.setMaxProgress(i,"正在压缩");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onNowProgress(long nSize) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int i= (int) nSize;
                                        if (progressBarDialog != null) {
                                            progressBarDialog.setProgress2(i);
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
     * Adds the new archive as a file row under the folder currently shown. Its type comes from its
     * lower-cased last extension, and the list is then reloaded so the archive appears.
     */
    private void CopyPaths2(String repath) {
        String extension = repath.substring(repath.lastIndexOf(".")).toLowerCase();
        String[] split1 = repath.split("/");

        BaiduFileBean fileBean = new BaiduFileBean();
        fileBean.setUUID(UUIDUtil.GetUUID());
        fileBean.setParentUUID(ParentUUID);
        fileBean.setAtHome(0);
        fileBean.setCreatTime(TimeUtil.CreatTime());
        fileBean.setFileName(split1[split1.length - 1]);
        fileBean.setFileSize(FileSizeUtil.GetSize(repath));
        fileBean.setFileTyp(FileFormatUtil.getType(extension));
        fileBean.setFilePath(repath);
        fileBean.setFristAdd(0);
        Myapplication.getmDaoSession().getBaiduFileBeanDao().insert(fileBean);//写入压缩包记录

        initDB();
    }

    /**
     * Same as Compress2, but packs every path in list into one archive.
     */
    private void Compress(List<String> list, String titlepath) {
        new CompressDialog().showRemindDialog(mContext, "", new CompressDialog.DialogCallBack() {
            @Override
            public void clickCompress(int mtype,String pwd,int del,String name) {
                ArchiveFormat format = ZipTextUtil.GetFormat(mtype);
                String suffix = ZipTextUtil.GetText2(mtype);

                String newfile = titlepath + name + suffix;

                progressBarDialog=new HorizontalProgressBarDialog(mContext);
                progressBarDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //第一步  --压缩文件   7z zip
                        ZipTools zipTools = new ZipTools();
                        zipTools.compressZIP(list, newfile, format,pwd, new ZipTools.ItemClickListener() {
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
                            public void onAllProgress(long mSize) {
                                int i= (int) mSize;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBarDialog != null) {
                                            progressBarDialog.setTitle("正在压缩");
                                            progressBarDialog.setMaxProgress(i,"正在压缩");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onNowProgress(long nSize) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int i= (int) nSize;
                                        if (progressBarDialog != null) {
                                            progressBarDialog.setProgress2(i);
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


    //设置底部按钮显示和隐藏
    protected void setBottomvisible(boolean show) {
        // Showing hides the normal top bar, shows the edit top bar and slides ll_bottom into place
        // over 300 ms, starting one of its own heights below. Hiding reverses both steps. The Y
        // values are fractions of the bar's own height: 1 to 0 when showing and 0 to 1 when
        // hiding.
        if (show) {
            bind.admTopLin1.setVisibility(View.GONE);//顶部栏
            bind.admTopLin2.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(300);//动画持续时间
            ll_bottom.startAnimation(animation);
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            bind.admTopLin1.setVisibility(View.VISIBLE);//顶部栏
            bind.admTopLin2.setVisibility(View.GONE);
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
            animation.setDuration(300);//动画持续时间
            ll_bottom.startAnimation(animation);
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the bottom bar from the current selection. hasFolder means at least one folder is selected
     * and hasFile means at least one file is selected. Any selected folder leaves only delete
     * enabled. The later checks then override these results for an empty selection, a selection of
     * two or more, and a single archive.
     */
    private void judgeShow() {
        boolean hasFolder = false;
        for (int i = 0; i < CheckcontextBean.size(); i++) {
            if (CheckcontextBean.get(i).getFileTyp() == 0) {
                hasFolder = true;
                break;
            }
        }
        boolean hasFile = false;
        for (int i = 0; i < CheckcontextBean.size(); i++) {
            if (CheckcontextBean.get(i).getFileTyp() != 0) {
                hasFile = true;
                break;
            }
        }

        // A mixed selection and a folders-only selection get the same result: compress, share and
        // add-to-home are greyed and disabled, and delete stays enabled.
        if (hasFolder && hasFile) {
            findViewById(R.id.main_bottom_layout_1).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_2).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_3).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_4).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击

            bind.llBottom.mainBottomImg1.setImageResource(R.mipmap.image_edit_1_f);
            bind.llBottom.mainBottomTv1.setTextColor(Color.parseColor("#B3B3B3"));
            bind.llBottom.mainBottomImg2.setImageResource(R.mipmap.image_edit_2_f);
            bind.llBottom.mainBottomTv2.setTextColor(Color.parseColor("#B3B3B3"));
            bind.llBottom.mainBottomImg3.setImageResource(R.mipmap.image_edit_addhome_f);
            bind.llBottom.mainBottomTv3.setTextColor(Color.parseColor("#B3B3B3"));
            bind.llBottom.mainBottomImg4.setImageResource(R.mipmap.image_edit_4);
            bind.llBottom.mainBottomTv4.setTextColor(Color.parseColor("#333333"));

        } else if (hasFolder && !hasFile) {
            findViewById(R.id.main_bottom_layout_1).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_2).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_3).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_4).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击

            bind.llBottom.mainBottomImg1.setImageResource(R.mipmap.image_edit_1_f);
            bind.llBottom.mainBottomTv1.setTextColor(Color.parseColor("#B3B3B3"));
            bind.llBottom.mainBottomImg2.setImageResource(R.mipmap.image_edit_2_f);
            bind.llBottom.mainBottomTv2.setTextColor(Color.parseColor("#B3B3B3"));
            bind.llBottom.mainBottomImg3.setImageResource(R.mipmap.image_edit_addhome_f);
            bind.llBottom.mainBottomTv3.setTextColor(Color.parseColor("#B3B3B3"));

            bind.llBottom.mainBottomImg4.setImageResource(R.mipmap.image_edit_4);
            bind.llBottom.mainBottomTv4.setTextColor(Color.parseColor("#333333"));

        } else if (!hasFolder && hasFile) {
            findViewById(R.id.main_bottom_layout_1).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_2).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_3).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_4).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击

            bind.llBottom.mainBottomImg1.setImageResource(R.mipmap.image_edit_1);
            bind.llBottom.mainBottomTv1.setTextColor(Color.parseColor("#333333"));
            bind.llBottom.mainBottomImg2.setImageResource(R.mipmap.image_edit_2);
            bind.llBottom.mainBottomTv2.setTextColor(Color.parseColor("#333333"));
            bind.llBottom.mainBottomImg3.setImageResource(R.mipmap.image_edit_addhome_t);
            bind.llBottom.mainBottomTv3.setTextColor(Color.parseColor("#333333"));
            bind.llBottom.mainBottomImg4.setImageResource(R.mipmap.image_edit_4);
            bind.llBottom.mainBottomTv4.setTextColor(Color.parseColor("#333333"));

        } else {
            // Reached only when nothing is selected. These settings are replaced at once by the
            // empty-selection branch below.
            findViewById(R.id.main_bottom_layout_1).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_2).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_3).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_4).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击

            bind.llBottom.mainBottomImg1.setImageResource(R.mipmap.image_edit_1);
            bind.llBottom.mainBottomTv1.setTextColor(Color.parseColor("#333333"));
            bind.llBottom.mainBottomImg2.setImageResource(R.mipmap.image_edit_2);
            bind.llBottom.mainBottomTv2.setTextColor(Color.parseColor("#333333"));
            bind.llBottom.mainBottomImg3.setImageResource(R.mipmap.image_edit_addhome_t);
            bind.llBottom.mainBottomTv3.setTextColor(Color.parseColor("#333333"));
            bind.llBottom.mainBottomImg4.setImageResource(R.mipmap.image_edit_4);
            bind.llBottom.mainBottomTv4.setTextColor(Color.parseColor("#333333"));
        }

        // An empty selection disables all four buttons, delete included, whatever the branches
        // above set.
        if (CheckcontextBean.size() == 0) {
            findViewById(R.id.main_bottom_layout_1).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_2).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_3).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击
            findViewById(R.id.main_bottom_layout_4).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击

            bind.llBottom.mainBottomImg1.setImageResource(R.mipmap.image_edit_1_f);
            bind.llBottom.mainBottomTv1.setTextColor(Color.parseColor("#B3B3B3"));
            bind.llBottom.mainBottomImg2.setImageResource(R.mipmap.image_edit_2_f);
            bind.llBottom.mainBottomTv2.setTextColor(Color.parseColor("#B3B3B3"));
            bind.llBottom.mainBottomImg3.setImageResource(R.mipmap.image_edit_addhome_f);
            bind.llBottom.mainBottomTv3.setTextColor(Color.parseColor("#B3B3B3"));
            bind.llBottom.mainBottomImg4.setImageResource(R.mipmap.image_edit_4_f);
            bind.llBottom.mainBottomTv4.setTextColor(Color.parseColor("#B3B3B3"));
        } else if (CheckcontextBean.size() >= 2) {
            findViewById(R.id.main_bottom_layout_2).setEnabled(false);//按钮点击事件  true按钮可点击  false不可点击
            bind.llBottom.mainBottomImg2.setImageResource(R.mipmap.image_edit_2_f);
            bind.llBottom.mainBottomTv2.setTextColor(Color.parseColor("#B3B3B3"));
        }

        // The label is reset on every call, so it shows the extract text only while the
        // single-archive case below holds. onClick reads this label to choose between compressing
        // and extracting.
        bind.llBottom.mainBottomTv1.setText("压缩");
        // Exactly one selected row of type 2 turns button 1 into extract, with its own icon and
        // text colour.
        if (CheckcontextBean.size() == 1) {
            if (CheckcontextBean.get(0).getFileTyp() == 2) {
                findViewById(R.id.main_bottom_layout_1).setEnabled(true);//按钮点击事件  true按钮可点击  false不可点击
                bind.llBottom.mainBottomTv1.setText("解压");
                bind.llBottom.mainBottomTv1.setTextColor(Color.parseColor("#333333"));
                bind.llBottom.mainBottomImg1.setImageResource(R.mipmap.image_edit_1_1);
            }
        }

        // The header offers deselect-all when every row is selected. In an empty folder both sizes
        // are 0, so it offers deselect-all there too.
        if (CheckcontextBean.size() == contextBean.size()) {
            bind.tvTitleRight.setText("取消全选");
        } else {
            bind.tvTitleRight.setText("全选");
        }

    }//底部按钮变换

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // Enters edit mode and shows the bottom bar. Its buttons keep the state judgeShow
                // last set, which after initDB is all disabled.
                main_context_adapter.setEdit(true);
                setBottomvisible(true);
                bind.tvTitleRight.setText("全选");
                break;
            case R.id.tv_title_left:
                // Leaves edit mode and clears the selection, then judgeShow greys out the bar.
                main_context_adapter.setEdit(false);
                main_context_adapter.setAll(false);
                CheckcontextBean.clear();
                setBottomvisible(false);
                bind.tvTitleRight.setText("全选");
                judgeShow();
                break;
            case R.id.tv_title_right:
                CheckcontextBean.clear();
                // The current header text decides the action. Select-all copies every row into the
                // selection and checks them all; the other text clears both.
                if (bind.tvTitleRight.getText().toString().equals("全选")) {
                    bind.tvTitleRight.setText("取消全选");
                    CheckcontextBean.addAll(contextBean);
                    main_context_adapter.setAll(true);
                } else {
                    bind.tvTitleRight.setText("全选");
                    main_context_adapter.setAll(false);
                }
                judgeShow();
                break;
            case R.id.main_bottom_layout_1:
                // The label that judgeShow set decides the action: compress packs every selected
                // path, and otherwise the single selected archive is extracted.
                if (bind.llBottom.mainBottomTv1.getText().toString().equals("压缩")) {
                    ArrayList<String> list=new ArrayList<>();
                    for (int i = 0; i < CheckcontextBean.size(); i++) {
                        list.add(CheckcontextBean.get(i).getFilePath());
                    }
                    // Every row in contextBean has the shown folder as its parent, so cutting
                    // FileName off the first row's FilePath gives that folder's path with its
                    // trailing slash, and the archive is written there. A non-empty selection
                    // implies the list has at least one row.
                    String filePath = contextBean.get(0).getFilePath();
                    String titlepath = filePath.substring(0, filePath.length() - contextBean.get(0).getFileName().length());
                    Compress(list, titlepath);

                }else {
                    // repath is the one selected archive. Button 1 reads extract only when exactly
                    // one type 2 row is selected.
                    String repath=CheckcontextBean.get(0).getFilePath();
                    // Captured before the thread starts, so the import is filed under the folder
                    // shown at the click.
                    String parentUUID=ParentUUID;
                    // The progress dialog that the callbacks below update and close, as in the
                    // swipe action's extraction.
                    progressBarDialog=new HorizontalProgressBarDialog(mContext);
                    progressBarDialog.show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //解压到同目录下与压缩包同名的文件夹
                            ZipTools zipTools = new ZipTools();

                            // The first selection is read again on the worker thread to derive the
                            // target folder, as in onClickCompress.
                            String archivePath = CheckcontextBean.get(0).getFilePath();
                            String archiveDir = archivePath.substring(0, archivePath.length() - CheckcontextBean.get(0).getFileName().length());
                            String newname = "";
                            if (archivePath.indexOf(".")!=-1){
                                String extension = archivePath.substring(archivePath.lastIndexOf("."));
                                String[] split = archivePath.substring(0, archivePath.length() - extension.length()).split("/");
                                newname = split[split.length - 1];
                            }else {
                                String[] split = archivePath.split("/");
                                newname = split[split.length - 1];
                            }
                            String extractPath = archiveDir+newname;
                            try {
                                String finalName = newname;
                                zipTools.extract2(repath, extractPath,"", 1,parentUUID, new ZipTools.ItemClickListener() {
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
                                        File newfile = new File(extractPath);
                                        if (!newfile.exists()) {
                                            return;
                                        }

                                        ExtractIn(extractPath,parentUUID,finalName);
                                    }

                                    @Override
                                    public void onAllProgress(long mSize) {

                                        int i= (int) mSize;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.setTitle("正在解压");
                                                    progressBarDialog.setMaxProgress(i,"正在解压");
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNowProgress(long nSize) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int i= (int) nSize;
                                                if (progressBarDialog != null) {
                                                    progressBarDialog.setProgress2(i);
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
                // Shares only the first selected file; judgeShow disables this button when two or
                // more rows are selected.
                Uri uri = FileProvider7.getUriForFile(mContext, new File(CheckcontextBean.get(0).getFilePath()));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                if (CheckcontextBean.get(0).getFileTyp()==7){
                    intent.setType("image/*");
                }else if (CheckcontextBean.get(0).getFileTyp()==5){
                    intent.setType("video/*");
                }else if (CheckcontextBean.get(0).getFileTyp()==4){
                    intent.setType("audio/*");
                }else {
                    intent.setType("*/*");
                }
                startActivity(Intent.createChooser(intent, "未找到相关应用"));

                // initDB runs right after the chooser opens, so the selection and edit mode are
                // cleared at once.
                initDB();
                break;
            case R.id.main_bottom_layout_3:
                TitleandTextDialog.showRemindDialog(mContext, "提示", "确定要将选中文件添加至首页吗？", new TitleandTextDialog.DialogCallBack() {
                    @Override
                    public void clickYes() {
                        // Button 3 is disabled whenever a folder is selected, so only file rows
                        // reach this loop.
                        for (int i = 0; i < CheckcontextBean.size(); i++) {
                            BaiduFileBean selected = CheckcontextBean.get(i);

                            String filePath = selected.getFilePath();
                            // The copy keeps the lower-cased extension, or none when the name has
                            // no dot, and gets a fresh UUID as its name. For example, "/x/a.MP4"
                            // becomes folderPath + uuid + ".mp4", so copies never overwrite each
                            // other.
                            String extension = selected.getFileName().lastIndexOf(".") == -1 ? "" : filePath.substring(filePath.lastIndexOf(".")).toLowerCase();
                            String folderPath = FileUtil.getFileName(mContext);
                            String PathName = folderPath + UUIDUtil.GetUUID() + extension;
                            // The disk copy is made before the row that points at it is written.
                            FileCopyUtil.copyFile(filePath, PathName);

                            // Each copy becomes a FileBean in the app's own table with AtHome 1
                            // and FristAdd 1. It keeps the original's name but points at the copy,
                            // and its size is read from the original path.
                            FileBean fileBean = new FileBean();
                            fileBean.setUUID(UUIDUtil.GetUUID());
                            fileBean.setAtHome(1);
                            fileBean.setCreatTime(TimeUtil.CreatTime());
                            fileBean.setFileName(selected.getFileName());
                            fileBean.setFileSize(FileSizeUtil.GetSize(filePath));
                            fileBean.setFileTyp(selected.getFileTyp());
                            fileBean.setFristAdd(1);
                            fileBean.setFilePath(PathName);
                            Myapplication.getmDaoSession().getFileBeanDao().insert(fileBean);
                        }
                        initDB();
                        TitleandTextDialog.hideRemindDialog();
                        Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.main_bottom_layout_4:
                TitleandTextDialog.showRemindDialog(mContext, "删除", "确定要删除选中文件吗？(无法恢复)", new TitleandTextDialog.DialogCallBack() {
                    @Override
                    public void clickYes() {
                        // Each selected row is removed from disk and from its table by UUID,
                        // folders through their tag row and files through their file row. The list
                        // is reloaded once, after the loop.
                        for (int i = 0; i < CheckcontextBean.size(); i++) {
                            BaiduFileBean checkedBean = CheckcontextBean.get(i);

                            if (checkedBean.getFileTyp() == 0) {
                                FileUtil.deleteDirectory(checkedBean.getFilePath());
                                tagBeanDao.queryBuilder()
                                        .where(BaiduTagBeanDao.Properties.UUID.eq(CheckcontextBean.get(i).getUUID()))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                            } else {
                                FileUtil.deleteFile(checkedBean.getFilePath());
                                fileBeanDao.queryBuilder()
                                        .where(BaiduFileBeanDao.Properties.UUID.eq(CheckcontextBean.get(i).getUUID()))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                            }
                        }

                        initDB();
                        TitleandTextDialog.hideRemindDialog();
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }

    }

}
