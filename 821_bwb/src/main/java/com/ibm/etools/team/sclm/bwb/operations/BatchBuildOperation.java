package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.pages.BuildOptionPage;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Submits the build as a batch job with the page's JCL job card; the host answers with the job's
 * name and id (JOBNAME=, JOBID=), which the batch job monitor then asks about.
 */
public class BatchBuildOperation extends BuildOperation {

	private BuildOptionPage page;

	public BatchBuildOperation(BuildOptionPage page, SCLMFunctionProperties funcProps, ISCLMLocation location) {
		super(page, funcProps, location);
		this.page = page;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		funcProps.setProperty("BATCH", "Y"); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("JOBCARD", page.jclCommands()); //$NON-NLS-1$
		super.execute(monitor);
	}

	public String getJobName() {
		return getInfoValue("JOBNAME"); //$NON-NLS-1$
	}

	public String getJobID() {
		return getInfoValue("JOBID"); //$NON-NLS-1$
	}
}
