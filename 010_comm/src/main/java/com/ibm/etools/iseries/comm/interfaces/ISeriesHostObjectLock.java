package com.ibm.etools.iseries.comm.interfaces;

/**
 * A lock held or requested on a host object: the job, the lock state (e.g. *SHRRD, *EXCL), its status and type codes.
 */
public class ISeriesHostObjectLock
{
	private String jobName;
	private String jobUser;
	private String jobNumber;
	private String lockState;
	private int lockStatus;
	private int lockType;

	public void setJobName(String jobName)
	{
		this.jobName = jobName;
	}

	public String getJobName()
	{
		return jobName;
	}

	public void setJobUser(String jobUser)
	{
		this.jobUser = jobUser;
	}

	public String getJobUser()
	{
		return jobUser;
	}

	public void setJobNumber(String jobNumber)
	{
		this.jobNumber = jobNumber;
	}

	public String getJobNumber()
	{
		return jobNumber;
	}

	public void setLockState(String lockState)
	{
		this.lockState = lockState;
	}

	public String getLockState()
	{
		return lockState;
	}

	public void setLockStatus(int lockStatus)
	{
		this.lockStatus = lockStatus;
	}

	public int getLockStatus()
	{
		return lockStatus;
	}

	public void setLockType(int lockType)
	{
		this.lockType = lockType;
	}

	public int getLockType()
	{
		return lockType;
	}

	/** The qualified name of the job that holds the lock: number/user/name. */
	public String getJob()
	{
		return jobNumber + "/" + jobUser + "/" + jobName; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
