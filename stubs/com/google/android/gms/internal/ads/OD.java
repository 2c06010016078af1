// Stand-in for the ads SDK's holder of an analytics collector.
package com.google.android.gms.internal.ads;

/**
 * Holds one untyped public field.
 */
public class OD {
    public Object j;
}
