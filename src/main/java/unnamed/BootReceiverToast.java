/*
 * Runnable that shows a long toast asking for BootBroadcastReceiver to be added or corrected in
 * the Android manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class BootReceiverToast implements Runnable {
	private final Context context;

	BootReceiverToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct BootBroadcastReceiver in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
