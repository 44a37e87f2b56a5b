package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Asks the host for the record length and format of an SCLM type's data set (LRECL=, RECFM=).
 */
public class RetrieveLreclOperation extends SCLMOperation {

	public RetrieveLreclOperation(ISCLMLocation location, String project, String projDef, String devGroup, String type) {
		super(location);
		funcProps.setProperties(project, projDef, devGroup, type, null);
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if (isFailedConnection())
			return;
		monitor.beginTask("", 3); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("SCLMFUNC", "LRECL"); //$NON-NLS-1$ //$NON-NLS-2$
		runFunction(monitor);
	}

	/** The record length; 0 when the host sent none or no number. */
	public int getLrecl() {
		try {
			String lrecl = getInfoValue("LRECL"); //$NON-NLS-1$
			return lrecl == null ? 0 : Integer.parseInt(lrecl);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getRecfm() {
		String recfm = getInfoValue("RECFM"); //$NON-NLS-1$
		return recfm == null ? "" : recfm; //$NON-NLS-1$
	}
}
