/*
 * Mutable playing flag shared by a session, its action queue and key dispatch.
 */
package session;

public final class PlayerState {
    public boolean playing;
}
