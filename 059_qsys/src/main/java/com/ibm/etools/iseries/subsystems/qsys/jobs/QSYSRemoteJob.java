package com.ibm.etools.iseries.subsystems.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobStatusProperties;
import com.ibm.etools.iseries.services.qsys.jobs.QSYSHostJob;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

/**
 * A job of the job subsystem: the service's host job with the remote context (the job
 * subsystem it was listed through); the internalGet methods answer the properties it holds,
 * without asking the host.
 */
public class QSYSRemoteJob extends QSYSHostJob implements IRemoteJobContextProvider
{
	private IRemoteJobContext context;

	/** The job's adapter of the given type, from the platform's adapter manager (e.g. its view adapter). */
	public <T> T getAdapter(Class<T> adapter)
	{
		return org.eclipse.core.runtime.Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public IRemoteJobContext getRemoteJobContext()
	{
		return context;
	}

	public void setRemoteJobContext(IRemoteJobContext context)
	{
		this.context = context;
	}

	public IQSYSJobInternationalProperties internalGetInternationalProperties()
	{
		try
		{
			return super.getInternationalProperties();
		}
		catch (SystemMessageException e)
		{
			return null;
		}
	}

	public IQSYSJobDefinitionProperties internalGetDefinitionProperties()
	{
		try
		{
			return super.getDefinitionProperties();
		}
		catch (SystemMessageException e)
		{
			return null;
		}
	}

	public IQSYSJobRunProperties internalGetRunProperties()
	{
		try
		{
			return super.getRunProperties();
		}
		catch (SystemMessageException e)
		{
			return null;
		}
	}

	public IQSYSJobStatusProperties internalGetStatusProperties()
	{
		try
		{
			return super.getStatusProperties();
		}
		catch (SystemMessageException e)
		{
			return null;
		}
	}
}
