// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.internal.ui.preferences;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.graphics.RGB;

/** The debugger's UI preferences. */
public class PreferenceUI {

	public static final String PLUGIN_ID = "com.ibm.debug.pdt.ui"; //$NON-NLS-1$
	public static final String EXECUTION_LINE_COLOR = "executionLineColor"; //$NON-NLS-1$

	/** The colour the current execution line is shown in ("r,g,b" preference), or null if not set. */
	public static RGB getExecutionLineColor() {
		String value = Platform.getPreferencesService() == null ? null
				: Platform.getPreferencesService().getString(PLUGIN_ID, EXECUTION_LINE_COLOR, null, null);
		return value == null ? null : StringConverter.asRGB(value, null);
	}
}
