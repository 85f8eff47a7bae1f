/*
 * Main screen that registers with the default EventBus for its lifetime, collects bottom bar and
 * title views once the layout is set, and routes clicks: search and settings open their own
 * activities, the add button reaches an empty hook, and other registered views do nothing here.
 * setBottomvisible swaps the normal title for a check-mode title while sliding the bottom bar in
 * or out.
 */
package com.example.compress.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.compress.R;
import com.example.compress.activity.base.BaseActivity;
import com.example.compress.activity.other.SearchActivity;
import com.example.compress.activity.setting.SettingActivity;
import com.example.compress.databinding.ActivityMainBinding;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by intiLayout, which BaseActivity calls before initView, so the binding root is already
     * the content view when the lookups below run.
     */
    protected ActivityMainBinding bind;
    public LinearLayout ll_bottom;
    public ImageView main_bottom_img_1;
    public ImageView main_bottom_img_2;
    public ImageView main_bottom_img_3;
    public ImageView main_bottom_img_4;
    public ImageView main_bottom_img_5;
    public TextView main_bottom_tv_1;
    public TextView main_bottom_tv_2;
    public TextView main_bottom_tv_3;
    public TextView main_bottom_tv_4;
    public TextView main_bottom_tv_5;
    public TextView tv_layout_title_right;

    @Override
    protected void initData() {

    }

    @Override
    protected View intiLayout() {
        bind = ActivityMainBinding.inflate(getLayoutInflater());
        return bind.getRoot();
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without it the bus would keep referencing this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);
        // These lookups work only because BaseActivity calls setContentView before initView;
        // before that, findViewById returns null.
        ll_bottom = findViewById(R.id.ll_bottom);
        main_bottom_img_1 = findViewById(R.id.main_bottom_img_1);
        main_bottom_img_2 = findViewById(R.id.main_bottom_img_2);
        main_bottom_img_3 = findViewById(R.id.main_bottom_img_3);
        main_bottom_img_4 = findViewById(R.id.main_bottom_img_4);
        main_bottom_img_5 = findViewById(R.id.main_bottom_img_5);
        main_bottom_tv_1 = findViewById(R.id.main_bottom_tv_1);
        main_bottom_tv_2 = findViewById(R.id.main_bottom_tv_2);
        main_bottom_tv_3 = findViewById(R.id.main_bottom_tv_3);
        main_bottom_tv_4 = findViewById(R.id.main_bottom_tv_4);
        main_bottom_tv_5 = findViewById(R.id.main_bottom_tv_5);
        tv_layout_title_right = findViewById(R.id.tv_layout_title_right);
    }

    @Override
    protected void setOnClick() {
        // Each view below gets this activity as its listener, but onClick acts only on iv_add.
        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.rl_main_1).setOnClickListener(this);
        findViewById(R.id.rl_main_2).setOnClickListener(this);
        findViewById(R.id.rl_main_3).setOnClickListener(this);
        findViewById(R.id.rl_main_4).setOnClickListener(this);
        findViewById(R.id.iv_check).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.tv_layout_title_left).setOnClickListener(this);
        findViewById(R.id.tv_layout_title_right).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_1).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_2).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_3).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_4).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout_5).setOnClickListener(this);
        // A view holds a single click listener, so this replaces the one set above and search
        // clicks never reach onClick.
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        // Likewise replaces the earlier listener, so settings clicks go straight to
        // SettingActivity.
        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SettingActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every other id registered in setOnClick falls through without any action.
        if (id == R.id.iv_add) {
            Iv_add();
        }
    }

    /**
     * Empty and protected, so a subclass can override it to supply the add action.
     */
    protected void Iv_add() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs initView to have run, since ll_bottom is dereferenced. true shows the check title,
     * hides the second title and the add button, and slides the bar up from one own height below
     * its place over 300 ms; false reverses each step.
     */
    protected void setBottomvisible(boolean visible) {
        if (visible) {
            findViewById(R.id.ll_check_title).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_title2).setVisibility(View.GONE);
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(300);
            ll_bottom.startAnimation(translateAnimation);
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE here, unlike the GONE used above, keeps the check title's space in the
            // layout.
            findViewById(R.id.ll_check_title).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_title2).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            // Y runs from 0 to 1 of the bar's own height, so it slides down by its full height.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            translateAnimation.setDuration(300);
            ll_bottom.startAnimation(translateAnimation);
            ll_bottom.setVisibility(View.GONE);
        }
    }
}
