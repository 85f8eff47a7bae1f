/*
 * Sets up process-wide state when the app starts and exposes it through static getters. onCreate
 * stores the application context, initializes MMKV storage and then a greenDAO session, in that
 * order, because the consent flag is read from MMKV right afterwards. Analytics pre-initialization
 * always runs. Full analytics init and the X5 web kernel setup run only when the stored
 * "show_privacy_policy" flag is true. Public mutable static fields hold the settings for sharing a
 * folder: credentials, root directory, port, anonymous access and wake-lock choice.
 */
package com.example.compress.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.example.compress.db.greendao.DaoMaster;
import com.example.compress.db.greendao.DaoSession;
import com.example.compress.util.MkkvUtil;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class Myapplication extends Application {
    /**
     * Set only in onCreate, so it is null before then; getVersion, isFreeVersion and anything else
     * that uses getAppContext depend on onCreate having run.
     */
    private static Context mContext;

    private static DaoSession mDaoSession;

    public static String username = "admin";
    public static String password = "admin";
    /**
     * Evaluated once when the class loads, giving the external storage root as a path string.
     */
    public static String chrootDir = Environment.getExternalStorageDirectory()
            .toString();//需要共享的文件夹
    public static int portNum = 2121;
    public static boolean allow_anonymous = true;
    public static boolean shouldTakeFullWakeLock = true;

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.setLogEnabled(false);
        mContext = getApplicationContext();
        // MMKV must be initialized before MkkvUtil reads the consent flag on the next lines.
        MMKV.initialize(this);
        initGreenDao();

        boolean showPrivacyPolicy = MkkvUtil.GetBoolean("show_privacy_policy");
        // Runs whether or not the flag is set; the full init below waits for it.
        UMConfigure.preInit(Myapplication.this, "YOUR_UMENG_APP_KEY", "vivo");

        if (showPrivacyPolicy) {
            initTBSSdk();
            // Passes the same key and channel as preInit, device type 1 and an empty push secret.
            UMConfigure.init(Myapplication.this, "YOUR_UMENG_APP_KEY", "vivo", 1,
                    "");
        }


    }

    /**
     * Looks up this app's own package through the PackageManager and returns its versionName, or
     * null if the package lookup throws NameNotFoundException.
     */
    public static String getVersion() {
        Context context = getAppContext();
        String packageName = context.getPackageName();
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return versionName;
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * free 表示免费版本
     * other 不带free的是收费版本
     */
    public static boolean isFreeVersion() {

        // A null context before onCreate throws here; the catch turns that into false, so the app
        // is then treated as the paid version.
        try {
            return getAppContext().getPackageName().contains("free");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens or creates the "compress_sihan" database synchronously during startup. greenDAO's
     * DevOpenHelper drops and recreates all tables when the schema version rises, so stored rows
     * do not survive such an upgrade.
     */
    private void initGreenDao() {
        //创建数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "compress_sihan");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    /**
     * Returns null until initGreenDao has run in onCreate.
     */
    public static DaoSession getmDaoSession() {
        return mDaoSession;
    }

    public void initTBSSdk() {
        // Kernel settings must be applied before initX5Environment below, which reads them.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);//非wifi环境下也允许下载内核
        // Registered before initialization starts, so download and install events from that start
        // are logged.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {//x5内核下载成功回调
                Log.d("QbSdk", "onDownloadFinish -->下载X5内核完成：" + i);
            }

            @Override
            public void onInstallFinish(int i) {//安装完成回调
                Log.d("QbSdk", "onInstallFinish -->安装X5内核进度：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {//下载进度回调
                Log.d("QbSdk", "onDownloadProgress -->下载X5内核进度：" + i);
            }
        });

        // Initialization is asynchronous; both callbacks only log. A false isX5 means the system
        // WebView is used instead.
        QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                // x5內核初始化完成的回调，为true表示x5內核加载成功，否则表示x5內核加载失败，会自动切换到系统内核。
                Log.d("QbSdk", " onViewInitFinished is " + isX5);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("QbSdk", " x5 内核加载成功 ");
                Log.d("QbSdk", " x5 内核版本号:" + QbSdk.getTbsVersion(getApplicationContext()));
            }
        });
    }
}
