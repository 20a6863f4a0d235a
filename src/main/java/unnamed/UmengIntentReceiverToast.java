/*
 * Runnable that shows a long toast asking for UmengMessageIntentReceiverService to be added or
 * corrected in the Android manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengIntentReceiverToast implements Runnable {
	private final Context context;

	UmengIntentReceiverToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct UmengMessageIntentReceiverService in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
