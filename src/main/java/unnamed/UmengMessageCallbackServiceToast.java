/*
 * Runnable that shows a long toast asking for UmengMessageCallbackHandlerService to be added to or
 * corrected in the manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengMessageCallbackServiceToast implements Runnable {
	private final Context context;

	UmengMessageCallbackServiceToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct UmengMessageCallbackHandlerService in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
