package com.ibm.etools.iseries.comm.filters;

/**
 * A filter of objects in a library: "LIBRARY/OBJECT OBJTYPE(types)", for example
 * "MYLIB/PAY* OBJTYPE(*PGM:RPGLE *SRVPGM)". The library or object may be generic (hold '*'),
 * a special value such as *LIBL, or quoted; unquoted names are uppercased. Without OBJTYPE every
 * type matches ("*").
 */
public class ISeriesObjectFilterString extends ISeriesAbstractFilterString
{
	private static final String ALL = "*";

	private String library = "*LIBL";
	private String object = ALL;
	private String objectType = ALL;

	public ISeriesObjectFilterString()
	{
	}

	/** Parses LIBRARY/OBJECT OBJTYPE(...); a string without "/" names the object only. */
	public ISeriesObjectFilterString(String input)
	{
		ISeriesFilterStringTokenizer tz = new ISeriesFilterStringTokenizer(input);
		String first = tz.nextToken();
		String tok = tz.nextToken();
		if ("/".equals(tok))
		{
			setLibrary(first);
			setObject(tz.nextToken());
			tok = tz.nextToken();
		}
		else
		{
			setObject(first);
		}
		for (; tok != null; tok = tz.nextToken())
		{
			if ("OBJTYPE".equals(tok))
				setObjectType(tz.getParameterValue());
		}
	}

	public String getLibrary()
	{
		return library;
	}

	public void setLibrary(String library)
	{
		this.library = screen(library);
	}

	public String getObject()
	{
		return object;
	}

	public void setObject(String object)
	{
		this.object = screen(object);
	}

	/** The OBJTYPE value as given, e.g. "*LIB" or "*PGM:RPGLE *SRVPGM"; "*" for any type. */
	public String getObjectType()
	{
		return objectType;
	}

	/** The OBJTYPE value's entries ("*PGM:RPGLE", "*SRVPGM", ...), one per type. */
	public String[] getObjectTypeArray()
	{
		java.util.List list = new java.util.ArrayList();
		ISeriesFilterStringTokenizer tz = new ISeriesFilterStringTokenizer(getObjectType() == null ? "*" : getObjectType()); //$NON-NLS-1$
		for (String entry = tz.nextToken(); entry != null; entry = tz.nextToken())
			list.add(entry);
		if (list.isEmpty())
			list.add("*"); //$NON-NLS-1$
		return (String[]) list.toArray(new String[list.size()]);
	}

	public void setObjectType(String objectType)
	{
		this.objectType = objectType == null || objectType.trim().length() == 0 ? ALL
				: ISeriesFilterStringTokenizer.upperCase_UnquotedValue(objectType.trim());
	}

	/** Sets the types one by one (as OBJTYPE lists them, blank separated). */
	public void setObjectTypes(String[] objectTypes)
	{
		StringBuffer types = new StringBuffer();
		for (int i = 0; i < objectTypes.length; i++)
			types.append(i == 0 ? "" : " ").append(objectTypes[i]);
		setObjectType(types.toString());
	}

	/** Sets the types with their attributes. */
	public void setObjectTypeAttrList(ISeriesObjectTypeAttrList list)
	{
		setObjectType(list == null ? null : list.toString());
	}

	/** The types with their attributes. */
	public ISeriesObjectTypeAttrList getObjectTypeAttrList()
	{
		return new ISeriesObjectTypeAttrList(objectType);
	}

	/** An empty name stands for all ("*"); unquoted names are uppercased. */
	protected static String screen(String name)
	{
		if (name == null || name.trim().length() == 0)
			return ALL;
		return ISeriesFilterStringTokenizer.upperCase_UnquotedValue(name.trim());
	}

	public String toString()
	{
		return library + "/" + object + " OBJTYPE(" + objectType + ")";
	}

	public boolean isGeneric()
	{
		return isGenericName(object) || isGenericLibraryName(library);
	}

	/** A generic library (or a library list value) is resolved to its libraries one at a time. */
	public boolean isMultiGeneric()
	{
		return isGenericLibraryName(library);
	}
}
