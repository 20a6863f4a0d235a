/*
 * Process-wide application object that wires up startup: it installs a push-library logger,
 * registers lifecycle tracking with a DAUMonitor and a connectivity receiver, reads the image mode
 * preference, starts HipuService, and starts a thread running AppInitTask. Account, profile,
 * config and subscription requests are sent as Event subclasses, each with an AppEventListener
 * pointing back at this object. Push on or off is passed to HipuService as a message code. The
 * flags requestPending, subscribing and sessionExpired, and the network and foreground-time
 * fields, are shared state that other classes read and write through the plain accessors below.
 */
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
    /**
     * Set in onCreate and null before that; Preferences, NetworkUtil and AppVersion all reach the
     * context through getInstance, so they need onCreate to have run.
     */
    private static HipuApplication instance;
    /**
     * Label sent in the network-changed broadcast and in debug reports; updateMobileNetworkName
     * overwrites it from networkSubtype.
     */
    public String networkTypeName = "Unknown";
    /**
     * -1 is the same value NetworkUtil.getNetworkType returns when there is no active network.
     */
    public int lastNetworkType = -1;
    /**
     * Parsed from the imageSettingMode preference in onCreate, and 0 when that preference is
     * unset.
     */
    public int imageSettingMode;
    public NetworkInfo.State networkState;
    /**
     * While set, reLogin returns at once; reLogin sets it, and in this class only
     * setRequestPending can clear it.
     */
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
        // Assigned before the preference read below, because Preferences resolves shared
        // preferences through getInstance.
        instance = this;
        Logger.setLogger(this, new XiaomiLogger(this));
        registerActivityLifecycleCallbacks(new LifecycleTracker(this, new DAUMonitor(this)));
        registerReceiver(new NetworkChangeReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        String mode = Preferences.getString("imageSettingMode");
        // Null means the preference was never written, so the mode falls back to 0.
        this.imageSettingMode = mode == null ? 0 : Integer.parseInt(mode);
        startService(new Intent(this, HipuService.class));
        // The startup work that follows runs on its own thread, so onCreate returns without
        // waiting for it.
        new Thread(new AppInitTask(this)).start();
    }

    /**
     * Loads the stored account. With an account, it sends the info and profile requests and the
     * push state; without one, it asks HipuService to create an account. The URL config refresh is
     * sent in both cases. Events queue on Event's single shared executor, so the requests go out
     * in the order they are sent.
     */
    public void initInBackground() {
        // Must come before hasAccount, which reads the account that this load fills in from
        // Preferences.
        AccountStore.getInstance().load();
        if (hasAccount()) {
            new ApiFetchEvent(new AppEventListener(this)).send();
            onAccountReady();
            syncPushSettings();
        } else {
            startService(new Intent(this, HipuService.class).setAction("create_account"));
        }
        refreshConfig();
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
        // Any stored value other than the exact string "false", including null, counts as enabled.
        return !"false".equals(Preferences.getString("pushEnabled"));
    }

    public void syncPushSettings() {
        // Sends what 1004 when push is enabled and 1003 when it is disabled; PushHandler receives
        // this as the message's what, and arg1 is always 0 here.
        startService(new Intent(this, HipuService.class).putExtra("what", isPushEnabled() ? 1004 : 1003).putExtra("arg1", 0));
    }

    public void refreshConfig() {
        new ResultArrayEvent(new AppEventListener(this)).send();
    }

    public void setUrlList(String[] urls) {
        // Stored as one comma-joined string; for example {"a","b"} is stored as "a,b".
        Preferences.putString("urlList", TextUtils.join(",", urls));
    }

    public void subscribe(Channel channel) {
        // Set before the request is queued; in this class only setSubscribing clears it.
        this.subscribing = true;
        new SubscriptionEvent(channel, new AppEventListener(this)).send();
    }

    /**
     * Logs in again with the stored credential, or creates an account when there is none.
     */
    public void reLogin() {
        // While a login is in flight, later calls, including those from onForegroundTimeout, do
        // nothing.
        if (this.requestPending) {
            return;
        }
        // Without a credential there is nothing to log in with, so account creation is requested
        // and requestPending stays false.
        if (AccountStore.getInstance().getCredential() == null) {
            startService(new Intent(this, HipuService.class).setAction("create_account"));
            return;
        }
        // Set before the request is queued, so a second call made before the answer arrives
        // returns early.
        this.requestPending = true;
        new ApiResponseEvent(new AppEventListener(this)).send();
    }

    public void onForegroundTimeout() {
        reLogin();
    }

    public int getNetworkType() {
        return lastNetworkType;
    }

    public void onNetworkTypeChanged(int type) {
        LogUtil.debug(TAG, "network type " + this.lastNetworkType + " -> " + type);
    }

    public void notifyNetworkChanged() {
        // The broadcast carries whatever networkTypeName holds at the moment of the call.
        sendBroadcast(new Intent("com.yidian.qilu.network_changed").putExtra("type", this.networkTypeName));
    }

    public void updateMobileNetworkName() {
        // Maps a TelephonyManager subtype to a generation label. For example, NETWORK_TYPE_HSPA
        // gives "3G", and any subtype not listed, including the initial 0 (NETWORK_TYPE_UNKNOWN),
        // falls through to "2G".
        switch (this.networkSubtype) {
            case TelephonyManager.NETWORK_TYPE_NR:
                this.networkTypeName = "5G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE and reported as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                this.networkTypeName = "4G";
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
                this.networkTypeName = "3G";
                break;
            default:
                this.networkTypeName = "2G";
                break;
        }
    }

    public boolean isRequestPending() {
        return this.requestPending;
    }

    public void setRequestPending(boolean pending) {
        this.requestPending = pending;
    }

    public boolean isSessionExpired() {
        return this.sessionExpired;
    }

    public void setSessionExpired(boolean expired) {
        this.sessionExpired = expired;
    }

    public boolean isSubscribing() {
        return this.subscribing;
    }

    public void setSubscribing(boolean subscribing) {
        this.subscribing = subscribing;
    }

    public long getResumeTime() {
        return this.resumeTime;
    }

    public void setResumeTime(long time) {
        this.resumeTime = time;
    }

    public void setLastForegroundDuration(long duration) {
        this.lastForegroundDuration = duration;
    }

    public long getForegroundTime() {
        return this.foregroundTime;
    }

    public void setForegroundTime(long time) {
        this.foregroundTime = time;
    }

    /**
     * Adds to the running total rather than replacing it; setForegroundTime resets the total.
     */
    public void addForegroundTime(long duration) {
        this.foregroundTime += duration;
    }

    public boolean isNetworkAvailable() {
        return this.networkAvailable;
    }

    public void setNetworkAvailable(boolean available) {
        this.networkAvailable = available;
    }

    public void setNetworkSubtype(int subtype) {
        this.networkSubtype = subtype;
    }
}
