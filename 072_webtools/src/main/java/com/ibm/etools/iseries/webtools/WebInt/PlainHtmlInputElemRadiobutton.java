package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

/**
 * The "name" attribute holds the group name, and the "value" attribute holds this button's field
 * name.
 */
public class PlainHtmlInputElemRadiobutton extends PlainHtmlInputElem {

	static final public String Copyright = "(C) Copyright Example Systems 2000, 2002, 2004  All Rights Reserved.";
	protected IDOMDocument xdoc;
	protected Element xRoot;

/**
 * PlainHtmlInputElemRadiobutton constructor comment.
 */
public PlainHtmlInputElemRadiobutton(IDOMDocument doc, Element root)
{
	xdoc = doc;
	xRoot = root;
	parseElem(root);
}
public int getVCTtype() {
	
	return 8;
}
public String getFieldName() {
	
	return (String)xParams.get("FieldName");
}
/**
 * Sets the name for this radio button
 */
public void setFieldName(String strID)
{
	if (strID != null)
	{
		xParams.put("FieldName", strID);
		// This writes the field name into "name", whereas setParamAndValues writes "FieldName"
		// into "value".
		xRoot.setAttribute("name", strID);
	}
}
/**
 * Return Parameters and values for the radio button in a Hashtable
 */
public Hashtable getParamAndValues() {
	
	return xParams;
}
/**
 * Updates the radio button tag from the stored parameter values
 */
public void setParamAndValues(Hashtable tb)
{
	String strValue = (String)xParams.get((Object)"GroupName");
	if (strValue != null)
		xRoot.setAttribute("name", strValue);
	
	strValue = (String)xParams.get((Object)"FieldName");
	if (strValue != null)
		xRoot.setAttribute("value", strValue);
}
public boolean canMapToInput() {
	
	return true;
}
/**
 * 
 * Return false if this program object cannot map to output field
 */
public boolean canMapToOutput() {
	
	return false;
}
protected void parseElem(Element root)
{
	String strValue = root.getAttribute("name");
	if (strValue == null)
		strValue = "";
	
	xParams.put((Object)"GroupName", (Object)strValue);
	
	strValue = root.getAttribute("value");
	if (strValue == null)
		strValue = "";
	
	// The value attribute is stored under the "name" key, not "FieldName". Until setFieldName
	// runs, getFieldName returns null.
	xParams.put("name", strValue);
}
protected void Debug(String strFunction, String strMsg)
{
}
}
