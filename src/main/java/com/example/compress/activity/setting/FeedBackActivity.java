/*
 * Collects feedback text: Done shows a prompt while the field is empty, otherwise a success toast,
 * then closes the screen. The back arrow is looked up by id rather than through the binding, and
 * initView and initData do nothing.
 */
package com.example.compress.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.compress.R;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.databinding.ActivityFeedBackBinding;

public class FeedBackActivity extends BaseActivity {

    private ActivityFeedBackBinding bind;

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

        bind.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TextUtils.isEmpty only catches a zero-length string, so input of just spaces
                // counts as filled and takes the success branch.
                if (TextUtils.isEmpty(bind.feedbackEdYijian.getText().toString())){
                    Toast.makeText(mContext, "请输入需要反馈的内容", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, "反馈提交成功", Toast.LENGTH_SHORT).show();
                    // finish only runs on the success branch, so an empty field keeps the user on
                    // the screen.
                    finish();
                }


            }
        });

    }

    @Override
    protected View intiLayout() {
        bind = ActivityFeedBackBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void initData() {

    }
}
