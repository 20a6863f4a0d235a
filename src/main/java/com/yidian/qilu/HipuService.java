/*
 * Start-only service that runs push work on its own HandlerThread. onCreate builds a PushHandler
 * on that thread's looper and queues message 90. Every later start intent except create_account
 * becomes a handler message, so push work is handled one message at a time on that thread. Account
 * creation goes to AccountStore with an AccountCreateCallback and is guarded by creatingAccount.
 * handlePushMessage posts a notification and, for news messages, queues an ArticleListEvent whose
 * listener is a PushServiceListener.
 */
package com.yidian.qilu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.xiaomi.mipush.sdk.MiPushClient;

import unnamed.AccountCreateCallback;
import unnamed.AccountStore;
import unnamed.ArticleListEvent;
import unnamed.ManifestChecker;
import unnamed.PushHandler;
import unnamed.PushMessage;
import unnamed.PushResultEvent;
import unnamed.PushServiceListener;

/**
 * Runs push: each start intent, from the app, NotifyService or the push library's receiver,
 * becomes a PushHandler message ("what", "arg1"; for 1002 "type", "docid", "title").
 */
public class HipuService extends Service {
    private static final String TAG = "HipuService";
    private static final String CHANNEL_ID = "push";
    /**
     * Guards against overlapping account creations; createAccount sets it, and nothing in this
     * class clears it.
     */
    public boolean creatingAccount;
    private PushHandler handler;

    public static String getTag() {
        return TAG;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns null, so clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The looper thread keeps handler work off the main thread.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        this.handler = new PushHandler(this, thread.getLooper());
        // Queued in onCreate, which runs before onStartCommand, so this message is handled before
        // any message from a start intent.
        this.handler.sendEmptyMessage(90);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // create_account skips the handler entirely, so the caller needs no what extra.
        if ("create_account".equals(intent.getAction())) {
            createAccount();
            return START_NOT_STICKY;
        }
        // Missing extras give what 0 and arg1 0; arg2 is always 0.
        Message msg = this.handler.obtainMessage(intent.getIntExtra("what", 0), intent.getIntExtra("arg1", 0), 0);
        // Only what 1002 with a type extra gets a PushMessage; a 1002 message without a type is
        // sent with obj null.
        if (msg.what == 1002 && intent.hasExtra("type")) {
            PushMessage pushMessage = new PushMessage();
            pushMessage.type = intent.getStringExtra("type");
            pushMessage.docid = intent.getStringExtra("docid");
            pushMessage.title = intent.getStringExtra("title");
            msg.obj = pushMessage;
        }
        this.handler.sendMessage(msg);
        return START_NOT_STICKY;
    }

    public void createAccount() {
        // A second request made while one is in flight is dropped, not queued.
        if (this.creatingAccount) {
            return;
        }
        this.creatingAccount = true;
        AccountStore.getInstance().createAccount(new AccountCreateCallback(this));
    }

    public void register() {
        if (ManifestChecker.check(this)) {
            MiPushClient.registerPush(this, "YOUR_APP_ID", "YOUR_APP_KEY");
        }
    }

    /**
     * Shows the message as a notification; a news message also fetches its article.
     */
    public void handlePushMessage(PushMessage pushMessage) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist from API 26; the channel is created on first use and looked
        // up by id after that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(pushMessage.title).setAutoCancel(true);
        // The notification id is the docid's hash, so a second push of the same docid replaces the
        // earlier notification; a null docid hashes the string "null".
        manager.notify(String.valueOf(pushMessage.docid).hashCode(), builder.build());
        if ("news".equals(pushMessage.type)) {
            new ArticleListEvent(pushMessage.docid, new PushServiceListener(this)).send();
        }
    }

    public void goOffline() {
        stopSelf();
    }

    public void startPush(boolean force) {
        // force skips the stored push setting; without it, nothing is sent while push is off.
        if (force || HipuApplication.isPushEnabled()) {
            new PushResultEvent(new PushServiceListener(this)).send();
        }
    }
}
