/*
 * Runnable that shows a long toast asking for UmengService to be added or corrected in the Android
 * manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengServiceNoticeToast implements Runnable {
	private final Context context;

	UmengServiceNoticeToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct UmengService in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
