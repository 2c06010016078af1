/*
 * Keeps the service's controller entries for each session, keyed by ControllerKey, and an executor
 * that posts tasks to the main looper.
 */
package session;

import android.os.Handler;
import android.os.Looper;
import com.cheebeez.radio_player.RadioPlayerService;
import java.util.HashMap;
import java.util.concurrent.Executor;

/** The notification side of the service. */
public final class ServiceHolder {
    /**
     * CompoundTaskRunnable removes a key from this map once that key's controller future fails or
     * is cancelled.
     */
    public final HashMap controllerMap = new HashMap();
    public final RadioPlayerService service;
    /**
     * Tasks are always queued on the main thread, never run inline, even when execute is called
     * from the main thread.
     */
    public final Executor mainExecutor = new Handler(Looper.getMainLooper())::post;

    public ServiceHolder(RadioPlayerService service) {
        this.service = service;
    }
}
