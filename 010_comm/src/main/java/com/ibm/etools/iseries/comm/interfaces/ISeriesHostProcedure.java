/*
 * Adds to a basic procedure entry its type and the module and module library it comes from, all as
 * plain settable fields; the exported-from-service-program flag stays in the inherited part.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * A procedure exported by a module: its name, type and module.
 */
public class ISeriesHostProcedure extends ISeriesHostProcedureBasic implements IISeriesHostProcedure
{
	/**
	 * Hides the private field of the parent class. Both accessors below override the parent's, so
	 * callers through either type read and write this field, not the parent's.
	 */
	private String procedureName;
	/**
	 * Stored as given; 0 until set.
	 */
	private int procedureType;
	private String moduleName;
	private String moduleLibraryName;

	public void setProcedureName(String procedureName)
	{
		this.procedureName = procedureName;
	}

	public String getProcedureName()
	{
		return procedureName;
	}

	public void setProcedureType(int procedureType)
	{
		this.procedureType = procedureType;
	}

	public int getProcedureType()
	{
		return procedureType;
	}

	public void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}

	public String getModuleName()
	{
		return moduleName;
	}

	public void setModuleLibraryName(String moduleLibraryName)
	{
		this.moduleLibraryName = moduleLibraryName;
	}

	public String getModuleLibraryName()
	{
		return moduleLibraryName;
	}
}
