/*
 * Reads this plug-in's two debug options into public static flags each time updateOptions receives
 * DebugOptions, so other code can test Trace.DEBUG or Trace.MODEL directly.
 */
package com.ibm.etools.sca.internal.ejb.core;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {

	private static final String DEBUG_OPTION = "com.ibm.etools.sca.ejb.core/debug"; //$NON-NLS-1$

	private static final String MODEL_OPTION = "com.ibm.etools.sca.ejb.core/debug/model"; //$NON-NLS-1$

	public Trace() {
		super("com.ibm.etools.sca.ejb.core"); //$NON-NLS-1$
	}

	public static boolean DEBUG = false;

	public static boolean MODEL = false;

	@Override
	protected void updateOptions(DebugOptions options) {
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
		// MODEL can be true only while DEBUG is also true.
		MODEL = DEBUG && options.getBooleanOption(MODEL_OPTION, false);
	}

}
