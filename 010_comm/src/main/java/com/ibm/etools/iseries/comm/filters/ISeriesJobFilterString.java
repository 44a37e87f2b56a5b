package com.ibm.etools.iseries.comm.filters;

/**
 * A filter of IBM i jobs: the qualified job name name/user/number (each part generic with '*';
 * a missing part is '*') and the job statuses wanted (active, on a job queue, on an output
 * queue; none chosen is any status). Its string form is
 * <code>JOB(name/user/number) STATUS(*ACTIVE *JOBQ *OUTQ)</code>, which the constructor reads
 * back as well as a bare <code>name/user/number</code>.
 */
public class ISeriesJobFilterString
{
	private static final String ALL = "*";
	private static final String JOB = "JOB(";
	private static final String STATUS = "STATUS(";
	private static final String ACTIVE = "*ACTIVE";
	private static final String JOBQ = "*JOBQ";
	private static final String OUTQ = "*OUTQ";

	private String jobName = ALL;
	private String jobUser = ALL;
	private String jobNumber = ALL;
	private boolean active;
	private boolean jobq;
	private boolean outq;

	public ISeriesJobFilterString(String input)
	{
		String job = input.trim();
		int start = job.indexOf(JOB);
		if (start >= 0)
		{
			int end = job.indexOf(')', start);
			String statuses = valueOf(job, STATUS);
			job = job.substring(start + JOB.length(), end < 0 ? job.length() : end);
			if (statuses != null)
			{
				active = statuses.indexOf(ACTIVE) >= 0 || statuses.indexOf("*ALL") >= 0;
				jobq = statuses.indexOf(JOBQ) >= 0 || statuses.indexOf("*ALL") >= 0;
				outq = statuses.indexOf(OUTQ) >= 0 || statuses.indexOf("*ALL") >= 0;
			}
		}
		String[] parts = job.split("/");
		if (parts.length > 0 && parts[0].trim().length() > 0)
			jobName = parts[0].trim();
		if (parts.length > 1 && parts[1].trim().length() > 0)
			jobUser = parts[1].trim();
		if (parts.length > 2 && parts[2].trim().length() > 0)
			jobNumber = parts[2].trim();
	}

	private static String valueOf(String input, String keyword)
	{
		int start = input.indexOf(keyword);
		if (start < 0)
			return null;
		int end = input.indexOf(')', start);
		return input.substring(start + keyword.length(), end < 0 ? input.length() : end);
	}

	public String getJobName()
	{
		return jobName;
	}

	public String getJobUser()
	{
		return jobUser;
	}

	public String getJobNumber()
	{
		return jobNumber;
	}

	/** Wants active jobs (besides any status already chosen). */
	public void setActiveStatus()
	{
		active = true;
	}

	/** Wants jobs waiting on a job queue (besides any status already chosen). */
	public void setJobqStatus()
	{
		jobq = true;
	}

	/** Wants jobs of any status. */
	public void setAnyStatus()
	{
		active = true;
		jobq = true;
		outq = true;
	}

	public boolean isActiveStatus()
	{
		return active || (!jobq && !outq);
	}

	public boolean isJobqStatus()
	{
		return jobq || (!active && !outq);
	}

	public boolean isOutqStatus()
	{
		return outq || (!active && !jobq);
	}

	public String toString()
	{
		StringBuffer s = new StringBuffer(JOB).append(jobName).append('/').append(jobUser).append('/').append(jobNumber).append(')');
		if (active || jobq || outq)
		{
			s.append(' ').append(STATUS);
			if (active && jobq && outq)
				s.append("*ALL");
			else
			{
				String sep = "";
				if (active)
				{
					s.append(ACTIVE);
					sep = " ";
				}
				if (jobq)
				{
					s.append(sep).append(JOBQ);
					sep = " ";
				}
				if (outq)
					s.append(sep).append(OUTQ);
			}
			s.append(')');
		}
		return s.toString();
	}
}
