/*
 * Takes a ContextBitmapLoader and keeps no state; SessionController's constructor accepts one.
 */
package bitmaps;

import loading.ContextBitmapLoader;

public final class CachingBitmapLoader {
    public CachingBitmapLoader(ContextBitmapLoader loader) {
    }
}
