package com.ibm.etools.unix.cobol.projects.metadata;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IProgressMonitor;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

import com.ibm.etools.unix.cobol.projects.Activator;

/**
 * The COBOL build settings of one project (keys in ICobolMetadata), kept in the project's
 * settings (.settings/com.ibm.etools.unix.cobol.projects.metadata.prefs) so they travel with it.
 * A value never set reads as the empty string.
 */
public class CobolMetadata {

	private static final String NODE = "com.ibm.etools.unix.cobol.projects.metadata"; //$NON-NLS-1$

	private final IProject project;
	private final Preferences node;

	private CobolMetadata(IProject project) {
		this.project = project;
		this.node = new ProjectScope(project).getNode(NODE);
	}

	public static CobolMetadata getProjectProperties(IProject project) {
		return new CobolMetadata(project);
	}

	public IProject getProject() {
		return project;
	}

	public String getProperty(String key) {
		return node.get(key, ""); //$NON-NLS-1$
	}

	public void setProperty(String key, String value) {
		if (value == null) {
			node.remove(key);
		} else {
			node.put(key, value);
		}
	}

	/**
	 * Writes the settings to the project. A failure is logged; the values stay set in memory.
	 */
	public void save(IProgressMonitor monitor) {
		try {
			node.flush();
		} catch (BackingStoreException e) {
			Activator.logError("Could not save the COBOL settings of project " + project.getName(), e); //$NON-NLS-1$
		}
	}
}
