/*
 * Stores a button's name, text and type through setters, and genTags writes these three values as
 * the attributes of one button tag.
 */
package com.ibm.etools.iseries.webtools.WebInt.WebComponent;

public class PushButtonWebUI implements IWebComponentCodeGen
{
	private String _strLabel     = "";
	private String _strFieldName = "";
	private String _strText      = "";
	private String _strType      = "submit";
	
	public static final int SUBMIT = 0;
	public static final int RESET  = 1;
	
	
	public PushButtonWebUI()
	{
	}
	
	public String genTags()
	{
		// With name "OK" and text "Send" and no type set, the output is a button tag with
		// name="OK" type="submit" text="Send" and an empty body.
		return "<iwcl:WButton name=\"" + _strFieldName + "\"" +
		          " type=\"" + _strType + "\"" +
		          " text=\"" + _strText + "\">" +
		        "</iwcl:WButton>";
		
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
	
	public void setLabel(String label)
	{
		_strLabel = label;
	}
	
	/**
	 * Any string is accepted, and it is written verbatim as the type attribute.
	 */
	public void setType(String type)
	{
		_strType = type;
	}
}
