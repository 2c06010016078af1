/*
 * Session that owns a PlayerState and an ActionQueue bound to it, and applies media key events to
 * that state. isHandled checks the sender's hints, dispatch maps media keys to the playing flag,
 * and released marks the session busy.
 */
package session;

import actions.ActionDescriptor;
import android.view.KeyEvent;

/** A media session. */
public final class KeyEventDispatcher {
    public final SessionConfig config;
    public Object listener;
    public final PlayerState state = new PlayerState();
    public final ActionQueue actionQueue = new ActionQueue(state);
    public boolean released;

    public KeyEventDispatcher(SessionConfig config) {
        this.config = config;
    }

    /** Whether the key came from the session's own media-notification controller. */
    public boolean isHandled(KeyInfo key) {
        ActionDescriptor sender = key.action;
        // getBoolean returns false when the key is absent, so senders without the hint are not
        // handled.
        return sender.hints.getBoolean("androidx.media3.session.MediaNotificationManager");
    }

    public void dispatch(KeyEvent event, boolean doubleTap, boolean repeated) {
        int code = event.getKeyCode();
        // Play-pause flips the flag, play sets it and pause clears it; other keys and the
        // doubleTap and repeated flags have no effect.
        if (code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            state.playing = !state.playing;
        } else if (code == KeyEvent.KEYCODE_MEDIA_PLAY || code == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            state.playing = code == KeyEvent.KEYCODE_MEDIA_PLAY;
        }
    }

    public boolean isBusy() {
        return released;
    }
}
