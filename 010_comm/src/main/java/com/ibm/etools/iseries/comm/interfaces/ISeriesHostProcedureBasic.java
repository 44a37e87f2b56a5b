package com.ibm.etools.iseries.comm.interfaces;

/**
 * A procedure of a module: its name and whether its service program exports it.
 */
public class ISeriesHostProcedureBasic implements IISeriesHostProcedureBasic
{
	private String procedureName;
	private boolean exportedFromServiceProgram;

	public String getProcedureName()
	{
		return procedureName;
	}

	public void setProcedureName(String procedureName)
	{
		this.procedureName = procedureName;
	}

	public boolean getIfExportedFromServiceProgram()
	{
		return exportedFromServiceProgram;
	}

	public void setIfExportedFromServiceProgram(boolean exportedFromServiceProgram)
	{
		this.exportedFromServiceProgram = exportedFromServiceProgram;
	}
}
