/*
 * Runnable that shows a long toast asking for UmengMessageCallbackHandlerService to be added or
 * corrected in the Android manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengMessageCallbackHandlerToast implements Runnable {
	private final Context context;

	UmengMessageCallbackHandlerToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct UmengMessageCallbackHandlerService in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
