/*
 * Runnable that shows a long toast asking that the COMMAND action's package-name placeholder be
 * replaced with the app's package name for RegistrationReceiver.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class RegistrationReceiverCommandToast implements Runnable {
	private final Context context;

	RegistrationReceiverCommandToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please replace '【应用包名】.intent.action.COMMAND' with application's packageName for RegistrationReceiver in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
