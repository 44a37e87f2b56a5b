package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

/**
 * A module bound into a program or service program: its parent is that program, and its own
 * library is the library the module was created in (which may differ from the program's).
 */
public class QSYSRemoteProgramModule extends QSYSRemoteModule
{
	private final IQSYSResource program;
	private final String moduleLibraryName;

	public QSYSRemoteProgramModule(IQSYSResource program, String moduleName, String moduleLibraryName)
	{
		this.program = program;
		this.moduleLibraryName = moduleLibraryName;
		setName(moduleName);
	}

	/** The program or service program that holds this module. */
	public IQSYSResource getParent() throws SystemMessageException, InterruptedException
	{
		return program;
	}

	/** The program or service program that holds this module (the binding directory's add-entry action). */
	public IQSYSResource getProgram()
	{
		return program;
	}

	public String getModuleLibraryName()
	{
		return moduleLibraryName;
	}
}
