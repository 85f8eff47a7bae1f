/*
 * Static screen for the import tutorial: it inflates its view binding, sets the shared header
 * title in initData and closes on the back arrow.
 */
package com.example.compress.activity.other;

import android.view.View;
import android.widget.TextView;

import com.example.compress.R;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.databinding.ActivityShareCourseBinding;

public class ShareCourseActivity extends BaseActivity {

    private ActivityShareCourseBinding bind;

    /**
     * @param :初始化布局方法
     */
    @Override
    protected View intiLayout() {
        bind = ActivityShareCourseBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    /**
     * @param :初始化View方法
     */
    @Override
    protected void initView() {

    }

    /**
     * @param :初始化数据方法
     */
    @Override
    protected void initData() {
        // The header views are found by id rather than through bind, so they must be part of the
        // layout returned by intiLayout.
        TextView tv = findViewById(R.id.tv_title);
        tv.setText("导入教程");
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
    }
}
