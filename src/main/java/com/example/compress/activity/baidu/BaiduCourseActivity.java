/*
 * Screen that only shows its inflated layout and closes when the title bar's back icon is tapped;
 * initData and initView do nothing.
 */
package com.example.compress.activity.baidu;

import android.view.View;

import com.example.compress.activity.base.BaseActivity;
import com.example.compress.databinding.ActivityBaiduCourseBinding;

public class BaiduCourseActivity extends BaseActivity {


    private ActivityBaiduCourseBinding bind;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected View intiLayout() {
       bind = ActivityBaiduCourseBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void setOnClick() {
        // bind is already set here because BaseActivity calls intiLayout before setOnClick.
        bind.llBack.ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
