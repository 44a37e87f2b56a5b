/*
 * Receives this plugin's debug option changes and copies the on/off value of its debug option into
 * the static DEBUG flag, which reads false when the option is unset.
 */
package com.ibm.etools.sca.internal.java.creation.ui;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {
    
    private final static String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug";

    public static boolean DEBUG;
    
    public Trace() {
        super(Activator.PLUGIN_ID);
    }

    protected void updateOptions(DebugOptions options) {
        DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
    }
}
