package com.ibm.etools.references.internal.friend;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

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

	/**
	 * The file the project scope keeps these settings in (<code>.settings/com.ibm.etools.references.prefs</code>,
	 * where Eclipse's ProjectScope stores a qualifier's preferences); null for no project.
	 */
	public static IFile getProjectSettingsFile(IProject project) {
		return project == null ? null : project.getFile(".settings/" + QUALIFIER + ".prefs"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static boolean isProjectValidationEnabled(IProject project) {
		IEclipsePreferences node = node(project);
		return node != null && node.getBoolean(PROJECT_VALIDATION_ENABLED, false);
	}

	public static int getProjectValidationSeverity(IProject project) {
		IEclipsePreferences node = node(project);
		return node == null ? 0 : node.getInt(BROKEN_LINK_SEVERITY, 0);
	}

	/** True when the project keeps links validation settings of its own. */
	public static boolean projectPropertiesExist(IProject project) {
		IEclipsePreferences node = node(project);
		try {
			return node != null && node.keys().length > 0;
		} catch (BackingStoreException e) {
			return false;
		}
	}

	public static void setProjectValidationEnabled(IProject project, boolean enabled) {
		IEclipsePreferences node = node(project);
		if (node != null) {
			node.putBoolean(PROJECT_VALIDATION_ENABLED, enabled);
			flush(node);
		}
	}

	/** The severity (IMarker.SEVERITY_*) of the project's broken link problems. */
	public static void setProjectValidationSeverity(IProject project, int severity) {
		IEclipsePreferences node = node(project);
		if (node != null) {
			node.putInt(BROKEN_LINK_SEVERITY, severity);
			flush(node);
		}
	}

	private static void flush(IEclipsePreferences node) {
		try {
			node.flush();
		} catch (BackingStoreException e) {
			Logger.logException(e);
		}
	}
}
