/*
 * Runs the service's push work on the given looper, choosing an action by message code. Code 90
 * registers, 1002 handles a push message and 1003 goes offline. Code 1004 starts push, 1005
 * reloads the account and 1006 refreshes the config; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.yidian.qilu.HipuApplication;
import com.yidian.qilu.HipuService;
import com.yidian.qilu.util.DebugReportService;

public final class PushHandler extends Handler {
    final HipuService service;

    public PushHandler(HipuService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 90: {
                this.service.register();
                break;
            }
            case 1002: {
                // msg.obj must be a PushMessage or null; any other type throws ClassCastException
                // here.
                PushMessage pushMessage = (PushMessage) msg.obj;
                LogUtil.debug(HipuService.getTag(), "** receive push message");
                LogUtil.debug(HipuService.getTag(), "push type:" + (pushMessage != null ? pushMessage.type : null));
                // news, topic and url messages all go to handlePushMessage, and news is also
                // logged to analytics; debug starts the debug report service.
                if (pushMessage != null) {
                    if ("news".equals(pushMessage.type)) {
                        LogUtil.debug(HipuService.getTag(), "** push message not null");
                        this.service.handlePushMessage(pushMessage);
                        Analytics.logEventWithLabel(this.service, "recvPushDoc", "push_service");
                        break;
                    }
                    if ("topic".equals(pushMessage.type)) {
                        this.service.handlePushMessage(pushMessage);
                        break;
                    }

                    if ("url".equals(pushMessage.type)) {
                        this.service.handlePushMessage(pushMessage);
                        break;
                    }
                    if ("debug".equals(pushMessage.type)) {
                        DebugReportService.start(this.service);
                        break;
                    }

                    // A ping is sent only when it carries a docid; unknown types and pings without
                    // a docid are dropped without stopping the service.
                    if ("ping".equals(pushMessage.type) && !TextUtils.isEmpty(pushMessage.docid)) {
                        new PingRequest(pushMessage.docid).send();
                        break;
                    }
                    break;
                }

                // Only a null message stops the service.
                LogUtil.debug(HipuService.getTag(), "**  push message date = null");
                this.service.stopSelf();
                break;
            }
            case 1003: {
                this.service.goOffline();
                break;
            }
            case 1004: {
                // An arg1 of 1 passes true; any other value passes false.
                this.service.startPush(msg.arg1 == 1);
                break;
            }
            case 1005: {
                HipuApplication.getInstance().reloadAccount();
                break;
            }
            case 1006: {
                HipuApplication.getInstance().refreshConfig();
                break;
            }
            default:
                break;
        }
    }
}
