/*
 * Installs a JSF facet by looking up the wizard operation for the facet's id and project, pointing
 * it at the project and running it. With no matching operation nothing happens. Invocation and
 * interruption failures are swallowed, so facet installation continues.
 */
package com.ibm.etools.jsf.support.wizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Provides an implementation of IDelegate to add JSF
 * capability to a project.
 *
 */
public class JsfFacetInstallDelegate implements IDelegate {

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) 
	throws CoreException
	{
		String id = fv.getProjectFacet().getId();
		JsfWizardOperationBase operation = WizardUtil.getWizardOperation(id, project);
		if (operation != null)
		{
			// The target project is set before run so that the operation works on this project.
			operation.setTargetProject(project);
			try
			{
				operation.run(monitor);
			} catch (InvocationTargetException e) 
			{
				// consume
			} catch (InterruptedException e)
			{
				// consume
			}
		}
	}

}
