/*
 * Runnable that shows a long toast asking for RegistrationReceiver to be added or corrected in the
 * Android manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class RegistrationReceiverToast implements Runnable {
	private final Context context;

	RegistrationReceiverToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct RegistrationReceiver in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
