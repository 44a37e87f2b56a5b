package com.ibm.etools.iseries.rse.ui.view.splf;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/**
 * Identifies one spooled file to show: the connection it lives on, its file name and the
 * qualified job (name, user, number) that produced it.
 */
public class SplfViewerInput
{
	public IBMiConnection connection;
	public String splfName;
	public String jobName;
	public String jobUser;
	public String jobNumber;
	public int splfNumber;

	public SplfViewerInput(IBMiConnection connection, String splfName, String jobName, String jobUser, String jobNumber, int splfNumber)
	{
		this.connection = connection;
		this.splfName = splfName;
		this.jobName = jobName;
		this.jobUser = jobUser;
		this.jobNumber = jobNumber;
		this.splfNumber = splfNumber;
	}
}
