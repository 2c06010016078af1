/*
 * Callback given the error, if any, from scheduling a state update.
 */
package session;

public interface ResultCallback {
    void onSchedule(Exception error);
}
