package com.ibm.etools.websphere.util.v4.internal;

/**
 * Debug tracing hooks of the v4 utility plug-in. Tracing is switched off, as in the v5 plug-in's
 * DBG, so these methods do nothing.
 */
public class DBG {

    public static void dbg(Object instance, String id) {
    }

    public static void dbg(Object instance, String id, Throwable t) {
    }

    public static void enter(Object instance, String id) {
    }

    public static void exit(Object instance, String id) {
    }
}
