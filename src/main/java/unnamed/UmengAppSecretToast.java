/*
 * Runnable that shows a long toast asking for the Umeng app secret to be set.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class UmengAppSecretToast implements Runnable {
	private final Context context;

	UmengAppSecretToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, "Please set umeng appsecret!", Toast.LENGTH_LONG).show();
	}

}
