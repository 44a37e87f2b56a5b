/*
 * Holds a label's name, text, data type, length and edit code as strings, and genTags writes them
 * as the attributes of one label tag, using the field defaults for any value not set.
 */
package com.ibm.etools.iseries.webtools.WebInt.WebComponent;

public class LabelWebUI implements IWebComponentCodeGen
{
	private String _strFieldName = "";
	private String _strText      = "";
	private String _strType      = "character";
	private String _strDataLength = "10";
	private String _strEditCode  = "none";
	
	public LabelWebUI()
	{

	}

	public String genTags()
	{
		// With only the name "AMT" and text "Total" set, this gives name="AMT" text="Total"
		// dataType="character" dataLength="10" editcode="none" inside the opening tag, followed by
		// an empty closing tag.
		return "<iwcl:WLabel name=\"" + _strFieldName + 
				"\" text=\"" +  _strText + 
				"\" dataType=\"" + _strType +
				"\" dataLength=\"" + _strDataLength + 
				"\" editcode=\"" + _strEditCode +
				"\"></iwcl:WLabel>";
	}

	public void setBackColor(int color)
	{
	}

	public void setForeColor(int color)
	{
	}

	public void setText(String text)
	{
		_strText = text;
	}

	public void setName(String name)
	{
		_strFieldName = name;
	}

	public void setDataType(String type)
	{
		_strType = type;
	}

	public void setDataLength(String len)
	{
		_strDataLength = len;
	}

	public void setEditCode(String code)
	{
		_strEditCode = code;
	}
}
