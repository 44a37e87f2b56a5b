package com.ibm.etools.jsf.pagecode.api;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;

/** The page code (code-behind) preferences of the JSF tools (only what callers use). */
public class CodeBehindPreferences {
	public static final String SUPPRESS_CODEBEHIND = "suppressCodebehindGeneration"; //$NON-NLS-1$

	/** True when the user turned off generating a code-behind class for new JSF pages. */
	public static boolean isSupressCodebehindGeneration() {
		return Platform.getPreferencesService().getBoolean("com.ibm.etools.jsf.pagecode", SUPPRESS_CODEBEHIND, false, null); //$NON-NLS-1$
	}

	/** Package of the project's page code classes and their base class (project setting, else workspace, else "pagecode"). */
	public static String getCodebehindPackagePrefix(IProject project) {
		IScopeContext[] scopes = { new ProjectScope(project), InstanceScope.INSTANCE };
		return Platform.getPreferencesService().getString("com.ibm.etools.jsf.pagecode", "codebehind.packageprefix", "pagecode", scopes); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** Qualified name of the page code base class, PageCodeBase in the page code package. */
	public static String getCodebehindQualifiedType(IProject project) {
		return getCodebehindPackagePrefix(project) + ".PageCodeBase"; //$NON-NLS-1$
	}

	/** True when page code is generated as components are added ("codebehind.autogenerate", default on). */
	public static boolean isAutoGenerate() {
		return Platform.getPreferencesService().getBoolean("com.ibm.etools.jsf.pagecode", "codebehind.autogenerate", true, null); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
