package com.ibm.etools.iseries.comm.filters;

/**
 * A filter of fields of record formats: "LIBRARY/FILE RCDNAME(record) FLDNAME(field)", for
 * example "MYLIB/CUSTMAST RCDNAME(*) FLDNAME(CU*)". Names may be generic or quoted; unquoted names
 * are uppercased.
 */
public class ISeriesFieldFilterString extends ISeriesRecordFilterString
{
	/** Set while the super constructor parses, so no initializer may reset it; null is all ("*"). */
	private String field;

	public ISeriesFieldFilterString()
	{
	}

	public ISeriesFieldFilterString(String input)
	{
		super(input);
	}

	protected void parseKeyword(String keyword, ISeriesFilterStringTokenizer tz)
	{
		if ("FLDNAME".equals(keyword))
			setField(tz.getParameterValue());
		else
			super.parseKeyword(keyword, tz);
	}

	public String getField()
	{
		return field == null ? "*" : field;
	}

	public void setField(String field)
	{
		this.field = ISeriesObjectFilterString.screen(field);
	}

	public String toString()
	{
		return super.toString() + " FLDNAME(" + getField() + ")";
	}

	public boolean isGeneric()
	{
		return super.isGeneric() || isGenericName(getField());
	}

	/** A generic library, file or record is resolved to its records, whose fields are listed one record at a time. */
	public boolean isMultiGeneric()
	{
		return super.isMultiGeneric() || isGenericName(getRecord());
	}
}
