package com.ibm.etools.iseries.subsystems.qsys.objects;

/** A library of a connection's initial library list and where ADDLIBLE puts it (*FIRST, *LAST, ...). */
public interface IInitialLibraryListEntry
{
	public String getLibrary();

	public void setLibrary(String library);

	public String getPosition();

	public void setPosition(String position);
}
