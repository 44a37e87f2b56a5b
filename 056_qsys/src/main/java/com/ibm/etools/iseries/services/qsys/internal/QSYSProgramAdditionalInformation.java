package com.ibm.etools.iseries.services.qsys.internal;

import java.util.List;

/**
 * The further information of an ILE program: creation time, attribute, the system it was created
 * on, its modules (QSYSModuleAdditionalInformation) and bound service programs (LIB/NAME).
 */
public class QSYSProgramAdditionalInformation
{
	private String creationTime;
	private String programAttribute;
	private String systemCreatedFrom;
	private List modules;
	private List boundServicePrograms;

	public String getCreationTime()
	{
		return creationTime;
	}

	public void setCreationTime(String creationTime)
	{
		this.creationTime = creationTime;
	}

	public String getProgramAttrbute()
	{
		return programAttribute;
	}

	public void setProgramAttrbute(String programAttribute)
	{
		this.programAttribute = programAttribute;
	}

	public String getSystemCreatedFrom()
	{
		return systemCreatedFrom;
	}

	public void setSystemCreatedFrom(String systemCreatedFrom)
	{
		this.systemCreatedFrom = systemCreatedFrom;
	}

	public List getModules()
	{
		return modules;
	}

	public void setModules(List modules)
	{
		this.modules = modules;
	}

	public List getBoundServicePrograms()
	{
		return boundServicePrograms;
	}

	public void setBoundServicePrograms(List boundServicePrograms)
	{
		this.boundServicePrograms = boundServicePrograms;
	}
}
