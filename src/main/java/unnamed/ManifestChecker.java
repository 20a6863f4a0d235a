/*
 * Reads this package's requested permissions, manifest metadata, receivers and services, and
 * collects one toast Runnable for each missing item. The toasts are posted to the main looper, so
 * check can run from any thread, and it returns true only when the list is empty.
 * HipuService.register calls it and skips push registration when anything is missing.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks the manifest entries that the push library needs, and shows a toast for each one that
 * is missing.
 */
public final class ManifestChecker {
    /**
     * Simple class names, matched against the manifest components by the part after the last dot;
     * each entry pairs by index with receiverToasts.
     */
    private static final String[] RECEIVERS = {"BootBroadcastReceiver", "ElectionReceiver", "MessageReceiver",
            "NotificationProxyBroadcastReceiver", "RegistrationReceiver", "SystemReceiver"};
    /**
     * Pairs by index with serviceToasts, so adding a name also needs a toast at the same position.
     */
    private static final String[] SERVICES = {"UmengService", "UmengIntentService", "UmengMessageIntentReceiverService",
            "UmengMessageCallbackHandlerService", "UmengDownloadResourceService"};

    public static boolean check(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        PackageInfo info;
        Bundle meta;
        try {
            // One lookup returns the receivers, services and requested permissions; the metadata
            // needs the separate application info call.
            info = pm.getPackageInfo(pkg, PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_PERMISSIONS);
            meta = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, no toasts are posted and check returns false.
            return false;
        }
        // requestedPermissions is null when the manifest requests none; the empty list then fails
        // the permission check below.
        List<String> permissions = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
        Set<String> receivers = simpleNames(info.receivers);
        Set<String> services = simpleNames(info.services);
        // Built in RECEIVERS order, because the loop below picks a toast by the index of the
        // missing name.
        Runnable[] receiverToasts = {new BootReceiverToast(context), new ElectionReceiverToast(context), new MessageReceiverToast(context),
                new NotificationProxyReceiverToast(context), new RegistrationReceiverToast(context), new SystemReceiverToast(context)};
        Runnable[] serviceToasts = {new UmengServiceToast(context), new UmengIntentServiceToast(context), new UmengIntentReceiverToast(context),
                new UmengMessageCallbackHandlerToast(context), new UmengDownloadResourceToast(context)};

        List<Runnable> toasts = new ArrayList<>();
        // One toast covers either missing permission or both.
        if (!permissions.contains(Manifest.permission.INTERNET) || !permissions.contains(Manifest.permission.ACCESS_NETWORK_STATE)) {
            toasts.add(new PermissionToast(context));
        }
        // Having no application metadata at all counts as both keys missing.
        if (meta == null || meta.getString("UMENG_APPKEY") == null) {
            toasts.add(new UmengAppKeyToast(context));
        }
        if (meta == null || meta.getString("UMENG_MESSAGE_SECRET") == null) {
            toasts.add(new UmengAppSecretToast(context));
        }
        // For example, if only MessageReceiver is absent, i is 2 and receiverToasts[2], the
        // MessageReceiverToast, is added.
        for (int i = 0; i < RECEIVERS.length; i++) {
            if (!receivers.contains(RECEIVERS[i])) {
                toasts.add(receiverToasts[i]);
            }
        }
        for (int i = 0; i < SERVICES.length; i++) {
            if (!services.contains(SERVICES[i])) {
                toasts.add(serviceToasts[i]);
            }
        }
        // Checks that some receiver in this package answers the package-prefixed COMMAND action,
        // not just that a receiver class with the right name exists.
        if (pm.queryBroadcastReceivers(new Intent(pkg + ".intent.action.COMMAND").setPackage(pkg), 0).isEmpty()) {
            toasts.add(new RegistrationReceiverCommandToast(context));
        }
        if (pm.queryIntentServices(new Intent(pkg + ".intent.action.START").setPackage(pkg), 0).isEmpty()) {
            toasts.add(new UmengServiceStartActionToast(context));
        }
        if (pm.queryIntentServices(new Intent(pkg + ".intent.action.COCKROACH").setPackage(pkg), 0).isEmpty()) {
            toasts.add(new UmengServiceActionToast(context));
        }

        // Toasts must be shown on the main thread, so they are posted there, which lets check
        // itself run on a background thread.
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable toast : toasts) {
            handler.post(toast);
        }
        return toasts.isEmpty();
    }

    private static Set<String> simpleNames(ComponentInfo[] components) {
        Set<String> names = new HashSet<>();
        for (int i = 0; components != null && i < components.length; i++) {
            // Keeps the text after the last dot; a name with no dot is kept whole, since
            // lastIndexOf returns -1 and substring then starts at 0.
            names.add(components[i].name.substring(components[i].name.lastIndexOf('.') + 1));
        }
        return names;
    }
}
