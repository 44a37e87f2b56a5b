package com.ibm.etools.iseries.comm.filters;

/**
 * A filter of entries of an integrated file system folder: a path whose last part may be generic,
 * for example "/home/me/*.java". The path keeps its case.
 */
public class ISeriesIFSFilterString extends ISeriesAbstractFilterString
{
	private final String path;

	public ISeriesIFSFilterString(String input)
	{
		path = input.trim();
	}

	/** The folder: the path up to its last "/" ("/" for a name at the root). */
	public String getDirectory()
	{
		int slash = path.lastIndexOf('/');
		return slash <= 0 ? "/" : path.substring(0, slash);
	}

	/** The last part of the path, the name pattern ("*" when the path ends in "/"). */
	public String getName()
	{
		String name = path.substring(path.lastIndexOf('/') + 1);
		return name.length() == 0 ? "*" : name;
	}

	public String toString()
	{
		return path;
	}

	public boolean isGeneric()
	{
		return isGenericName(getName());
	}

	public boolean isMultiGeneric()
	{
		return false;
	}
}
