package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
            // Subtype is read whenever the new type is neither 1 nor 9. lastNetworkType still holds
            // the previous type until it is assigned below.
            if(netType != 1 && netType != 9) {
                // getSystemService may return null, hence the check below.
                TelephonyManager telephonyManager = (TelephonyManager)HipuApplication.getInstance().getApplicationContext().getSystemService("phone");
                if(telephonyManager != null) {
                    this.app.setNetworkSubtype(telephonyManager.getNetworkType());
                }
            }
            if((this.app.lastNetworkType == 1 || this.app.lastNetworkType == 9) && netType != 1 && netType != 9 && this.app.imageSettingMode == 1) {
                // left wifi: ask the UI to show the image setting
                Intent imageSettingIntent = new Intent("com.yidian.qilu.show_in_top_ui");
                imageSettingIntent.putExtra("action_type", "show_image_setting");
                this.app.getApplicationContext().sendBroadcast(imageSettingIntent);
            }

            // Only type 1 is named WIFI; every other type gets the mobile name.
            if(netType == 1) {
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
