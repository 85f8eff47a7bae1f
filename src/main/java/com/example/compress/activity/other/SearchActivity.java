package com.example.compress.activity.other;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the folders and files whose names contain the typed text.
 */
public class SearchActivity extends BaseActivity {

    private ActivitySearchBinding bind;
    private final ArrayList<FileBean> contextBean = new ArrayList<>();
    private search_context_adapter search_context_adapter;

    @Override
    protected View intiLayout() {
        bind = ActivitySearchBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void initView() {
        search_context_adapter = new search_context_adapter(mContext, contextBean);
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
                search();
            }
        });
    }

    @Override
    protected void initData() {
        search();
    }

    private void search() {
        String text = bind.searchEt.getText().toString();
        contextBean.clear();
        if (!TextUtils.isEmpty(text)) {
            DaoSession daoSession = Myapplication.getmDaoSession();
            TagBeanDao tagBeanDao = daoSession.getTagBeanDao();
            FileBeanDao fileBeanDao = daoSession.getFileBeanDao();
            List<TagBean> tags = tagBeanDao.queryBuilder()
                    .where(TagBeanDao.Properties.FileName.like("%" + text + "%")).list();
            for (TagBean bean : tags) {
                FileBean fb = new FileBean();
                fb.setUUID(bean.getUUID());
                fb.setCreatTime(bean.getCreatTime());
                fb.setFileName(bean.getFileName());
                fb.setTagSize(tagBeanDao.queryBuilder().where(TagBeanDao.Properties.ParentUUID.eq(bean.getUUID())).list().size()
                        + fileBeanDao.queryBuilder().where(FileBeanDao.Properties.ParentUUID.eq(bean.getUUID())).list().size());
                fb.setFileTyp(0);
                contextBean.add(fb);
            }
            contextBean.addAll(fileBeanDao.queryBuilder()
                    .where(FileBeanDao.Properties.FileName.like("%" + text + "%"))
                    .orderDesc(FileBeanDao.Properties.Id).list());
        }
        bind.searchNoresultlayout.setVisibility(contextBean.isEmpty() && !TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        search_context_adapter.notifyDataSetChanged();
    }
}
