/*
 * Runnable that shows a long toast asking for NotificationProxyBroadcastReceiver to be added to or
 * corrected in the Android manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class NotificationProxyReceiverToast implements Runnable {
	private final Context context;

	NotificationProxyReceiverToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct NotificationProxyBroadcastReceiver in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
