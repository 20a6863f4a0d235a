/*
 * Handles the result of an account creation for the service. It clears the service's
 * creatingAccount flag, and on code 0 reloads the account, marks it ready and syncs push settings.
 * It then broadcasts com.yidian.create_account with a success extra.
 */
package unnamed;

import android.content.Intent;

import com.yidian.qilu.HipuApplication;
import com.yidian.qilu.HipuService;

public class AccountCreateCallback implements AccountListener {
    final HipuService service;

    public AccountCreateCallback(HipuService service) {
        super();
        this.service = service;
    }

    @Override
    public void onResult(int code) {
        this.service.creatingAccount = false;
        Intent intent = new Intent("com.yidian.create_account");
        if (code == 0) {
            intent.putExtra("success", true);
            HipuApplication.getInstance().reloadAccount();
            HipuApplication.getInstance().onAccountReady();
            HipuApplication.getInstance().syncPushSettings();
        } else if (code == -4) {
            intent.putExtra("success", false);
        } else {
            intent.putExtra("success", false);
        }
        this.service.sendBroadcast(intent);
    }
}
