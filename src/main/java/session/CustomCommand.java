/*
 * A command for the service's onCustomCommand: either a predefined code or a custom action with
 * its extras.
 */
package session;

import android.os.Bundle;

/** A predefined command by its code, or a custom one (code 0) by its action. */
public final class CustomCommand {
    public final int code;
    public final String action;
    public final Bundle extras;

    public CustomCommand(String action, Bundle extras) {
        this.code = 0;
        this.action = action;
        this.extras = extras;
    }

    public CustomCommand(int code) {
        this.code = code;
        // An empty action and the shared empty extras mark a predefined command.
        this.action = "";
        this.extras = Bundle.EMPTY;
    }
}
