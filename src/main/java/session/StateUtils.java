/*
 * Copies an update's playing flag over the state, replacing it rather than toggling it.
 */
package session;

public final class StateUtils {
    public static void apply(PlayerState state, StateHolder update) {
        state.playing = update.playing;
    }
}
