/*
 * Runnable that shows a long toast asking that the COCKROACH action's package-name placeholder be
 * replaced with the app's package name for UmengService.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengServiceActionToast implements Runnable {
	private final Context context;

	UmengServiceActionToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please replace '【应用包名】.intent.action.COCKROACH' with application's packageName for UmengService in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
