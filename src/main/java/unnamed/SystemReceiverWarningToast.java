/*
 * Runnable that shows a long toast asking for SystemReceiver to be added to or corrected in the
 * Android manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class SystemReceiverWarningToast implements Runnable {
	private final Context context;

	SystemReceiverWarningToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct SystemReceiver in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
