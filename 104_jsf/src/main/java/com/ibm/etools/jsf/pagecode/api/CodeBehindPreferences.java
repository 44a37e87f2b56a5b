package com.ibm.etools.jsf.pagecode.api;

import org.eclipse.core.runtime.Platform;

/** The page code (code-behind) preferences of the JSF tools (only what callers use). */
public class CodeBehindPreferences {
	public static final String SUPPRESS_CODEBEHIND = "suppressCodebehindGeneration"; //$NON-NLS-1$

	/** True when the user turned off generating a code-behind class for new JSF pages. */
	public static boolean isSupressCodebehindGeneration() {
		return Platform.getPreferencesService().getBoolean("com.ibm.etools.jsf.pagecode", SUPPRESS_CODEBEHIND, false, null); //$NON-NLS-1$
	}
}
