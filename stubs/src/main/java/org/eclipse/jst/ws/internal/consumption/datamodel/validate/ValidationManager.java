// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.consumption.datamodel.validate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.validation.ValidationFramework;

/**
 * Turns validation of projects and the workspace's auto-build off while a wizard changes files, and
 * back to how they were afterwards.
 */
public class ValidationManager {
	private final List suspended = new ArrayList();
	private Boolean autoBuild;

	public void disableValidationForProject(IProject project) {
		ValidationFramework framework = ValidationFramework.getDefault();
		if (!framework.isSuspended(project)) {
			framework.suspendValidation(project, true);
			suspended.add(project);
		}
	}

	/** Resumes validation of the projects this manager suspended. */
	public void restoreValidationForProjects(boolean runValidation) {
		for (Iterator it = suspended.iterator(); it.hasNext();)
			ValidationFramework.getDefault().suspendValidation((IProject) it.next(), false);
		suspended.clear();
	}

	public void disableAutoBuild() {
		setAutoBuild(false);
	}

	public void restoreAutoBuild() {
		if (autoBuild != null)
			setAutoBuild(autoBuild.booleanValue());
		autoBuild = null;
	}

	private void setAutoBuild(boolean on) {
		IWorkspaceDescription description = ResourcesPlugin.getWorkspace().getDescription();
		if (autoBuild == null)
			autoBuild = Boolean.valueOf(description.isAutoBuilding());
		description.setAutoBuilding(on);
		try {
			ResourcesPlugin.getWorkspace().setDescription(description);
		} catch (CoreException e) {
			// the setting stays as it was
		}
	}
}
