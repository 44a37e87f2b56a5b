/*
 * Debug trace listener for this plugin that turns its debug options into public static flags,
 * which code such as the copy command checks before calling the trace.
 */
package com.ibm.etools.sca.internal.java.creation.core;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {
	private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug"; //$NON-NLS-1$
	private static final String WSDL2JAVA_OPTION = Activator.PLUGIN_ID + "/debug/wsdl2java"; //$NON-NLS-1$
	private static final String DATA_BINDINGS_REGISTRY_OPTION = Activator.PLUGIN_ID + "/debug/dataBindingsRegistry"; //$NON-NLS-1$
	private static final String REFLECTOR_OPTION = Activator.PLUGIN_ID + "/debug/resolver"; //$NON-NLS-1$

	/**
	 * All flags start false, so nothing is traced until options have been read.
	 */
	public static boolean DEBUG = false;	
	public static boolean WSDL2JAVA = false;
	public static boolean DATA_BINDINGS_REGISTRY = false;
	public static boolean REFLECTOR = false;

	public Trace() {
		super(Activator.PLUGIN_ID);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.support.trace.core.InternalTrace#updateOptions(org.eclipse.osgi.service.debug.DebugOptions)
	 */
	protected void updateOptions(DebugOptions options) {
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
		// Each sub-flag also needs the master option: with .../debug/wsdl2java true but .../debug
		// false, WSDL2JAVA stays false.
		WSDL2JAVA = DEBUG && options.getBooleanOption(WSDL2JAVA_OPTION, false);
		DATA_BINDINGS_REGISTRY = DEBUG && options.getBooleanOption(DATA_BINDINGS_REGISTRY_OPTION, false);
		REFLECTOR = DEBUG && options.getBooleanOption(REFLECTOR_OPTION, false);
	}
}
