package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

/**
 * Wraps a select element that has a size attribute and keeps its field name in xParams under
 * "FieldName".
 */
public class PlainHtmlInputElemListbox extends PlainHTMLOptionElem{

	static final public String Copyright = "(C) Copyright Example Systems 2000, 2002, 2004  All Rights Reserved.";

/**
 * PlainHtmlInputElemListbox constructor comment.
 */
public PlainHtmlInputElemListbox(IDOMDocument doc, Element root)
{
	xdoc = doc;
	xRoot = root;
	// xdoc and xRoot must be set before parsing, because the option parsing reads the element
	// tree.
	parseElem(root);
}
public int getVCTtype() {
	
	return 4;
}
public String getFieldName() {
	
	return (String)xParams.get("FieldName");
}
/**
 * Sets the field name
 */
public void setFieldName(String strID)
{
	if (strID != null)
	{
		xParams.put("FieldName", strID);
		xRoot.setAttribute("name", strID);	// for Listbox, id and name are the same
	}
}
/**
 * Return Parameters and values for the listbox in a Hashtable
 */
public Hashtable getParamAndValues() {
	
	return xParams;
}
/**
 * Updates the listbox tag from the stored parameter values
 */
public void setParamAndValues(Hashtable tb)
{
	// The Hashtable argument is not read. Values always come from this object's own xParams.
	String strValue = (String)xParams.get((Object)"Value");
	if (strValue != null)
		updateValue(strValue);
	
	strValue = (String)xParams.get((Object)"FieldName");
	if (strValue != null)
		xRoot.setAttribute("name", strValue);
}
public boolean canMapToInput() {
	
	return true;
}
/**
 * 
 * Return true since this program object can map to an output field
 */
public boolean canMapToOutput() {
	
	return true;
}
protected void parseElem(Element root)
{
	String strValue = root.getAttribute("name");
	if (strValue == null)
		strValue = "";
	
	// A missing name attribute is stored as an empty field name rather than null.
	xParams.put((Object)"FieldName", (Object)strValue);
	
	parseOptions(root);
}
/**
 * Updates the correct attributes in the JSP tag, pass the strValue string to be
 * written into the value attribute in the tag
 */
protected void updateValue(String strValue)
{
	// The field name passed here comes from xParams, so setFieldName must run first for a rename
	// to take effect.
	super.updateValue(strValue, getFieldName(), 1);
}
/**
 * Restores the Web enabled JSP tags back to the base HTML.
 * Removes the JS used to enable this listbox
 * and rebuilds the necessary HTML option tags based on the Model values
 */
protected void restoreTagsFromJS()
{
	//Remove the ISW JS code used to enable this Listbox
	if (removeJStag(LISTBOXJS_APINAME))
		createOptionsTags();		//rebuild our option tags based on the Model List box values
}
protected void Debug(String strFunction, String strMsg)
{
}
}
