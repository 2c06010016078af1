/*
 * Runs each enqueued action immediately on the calling thread, against the shared PlayerState.
 */
package session;

import actions.ActionDescriptor;

public final class ActionQueue {
    final PlayerState state;

    ActionQueue(PlayerState state) {
        this.state = state;
    }

    public void enqueue(int command, ActionRunnable task, ActionDescriptor sender, boolean flag) {
        task.run();
    }
}
