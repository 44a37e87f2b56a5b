/*
 * Runs when the facet is installed on a project. After checking its arguments, it calls
 * configureProject, which adds the validation builder, inside a one-unit progress task. Any
 * exception from configuration is logged as an error status and rethrown as a CoreException that
 * carries that status. Once beginTask has run, the monitor is marked done whether configuration
 * succeeds or fails.
 */
package com.ibm.etools.sca.internal.core.project.facet;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.validation.ValidationFramework;

public class FacetInstallDelegate implements IDelegate {

	public FacetInstallDelegate() {
		super();
	}

	public void execute(IProject project, IProjectFacetVersion facetVersion, Object config,
			IProgressMonitor monitor) throws CoreException {
		
		if(Trace.FACET) {
			Activator.getTrace().traceEntry(null, new Object[] {
					project, facetVersion, config, monitor});
		}

		if(project == null) {
			throw new IllegalArgumentException();
		}

		// Rejects a null facet version or one whose facet ID is not the constant from
		// IFacetConstants.
		if(!isSCAFacetVersion(facetVersion)) {
			throw new IllegalArgumentException();
		}
		
		// Replacing a null monitor lets the later calls skip null checks.
		if(monitor == null) {
			monitor = new NullProgressMonitor();
		}
	
		// Cancellation here returns before beginTask, so done is never called for this run.
		if(monitor.isCanceled()) {
			return;
		}
		
		monitor.beginTask(FacetsMessages.INSTALLING_SCA_FACET, 1);
		
		try {
			configureProject(project, facetVersion, config, monitor);
			monitor.worked(1);

		} catch(Exception e) {
			IStatus status = logFacetInstallationFailure(e);
			throw new CoreException(status);

		} finally {
			monitor.done();
		}
	}

	/**
	 * The one unit of work is reported by execute only after this returns without throwing.
	 */
	protected void configureProject(IProject project, IProjectFacetVersion facetVersion, Object config,
			IProgressMonitor monitor) {
		
		addValidationBuilder(project);
	}

	private void addValidationBuilder(IProject project) {
		ValidationFramework validationFramework = ValidationFramework.getDefault();
		validationFramework.addValidationBuilder(project);
	}

	private IStatus logFacetInstallationFailure(Exception e) {
		IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.sca.core", //$NON-NLS-1$
				FacetsMessages.FAILED_TO_INSTALL_SCA_FACET, e);
		Platform.getLog(Activator.getInstance()).log(status);
		return status;
	}

	/**
	 * A null version yields false, which makes execute throw IllegalArgumentException.
	 */
	private boolean isSCAFacetVersion(IProjectFacetVersion facetVersion) {		
		
		boolean isSCAFacetVersion = false;
		
		if(facetVersion != null) {
			IProjectFacet projectFacet = facetVersion.getProjectFacet();
			String facetID = projectFacet.getId();
			isSCAFacetVersion = IFacetConstants.SCA_FACET_ID.equals(facetID);
		}
		
		return isSCAFacetVersion;
	}
}
