/*
 * Base for screens: onCreate locks portrait, sets up the immersive bar, then calls the subclass
 * hooks in a fixed order, intiLayout (whose view becomes the content), initView, setOnClick and
 * initData, so each hook can rely on views and bindings made by earlier ones. Permission results
 * are passed on to EasyPermissions.
 */
package com.example.compress.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.compress.R;
import com.gyf.immersionbar.ImmersionBar;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity {
    //全局
    protected BaseActivity mContext;
    //沉浸式
    public ImmersionBar mImmersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Subclasses use this as their Context, as MainActivity does when building Intents.
        mContext = this;
        //沉浸式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .barColor(R.color.main_bg)
                .init();
        // Must precede initView, because findViewById in subclass hooks finds views only once the
        // content view is set.
        setContentView(intiLayout());
        initView();
        setOnClick();
        initData();
    }

    //初始化数据
    protected abstract void initData();

    //初始化控件
    protected abstract void initView();

    //加载布局ui
    protected abstract View intiLayout();

    //控件点击事件
    protected abstract void setOnClick();

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this lets EasyPermissions deliver the result to callbacks declared on the
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
