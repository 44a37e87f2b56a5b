package com.ibm.etools.iseries.comm.interfaces;

/**
 * Where the overrides in effect for a file name lead: the file, library and member finally used.
 */
public class ISeriesFileOverrideInformation
{
	private String fileName;
	private String library;
	private String member;

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getLibrary()
	{
		return library;
	}

	public void setLibrary(String library)
	{
		this.library = library;
	}

	public String getMember()
	{
		return member;
	}

	public void setMember(String member)
	{
		this.member = member;
	}
}
