package com.ibm.etools.iseries.comm.filters;

/**
 * A filter of libraries: a library name, which may be generic ("Q*"), a special value, or quoted.
 * Libraries are the *LIB objects of QSYS, so it is the object filter "QSYS/name OBJTYPE(*LIB)".
 * Its string is the name alone. The library list values (*LIBL, *USRLIBL, *SYSLIBL, *CURLIB) are
 * resolved from the job's library list rather than by listing QSYS.
 */
public class ISeriesLibraryFilterString extends ISeriesObjectFilterString
{
	private static final String[] LIBRARY_LIST_VALUES = { "*LIBL", "*USRLIBL", "*SYSLIBL", "*CURLIB" };

	public ISeriesLibraryFilterString()
	{
		setLibrary("QSYS");
		setObjectType("*LIB");
	}

	public ISeriesLibraryFilterString(String input)
	{
		this();
		setObject(input);
	}

	/** Whether the name is a library list value, listed from the job's library list. */
	public boolean isSpecialLibFilter()
	{
		for (int i = 0; i < LIBRARY_LIST_VALUES.length; i++)
		{
			if (LIBRARY_LIST_VALUES[i].equals(getObject()))
				return true;
		}
		return false;
	}

	/** The library name alone. */
	public String toString()
	{
		return getObject();
	}

	/** The filter as an object filter: QSYS/name OBJTYPE(*LIB). */
	public String toStringFull()
	{
		return super.toString();
	}

	public boolean isGeneric()
	{
		return isGenericName(getObject());
	}

	/** Libraries are listed in one call. */
	public boolean isMultiGeneric()
	{
		return false;
	}
}
