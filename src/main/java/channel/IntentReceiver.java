/*
 * Single-method handler for an Intent, so a lambda can act as a receiver.
 */
package channel;

import android.content.Intent;

public interface IntentReceiver {
    void onReceive(Intent intent);
}
