/*
 * Android main-thread helpers: prepare the main looper if there is none, and run a task inline
 * when already on a handler's thread, otherwise post it.
 */
package util;

import android.os.Handler;
import android.os.Looper;

public final class PlatformUtils {
    public static void ensureInitialized() {
        if (Looper.getMainLooper() == null) {
            Looper.prepareMainLooper();
        }
    }

    public static void postOrRun(Handler handler, Runnable task) {
        // An inline run finishes before postOrRun returns, while a posted task runs later.
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
