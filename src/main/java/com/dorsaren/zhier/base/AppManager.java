/*
 * Sets up process-wide state and shares it across the screens. Constructing it sets the
 * share-platform keys, attachBaseContext installs multidex, and onCreate then publishes the static
 * instance, registers a lifecycle counter, initialises preferences and libraries, registers the
 * crash handler and may upload the last crash log. Each time the counter shows the app coming to
 * the foreground, a background thread fetches the server time and stores the server-minus-local
 * offset. Screens add themselves to the activity list and observe the lazily created ExitHelper,
 * so they can be finished together.
 */
package com.dorsaren.zhier.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.dorsaren.zhier.model.SystemBean;
import com.dorsaren.zhier.module.AppComponent;
import com.dorsaren.zhier.module.AppModule;
import com.dorsaren.zhier.module.AppComponentImpl;
import com.dorsaren.zhier.network.NetworkConstant;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.NetworkUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;
import com.dorsaren.zhier.utils.VersionUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义Application类
 */

public class AppManager extends Application {

    /**
     * Set in onCreate and null before it, so getInstance and getAppModule give nothing useful
     * earlier than that.
     */
    private static AppManager instance;
    private AppModule appModule;
    /**
     * Static and created on the first getController call; every BaseAppCompatActivity registers
     * with it, and dismissAll notifies them all.
     */
    private static ExitHelper controller;

    /**
     * Screens in the order they were created; BaseAppCompatActivity adds itself in onCreate and
     * removes itself in onDestroy when finishing.
     */
    private List<Activity> activities = new ArrayList<>();

