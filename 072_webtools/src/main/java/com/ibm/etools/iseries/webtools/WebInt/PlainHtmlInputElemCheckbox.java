/*
 * Wraps a checkbox input element. The constructor copies its value and name attributes into
 * xParams, and setFieldName and setParamAndValues write them back to the element.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

public class PlainHtmlInputElemCheckbox extends PlainHtmlInputElem
{
	public final static String Copyright ="(C) Copyright Example Vendor Inc. 2000, 2002, 2004  All Rights Reserved.";

	protected IDOMDocument xdoc;

	protected Element xRoot;

		public PlainHtmlInputElemCheckbox( IDOMDocument	doc , Element	root )
		{
			xdoc = doc;
			xRoot = root;
			// Parsing runs in the constructor, so xParams matches the element from the start.
			parseElem( root );
		}

	public int	getVCTtype()
	{
		return 6;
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
			// The name is copied to the attribute at once, not deferred to setParamAndValues.
			xRoot.setAttribute("name", strID);
		}
	}

	public Hashtable getParamAndValues()
	{
		return xParams;
	}

	/**
	 * The tb argument is not read; the stored xParams entries are written, and a missing key
	 * leaves its attribute unchanged.
	 */
	public void setParamAndValues(Hashtable tb)
	{
		String	strValue = (String) xParams.get("Value");
		if ( strValue != null )
			xRoot.setAttribute("value", strValue);

		strValue = (String) xParams.get("FieldName");
		if ( strValue != null )
			xRoot.setAttribute("name", strValue);

	}

	public boolean canMapToInput()
	{	return true;	}

	public boolean canMapToOutput()
	{	return false;	}

	protected void parseElem( Element	root )
	{
		String strValue = root.getAttribute("value");
		// Either way the stored entry is non-null, so later lookups of Value and FieldName never
		// return null.
		if (strValue == null)
			strValue = "";
		xParams.put("Value", strValue);

		strValue = root.getAttribute("name");
		if (strValue == null)
			strValue = "";
		xParams.put("FieldName", strValue);

	}

	protected void Debug( String	strFunction , String	strMsg )
	{
	}
}
