package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A logical group of radio buttons with no element of its own, so size, ID and DOM-related methods
 * do nothing.
 */
public class PlainHtmlInputElemRBGroup extends PlainHtmlInputElem{

	static final public String Copyright = "(C) Copyright Example Systems 2000, 2002, 2004  All Rights Reserved.";
	protected Vector xVecRB;
	protected String xGroupName;

/**
 * PlainHtmlInputElemRBGroup constructor comment.
 */
public PlainHtmlInputElemRBGroup(String strRBGroupName)
{
	xGroupName = strRBGroupName;
	
	xVecRB = new Vector<>();
	
	xParams.put("FieldName", strRBGroupName);
}
public int getWidth() { return 0; }
public int getHeight() { return 0; }
public String getClassID() { return ""; }
public String getID() { return ""; }
public String getFieldName() { return xGroupName; }
public int getVCTtype() { return 9; }
public boolean elementIsDTC() { return false; }
public void setWidth(int width)
{
}
public void setHeight(int height)
{
}
/**
 * Not used for a radio button group
 */
public void setID(String strID)
{
}
/**
 * Sets the name of the group and of all its radio buttons
 */
public void setName(String strID)
{
	if (strID != null)
	{
		xParams.put("FieldName", strID);
		// setParamAndValues is empty here, so only xParams and the member buttons change.
		setParamAndValues(xParams);
	
		// Every element added must be a PlainHtmlInputElemRadiobutton, or this cast fails.
		// addRadioButton accepts any WebUIComponent.
		for (Enumeration en = xVecRB.elements(); en.hasMoreElements();)
			((PlainHtmlInputElemRadiobutton)en.nextElement()).setFieldName(strID);
	}
}
/**
 * Return Parameters and values for the Radio Button in a Hashtable
 */
public Hashtable getParamAndValues()
{
	// Callers get null here, not the xParams table.
	return null;
}
/**
 * Sets the Radio Button values from the Hashtable that gets passed in
 */
public void setParamAndValues(Hashtable ht)
{
}
public void refreshTagValues()
{
	for (Enumeration en = xVecRB.elements(); en.hasMoreElements();)
		((WebUIComponent)en.nextElement()).refreshTagValues();
}
public void addRadioButton(WebUIComponent dtcRB)
{
	xVecRB.addElement(dtcRB);
}
public PCMLInfo getSuggestedPCML()
{
	return null;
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
public void setOperand1Type(int intValue)
{
}
public void setOperand2Type(int intValue)
{
}
}
