package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates the entries of object and member lists; the kind of object created sets how much the
 * list processor fills in (name only, brief, basic or exhaustive).
 */
public interface IISeriesHostListObjectFactory extends IISeriesHostListBaseFactory
{
	/** An entry for an object of the given type (e.g. *PGM) and attribute (may be null). */
	public IISeriesHostObjectNameOnly createObject(String type, String attribute);

	/** An entry for a library. */
	public IISeriesHostObjectNameOnly createLibraryObject();

	/** An entry for a member of a source file. */
	public IISeriesHostObjectNameOnly createSourceMember();

	/** An entry for a member of a data file. */
	public IISeriesHostObjectNameOnly createDataMember();

	/** Whether basic entries should carry the object size (which costs a longer list format). */
	public boolean wantToIncludeSize();
}
