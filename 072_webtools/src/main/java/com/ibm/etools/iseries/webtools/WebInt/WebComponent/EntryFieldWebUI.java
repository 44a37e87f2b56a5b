/*
 * Builds the markup for one text entry tag from the name, length and required flag stored by the
 * setters; genTags reads whatever values are current, so the setters must run first.
 */
package com.ibm.etools.iseries.webtools.WebInt.WebComponent;

public class EntryFieldWebUI implements IWebComponentCodeGen{

	private String _strName = null;
	private int    _iFieldLen = 5;
	private boolean _bRequired = false;

	public EntryFieldWebUI()
	{

	}

	public String genTags()
	{
		// With name "CUST", length 10 and required set, this yields a tag with a double space
		// before status = "required", then name = "CUST" and size = '10'; a name never set is
		// printed as the text null.
		return  "<iwcl:WTextEntry " +
		(_bRequired ? ' ' + "status = \"required\"" : "") +
			" name = \"" + _strName + "\"" +
			" size = " + "'" + _iFieldLen + "'" +
            " > </iwcl:WTextEntry>" ;
	}

	public void setFieldName(String name)
	{
		_strName = name ;
	}

	public void setFieldLength(int len)
	{
		_iFieldLen = len ;
	}

	public void setDecimalPos(int decPos)
	{
	}

	public void setRequired(boolean bFlag)
	{
		_bRequired = bFlag ;
	}

	public void setDataType(int type)
	{

	}

	public void setFieldType(int type)
	{

	}

	public void setColumns(int cols)
	{
	}

	public void setBackColor(int color)
	{
	}

	public void setForeColor(int color)
	{
	}
}
