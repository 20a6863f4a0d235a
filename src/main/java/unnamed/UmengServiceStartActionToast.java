/*
 * Runnable that shows a long toast asking that the START action's package-name placeholder be
 * replaced with the app's package name for UmengService.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengServiceStartActionToast implements Runnable {
	private final Context context;

	UmengServiceStartActionToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please replace '【应用包名】.intent.action.START' with application's packageName for UmengService in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
