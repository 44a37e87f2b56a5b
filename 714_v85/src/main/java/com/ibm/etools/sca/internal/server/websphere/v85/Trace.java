/*
 * Holds static flags that decide whether trace output is written anywhere in the plug-in, filled
 * from the platform debug options under this plug-in's id.
 */
package com.ibm.etools.sca.internal.server.websphere.v85;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace	extends InternalTrace {

	private static final String DEBUG_OPTION = Activator.PLUGIN_ID 
			+ "/debug";

	private static final String PUBLISH_OPTION = DEBUG_OPTION
			+ "/publish";		

	// Debugging
	public static boolean DEBUG;

	// Traces
	public static boolean FACET_KIND;
	
	public Trace() {
		super(Activator.PLUGIN_ID);
	}
	
	protected void updateOptions(DebugOptions options) {
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
		
		// Publish tracing is on only when both the base debug option and the publish option are
		// true, so turning off debug silences it.
		FACET_KIND =  DEBUG
				&& options.getBooleanOption(PUBLISH_OPTION, false);
	}

}
