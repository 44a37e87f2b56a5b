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
	private boolean getJobCalled;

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

	/** Whether the node's listed jobs were already shown once (later expansions resolve them again). */
	public boolean getGetJobCalled()
	{
		return getJobCalled;
	}

	public void setGetJobCalled(boolean called)
	{
		getJobCalled = called;
	}

	/** The node's id: its name and its filter strings (nodes of one name under other filters differ). */
	public String getUniqueId()
	{
		StringBuilder id = new StringBuilder(name);
		for (int i = 0; filters != null && i < filters.length; i++)
			id.append('|').append(filters[i]);
		return id.toString();
	}

	/** Lists the filters' jobs again and keeps those of this subsystem (name "": jobs in no subsystem). */
	public List<IQSYSJob> resolveJobs()
	{
		if (context == null || context.getJobSubsystem() == null || filters == null)
			return jobs;
		jobs.clear();
		for (String filter : filters)
		{
			try
			{
				Object[] listed = context.getJobSubsystem().listJobs(filter, null);
				for (int i = 0; listed != null && i < listed.length; i++)
				{
					if (!(listed[i] instanceof IQSYSJob))
						continue;
					String sbs = ((IQSYSJob) listed[i]).getSubsystem();
					if (name.equals(sbs == null || sbs.trim().equals("") ? "" : sbs)) //$NON-NLS-1$ //$NON-NLS-2$
						jobs.add((IQSYSJob) listed[i]);
				}
			}
			catch (Exception e)
			{
				// this filter's jobs cannot be listed now: the node keeps the other filters' jobs
			}
		}
		return jobs;
	}

	public String toString()
	{
		return name;
	}
}
