package com.ibm.etools.iseries.comm.interfaces;

/**
 * The qualified name of an IBM i job: job name, user and job number, written NUMBER/USER/NAME
 * (for example 123456/QUSER/QPADEV0001).
 */
public class ISeriesJobName
{
	private String name;
	private String user;
	private String number;

	public ISeriesJobName(String name, String user, String number)
	{
		this.name = name;
		this.user = user;
		this.number = number;
	}

	/**
	 * The job of a qualified name NUMBER/USER/NAME; a name without slashes is the job name alone.
	 */
	public ISeriesJobName(String qualifiedJobName)
	{
		String[] parts = qualifiedJobName.split("/");
		if (parts.length == 3)
		{
			number = parts[0];
			user = parts[1];
			name = parts[2];
		}
		else
		{
			name = qualifiedJobName;
		}
	}

	/**
	 * A job name from its qualified form: NAME/USER/NUMBER when nameFirst (as the batch command
	 * monitor reports its job), else NUMBER/USER/NAME.
	 */
	public ISeriesJobName(String qualifiedJobName, boolean nameFirst)
	{
		this(qualifiedJobName);
		if (nameFirst && qualifiedJobName.split("/").length == 3) //$NON-NLS-1$
		{
			String first = number;
			number = name;
			name = first;
		}
	}

	public String getName()
	{
		return name;
	}

	public String getUser()
	{
		return user;
	}

	public String getNumber()
	{
		return number;
	}

	/** NUMBER/USER/NAME */
	public String getQualifiedJobName()
	{
		return number + "/" + user + "/" + name;
	}

	public String toString()
	{
		return getQualifiedJobName();
	}
}
