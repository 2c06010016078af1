/*
 * Carries the playing value that StateUtils.apply copies into a PlayerState.
 */
package session;

/** An update to a player state. */
public final class StateHolder {
    public boolean playing;
}
