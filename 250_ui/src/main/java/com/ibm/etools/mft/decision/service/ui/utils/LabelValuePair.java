/*
 * Pairs a display label with any value object for combo-box entries such as those TypeCellEditor
 * shows, and keeps an optional Hashtable for extra data that is created on first use.
 */
package com.ibm.etools.mft.decision.service.ui.utils;

import java.util.Hashtable;

public class LabelValuePair 
{
    private String fLabel;
	private Object fValue;
	private Hashtable fExtendedData;
	
	public LabelValuePair() 
	{
	}

	public LabelValuePair(String label, Object value) 
	{
		// A null label becomes "" here. The no-argument constructor leaves the label null, which
		// toString also handles.
		fLabel = label != null ? label : "";
		fValue = value;
	}

	public String getLabel() 
	{
		return fLabel;
	}

	public Object getValue() 
	{
		return fValue;
	}

	public String toString() 
	{
		String valueString = (getValue() != null ? getValue().toString() : "");
		String labelString = (getLabel() != null ? getLabel().toString() : "");
		return "Value = " + valueString + " Label = " + labelString;
	}
	
	public Hashtable getExtendedData()
	{
		if (fExtendedData == null) 
		{
			// Created on first access, so getExtendedData never returns null.
			fExtendedData = new Hashtable();
		}
		return fExtendedData;
	}

}