    {
        /**
         * 微信 appid appsecret
         */
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        /**
         * 新浪微博 appkey appsecret
         */
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://www.weibo.com");
        /**
         * QQ和Qzone appid appkey
         */
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the later steps can reach this Application through getInstance, for
        // example the UserPrefs.getInstance fallback.
        instance = this;
        registerLifecycleCallbacks();
        //第三方初始化
        initThirdParty();
        //错误日志上传
        reportErrorLog();

    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Created on demand; all callers share the one static helper.
     */
    public ExitHelper getController() {
        if (controller == null) {
            controller = new ExitHelper();
        }

        return controller;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs after super.attachBaseContext has supplied the base context, and
        // before onCreate, so classes from secondary dex files can load.
        super.attachBaseContext(base);
        // multidex support
        MultiDex.install(this);
    }

    public AppComponent getComponent() {
        // A new component is built on each call, but every one shares the single AppModule from
        // getAppModule.
        AppComponent appComponent = AppComponentImpl.builder().setAppModule(getAppModule()).build();

        return appComponent;
    }

    public AppModule getAppModule() {
        // Created once and holds this Application instance.
        if (appModule == null) appModule = new AppModule(instance);
        return appModule;
    }

    public void addActivity(Activity activity) {
        // There is no duplicate check, so an activity added twice appears twice.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Takes the entry out of the list and then finishes it; a null argument is ignored.
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 退出所有activity并结束进程
     */
    public void finishAllAndExit() {
        // finish only asks the framework to close each screen, and System.exit(0) runs straight
        // after it and ends the process.
        for (Activity activity : activities) {
            if (null != activity) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    /**
     * 退出所有activity
     */
    public void finishAll() {
        // Entries stay in the list; each BaseAppCompatActivity takes itself out in onDestroy once
        // it is finishing.
        for (Activity activity : activities) {
            if (null != activity) {
                activity.finish();
            }
        }
    }

    /**
     * 第三方初始化
     */
    private void initThirdParty() {
        // 用户信息
        UserPrefs.init(getApplicationContext());
        // Runs before reportErrorLog reads PrefUtils state, because onCreate calls initThirdParty
        // first.
        PrefUtils.init(getApplicationContext());
        //图片选择器
        com.awen.photo.Awen.init(this);

        //分享
        UMShareAPI.get(this);

        //开启debug模式，方便定位错误
        Config.DEBUG = true;
    }

    /**
     * Count of activities that have started but not yet stopped, across the whole app; 0 to 1
     * means the app came to the foreground, and 1 to 0 means it went to the background.
     */
    private int activityStartCount;

    /**
     * 注册 activity 生命周期监听
     */
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityStartCount++;
                // Moving between screens keeps the count above zero, because the new screen starts
                // before the old one stops, so only the first launch and a return from the
                // background reach this point.
                if (activityStartCount == 1) {
                    LogUtils.debug("--说明是从后台到前台--");
                    checkServerTime();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStartCount--;
                if (activityStartCount == 0) {
                    LogUtils.info("--说明从前台回到了后台--");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void checkServerTime() {
        // Runs on a new thread because execute blocks, and Android refuses network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取服务器当前时间
                    String url = NetworkConstant.BASE_URL + "timestamp";
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(url).build();
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        try {
                            JSONObject bean = new JSONObject(json);
                            int code = bean.optInt("code");
                            // Only a code of 0 means data holds a usable server time.
                            if (code == 0) {
                                long serviceTime = bean.optLong("data");
                                long localTime = System.currentTimeMillis() / 1000;
                                // The offset is in seconds, server minus local. Example: data 5000
                                // and currentTimeMillis 4990500 give local 4990, since integer
                                // division drops the 500 ms, so the offset is 10.
                                long dtime = serviceTime - localTime;
                                LogUtils.info("--serviceTime--" + serviceTime + "--dtime--" + dtime);
                                PrefUtils.setTimeOffset(dtime);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A failed response is closed here; on success, string() reads the body to
                        // the end.
                        response.body().close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 如果之前发生错误异常，并且允许上报日志，启动程序时，需要
     * 读取错误文件内容，上报服务器
     */
    private void reportErrorLog() {
        // The crash handler is registered before the report check, so it is in place whether or
        // not a log is sent.
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(getApplicationContext());

        SystemBean systemBean = null;
        systemBean = PrefUtils.getSystemBean(getApplicationContext());
        boolean report = false;
        if (systemBean != null) {
            // Reporting stays off when no SystemBean is stored.
            report = systemBean.isError_report();
        }
        if (PrefUtils.isBreak() && report) {
            // The flag is cleared before the file is read, so a missing or unreadable log is not
            // tried again on the next launch.
            PrefUtils.setBreak(false);
            //上报错误日志
            try {
                File file = new File(Environment.getExternalStorageDirectory(), "error.log");
                BufferedReader reader = new BufferedReader(new FileReader(file));
                StringBuffer sb = new StringBuffer();
                String tempString = null;
                while ((tempString = reader.readLine()) != null) {

                    //输出读取的结果，便于调试
                    System.out.println("readline:" + tempString);
                    // Lines are joined with no separator, so the line breaks are lost in the desc
                    // field.
                    sb.append(tempString);
                }

                reader.close();

                String system = Build.MODEL;//手机型号
                String sv = Build.VERSION.RELEASE;//系统版本

                String v = "" + VersionUtils.getVersionName(getApplicationContext());//客户端版本名称

                String n = NetworkUtils.getNetworkType(getApplicationContext());//网络类型

                LogUtils.info("AAA", "--读取成功：" + sb.toString());
                LogUtils.info("AAA", "---" + system + "-" + sv + "-" + v + "-" + n);

                int version = VersionUtils.getVersionCodeInt(getApplicationContext());
                String url = NetworkConstant.BASE_URL + "app/v1/error_report";
                OkHttpClient client = new OkHttpClient();
                // The sign is computed from the version code, model, system version, network type
                // and log text, in that order; time comes from PrefUtils.getServerTime.
                FormBody body = new FormBody.Builder()
                        .add("time", PrefUtils.getServerTime())
                        .add("platform", "ANDROID")
                        .add("version", "" + version)
                        .add("model", system)
                        .add("system", sv)
                        .add("network", n)
                        .add("desc", sb.toString())
                        .add("sign", SignUtils.signRequest("" + version, system, sv, n, sb.toString()))//签名
                        .build();//创建requestBody
                // Sent asynchronously; the outcome is only logged.
                client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.info("---Fail");

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // OkHttp calls this on a background thread.
                        String result = response.body().string();
                        LogUtils.info("--" + result);


                    }
                });
            } catch (Exception e) {
                // Any failure here, including a missing error.log, is printed and then ignored.
                e.printStackTrace();
            }
        }
    }
}
