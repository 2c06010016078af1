/*
 * Action that toggles the queue's PlayerState between playing and not playing each time it runs.
 */
package session;

public final class ActionRunnable implements Runnable {
    private final ActionQueue queue;

    public ActionRunnable(ActionQueue queue, int kind) {
        this.queue = queue;
    }

    @Override
    public void run() {
        queue.state.playing = !queue.state.playing;
    }
}
