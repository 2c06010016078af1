/*
 * Holds the PlaybackEngine whose analytics receive the errors relayed for it.
 */
package drm;

import playback.PlaybackEngine;

public final class DrmErrorRelay {
    public final PlaybackEngine host;

    public DrmErrorRelay(PlaybackEngine host) {
        this.host = host;
    }
}
