/*
 * Declares a getter and setter pair for a module's name, library, debug flag, language id and
 * procedure list.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/** A module bound into a program, with its procedures. */
public interface IISeriesHostModuleBasic
{
	public String getModuleName();
	public void setModuleName(String moduleName);
	public String getModuleLibraryName();
	public void setModuleLibraryName(String moduleLibraryName);
	public boolean isDebuggable();
	public void setDebuggable(boolean debuggable);
	public int getLanguageID();
	public void setLanguageID(int languageID);
	/**
	 * The procedure list is a raw List, so its element type is not fixed here and callers cast
	 * each element.
	 */
	public List getProcedureList();
	public void setProcedureList(List procedureList);
}
