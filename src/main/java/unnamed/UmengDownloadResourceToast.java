/*
 * Runnable that shows a long toast asking for UmengDownloadResourceService to be added or
 * corrected in the manifest.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengDownloadResourceToast implements Runnable {
	private final Context context;

	UmengDownloadResourceToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please add or correct UmengDownloadResourceService in AndroidManifest!", Toast.LENGTH_LONG).show();
	}

}
