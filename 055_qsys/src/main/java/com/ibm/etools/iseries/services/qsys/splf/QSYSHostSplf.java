package com.ibm.etools.iseries.services.qsys.splf;

import com.ibm.etools.iseries.services.qsys.api.IQSYSSplf;

/**
 * Host representation of a spool file from the host
 */
public class QSYSHostSplf implements IQSYSSplf
{
	public static String copyright = "(C) Copyright IBM Corporation 2009, 2021."; 

	protected String fileName;
	protected String jobName;
	protected String jobUser;
	protected String jobNumber;
	protected int splfNumber;

	/**
	 * Constructor
	 */
	public QSYSHostSplf() 
	{		
	}
	
	/**
	 * Set the SPF fields
	 * @param filename name for splf file
	 * @param jobname job that owns splf
	 * @param jobuser user job
	 * @param jobnumber job number
	 * @param splfnumber spf number 
	 */
	public void setSplfIdentity(String filename, String jobname, String jobuser, String jobnumber, int splfnumber)
	{
		// Values are stored as given, with no null or range checks.
		this.fileName=filename;
		this.jobName=jobname;
		this.jobUser=jobuser;
		this.jobNumber=jobnumber;
		this.splfNumber=splfnumber;		
	}

	// getters
	public String getFileName()      
	{
		return this.fileName;
	}
	public String getJobName()      
	{
		return this.jobName;
	}
	public String getJobUser()      
	{
		return this.jobUser;
	}
	public String getJobNumber()      
	{
		return this.jobNumber;
	}
	public int getSplfNumber()      
	{
		return this.splfNumber;
	}

	/**
	 * Equals if the object if this SPLF or another with the same (remote) absolute name
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		// Accepts any IQSYSSplf implementation, so equality goes by absolute name alone, not by
		// concrete class.
		if (!(obj instanceof IQSYSSplf))
			return false;
		return getAbsoluteName().equals(((IQSYSSplf)obj).getAbsoluteName());
	}

	/**
	 * Return the hashcode of this object, based on it's absolute name.
	 */
	public int hashCode()
	{
		// Kept consistent with equals: both use the absolute name, so two splfs with the same five
		// identity fields hash alike.
		return getAbsoluteName().hashCode();
	}

	/**
	 * Return the fully qualified name of this SPLF.
	 */
	public String getAbsoluteName()
	{
		return getFullSplfName();
	}

	
   public String toString()
	{
		return getFullSplfName();
	}

	
	
	/**
	 * Return the name as job name/job user/job number/file name/spool file number.
	 */
	public String getFullSplfName() 
	{
		// Gives, for example, "JOB1/USER1/123456/QPRINT/3"; unset string fields show up as "null"
		// in the text.
		final StringBuilder build = new StringBuilder(80);
		build.append(jobName);
		build.append('/');
		build.append(jobUser);
		build.append('/');
		build.append(jobNumber);
		build.append('/');
		build.append(fileName);
		build.append('/');
		build.append(String.valueOf(splfNumber));
				
		return build.toString();
	}
	

}
