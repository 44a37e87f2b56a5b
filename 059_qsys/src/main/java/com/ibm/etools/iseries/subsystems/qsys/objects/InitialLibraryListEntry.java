package com.ibm.etools.iseries.subsystems.qsys.objects;

/** A library of a connection's initial library list and its position. */
public class InitialLibraryListEntry implements IInitialLibraryListEntry
{
	private String library;
	private String position;

	public String getLibrary()
	{
		return library;
	}

	public void setLibrary(String library)
	{
		this.library = library;
	}

	public String getPosition()
	{
		return position;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}
}
