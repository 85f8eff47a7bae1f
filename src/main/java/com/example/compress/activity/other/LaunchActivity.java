/*
 * Splash screen that gates entry to DataMainActivity on a stored privacy-policy flag. initData
 * reads the flag from MkkvUtil. If it is unset, the agreement dialog is shown; accepting it
 * initialises the Tencent X5 web core, stores the flag as true and moves on. If the flag is
 * already set, StartTime opens the main screen after 500 ms. Both paths that open DataMainActivity
 * finish this activity, so back navigation does not return to it.
 */
package com.example.compress.activity.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.example.compress.DataMainActivity;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.databinding.ActivityLaunchBinding;
import com.example.compress.dialog.ShowAgreement;
import com.example.compress.util.MkkvUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎页面，0.5s后跳转到DataMainActivity
 */
public class LaunchActivity extends BaseActivity {

    private ActivityLaunchBinding bind;

    /**
     * @param :初始化布局方法
     */
    @Override
    protected View intiLayout() {
        bind = ActivityLaunchBinding.inflate(getLayoutInflater());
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
        // Within this activity the flag is written true only on accept, so the agreement dialog
        // comes back on every launch until the user accepts.
        boolean CanStart = MkkvUtil.GetBoolean("show_privacy_policy");
        if (!CanStart) {
            ShowAgreement showAgreement = new ShowAgreement(this, new ShowAgreement.addClickEvents() {
                @Override
                public void onClickCancel() {//点击放弃
                    new AlertDialog.Builder(LaunchActivity.this)
                            .setTitle("提示")
                            .setMessage("您需要同意《扫描王隐私政策》，才能继续使用我们的服务哦")
                            .setPositiveButton("去同意", new DialogInterface.OnClickListener() {
                                // The positive button has no action of its own; the builder closes
                                // the alert.
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            }).setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).create().show();

                }

                @Override
                public void onClickDetermine() {//点击同意
                    // The X5 setup happens here on accept; the StartTime path in this activity
                    // does not call it.
                    initTBSSdk();
                    MkkvUtil.Putboolean("show_privacy_policy", true);
                    startActivity(new Intent(LaunchActivity.this, DataMainActivity.class));
                    finish();
                }
            });
            showAgreement.show();

        } else {
            StartTime();
        }


    }

    //0.5秒进入下个页面
    private void StartTime() {
        int time = 500;
        // A Handler built without arguments uses the current thread's looper, so the runnable runs
        // on that thread after time milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(LaunchActivity.this, DataMainActivity.class));
                finish();
            }
        }, time);
    }


    /**
     * @param :点击事件方法
     */
    @Override
    protected void setOnClick() {

    }

    public void initTBSSdk() {
        Map<String, Object> map = new HashMap<>();
        // Both options go into the settings map before initX5Environment is called below.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Allows the X5 core to download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        // The listener only logs download and install progress; nothing else waits on it.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                // 下载完成
                Log.d("QbSdk", "onDownloadFinish -->下载X5内核完成：" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                // 安装完成
                Log.d("QbSdk", "onInstallFinish -->安装X5内核进度：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                // 下载进度监听
                Log.d("QbSdk", "onDownloadProgress -->下载X5内核进度：" + i);
            }
        });
        // Starts the X5 environment asynchronously; results arrive through the callback, which
        // here only logs whether X5 is in use.
        QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            /**
             * 预初始化结束
             * @param isX5 是否使用X5内核
             */
            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d("QbSdk", " onViewInitFinished is " + isX5);
            }
        });
    }
}
