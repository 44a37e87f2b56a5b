/*
 * Keeps the plug-in's trace switch, read once when the class loads, and the relative path of that
 * debug option.
 */
package com.ibm.etools.mft.connector.ui.plugin;

import com.ibm.adapter.framework.util.AbstractLogFacility;

import org.eclipse.core.runtime.Platform;

public final class LogFacility extends AbstractLogFacility {

    /**
     * Boolean.valueOf gives false when the option is unset (null) and true only for "true" in any
     * case.
     */
    static public final boolean trace = Boolean.valueOf(Platform
            .getDebugOption("com.ibm.etools.mft.connector.ui/debug/trace")); //$NON-NLS-1$

    static public final String TRACE = "/debug/trace"; //$NON-NLS-1$

}
