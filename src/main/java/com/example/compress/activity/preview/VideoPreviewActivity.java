/*
 * Plays the audio or video named by the "path" intent extra in a player sized to the screen width
 * at 16:9, with BasisVideoController supplying the controls. Playback starts on a short delay
 * after the size and URL are set, and the player is released when the activity is destroyed.
 */
package com.example.compress.activity.preview;

import android.view.View;
import android.view.ViewGroup;

import com.example.compress.activity.base.BaseActivity;
import com.example.compress.databinding.ActivityVideoBinding;
import com.example.compress.util.DisplayUtils;
import com.yc.video.ui.view.BasisVideoController;

public class VideoPreviewActivity extends BaseActivity {

    private ActivityVideoBinding bind;

    @Override
    protected void initView() {
        bind.llBack.tvTitle.setText("音视频预览");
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

        int width = DisplayUtils.getScreenWidth(mContext);
        // The division by 16 is done first in integer arithmetic, so a width of 1080 gives 1080 /
        // 16 = 67, then 67 * 9 = 603, not 607.
        int height = width / 16 * 9;

        ViewGroup.LayoutParams layoutParams = bind.videoPlayer.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        bind.videoPlayer.setLayoutParams(layoutParams);

        BasisVideoController basisVideoController = new BasisVideoController(this);
        // The controller is attached before setUrl, so it is in place before the delayed start
        // begins playback.
        bind.videoPlayer.setController(basisVideoController);
        bind.videoPlayer.setUrl(path);

        // Playback starts 300 ms after the URL and new size are set, not immediately, unless the
        // screen is gone by then.
        bind.videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    bind.videoPlayer.start();
                }
            }
        },300);
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the base class's own teardown.
        bind.videoPlayer.release();
        super.onDestroy();
    }

    @Override
    protected View intiLayout() {
        bind = ActivityVideoBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }
}
