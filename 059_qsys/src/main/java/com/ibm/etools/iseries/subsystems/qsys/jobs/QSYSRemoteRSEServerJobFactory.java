package com.ibm.etools.iseries.subsystems.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.jobs.QSYSHostJobFactory;

/** Makes the remote job that stands for the connection's server job. */
public class QSYSRemoteRSEServerJobFactory extends QSYSHostJobFactory
{
	public IQSYSJob createJob()
	{
		return new QSYSRemoteRSEServerJob();
	}
}
