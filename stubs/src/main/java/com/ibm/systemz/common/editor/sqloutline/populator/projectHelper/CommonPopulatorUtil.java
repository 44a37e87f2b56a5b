// Stand-in for outside code: SQL outline populator helpers of the System z common editor.
package com.ibm.systemz.common.editor.sqloutline.populator.projectHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

public class CommonPopulatorUtil {

	/** The persistent property of the open project of that name, or null. */
	public static String getProjectProperty(String projName, QualifiedName qualifiedName) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
		if (!project.exists() || !project.isOpen()) {
			return null;
		}
		try {
			return project.getPersistentProperty(qualifiedName);
		} catch (CoreException e) {
			return null;
		}
	}
}
