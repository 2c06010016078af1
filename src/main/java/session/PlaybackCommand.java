/*
 * Empty marker value; the tests expect pending work to complete its future with it.
 */
package session;

public final class PlaybackCommand {
}
