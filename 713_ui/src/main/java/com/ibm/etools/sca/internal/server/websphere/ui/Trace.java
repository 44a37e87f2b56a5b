/*
 * Receives debug-option changes and copies them into static flags that other code reads. The
 * uiProviders flag counts only when the master debug option is on: debug=false with
 * uiProviders=true leaves UI_PROVIDERS_KIND false.
 */
package com.ibm.etools.sca.internal.server.websphere.ui;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {
	private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug"; //$NON-NLS-1$
	private static final String UI_PROVIDERS_OPTION = DEBUG_OPTION + "/uiProviders"; //$NON-NLS-1$

	public static boolean DEBUG;
	public static boolean UI_PROVIDERS_KIND;

	public Trace() {
		super(Activator.PLUGIN_ID);
	}

	protected void updateOptions(DebugOptions options) {
		Trace.DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
		Trace.UI_PROVIDERS_KIND = DEBUG && options.getBooleanOption(UI_PROVIDERS_OPTION, false);
	}
	
}
