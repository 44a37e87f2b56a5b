package com.ibm.etools.iseries.subsystems.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.jobs.QSYSHostJobFactory;

/** Makes the job subsystem's remote jobs when the service lists jobs or the cache reads them back. */
public class QSYSRemoteJobFactory extends QSYSHostJobFactory
{
	public IQSYSJob createJob()
	{
		return new QSYSRemoteJob();
	}
}
