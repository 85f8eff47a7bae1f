/*
 * Shows one of two bundled HTML pages in a WebView, choosing which one and the matching title from
 * the "type" intent extra.
 */
package com.example.compress.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.example.compress.R;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.databinding.ActivityPrivacyPolicyBinding;

/**
 * Shows the user agreement when started with the extra type 2, otherwise the privacy policy.
 * Both pages ship in the app's assets.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    private ActivityPrivacyPolicyBinding bind;

    @Override
    protected View intiLayout() {
        bind = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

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
    }

    @Override
    protected void initData() {
        // Defaults to 1 when the extra is missing, so any value other than 2 shows the privacy
        // policy.
        boolean agreement = getIntent().getIntExtra("type", 1) == 2;
        TextView tv = findViewById(R.id.tv_title);
        tv.setText(agreement ? "用户协议" : "隐私政策");
        bind.web.loadUrl(agreement ? "file:///android_asset/user_agreement.html" : "file:///android_asset/privacy_policy.html");
    }
}
