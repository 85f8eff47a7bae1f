/*
 * Shows a local document inside this screen with the TBS reader view, or, if the user agrees, in
 * the SDK's standalone file reader. initData reads the file path from the "path" intent extra,
 * takes its extension, builds a unique temp path in the app cache and adds the reader view over
 * the content area, shifted below the title bar. If preOpen rejects the extension, a dialog offers
 * the static openFile instead. The binding is assigned in intiLayout and must exist before
 * initView, setOnClick and initData use it; onDestroy stops the reader.
 */
package com.example.compress.activity.preview;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.compress.activity.base.BaseActivity;
import com.example.compress.databinding.ActivityFilePreviewBinding;
import com.example.compress.dialog.TitleDialog;
import com.example.compress.util.FileUtil;
import com.example.compress.util.UUIDUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.HashMap;

public class FilePreviewActivity extends BaseActivity {

    private ActivityFilePreviewBinding bind;
    private TbsReaderView mTbsReaderView;

    @Override
    protected void initView() {
        bind.llBack.tvTitle.setText("文件预览");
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
        final String path = getIntent().getStringExtra("path");
        // The suffix runs from the last dot, so "/sdcard/report.docx" gives ".docx", and the next
        // line strips the dot to leave "docx".
        String suffix = path.substring(path.lastIndexOf("."));
        String extension = suffix.substring(1, suffix.length());
        // Joins the cache name, a fresh UUID, "." and the extension, so each preview gets its own
        // temp file name.
        final String tempPath = FileUtil.getCacheName(mContext)+ UUIDUtil.GetUUID() +"." + extension;

        // The callback is empty, so actions the reader reports are ignored.
        mTbsReaderView = new TbsReaderView(mContext, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        ((ViewGroup) findViewById(android.R.id.content)).addView(mTbsReaderView);

        // Place the reader below the title bar once its height is known
        mTbsReaderView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // The margin is the title bar's declared layout height, read once the post runs.
                params.topMargin = bind.llBack.rlTitleBar.getLayoutParams().height;
                mTbsReaderView.setLayoutParams(params);
            }
        });

        // preOpen decides from the extension whether the embedded reader can show the file; only
        // then are the source path and temp path handed over under the keys "filePath" and
        // "tempPath".
        boolean result = mTbsReaderView.preOpen(extension, false);
        if(result){
            Bundle localBundle = new Bundle();
            localBundle.putString("filePath", path);
            localBundle.putString("tempPath", tempPath);
            mTbsReaderView.openFile(localBundle);
        }else {
            // Confirming opens the SDK's own reader; cancelling does nothing and leaves this
            // screen as it is.
            new TitleDialog(mContext, "提示", "您是否需要开启此文件进行预览？", new TitleDialog.OnMessageDialogBtnClick() {
                @Override
                public void onDetermine() {
                    openFile(FilePreviewActivity.this,path);
                }

                @Override
                public void onCancel() {

                }
            }).show();
        }

    }

    /**
     * Static so any Activity can call it: passes the style, local and title bar colour options to
     * QbSdk.openFileReader and only logs the returned string at error level.
     */
    public static void openFile(Activity context, String path) {
        HashMap<String, String> map = new HashMap<>();
        map.put("style", "1");
        map.put("local", "true");
        map.put("topBarBgColor", "#1AB1AF");
        QbSdk.openFileReader(context, path, map, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.e("QbSdk.openFileReader", s);
            }
        });
    }

    @Override
    protected View intiLayout() {
        bind = ActivityFilePreviewBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTbsReaderView stays null if initData never ran, hence the check before onStop.
        if(mTbsReaderView != null){
            mTbsReaderView.onStop();
        }
    }
}
