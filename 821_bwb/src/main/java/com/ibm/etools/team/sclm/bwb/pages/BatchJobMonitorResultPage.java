package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.util.NLS;

/**
 * Tells the user that a batch job the monitor was watching has ended (or is no longer known to
 * the host), with the job's status as the host reported it. OK takes the job off the watch list.
 */
public class BatchJobMonitorResultPage extends TextDialogPage {

	public BatchJobMonitorResultPage(String status, String jobName, String jobID, String userName,
			ISCLMLocation location) {
		super(NLS.getFormattedString("BatchJobMonitorResultPage.Description", //$NON-NLS-1$
				new String[] { jobName, jobID, userName, String.valueOf(location) }), status, 20, 100, 0, true);
	}
}
