package com.ibm.etools.sca.internal.composite.editor.custom.part;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

/**
 * The debug options of the SCA composite editor (com.ibm.etools.sca.composite.editor):
 * general debugging and the property sheet.
 */
public class Trace extends InternalTrace {

    private static final String DEBUG_OPTION =
        "com.ibm.etools.sca.composite.editor/debug"; //$NON-NLS-1$

    private static final String SHEET_OPTION =
        "com.ibm.etools.sca.composite.editor/debug/sheet"; //$NON-NLS-1$

    public static boolean DEBUG = false;

    public static boolean SHEET = false;

    public Trace() {
        super("com.ibm.etools.sca.composite.editor"); //$NON-NLS-1$
    }

    protected void updateOptions(DebugOptions options) {
        DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
        SHEET = DEBUG && options.getBooleanOption(SHEET_OPTION, false);
    }
}
