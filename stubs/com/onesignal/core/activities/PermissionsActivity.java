// Stand-in for the push SDK's permission request activity.
package com.onesignal.core.activities;

import android.app.Activity;
import android.content.pm.PackageManager;
import java.util.ArrayList;

public class PermissionsActivity extends Activity {
    public final ArrayList granted = new ArrayList();

    /**
     * Records each granted permission in order, then always finishes the activity.
     */
    public static void a(PermissionsActivity activity, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                activity.granted.add(permissions[i]);
            }
        }
        activity.finish();
    }
}
