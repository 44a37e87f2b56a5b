/*
 * Removes a JSF facet by looking up the wizard operation for the facet id and calling its doDelete
 * on the project. If no operation matches, it does nothing.
 */
package com.ibm.etools.jsf.support.wizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Provides an implementation of IDelegate to remove JSF
 * capability from a project.
 *
 */
public class JsfFacetUninstallDelegate implements IDelegate {

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) 
	throws CoreException
	{
		String id = fv.getProjectFacet().getId();
		JsfWizardOperationBase operation = WizardUtil.getWizardOperation(id, project);
		if (operation != null)
		{
			// The target project is set before doDelete so that the removal applies to this
			// project.
			operation.setTargetProject(project);
			operation.doDelete(monitor);
		}
	}

}
