/*
 * Runnable showing a long toast that asks for MessageReceiver to be added or corrected in the
 * Android manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class MessageReceiverToast implements Runnable {
	private final Context context;

	MessageReceiverToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct MessageReceiver in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
