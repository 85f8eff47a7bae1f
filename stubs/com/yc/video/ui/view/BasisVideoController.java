// Stand-in for com.yc.video.ui.view.BasisVideoController (the default overlay controls of a video
// player), written from this app's caller VideoPreviewActivity: new BasisVideoController(Context).
package com.yc.video.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yc.video.player.VideoPlayer;

/**
 * An overlay holding one play/pause toggle in the bottom-left corner. Its text names the action
 * a tap performs ("播放" or "暂停"), or shows "加载中" while preparing and "无法播放" after an error.
 */
public class BasisVideoController extends FrameLayout {
    private final TextView toggle;
    private VideoPlayer player;

    public BasisVideoController(Context context) {
        super(context);
        toggle = new TextView(context);
        toggle.setTextColor(Color.WHITE);
        toggle.setBackgroundColor(0x80000000);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        toggle.setPadding(pad, pad / 2, pad, pad / 2);
        toggle.setText("播放");
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    /** Called by VideoPlayer.setController. */
    public void setVideoPlayer(VideoPlayer videoPlayer) {
        player = videoPlayer;
        refresh();
    }

    /** Called by the player whenever its state changes. */
    public void refresh() {
        int state = player == null ? VideoPlayer.STATE_IDLE : player.getState();
        switch (state) {
            case VideoPlayer.STATE_PLAYING:
                toggle.setText("暂停");
                break;
            case VideoPlayer.STATE_PREPARING:
                toggle.setText("加载中");
                break;
            case VideoPlayer.STATE_ERROR:
                toggle.setText("无法播放");
                break;
            default:
                toggle.setText("播放");
                break;
        }
    }
}
