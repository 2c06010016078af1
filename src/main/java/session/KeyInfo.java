/*
 * Carries the ActionDescriptor of a key event's sender.
 */
package session;

import actions.ActionDescriptor;

public final class KeyInfo {
    public final ActionDescriptor action;

    public KeyInfo(ActionDescriptor action) {
        this.action = action;
    }
}
