/*
 * Runs after a WAR import. It reads the imported component from the operation's data model and
 * schedules a DojoDetectAndInstallFacetJob for that component's project. The operation returns
 * before the job runs.
 */
package com.ibm.etools.webtools.javaee.internal;

import com.ibm.etools.webtools.dojo.core.internal.jobs.DojoDetectAndInstallFacetJob;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DojoPostWARImportOperation extends AbstractDataModelOperation {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		// If there is no data model, or it holds no component, no job is scheduled and OK is still
		// returned.
		IDataModel dm = getDataModel();
		if (dm != null) {
			IVirtualComponent vc = (IVirtualComponent) dm.getProperty("IJ2EEComponentImportDataModelProperties.COMPONENT");
			if (vc != null) {
				IProject proj = vc.getProject();
				
				DojoDetectAndInstallFacetJob job = new DojoDetectAndInstallFacetJob(proj);
				
				// run the detection in the background, locking the whole workspace
				job.setSystem(true);
				// A rule on the workspace root conflicts with every resource rule, so the job
				// waits until no other such rule is held.
				job.setRule(ResourcesPlugin.getWorkspace().getRoot());
				job.schedule();
			}
		}
		
		// The job's result cannot affect this status, because the job only runs after scheduling.
		return OK_STATUS;

	}

}
