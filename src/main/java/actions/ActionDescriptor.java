/*
 * Wraps the hints Bundle that KeyEventDispatcher.isHandled reads one boolean flag from.
 */
package actions;

import android.os.Bundle;

/** The sender of an action: a controller, known by its connection hints. */
public final class ActionDescriptor {
    public final Bundle hints;

    public ActionDescriptor(Bundle hints) {
        this.hints = hints;
    }
}
