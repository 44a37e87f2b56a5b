/*
 * Workbench helper for WebLogic EJB validation. It gives an empty name for any target object,
 * gives the current project's name or an empty string when there is no project, and gives the
 * workspace root's location as an operating-system path string.
 */
package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.etools.validate.AWorkbenchHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class WeblogicEJBHelper extends AWorkbenchHelper {
	
	public String getTargetObjectName(Object targetObject) {
		return ""; //$NON-NLS-1$
	}
	
	public String getProjectName() {
		IProject project = getProject();
		return project == null ? "" : project.getName(); //$NON-NLS-1$
	}
	
	public String getWorkspaceLocation() {
		return ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
	}
	
}
