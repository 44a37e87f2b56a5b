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

	/** The file the override is for (the name that was asked about). */
	private String file;
	/** How the override was found (the kind of override in effect), as the retriever or cache records it. */
	private String overrideType;

	public String getFile()
	{
		return file;
	}

	public void setFile(String file)
	{
		this.file = file;
	}

	/** The file actually used: the override's target file (as getFileName). */
	public String getFileUsed()
	{
		return fileName;
	}

	public void setFileUsed(String fileUsed)
	{
		this.fileName = fileUsed;
	}

	/** The library of the file actually used (as getLibrary). */
	public String getLibraryUsed()
	{
		return library;
	}

	public void setLibraryUsed(String libraryUsed)
	{
		this.library = libraryUsed;
	}

	/** The member actually used (as getMember). */
	public String getMemberUsed()
	{
		return member;
	}

	public void setMemberUsed(String memberUsed)
	{
		this.member = memberUsed;
	}

	public String getOverrideType()
	{
		return overrideType;
	}

	public void setOverrideType(String overrideType)
	{
		this.overrideType = overrideType;
	}
}
