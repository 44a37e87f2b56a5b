/*
 * Text entry field whose value attribute can hold a generated runtime expression. On construction
 * it stores the value and name in xParams and, through handleInitialValue, the value to fall back
 * to: either the plain value, or the last argument taken from an expression that is already there.
 * setParamAndValues writes the expression into the value attribute, and restoreTagsFromJS puts the
 * saved initial value back.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

public class PlainHtmlInputElemEntryField extends PlainHTMLTextElem
{
	public final static String Copyright ="(C) Copyright Example Vendor Inc. 2000, 2002, 2004  All Rights Reserved.";

	public PlainHtmlInputElemEntryField(IDOMDocument doc , Element root )
	{
		xdoc = doc;
		xRoot = root;
		parseElem(root);
	}

	public int	getVCTtype()
	{
		return 2;
	}

	public String getFieldName()
	{
		return (String) xParams.get("FieldName");
	}

	public void setFieldName(String strID)
	{
		if ( strID != null )
		{
			xParams.put("FieldName",  strID);
			xRoot.setAttribute("name", strID);
		}
	}

	public Hashtable	getParamAndValues()
	{
		return xParams;
	}


	public void	setParamAndValues(Hashtable tb)
	{
		String strValue = null;

		strValue = (String) xParams.get("Value");
		// No null check here, unlike the combobox, so updateValue runs with whatever Value holds.
		updateValue( strValue );


		strValue = (String) xParams.get("FieldName");
		if ( strValue != null )
			xRoot.setAttribute("name",strValue);

	}

	protected void	updateValue( String	strValue )
	{
		super.updateValue( strValue , getFieldName() , TEXTENTRY_OPTIONELEM);
	}

	public boolean	canMapToInput()
	{
		return true;
	}

	public boolean	canMapToOutput()
	{
		return true;
	}

	protected void parseElem( Element	root )
	{
		String strValue = root.getAttribute("value");
		if (strValue == null )
		{
			strValue = "";
			xstrInitialValue = null;
		}
		else
			handleInitialValue(strValue);

		xParams.put("Value", strValue);

		strValue = root.getAttribute("name");
		if ( strValue == null )
			strValue = "";
		xParams.put("FieldName", strValue);

	}

	/**
	 * Empty input clears the initial value. For generated text the result is the text between the
	 * last comma and the last ')', e.g. ` "5"` from ...(session, "f", "v", "5") %>; quotes become
	 * character zero, which trim strips at the ends, leaving 5.
	 */
	protected void handleInitialValue(String	str)
	{
		if (str.length() == 0)
		{
			xstrInitialValue = null;
			return;
		}

		try
		{
			if ( isWebIntGeneratedValue( str))
			{
				int endPos = str.lastIndexOf(")");
				int startPos = str.lastIndexOf(",")+1;

				xstrInitialValue = str.substring(startPos, endPos).replace('"', (char) 0).trim();
			}
			else
				xstrInitialValue = str;
		}
		catch (Exception e)
		{
			// A parsing failure leaves an empty initial value rather than null.
			xstrInitialValue = "";
		}
	}

	/**
	 * Unlike the other subclasses, this one prints to standard output.
	 */
	protected void Debug(String	strFunction , String	strMsg )
	{System.out.println(strFunction + " --> " + strMsg);
	}

	/**
	 * A generated expression in the attribute is replaced by the saved initial value, or by an
	 * empty string when none was saved; plain values are left untouched.
	 */
	protected void restoreTagsFromJS()
	{
		// Restore Value
 		String	strValue = xRoot.getAttribute("value");

 		if ( isWebIntGeneratedValue(strValue))
 		{
			if (strValue == null)
				return;

 			if (xstrInitialValue == null)
 				xRoot.setAttribute("value", "");
 			else
 				xRoot.setAttribute("value", xstrInitialValue);
 		}
	}

}
