/*
 * Connects a controller by giving it its session config's commands, then completes the future with
 * it, so anyone woken by the future finds the controller already connected.
 */
package session;

public final class ControllerInitTask implements Runnable {
    private final ControllerFuture future;
    private final SessionController controller;

    public ControllerInitTask(ControllerFuture future, SessionController controller, int kind) {
        this.future = future;
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.controllers.available = controller.config.commands;
        future.complete(controller);
    }
}
