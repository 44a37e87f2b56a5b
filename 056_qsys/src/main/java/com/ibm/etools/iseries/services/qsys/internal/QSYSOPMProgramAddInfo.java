/*
 * Holds, as plain strings, the further information read for an OPM program: where its source
 * member is, when the program was created and its source last updated, its attribute, and the
 * system it was created on. Each field has a getter and a setter that neither check nor convert
 * anything, so a field stays null until it is set.
 */
package com.ibm.etools.iseries.services.qsys.internal;

/**
 * The further information of an OPM program: its source member (library, file, member, type),
 * creation and source update time, attribute and the system it was created on.
 */
public class QSYSOPMProgramAddInfo
{
	/**
	 * Library, file and member together name the source member that the program was created from.
	 */
	private String sourceLibrary;
	private String sourceFile;
	private String sourceMember;
	private String sourceFileSourceType;
	/**
	 * The creation and source update times are kept as the given text; they are not parsed.
	 */
	private String creationTime;
	private String sourceUpdateTime;
	private String programAttribute;
	private String systemCreatedFrom;

	public String getSourceLibrary()
	{
		return sourceLibrary;
	}

	public void setSourceLibrary(String sourceLibrary)
	{
		this.sourceLibrary = sourceLibrary;
	}

	public String getSourceFile()
	{
		return sourceFile;
	}

	public void setSourceFile(String sourceFile)
	{
		this.sourceFile = sourceFile;
	}

	public String getSourceMember()
	{
		return sourceMember;
	}

	public void setSourceMember(String sourceMember)
	{
		this.sourceMember = sourceMember;
	}

	public String getSourceFileSourceType()
	{
		return sourceFileSourceType;
	}

	public void setSourceFileSourceType(String sourceFileSourceType)
	{
		this.sourceFileSourceType = sourceFileSourceType;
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
}
