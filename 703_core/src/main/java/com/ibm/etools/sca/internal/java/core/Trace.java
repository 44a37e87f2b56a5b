/*
 * Holds static debug flags for this plug-in. updateOptions recomputes them from the current debug
 * options.
 */
package com.ibm.etools.sca.internal.java.core;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {
	
	private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug"; //$NON-NLS-1$

	private	static	final	String	MODEL_OPTION = DEBUG_OPTION + "/model";
	private	static	final	String	JAVA_RESOLVER_OPTION = MODEL_OPTION + "/resolver";
	private static final String REFLECTOR_OPTION = DEBUG_OPTION + "/resolver";

	public Trace() {
		super(Activator.PLUGIN_ID);
	}

	public static boolean DEBUG;
	
	public	static	boolean		MODEL;
	public	static	boolean		JAVA_RESOLVER;
	public	static	boolean		REFLECTOR;

	@Override
	protected void updateOptions(DebugOptions options) {
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
		// Each flag depends on its parent. MODEL stays false unless DEBUG is on, and JAVA_RESOLVER
		// stays false unless MODEL is on. Enabling only the "/debug/model/resolver" option
		// therefore turns nothing on.
		MODEL = DEBUG && options.getBooleanOption(MODEL_OPTION, false);
		JAVA_RESOLVER = MODEL && options.getBooleanOption(JAVA_RESOLVER_OPTION, false);
		REFLECTOR = DEBUG && options.getBooleanOption(REFLECTOR_OPTION, false);
	}
}
