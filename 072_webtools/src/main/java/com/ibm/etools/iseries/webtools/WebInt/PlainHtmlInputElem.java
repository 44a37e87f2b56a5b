/*
 * Base WebUIComponent implementation for plain HTML form elements. Most interface methods return
 * fixed defaults (zero sizes, empty strings, false flags, no-op setters) that subclasses override
 * where needed. Element settings live in the xParams table. getName and setName read and write the
 * field name there, using GroupName instead of FieldName for radio-button subclasses, and setName
 * pushes the whole table back to the element through setParamAndValues.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

public abstract class PlainHtmlInputElem implements WebUIComponent
{
	public final static String Copyright ="(C) Copyright Example Vendor Inc. 2000, 2004  All Rights Reserved.";

	public boolean	elementIsDTC ()
	{	return false;	}
	public boolean	elementIsVCT ()
	{	return false;	}

	public void refreshTagValues()
	{
	}

	public int getWidth() 
	{	return 0;	}

	public int getHeight() 
	{	return 0;	}

	public String getClassID() 
	{	return "";	}

	public String getID() 
	{	return "";	}

	public String getDelimiter() 
	{	return "";	}

	public void setWidth(int width)
	{}

	public void setHeight(int height)
	{}

	public void setID(String strID)
	{}

	/**
	 * Parameter table keyed by names such as FieldName and Value; subclasses fill it while parsing
	 * their element.
	 */
	protected Hashtable xParams = null;

	public PlainHtmlInputElem()
	{
		xParams = new Hashtable();
	}

	/**
	 * Returns an empty string, never null, when no name is stored.
	 */
	public String getName()
	{
		String	strValue = (String) xParams.get("FieldName");
		if ( this instanceof PlainHtmlInputElemRadiobutton)
		{
			strValue = (String) xParams.get("GroupName");
		}
		if ( strValue != null )
			return strValue;
		else
			return "";
	}

	public void setName(String strValue)
	{
		if ( strValue != null )
		{
			if ( this instanceof PlainHtmlInputElemRadiobutton)
			{
				xParams.put("GroupName", strValue);
			}
			else
			{
				xParams.put("FieldName", strValue);
			}
			// Writes every parameter back to the element, not only the name.
			setParamAndValues(xParams);
		}
	}


	public PCMLInfo getSuggestedPCML()
	{
		return null;
	}

	public boolean canMapToInput()
	{
		return false;					

	}
	public boolean canMapToOutput()
	{
		return false;					

	}

	public boolean supportsRuntimeAttributes()
	{
		return false;
	}

	public String getOperand1Name()
	{
		return "";
	}

	public String getOperand2Name()
	{
		return "";
	}

	public int getOperand1Type()
	{
		return 0;
	}

	public int getOperand2Type()
	{
		return 0;
	}

	public boolean operand2IsParameter()
	{
		return false;
	}

	public void setOperand1Name(String strValue)
	{
	}

	public void setOperand2Name(String strValue)
	{
	}

	public void setOperand1Type(int iValue)
	{
	}

	public void setOperand2Type(int iValue)
	{
	}

	protected void Debug( String	strFunction , String	strMsg )
	{
	}

}
