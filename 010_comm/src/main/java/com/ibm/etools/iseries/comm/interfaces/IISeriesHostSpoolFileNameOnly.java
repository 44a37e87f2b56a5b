package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;

/**
 * A spooled file, known by its name, number and the job that created it.
 */
public interface IISeriesHostSpoolFileNameOnly
{
	public void setFileName(String fileName);
	public String getFileName();

	public void setJobName(String jobName);
	public String getJobName();

	public void setJobUser(String jobUser);
	public String getJobUser();

	public void setJobNumber(String jobNumber);
	public String getJobNumber();

	public void setSplfNumber(int splfNumber);
	public int getSplfNumber();

	public void writeObjectInfo(PrintWriter writer);
}
