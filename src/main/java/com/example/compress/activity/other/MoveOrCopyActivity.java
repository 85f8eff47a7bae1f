/*
 * Lets the user pick a destination folder and then moves or copies a list of files there. The
 * files arrive beforehand as a sticky EventBus event, and mType from the intent chooses the action
 * (1 moves, anything else copies). initDB lists the top-level folders and initTag lists the
 * children of ParentUUID. Both turn TagBean rows into FileBean rows in contextBean and clear the
 * selection, while a horizontal breadcrumb in titlelist tracks the path. The adapter's onClickItem
 * picks the destination, onClickTag opens a folder, and the confirm button writes the result to
 * the database.
 */
package com.example.compress.activity.other;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.compress.R;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.adapter.main_path_adapter;
import com.example.compress.adapter.move_copy_adapter;
import com.example.compress.application.Myapplication;
import com.example.compress.databinding.ActivityMoveOrCopyBinding;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagBean;
import com.example.compress.db.TagTitleBean;
import com.example.compress.db.greendao.FileBeanDao;
import com.example.compress.db.greendao.TagBeanDao;
import com.example.compress.dialog.NewFileDialog;
import com.example.compress.dialog.loading.ViewLoading;
import com.example.compress.util.FileCopyUtil;
import com.example.compress.util.FileSizeUtil;
import com.example.compress.util.FileUtil;
import com.example.compress.util.TimeUtil;
import com.example.compress.util.UUIDUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoveOrCopyActivity extends BaseActivity {

    private ActivityMoveOrCopyBinding bind;
    /**
     * 1 means move and any other value means copy; defaults to 1 when the intent has no extra.
     */
    private int mType;
    /**
     * Breadcrumb entries from the top level down; empty means the home level is shown.
     */
    ArrayList<TagTitleBean> titlelist = new ArrayList<>();
    private main_path_adapter main_path_adapter;
    /**
     * Rows shown in the folder list, rebuilt in place by initDB and initTag so the adapter keeps
     * the same list object.
     */
    ArrayList<FileBean> contextBean = new ArrayList<>();
    private TagBeanDao tagBeanDao;
    private FileBeanDao fileBeanDao;
    private String ParentTitle;
    /**
     * UUID of the folder whose children are listed; null at the home level, and passed to
     * NewFileDialog as the parent of a new folder.
     */
    private String ParentUUID;
    /**
     * Index the next breadcrumb gets; kept equal to titlelist.size() so each crumb's index matches
     * its position.
     */
    private int ParentIndex = 0;
    private move_copy_adapter moveCopyAdapter;
    /**
     * Index into contextBean of the chosen destination, or -1 for none; every reload resets it
     * because the rows change.
     */
    private int mPosition;
    /**
     * Files to move or copy, set by the sticky event handler CheckList.
     */
    private ArrayList<FileBean> mCheckcontextlist;
    private Thread copyThread;

    /**
     * @param :初始化布局方法
     */
    @Override
    protected View intiLayout() {
        bind = ActivityMoveOrCopyBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    /**
     * @param :初始化View方法
     */
    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("mType", 1);
        TextView tv = findViewById(R.id.tv_title);
        tv.setText("选择文件位置");
        if (mType == 1) {
            bind.btnMoveThere.setText("移动至此");
        } else {
            bind.btnMoveThere.setText("复制至此");
        }
    }

    /**
     * @param :初始化数据方法
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        tagBeanDao = Myapplication.getmDaoSession().getTagBeanDao();
        fileBeanDao = Myapplication.getmDaoSession().getFileBeanDao();
        // Adapters must exist before initDB, which uses moveCopyAdapter.
        initTitleAdapter();
        initContextAdapter();
        initDB();
    }

    /**
     * @param :点击事件方法
     */
    @Override
    protected void setOnClick() {
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bind.tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlelist.clear();
                // 回到首页时重置当前所在文件夹
                ParentUUID = null;
                // ParentIndex goes back to 0 together with the cleared list, so the next crumb
                // added gets index 0 again.
                ParentIndex = 0;
                main_path_adapter.notifyDataSetChanged();
                initDB();
            }
        });
        bind.btnMoveThere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPosition is -1 after every reload, so the user must first pick a row in the
                // list currently shown.
                if (mPosition == -1) {
                    Toast.makeText(mContext, "请先选择文件夹", Toast.LENGTH_SHORT).show();
                } else {
                    if (mType == 1) {
                        MoveTag();
                    } else {
                        CopyTag();
                    }
                }

            }
        });
        bind.rlAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewFileDialog.showRemindDialog(mContext, ParentUUID, new NewFileDialog.DialogCallBack() {
                    @Override
                    public void succes() {
                        // After a new folder is created, the current level is reloaded: the home
                        // list when there is no breadcrumb, otherwise the children of ParentUUID.
                        if (titlelist.size() == 0) {
                            initDB();
                        } else {
                            initTag();
                        }
                    }
                });
            }
        });

    }

    /**
     * Created as a field on the main thread, so handleMessage runs there; the copy thread sends
     * what == 1 so the toast and finish happen on the UI thread.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    private void CopyTag() {
        ViewLoading.show(mContext, "处理中...");
        // Copies run on a worker thread so file I/O does not block the UI; each file gets a new
        // file on disk and a new FileBean row under the selected folder.
        copyThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mCheckcontextlist.size(); i++) {
                    FileBean fileBean = mCheckcontextlist.get(i);
                    String filePath = fileBean.getFilePath();
                    String fileName = new File(filePath).getName();
                    int dotIndex = fileName.lastIndexOf(".");
                    String extension = (dotIndex == -1 ? "" : fileName.substring(dotIndex)).toLowerCase();
                    // The new name is a fresh UUID plus the original extension in lower case, e.g.
                    // "/a/Scan.PDF" becomes "<dir><uuid>.pdf"; a name without a dot gets no suffix.
                    String copyPath = FileUtil.getFileName(mContext) + UUIDUtil.GetUUID() + extension;
                    FileCopyUtil.copyFile(filePath, copyPath);

                    FileBean bean = new FileBean();
                    // The copy gets its own UUID, so it is a separate record from the source; name
                    // and type come from the source record and size from the source file.
                    bean.setUUID(UUIDUtil.GetUUID());
                    bean.setAtHome(0);
                    bean.setParentUUID(contextBean.get(mPosition).getUUID());
                    bean.setCreatTime(TimeUtil.CreatTime());
                    bean.setFileName(fileBean.getFileName());
                    bean.setFileSize(FileSizeUtil.GetSize(filePath));
                    bean.setFileTyp(fileBean.getFileTyp());
                    bean.setFristAdd(1);
                    bean.setFilePath(copyPath);
                    Myapplication.getmDaoSession().getFileBeanDao().insert(bean);
                }
                // Sent once, after the loop completes, so the success toast and finish follow all
                // the copies.
                mUIHandler.sendEmptyMessage(1);
            }
        });
        copyThread.start();
    }

    private void MoveTag() {
        for (int i = 0; i < mCheckcontextlist.size(); i++) {
            String UUID = mCheckcontextlist.get(i).getUUID();
            // Each row is reloaded from the DAO by UUID and updated; only its parent link changes,
            // and the file on disk stays at its path.
            FileBean fileBean = fileBeanDao.queryBuilder().where(FileBeanDao.Properties.UUID.eq(UUID)).build().unique();
            fileBean.setAtHome(0);
            fileBean.setParentUUID(contextBean.get(mPosition).getUUID());
            fileBeanDao.update(fileBean);
        }
        Toast.makeText(mContext, "移动成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * EventBus delivers the most recently posted sticky event of this type as soon as the activity
     * registers.
     */
    @Subscribe(sticky = true)
    public void CheckList(ArrayList<FileBean> checkedFiles) {
        mCheckcontextlist = checkedFiles;
    }

    //查询首页文件夹数据
    private void initDB() {
        mPosition = -1;
        moveCopyAdapter.setEdit(true);

        contextBean.clear();
        // Only tags with AtHome == 1 are top-level. For each one, the child count is computed live
        // as child folders plus child files with that ParentUUID; e.g. 2 subfolders and 3 files
        // give TagSize 5.
        List<TagBean> tags = Myapplication.getmDaoSession().getTagBeanDao().loadAll();
        for (int i = 0; i < tags.size(); i++) {
            TagBean bean = tags.get(i);
            if (bean.getAtHome() == 1) {
                List<TagBean> childTags = tagBeanDao.queryBuilder().where(TagBeanDao.Properties.ParentUUID.eq(bean.getUUID())).list();
                List<FileBean> childFiles = fileBeanDao.queryBuilder().where(FileBeanDao.Properties.ParentUUID.eq(bean.getUUID())).list();
                int size = childTags.size() + childFiles.size();
                FileBean fileBean = new FileBean();
                fileBean.setUUID(bean.getUUID());
                fileBean.setAtHome(bean.getAtHome());
                fileBean.setCreatTime(bean.getCreatTime());
                fileBean.setFileName(bean.getFileName());
                fileBean.setTagSize(size);
                fileBean.setFristAdd(1);
                // Folder rows are wrapped as FileBean with FileTyp 0 so the single adapter list
                // can hold them.
                fileBean.setFileTyp(0);
                contextBean.add(fileBean);
            }
        }
        moveCopyAdapter.notifyDataSetChanged();
    }

    private void initTitleAdapter() {
        main_path_adapter = new main_path_adapter(mContext, titlelist);
        main_path_adapter.setOnItemClickListener(new main_path_adapter.ItemClickListener() {
            @Override
            public void onClickItem(int position) {
                Log.e("fuck", "position>>" + position + ">>ParentIndex>>" + ParentIndex);
                if (position != ParentIndex) {
                    TagTitleBean tagTitleBean = titlelist.get(position);
                    ParentUUID = tagTitleBean.getUUID();
                    ParentTitle = tagTitleBean.getTitle();
                    // Drops every crumb deeper than the tapped one. With crumbs A(0), B(1), C(2)
                    // and a tap on position 0, B and C go and [A] is left, so ParentIndex becomes
                    // 1 and A's children are listed.
                    ListIterator<TagTitleBean> tagTitleBeanListIterator = titlelist.listIterator();
                    while (tagTitleBeanListIterator.hasNext()) {
                        TagTitleBean next = tagTitleBeanListIterator.next();
                        int crumbIndex = next.getIndex();
                        Log.e("fuck", crumbIndex + ">>>" + position);
                        if (crumbIndex > position && crumbIndex > 0) {
                            tagTitleBeanListIterator.remove();
                        }
                    }
                    ParentIndex = titlelist.size();
                    main_path_adapter.notifyDataSetChanged();
                    initTag();
                }
            }
        });
        bind.recyclePath.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        bind.recyclePath.setAdapter(main_path_adapter);
    }

    private void initContextAdapter() {
        moveCopyAdapter = new move_copy_adapter(mContext, contextBean);
        moveCopyAdapter.setOnItemClickListener(new move_copy_adapter.ItemClickListener() {
            @Override
            public void onClickItem(int position, ArrayList<FileBean> mFileBean) {
                mPosition = position;
            }

            @Override
            public void onClickTag(int position, ArrayList<FileBean> mFileBean) {
                FileBean fileBean = mFileBean.get(position);
                ParentUUID = fileBean.getUUID();
                ParentTitle = fileBean.getFileName();
                TagTitleBean tagTitleBean = new TagTitleBean();
                tagTitleBean.setTitle(ParentTitle);
                tagTitleBean.setUUID(ParentUUID);
                // The crumb takes the current ParentIndex and then increments it, so indices run
                // 0, 1, 2 in list order.
                tagTitleBean.setIndex(ParentIndex++);
                titlelist.add(tagTitleBean);
                main_path_adapter.notifyDataSetChanged();
                // Scrolls the breadcrumb to its newest, rightmost entry.
                bind.recyclePath.scrollToPosition(main_path_adapter.getItemCount() - 1);
                initTag();
            }


        });

        bind.rlMove.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        bind.rlMove.setAdapter(moveCopyAdapter);
    }

    /**
     * 查询自定义文件夹数据库
     */
    private void initTag() {
        mPosition = -1;
        moveCopyAdapter.setEdit(true);

        contextBean.clear();
        List<TagBean> tags = Myapplication.getmDaoSession().getTagBeanDao().loadAll();
        for (int i = 0; i < tags.size(); i++) {
            TagBean bean = tags.get(i);
            // Unlike initDB, this lists only folders whose ParentUUID equals the current one, and
            // it takes the child count from the stored TagSize instead of counting; files are not
            // listed at all.
            if (!TextUtils.isEmpty(bean.getParentUUID()) && bean.getParentUUID().equals(ParentUUID)) {
                FileBean fileBean = new FileBean();
                fileBean.setUUID(bean.getUUID());
                fileBean.setParentUUID(ParentUUID);
                fileBean.setAtHome(bean.getAtHome());
                fileBean.setCreatTime(bean.getCreatTime());
                fileBean.setFileName(bean.getFileName());
                fileBean.setTagSize(bean.getTagSize());
                fileBean.setFristAdd(1);
                fileBean.setFileTyp(0);
                contextBean.add(fileBean);
            }
        }
        moveCopyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
