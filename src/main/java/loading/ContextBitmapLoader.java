/*
 * Takes an Android Context and keeps nothing; CachingBitmapLoader wraps it.
 */
package loading;

import android.content.Context;

public final class ContextBitmapLoader {
    public ContextBitmapLoader(Context context) {
    }
}
