/*
 * Runnable that shows a long toast asking for the Umeng app key to be set.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengAppKeyToast implements Runnable {
	private final Context context;

	UmengAppKeyToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please set umeng appkey!", Toast.LENGTH_LONG).show();
	}

}
