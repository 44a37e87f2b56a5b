/*
 * Turns the plug-in's debug options into static flags that code checks before tracing. Activator
 * registers an instance as a debug-options listener, and updateOptions sets DEBUG from the
 * plug-in's debug option. PUBLISH_KIND and BLA_COMMAND are set only when DEBUG is also on, so
 * enabling either sub-option alone has no effect.
 */
package com.ibm.etools.sca.internal.server.websphere.core;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {

	private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug"; //$NON-NLS-1$
	private static final String PUBLISH_OPTION = Activator.PLUGIN_ID + "/debug/publish"; //$NON-NLS-1$
	private static final String BLA_OPTION = Activator.PLUGIN_ID + "/debug/bla"; //$NON-NLS-1$
	
	public static boolean DEBUG; 
	public static boolean PUBLISH_KIND;
	public static boolean BLA_COMMAND;

	public Trace() {
		super(Activator.PLUGIN_ID);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.support.trace.core.InternalTrace#updateOptions(org.eclipse.osgi.service.debug.DebugOptions)
	 */
	protected void updateOptions(DebugOptions debugOptions) {
		DEBUG = debugOptions.getBooleanOption(DEBUG_OPTION, false);
		PUBLISH_KIND = DEBUG && debugOptions.getBooleanOption(PUBLISH_OPTION, false);
		BLA_COMMAND = DEBUG && debugOptions.getBooleanOption(BLA_OPTION, false);
	}
}
