package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.yidian.qilu.HipuApplication;
import com.yidian.qilu.util.NotifyService;

/**
 * Updates the app's network fields each time connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    final HipuApplication app;

    public NetworkChangeReceiver(HipuApplication application) {
        super();
        app = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the network is unavailable, only the name is reset. lastNetworkType keeps its old
        // value and no listeners are notified.
        this.app.setNetworkAvailable(NetworkUtil.isNetworkAvailable());
        if(!this.app.isNetworkAvailable()) {
            this.app.networkTypeName = "Unknown";
        }
        else {
            int netType = NetworkUtil.getNetworkType();
            this.app.onNetworkTypeChanged(netType);
            // On a move to a type that is neither wifi nor ethernet, the subtype is read, and the image
            // setting is offered when the previous type was one of those. lastNetworkType still holds
            // the previous type until it is assigned below.
            if(netType != ConnectivityManager.TYPE_WIFI && netType != ConnectivityManager.TYPE_ETHERNET) {
                // getSystemService may return null, hence the check below.
                TelephonyManager telephonyManager = (TelephonyManager)HipuApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if(telephonyManager != null) {
                    this.app.setNetworkSubtype(telephonyManager.getNetworkType());
                }
                if((this.app.lastNetworkType == ConnectivityManager.TYPE_WIFI || this.app.lastNetworkType == ConnectivityManager.TYPE_ETHERNET) && this.app.imageSettingMode == 1) {
                    // left wifi: ask the UI to show the image setting
                    Intent imageSettingIntent = new Intent("com.yidian.qilu.show_in_top_ui");
                    imageSettingIntent.putExtra("action_type", "show_image_setting");
                    this.app.getApplicationContext().sendBroadcast(imageSettingIntent);
                }
            }

            // Only a wifi network is named WIFI; every other type gets the mobile name.
            if(netType == ConnectivityManager.TYPE_WIFI) {
                this.app.networkTypeName = "WIFI";
            }
            else {
                this.app.updateMobileNetworkName();
            }

            NotifyService.refresh(context);
            this.app.networkState = NetworkUtil.getNetworkState(HipuApplication.getInstance().getApplicationContext());
            // Must stay after the comparisons above, or they would compare against the new type.
            this.app.lastNetworkType = netType;
            this.app.notifyNetworkChanged();

        }

    }
}
