/*
 * Sends HipuService the same what 1004 that HipuApplication sends when push is enabled, but only
 * while a network is connected; with no network, nothing is sent.
 */
package com.yidian.qilu.util;

import android.content.Context;
import android.content.Intent;

import com.yidian.qilu.HipuService;

import unnamed.NetworkUtil;

public class NotifyService {
    /**
     * Asks HipuService to resume push on the current network.
     */
    public static void refresh(Context context) {
        if (NetworkUtil.isNetworkAvailable()) {
            context.startService(new Intent(context, HipuService.class).putExtra("what", 1004).putExtra("arg1", 0));
        }
    }
}
