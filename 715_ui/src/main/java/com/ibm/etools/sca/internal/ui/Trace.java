/*
 * Holds the UI plug-in's trace switches as public static flags, which updateOptions refreshes from
 * the OSGi debug options. The master DEBUG flag gates the three area flags, so an area traces only
 * when both its own option and the master option are on.
 */
package com.ibm.etools.sca.internal.ui;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {

    private static final String DEBUG_OPTION =
        "com.ibm.etools.sca.ui/debug"; //$NON-NLS-1$
    
    private static final String NAVIGATOR_OPTION =
        "com.ibm.etools.sca.ui/debug/navigator"; //$NON-NLS-1$
    
    private static final String DEPLOPMENT_ASSEMBLY_OPTION =
        "com.ibm.etools.sca.ui/debug/deploymentAssembly"; //$NON-NLS-1$

    private static final String EXPORT_OPTION =
        "com.ibm.etools.sca.ui/debug/export"; //$NON-NLS-1$

    /**
     * Stays false until updateOptions runs, so callers can cheaply test it before building trace
     * output.
     */
    public static boolean DEBUG = false;

    public static boolean NAVIGATOR = false;
    
    public static boolean DEPLOMENT_ASSEMBLY = false;
    
    public static boolean EXPORT = false;

    public Trace() {
        super("com.ibm.etools.sca.ui"); //$NON-NLS-1$
    }

    /**
     * DEBUG must be assigned first, because each area flag reads it. For example, with navigator
     * on and debug off, NAVIGATOR still ends up false.
     */
    protected void updateOptions(DebugOptions options) {
        DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
        NAVIGATOR = DEBUG &&
            options.getBooleanOption(NAVIGATOR_OPTION, false);

        DEPLOMENT_ASSEMBLY = DEBUG &&
            options.getBooleanOption(DEPLOPMENT_ASSEMBLY_OPTION, false);
        EXPORT = DEBUG &&
            options.getBooleanOption(EXPORT_OPTION, false);
    }
}
