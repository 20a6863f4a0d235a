/*
 * Runnable that shows a long toast asking for the required permission to be added to the Android
 * manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class PermissionToast implements Runnable {
	private final Context context;

	PermissionToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add required Permission in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
