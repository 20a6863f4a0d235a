/*
 * Runnable that shows a long toast asking for UmengIntentService to be added or corrected in the
 * Android manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengIntentServiceToast implements Runnable {
	private final Context context;

	UmengIntentServiceToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct UmengIntentService in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
