/*
 * Debug-options listener for this bundle: on each options update it sets the static DEBUG flag
 * from the PLUGIN_ID/debug option, defaulting to false, and callers check DEBUG before tracing.
 */
package com.ibm.etools.sca.internal.java.ui;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {

    private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug";

    public static boolean DEBUG = false;

    public Trace() {
        super(Activator.PLUGIN_ID);
    }

    protected void updateOptions(DebugOptions options) {
        DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
    }

}
