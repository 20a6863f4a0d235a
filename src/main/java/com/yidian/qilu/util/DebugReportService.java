/*
 * Builds a debug/report request carrying the app version, the current network label and the user
 * id, then sends it on a new thread without waiting for a result.
 */
package com.yidian.qilu.util;

import android.content.Context;

import com.yidian.qilu.HipuApplication;

import unnamed.AccountStore;
import unnamed.ApiRequest;
import unnamed.AppVersion;
import unnamed.UserAccount;

/**
 * Sends the server a report of this client's state, off the main thread.
 */
public class DebugReportService {
    public static void start(Context context) {
        UserAccount account = AccountStore.getInstance().getAccount();
        ApiRequest request = new ApiRequest("debug/report");
        request.putString("appversion", AppVersion.getVersionName());
        request.putString("network", HipuApplication.getInstance().networkTypeName);
        // With no account, the userid field is put as null.
        request.putString("userid", account == null ? null : account.userId);
        new Thread(request::send).start();
    }
}
