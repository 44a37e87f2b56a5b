/*
 * Declares the name of a procedure and whether a service program exports it, as a getter and
 * setter pair each.
 */
package com.ibm.etools.iseries.comm.interfaces;

/** A procedure of a module. */
public interface IISeriesHostProcedureBasic
{
	public String getProcedureName();
	public void setProcedureName(String procedureName);
	public boolean getIfExportedFromServiceProgram();
	public void setIfExportedFromServiceProgram(boolean exportedFromServiceProgram);
}
