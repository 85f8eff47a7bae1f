package com.example.compress.activity.ftp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.example.compress.R;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.activity.ftp.ppareit.swiftp.FsService;
import com.example.compress.activity.ftp.ppareit.swiftp.FsSettings;
import com.example.compress.application.Myapplication;
import com.example.compress.databinding.ActivityFtpManagerBinding;

import java.net.InetAddress;

public class FtpManagerActivity extends BaseActivity {

    private ActivityFtpManagerBinding bind;

    @Override
    protected View intiLayout() {
        bind = ActivityFtpManagerBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setOnClick() {
        bind.tvIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InetAddress localAddr = FsService.getLocalInetAddress();
                // With no local address, the tap does nothing and shows no message.
                if (localAddr == null) {
                    return;
                }
                String ip = "ftp://" + localAddr.getHostAddress() + ":"
                        + FsSettings.getPortNumber() + "/";
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", ip));
                Toast.makeText(mContext, "网址已复制至剪切板", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent i = new Intent(this, FsService.class);
        // The storage warning and the start happen only when the service is not already running,
        // so reopening the screen does not start it a second time.
        if (!FsService.isRunning()) {
            warnIfNoExternalStorage();
            startService(i);
        }
        InetAddress addr = FsService.getLocalInetAddress();
        // If there is no address, the label keeps its layout text and a toast asks the user to
        // reopen the screen.
        if (addr == null) {
            Toast.makeText(mContext, "wifi传输开启失败，请重启该界面", Toast.LENGTH_SHORT).show();
            return;
        }
        bind.tvIp.setText("ftp://" + addr.getHostAddress() + ":" + FsSettings.getPortNumber() + "/");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the service even if this screen did not start it.
        this.stopService(new Intent(this, FsService.class));
    }

    private void warnIfNoExternalStorage() {
        String storageState = Environment.getExternalStorageState();
        // Any state other than MEDIA_MOUNTED, read-only included, shows the warning. The service
        // is still started afterward.
        if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
            Toast toast = Toast.makeText(Myapplication.getAppContext(), R.string.storage_warning,
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
