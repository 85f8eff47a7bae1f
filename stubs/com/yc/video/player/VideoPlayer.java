// Stand-in for com.yc.video.player.VideoPlayer (a video player view), written from this app's
// callers: inflated from activity_video, then setController(..), setUrl(String) and start().
package com.yc.video.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.yc.video.ui.view.BasisVideoController;

import java.io.IOException;

/**
 * Plays a local file path with {@link MediaPlayer} on a {@link SurfaceView} (video kept at its
 * aspect ratio, centred on black), with an optional controller view laid over it. Audio files
 * play the same way with an empty picture. The player is released when the view leaves the window.
 */
public class VideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = -1;

    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private BasisVideoController controller;
    private String url;
    private int state = STATE_IDLE;
    private boolean playWhenPrepared;
    private int videoWidth;
    private int videoHeight;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Lays the controller over the picture (replacing any previous one) and binds it to this player. */
    public void setController(BasisVideoController newController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = newController;
        if (newController != null) {
            addView(newController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            newController.setVideoPlayer(this);
        }
    }

    /** Sets the file path to play; any current playback is released. */
    public void setUrl(String url) {
        release();
        this.url = url;
    }

    /** Starts (or resumes, or after completion restarts) playback of the path given to setUrl. */
    public void start() {
        playWhenPrepared = true;
        if (mediaPlayer != null && state != STATE_ERROR) {
            if (state == STATE_PAUSED || state == STATE_COMPLETED) {
                mediaPlayer.start();
                setState(STATE_PLAYING);
            }
            return;
        }
        release();
        if (url == null || url.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (playWhenPrepared) {
                    p.start();
                    setState(STATE_PLAYING);
                } else {
                    setState(STATE_PAUSED);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                setState(STATE_COMPLETED);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer p, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
        });
        try {
            mp.setDataSource(url);
            if (surfaceHolder != null) {
                mp.setDisplay(surfaceHolder);
            }
            setState(STATE_PREPARING);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            setState(STATE_ERROR);
        }
    }

    /** Pauses playback; a pending start is dropped. */
    public void pause() {
        playWhenPrepared = false;
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** One of the STATE_ constants. */
    public int getState() {
        return state;
    }

    /** Stops playback and frees the MediaPlayer; start() creates a new one. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        videoWidth = 0;
        videoHeight = 0;
        setState(STATE_IDLE);
    }

    private void setState(int newState) {
        state = newState;
        if (controller != null) {
            controller.refresh();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Fit the picture inside the player, keeping its aspect ratio; FrameLayout centres it.
            int w = getMeasuredWidth();
            int h = (int) ((long) w * videoHeight / videoWidth);
            if (h > getMeasuredHeight()) {
                h = getMeasuredHeight();
                w = (int) ((long) h * videoWidth / videoHeight);
            }
            surfaceView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null && state != STATE_ERROR) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        pause();
        if (mediaPlayer != null && state != STATE_ERROR) {
            mediaPlayer.setDisplay(null);
        }
    }
}
