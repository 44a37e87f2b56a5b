package com.ibm.etools.references.internal.friend;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * The links validation settings a project may keep for itself (project preferences of
 * <code>com.ibm.etools.references</code>): whether they are on, and the severity of broken link
 * problems.
 */
public final class ReferencesProjectSettings {

	public static final String QUALIFIER = "com.ibm.etools.references"; //$NON-NLS-1$

	public static final String PROJECT_VALIDATION_ENABLED = "projectValidationEnabled"; //$NON-NLS-1$

	public static final String BROKEN_LINK_SEVERITY = "referenceBrokenLinkSeverity"; //$NON-NLS-1$

	private ReferencesProjectSettings() {
	}

	private static IEclipsePreferences node(IProject project) {
		if (!Platform.isRunning() || project == null || !project.isAccessible()) {
			return null;
		}
		return new ProjectScope(project).getNode(QUALIFIER);
	}

	public static boolean isProjectValidationEnabled(IProject project) {
		IEclipsePreferences node = node(project);
		return node != null && node.getBoolean(PROJECT_VALIDATION_ENABLED, false);
	}

	public static int getProjectValidationSeverity(IProject project) {
		IEclipsePreferences node = node(project);
		return node == null ? 0 : node.getInt(BROKEN_LINK_SEVERITY, 0);
	}
}
