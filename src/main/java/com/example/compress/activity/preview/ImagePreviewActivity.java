/*
 * Shows the image named by the "path" intent extra in photoView, loaded through Glide, under a
 * title bar whose back arrow finishes the activity. The binding is assigned in intiLayout and must
 * exist before the other hooks use it.
 */
package com.example.compress.activity.preview;

import android.view.View;

import com.bumptech.glide.Glide;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.databinding.ActivityImagePreviewBinding;

public class ImagePreviewActivity extends BaseActivity {

    private ActivityImagePreviewBinding bind;

    @Override
    protected View intiLayout() {
        bind = ActivityImagePreviewBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void initView() {
        bind.llBack.tvTitle.setText("图片预览");
    }

    @Override
    protected void setOnClick() {
        bind.llBack.ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("path");
        // Glide loads the path asynchronously into photoView, with its request tied to mContext.
        Glide.with(mContext).load(path).into(bind.photoView);
    }
}
