package com.ibm.etools.iseries.comm.interfaces;

/**
 * A procedure exported by a module: its name, type and module.
 */
public interface IISeriesHostProcedure extends IISeriesHostProcedureBasic
{
	public void setProcedureName(String procedureName);
	public String getProcedureName();

	public void setProcedureType(int procedureType);
	public int getProcedureType();

	public void setModuleName(String moduleName);
	public String getModuleName();

	public void setModuleLibraryName(String moduleLibraryName);
	public String getModuleLibraryName();
}
