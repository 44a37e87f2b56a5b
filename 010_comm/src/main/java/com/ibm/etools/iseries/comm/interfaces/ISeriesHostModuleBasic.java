/*
 * Describes one bound module as a value object, each attribute set and read on its own. The
 * procedure list is a raw List held by reference: it is null until setProcedureList is called, and
 * getProcedureList returns the very list that was stored.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/**
 * A module bound into a program: name, library, whether it can be debugged, its language and its
 * procedures (IISeriesHostProcedureBasic).
 */
public class ISeriesHostModuleBasic implements IISeriesHostModuleBasic
{
	private String moduleName;
	private String moduleLibraryName;
	private boolean debuggable;
	/**
	 * A plain int code, stored and returned unchanged.
	 */
	private int languageID;
	/**
	 * Raw type, so the compiler does not enforce the element type; callers cast each element when
	 * reading.
	 */
	private List procedureList;

	public String getModuleName()
	{
		return moduleName;
	}

	public void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}

	public String getModuleLibraryName()
	{
		return moduleLibraryName;
	}

	public void setModuleLibraryName(String moduleLibraryName)
	{
		this.moduleLibraryName = moduleLibraryName;
	}

	public boolean isDebuggable()
	{
		return debuggable;
	}

	public void setDebuggable(boolean debuggable)
	{
		this.debuggable = debuggable;
	}

	public int getLanguageID()
	{
		return languageID;
	}

	public void setLanguageID(int languageID)
	{
		this.languageID = languageID;
	}

	public List getProcedureList()
	{
		return procedureList;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getProcedureList.
	 */
	public void setProcedureList(List procedureList)
	{
		this.procedureList = procedureList;
	}
}
