package com.ibm.etools.sca.internal.contribution.core;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

/**
 * This class is the external representation of our trace flags.
 */
public class Trace extends InternalTrace {

    /**
     * The debug flag for this plugin.
     */
    public static boolean DEBUG;
    
    /**
     * The debug option name for this plugin.
     */
    private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug"; //$NON-NLS-1$

    
    /**
     * Constructor.
     */
    public Trace() {        
        super(Activator.PLUGIN_ID);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.support.trace.core.InternalTrace#updateOptions(org.eclipse.osgi.service.debug.DebugOptions)
     */
    protected void updateOptions(DebugOptions options) {
        // The flag defaults to false when the option is missing, so tracing stays off unless it is
        // turned on.
        DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
    }
    
}
