package com.ibm.etools.iseries.comm.filters;

/**
 * A filter of IBM i jobs: the qualified job name name/user/number (each part generic with '*';
 * a missing part is '*') and the job statuses wanted (active, on a job queue, on an output
 * queue; none chosen is any status). Its string form is
 * <code>JOB(name/user/number) STATUS(*ACTIVE *JOBQ *OUTQ)</code>, which the constructor reads
 * back as well as a bare <code>name/user/number</code>.
 */
public class ISeriesJobFilterString extends ISeriesAbstractFilterString
{
	private static final String ALL = "*";
	private static final String JOB = "JOB(";
	private static final String STATUS = "STATUS(";
	private static final String ACTIVE = "*ACTIVE";
	private static final String JOBQ = "*JOBQ";
	private static final String OUTQ = "*OUTQ";
	private static final String CURRUSER = "CURRUSER(";
	private static final String SBS = "SBS(";

	private String jobName = ALL;
	private String jobUser = ALL;
	private String jobNumber = ALL;
	private boolean active;
	private boolean jobq;
	private boolean outq;
	private String currUser = ALL;
	private String subSys = ALL;

	/** Any job name, user and number, of any status. */
	public ISeriesJobFilterString()
	{
	}

	public ISeriesJobFilterString(String input)
	{
		String job = input.trim();
		int start = job.indexOf(JOB);
		if (start >= 0)
		{
			int end = job.indexOf(')', start);
			String statuses = valueOf(job, STATUS);
			String value = valueOf(job, CURRUSER);
			if (value != null && value.trim().length() > 0)
				currUser = value.trim();
			value = valueOf(job, SBS);
			if (value != null && value.trim().length() > 0)
				subSys = value.trim();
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

	public String getName()
	{
		return jobName;
	}

	public void setName(String name)
	{
		jobName = name == null || name.trim().length() == 0 ? ALL : name.trim();
	}

	public String getUser()
	{
		return jobUser;
	}

	public void setUser(String user)
	{
		jobUser = user == null || user.trim().length() == 0 ? ALL : user.trim();
	}

	public String getNumber()
	{
		return jobNumber;
	}

	public void setNumber(String number)
	{
		jobNumber = number == null || number.trim().length() == 0 ? ALL : number.trim();
	}

	/** The current user profile active jobs must run under ("*": any). */
	public String getCurrUser()
	{
		return currUser;
	}

	/** The subsystem active jobs must run in ("*": any). */
	public String getSubSys()
	{
		return subSys;
	}

	/** Wants jobs of every status: all three chosen, or none. */
	public boolean getAnyStatus()
	{
		return (active && jobq && outq) || (!active && !jobq && !outq);
	}

	public boolean getActiveStatus()
	{
		return active;
	}

	public boolean getJobqStatus()
	{
		return jobq;
	}

	public boolean getOutqStatus()
	{
		return outq;
	}

	public boolean isGeneric()
	{
		return isGenericName(jobName) || isGenericName(jobUser) || isGenericName(jobNumber);
	}

	public boolean isMultiGeneric()
	{
		return isGeneric();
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

	/** Wants finished jobs whose output is on an output queue (besides any status already chosen). */
	public void setOutqStatus()
	{
		outq = true;
	}

	/** The current user profile active jobs must run under (null or blank: any). */
	public void setCurrUser(String user)
	{
		currUser = user == null || user.trim().length() == 0 ? ALL : user.trim();
	}

	/** The subsystem active jobs must run in (null or blank: any). */
	public void setSubSys(String sbs)
	{
		subSys = sbs == null || sbs.trim().length() == 0 ? ALL : sbs.trim();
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
		if (!ALL.equals(currUser))
			s.append(' ').append(CURRUSER).append(currUser).append(')');
		if (!ALL.equals(subSys))
			s.append(' ').append(SBS).append(subSys).append(')');
		return s.toString();
	}
}
