package com.ibm.etools.iseries.subsystems.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;

import java.util.ArrayList;
import java.util.List;

/**
 * A host subsystem (QINTER, QBATCH, ...) under which the job subsystem groups the jobs a filter
 * lists; the name is empty for jobs that run in no subsystem.
 */
public class QSYSRemoteJobSubSystem implements IRemoteJobContextProvider
{
	private final String name;
	private final List<IQSYSJob> jobs = new ArrayList<IQSYSJob>();
	private IRemoteJobContext context;
	private String[] filters;

	public QSYSRemoteJobSubSystem(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void addJob(IQSYSJob job)
	{
		jobs.add(job);
	}

	public List<IQSYSJob> getJobs()
	{
		return jobs;
	}

	/** The filter strings whose jobs the node groups. */
	public String[] getFilters()
	{
		return filters;
	}

	public void setFilters(String[] filters)
	{
		this.filters = filters;
	}

	public IRemoteJobContext getRemoteJobContext()
	{
		return context;
	}

	public void setRemoteJobContext(IRemoteJobContext context)
	{
		this.context = context;
	}

	public String toString()
	{
		return name;
	}
}
