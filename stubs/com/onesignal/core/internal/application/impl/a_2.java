// Stand-in for the push SDK's application service.
package com.onesignal.core.internal.application.impl;

public class a_2 {
    /**
     * Runs the runnable at once; both a_2 arguments are ignored.
     */
    public static void a(a_2 target, Runnable runnable, a_2 service) {
        runnable.run();
    }
}
