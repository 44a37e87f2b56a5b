package com.ibm.etools.sca.internal.ejb.ui;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

/** The debug options of the SCA EJB binding UI (com.ibm.etools.sca.ejb.ui). */
public class Trace extends InternalTrace {

	private static final String DEBUG_OPTION = "com.ibm.etools.sca.ejb.ui/debug"; //$NON-NLS-1$

	public static boolean DEBUG = false;

	public Trace() {
		super("com.ibm.etools.sca.ejb.ui"); //$NON-NLS-1$
	}

	protected void updateOptions(DebugOptions options) {
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
	}
}
