package com.ibm.etools.iseries.comm.filters;

/**
 * A filter of record formats of database files: "LIBRARY/FILE RCDNAME(record)", for example
 * "MYLIB/CUST* RCDNAME(*)". Names may be generic or quoted; unquoted names are uppercased.
 */
public class ISeriesRecordFilterString extends ISeriesAbstractFilterString
{
	private static final String ALL = "*";

	private String library = "*LIBL";
	private String file = ALL;
	private String record = ALL;
	private String objectType = "*FILE";

	public ISeriesRecordFilterString()
	{
	}

	public ISeriesRecordFilterString(String input)
	{
		ISeriesFilterStringTokenizer tz = new ISeriesFilterStringTokenizer(input);
		String first = tz.nextToken();
		String tok = tz.nextToken();
		if ("/".equals(tok))
		{
			setLibrary(first);
			first = tz.nextToken();
			tok = tz.nextToken();
		}
		setFile(first);
		for (; tok != null; tok = tz.nextToken())
			parseKeyword(tok, tz);
	}

	/** Reads the value of a keyword of the filter string. */
	protected void parseKeyword(String keyword, ISeriesFilterStringTokenizer tz)
	{
		if ("RCDNAME".equals(keyword))
			setRecord(tz.getParameterValue());
		else if ("OBJTYPE".equals(keyword))
			setObjectType(tz.getParameterValue());
	}

	public String getLibrary()
	{
		return library;
	}

	public void setLibrary(String library)
	{
		this.library = ISeriesObjectFilterString.screen(library);
	}

	public String getFile()
	{
		return file;
	}

	public void setFile(String file)
	{
		this.file = ISeriesObjectFilterString.screen(file);
	}

	public String getRecord()
	{
		return record;
	}

	public void setRecord(String record)
	{
		this.record = ISeriesObjectFilterString.screen(record);
	}

	/** The type of the files, *FILE. */
	public String getObjectType()
	{
		return objectType;
	}

	public void setObjectType(String objectType)
	{
		this.objectType = objectType == null || objectType.trim().length() == 0 ? "*FILE" : objectType.trim();
	}

	public String toString()
	{
		return library + "/" + file + " RCDNAME(" + record + ")";
	}

	public boolean isGeneric()
	{
		return isGenericName(record) || isGenericName(file) || isGenericLibraryName(library);
	}

	/** A generic library or file is resolved to its files first. */
	public boolean isMultiGeneric()
	{
		return isGenericName(file) || isGenericLibraryName(library);
	}
}
