package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.pages.PromoteOptionPage;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Submits the promote as a batch job with the page's JCL job card; the host answers with the
 * job's name and id (JOBNAME=, JOBID=).
 */
public class BatchPromoteOperation extends PromoteOperation {

	public BatchPromoteOperation(PromoteOptionPage page, SCLMFunctionProperties funcProps, ISCLMLocation location) {
		super(page, funcProps, location);
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if (isFailedConnection())
			return;
		monitor.beginTask("", 3); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		setPromoteProperties("promote"); //$NON-NLS-1$
		funcProps.setProperty("BATCH", "Y"); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("JOBCARD", page.getJCLCommands()); //$NON-NLS-1$
		runFunction(monitor);
	}

	public String getJobName() {
		return getInfoValue("JOBNAME"); //$NON-NLS-1$
	}

	public String getJobID() {
		return getInfoValue("JOBID"); //$NON-NLS-1$
	}
}
