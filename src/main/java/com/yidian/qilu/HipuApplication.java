package com.yidian.qilu;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.Logger;
import com.yidian.qilu.util.DAUMonitor;

import unnamed.AccountStore;
import unnamed.ApiFetchEvent;
import unnamed.ApiResponseEvent;
import unnamed.AppEventListener;
import unnamed.AppInitTask;
import unnamed.Channel;
import unnamed.DataEvent;
import unnamed.LifecycleTracker;
import unnamed.LogUtil;
import unnamed.NetworkChangeReceiver;
import unnamed.Preferences;
import unnamed.ResultArrayEvent;
import unnamed.SubscriptionEvent;
import unnamed.XiaomiLogger;

public class HipuApplication extends Application {
    private static final String TAG = "HipuApplication";
    private static HipuApplication instance;
    public String networkTypeName = "Unknown";
    public int lastNetworkType = -1;
    public int imageSettingMode;
    public NetworkInfo.State networkState;
    private boolean requestPending;
    private boolean sessionExpired;
    private boolean subscribing;
    private long resumeTime;
    private long lastForegroundDuration;
    private long foregroundTime;
    private boolean networkAvailable;
    private int networkSubtype;

    public static HipuApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.setLogger(this, new XiaomiLogger(this));
        registerActivityLifecycleCallbacks(new LifecycleTracker(this, new DAUMonitor(this)));
        registerReceiver(new NetworkChangeReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        String mode = Preferences.getString("imageSettingMode");
        this.imageSettingMode = mode == null ? 0 : Integer.parseInt(mode);
        startService(new Intent(this, HipuService.class));
        new Thread(new AppInitTask(this)).start();
    }

    public static void initInBackground(HipuApplication app) {
        AccountStore.getInstance().load();
        if (app.hasAccount()) {
            new ApiFetchEvent(new AppEventListener(app)).send();
            app.onAccountReady();
            app.syncPushSettings();
        } else {
            app.startService(new Intent(app, HipuService.class).setAction("create_account"));
        }
        app.refreshConfig();
    }

    public boolean hasAccount() {
        return AccountStore.getInstance().getAccount() != null;
    }

    public void reloadAccount() {
        AccountStore.getInstance().load();
    }

    public void onAccountReady() {
        new DataEvent(new AppEventListener(this)).send();
    }

    /**
     * The stored push setting, on by default.
     */
    static boolean isPushEnabled() {
        return !"false".equals(Preferences.getString("pushEnabled"));
    }

    public void syncPushSettings() {
        startService(new Intent(this, HipuService.class).putExtra("what", isPushEnabled() ? 1004 : 1003).putExtra("arg1", 0));
    }

    public void refreshConfig() {
        new ResultArrayEvent(new AppEventListener(this)).send();
    }

    public void setUrlList(String[] urls) {
        Preferences.putString("urlList", TextUtils.join(",", urls));
    }

    public void subscribe(Channel channel) {
        this.subscribing = true;
        new SubscriptionEvent(channel, new AppEventListener(this)).send();
    }

    /**
     * Logs in again with the stored credential, or creates an account when there is none.
     */
    public static void reLogin(HipuApplication app) {
        if (app.requestPending) {
            return;
        }
        if (AccountStore.getInstance().getCredential() == null) {
            app.startService(new Intent(app, HipuService.class).setAction("create_account"));
            return;
        }
        app.requestPending = true;
        new ApiResponseEvent(new AppEventListener(app)).send();
    }

    public static void onForegroundTimeout(HipuApplication app) {
        reLogin(app);
    }

    public int getNetworkType() {
        return lastNetworkType;
    }

    public void onNetworkTypeChanged(int type) {
        LogUtil.debug(TAG, "network type " + this.lastNetworkType + " -> " + type);
    }

    public void notifyNetworkChanged() {
        sendBroadcast(new Intent("com.yidian.qilu.network_changed").putExtra("type", this.networkTypeName));
    }

    public static void updateMobileNetworkName(HipuApplication app) {
        switch (app.networkSubtype) {
            case TelephonyManager.NETWORK_TYPE_NR:
                app.networkTypeName = "5G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                app.networkTypeName = "4G";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                app.networkTypeName = "3G";
                break;
            default:
                app.networkTypeName = "2G";
                break;
        }
    }

    public static boolean isRequestPending(HipuApplication app) {
        return app.requestPending;
    }

    public static void setRequestPending(HipuApplication app, boolean pending) {
        app.requestPending = pending;
    }

    public static boolean isSessionExpired(HipuApplication app) {
        return app.sessionExpired;
    }

    public static void setSessionExpired(HipuApplication app, boolean expired) {
        app.sessionExpired = expired;
    }

    public static boolean isSubscribing(HipuApplication app) {
        return app.subscribing;
    }

    public static void setSubscribing(HipuApplication app, boolean subscribing) {
        app.subscribing = subscribing;
    }

    public static long getResumeTime(HipuApplication app) {
        return app.resumeTime;
    }

    public static void setResumeTime(HipuApplication app, long time) {
        app.resumeTime = time;
    }

    public static void setLastForegroundDuration(HipuApplication app, long duration) {
        app.lastForegroundDuration = duration;
    }

    public static long getForegroundTime(HipuApplication app) {
        return app.foregroundTime;
    }

    public static void setForegroundTime(HipuApplication app, long time) {
        app.foregroundTime = time;
    }

    public static void addForegroundTime(HipuApplication app, long duration) {
        app.foregroundTime += duration;
    }

    public static boolean isNetworkAvailable(HipuApplication app) {
        return app.networkAvailable;
    }

    public static void setNetworkAvailable(HipuApplication app, boolean available) {
        app.networkAvailable = available;
    }

    public static void setNetworkSubtype(HipuApplication app, int subtype) {
        app.networkSubtype = subtype;
    }
}
