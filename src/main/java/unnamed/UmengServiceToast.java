/*
 * Runnable that shows a long toast asking for UmengService to be added or corrected in the
 * manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengServiceToast implements Runnable {
	private final Context context;

	UmengServiceToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct UmengService in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
