/*
 * Workbench helper that the EJB validator casts its helper argument to in order to reach the
 * project. It reports an empty target name, the project name, or an empty string when there is no
 * project, and the workspace root's file-system path.
 */
package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.etools.validate.AWorkbenchHelper;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

public class WeblogicEJBHelper extends AWorkbenchHelper
{
	public String getTargetObjectName(Object target) {
		return "";
	}

	public String getProjectName() {
		IResource p = getProject();
		return (p == null) ? "" : p.getName();
	}

	public String getWorkspaceLocation() {
		ResourcesPlugin.getPlugin();
		return ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
	}
}
