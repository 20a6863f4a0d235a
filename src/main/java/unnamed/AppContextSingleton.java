/*
 * Lazily creates one process-wide instance that keeps only the application context of the first
 * Context passed in.
 */
package unnamed;

import android.content.Context;

public class AppContextSingleton {
    private final static String TAG = AppContextSingleton.class.getName();
    private static AppContextSingleton instance;
    private Context context;

    private AppContextSingleton(Context ctx) {
        super();
        this.context = ctx.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create one instance; later calls ignore ctx,
     * even a different one.
     */
    public static synchronized AppContextSingleton getInstance(Context ctx) {
        if(AppContextSingleton.instance == null) {
            AppContextSingleton.instance = new AppContextSingleton(ctx.getApplicationContext());
        }
        return AppContextSingleton.instance;
    }
}
