package com.ibm.etools.iseries.subsystems.qsys.objects;

/**
 * How a connection's commands run: the job description and SBMJOB parameters of batch runs,
 * whether commands and compiles run in batch, and whether compiles replace existing objects.
 */
public interface IQSYSSubSystemCommandExecutionProperties
{
	public String getJobDescription();

	public String getSBMJOBParms();

	public boolean getRunInBatch();

	public boolean getCompileInBatch();

	public boolean getReplaceObject();
}
