/*
 * Combobox element built on the parent's option handling. Construction reads the name and every
 * OPTION into the option vectors, setting a Value turns those options into a combobox runtime
 * expression, and restoreTagsFromJS reverses this by rebuilding OPTION tags from the expression.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

public class PlainHtmlInputElemCombobox extends PlainHTMLOptionElem
{
	public final static String Copyright ="(C) Copyright Example Vendor Inc. 2000, 2002, 2004  All Rights Reserved.";

	public PlainHtmlInputElemCombobox( IDOMDocument	doc , Element	root )
	{
		xdoc = doc;
		xRoot = root;
		// FieldName must be stored before the options are parsed, because updateValue later reads
		// it through getFieldName.
		parseElem(root);
	}

	public int	getVCTtype()
	{	return 5;	}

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


	/**
	 * Only a non-null Value triggers the rewrite of OPTION tags into a jsp:expression; the name
	 * attribute is set afterwards.
	 */
	public void setParamAndValues(Hashtable tb)
	{
		String strValue;

		strValue = (String) xParams.get("Value");
		if ( strValue != null )
			updateValue( strValue );

		strValue = (String) xParams.get("FieldName");
		if ( strValue != null )
			xRoot.setAttribute("name", strValue );

	}

	public boolean	canMapToInput()
	{	return true;	}

	public boolean	canMapToOutput()
	{	return true;	}

	protected void parseElem( Element	root )
	{
		String strValue = root.getAttribute("name");
		if (strValue == null)
			strValue = "";
		xParams.put("FieldName", strValue);

		parseOptions(root);
	}

	protected void updateValue( String	strValue )
	{
		// The field name comes from xParams, so it is the name that ends up quoted in the
		// generated expression.
		super.updateValue( strValue , getFieldName() , COMBOBOX_OPTIONELEM);
	}

	protected void Debug( String	strFunction , String	strMsg )
	{
	}

	/**
	 * OPTION tags are rebuilt only when removeJStag reports a matching expression; otherwise the
	 * element is left as it is.
	 */
	protected void restoreTagsFromJS()
	{
		// remove the combobox jsp tags and rebuild the OPTION tags from them
		if (removeJStag( COMBOBOXJS_APINAME ))
			createOptionsTags();
	}
}
