/*
 * Describes one compilation unit: its name, its functions, its compiler and parsed option list,
 * and the set of source files it draws on, plus a root file.
 */
package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.Set;

public interface ICompilationUnitModel extends IDataModel {
	public String getCompilationUnitName();
	public IFunctionModelCollection getFunctions();
	public ICompilerModel getCompiler();
	public ICommandLineOptionModelList getOptionList();
	public Set<String> getSourceFiles();
	public String getRootFile();
}
