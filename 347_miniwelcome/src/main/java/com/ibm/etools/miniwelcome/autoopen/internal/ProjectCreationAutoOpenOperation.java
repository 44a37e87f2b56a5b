/*
 * Data-model operation that reads the faceted project working copy from its model, takes its
 * project and hands it to ProjectCreationAutoOpener.openMiniWelcome. It returns OK whatever
 * happens later on the UI thread.
 */
package com.ibm.etools.miniwelcome.autoopen.internal;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProjectWorkingCopy;

public class ProjectCreationAutoOpenOperation  extends AbstractDataModelOperation {

	public ProjectCreationAutoOpenOperation() {
		super();
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
	throws ExecutionException {
		
		// The key is a literal string and must match the one the working copy was stored under.
		FacetedProjectWorkingCopy workingCopy = (FacetedProjectWorkingCopy) model.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY"); //$NON-NLS-1$
		IProject project = workingCopy.getProject();
		
		ProjectCreationAutoOpener.openMiniWelcome(project);
	

		return Status.OK_STATUS;
	}


}
