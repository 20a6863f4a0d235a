/*
 * Runnable that pops up a long toast asking for ElectionReceiver to be added or corrected in the
 * Android manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class ElectionReceiverToast implements Runnable {
	private final Context context;

	ElectionReceiverToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct ElectionReceiver in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
