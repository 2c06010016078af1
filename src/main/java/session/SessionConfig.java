/*
 * Holds a session's available commands and whether it loads artwork.
 */
package session;

/** A session's token. */
public final class SessionConfig {
    public final CommandSet commands;
    public final Details details = new Details();
    final boolean loadsArtwork;

    public SessionConfig(CommandSet commands, boolean loadsArtwork) {
        this.commands = commands;
        this.loadsArtwork = loadsArtwork;
    }

    /**
     * An inner class, so each Details reads the flag of the config that created it.
     */
    public final class Details {
        public boolean requiresBitmapLoader() {
            return loadsArtwork;
        }
    }
}
