package com.ibm.etools.iseries.services.qsys.internal;

import java.util.List;

/**
 * What the program information entry point of the RSE utilities service program tells about a
 * program or service program: OPM or ILE, whether it can be debugged, and its modules
 * (IISeriesHostModuleBasic, each with its procedures).
 */
public class QSYSProgramInformation
{
	private boolean opmProgram;
	private boolean debuggable;
	private List modules;

	public boolean isOPMProgram()
	{
		return opmProgram;
	}

	public void setOPMProgram(boolean opmProgram)
	{
		this.opmProgram = opmProgram;
	}

	public boolean isDebuggable()
	{
		return debuggable;
	}

	public void setDebuggable(boolean debuggable)
	{
		this.debuggable = debuggable;
	}

	public List getModules()
	{
		return modules;
	}

	public void setModules(List modules)
	{
		this.modules = modules;
	}
}
