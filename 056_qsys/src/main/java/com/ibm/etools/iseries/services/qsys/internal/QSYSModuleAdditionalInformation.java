package com.ibm.etools.iseries.services.qsys.internal;

/**
 * A module of an ILE program as its further information lists it: name, library, source file
 * (full path and source type), creation and source update time.
 */
public class QSYSModuleAdditionalInformation
{
	private String library;
	private String name;
	private String sourceFileSourceType;
	private String sourceFileFullPath;
	private String creationTime;
	private String sourceUpdateTime;

	public String getLibrary()
	{
		return library;
	}

	public void setLibrary(String library)
	{
		this.library = library;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getSourceFileSourceType()
	{
		return sourceFileSourceType;
	}

	public void setSourceFileSourceType(String sourceFileSourceType)
	{
		this.sourceFileSourceType = sourceFileSourceType;
	}

	public String getSourceFileFullPath()
	{
		return sourceFileFullPath;
	}

	public void setSourceFileFullPath(String sourceFileFullPath)
	{
		this.sourceFileFullPath = sourceFileFullPath;
	}

	public String getCreationTime()
	{
		return creationTime;
	}

	public void setCreationTime(String creationTime)
	{
		this.creationTime = creationTime;
	}

	public String getSourceUpdateTime()
	{
		return sourceUpdateTime;
	}

	public void setSourceUpdateTime(String sourceUpdateTime)
	{
		this.sourceUpdateTime = sourceUpdateTime;
	}
}
