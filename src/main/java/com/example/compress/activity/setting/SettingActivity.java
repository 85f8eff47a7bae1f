/*
 * Settings menu with five rows. Row 1 shows a loading view and, 1.5 s later, dismisses it and
 * shows a cache-cleared toast; row 2 opens FeedBackActivity; row 3 copies a fixed string to the
 * clipboard; rows 4 and 5 both open PrivacyPolicyActivity, row 4 with the extra "type" set to 2.
 * mHandler and runnable are shared between the row 1 click and onDestroy.
 */
package com.example.compress.activity.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.example.compress.R;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.databinding.ActivitySettingBinding;
import com.example.compress.dialog.loading.ViewLoading;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding bind;

    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the
     * activity, and runnable touches the UI there.
     */
    Handler mHandler = new Handler();
    /**
     * One shared instance, so removeCallbacks in onDestroy can find it; each tap of row 1 posts it
     * again, and every posting dismisses the loading view and shows the toast.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ViewLoading.dismiss(mContext);
            Toast.makeText(mContext, "缓存清除成功", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    protected void setOnClick() {

        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_set_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewLoading.show(mContext,"清理中...");
                // The loading view stays up for 1500 ms until runnable dismisses it.
                mHandler.postDelayed(runnable, 1500);
            }
        });

        findViewById(R.id.ll_set_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,FeedBackActivity.class));
            }
        });

        findViewById(R.id.ll_set_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip holds the literal string under the label "Label", replacing whatever
                // was on the clipboard.
                ClipData clipData =  ClipData.newPlainText("Label","13000000000");
                clipboard.setPrimaryClip(clipData);

                Toast.makeText(mContext, "已复制客服微信", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.ll_set_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows 4 and 5 differ only by this "type" extra of 2; row 5 sends none.
                startActivity(new Intent(mContext,PrivacyPolicyActivity.class).putExtra("type",2));

            }
        });

        findViewById(R.id.ll_set_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,PrivacyPolicyActivity.class));
            }
        });


    }

    @Override
    protected void onDestroy() {
        // A clear still pending when the screen goes is dropped with its loading view.
        mHandler.removeCallbacks(runnable);
        // Also dismisses a loading view whose dismissing callback was just removed.
        ViewLoading.dismiss(mContext);
        super.onDestroy();
    }

    @Override
    protected View intiLayout() {
        bind = ActivitySettingBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void initData() {

    }
}
