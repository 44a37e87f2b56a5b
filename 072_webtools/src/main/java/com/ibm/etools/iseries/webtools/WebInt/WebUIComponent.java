package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

/**
 * This interface is implemented by components that are
 * visual, in a iSeries Java Server Page (HTML page). These
 * components represent <iwc> tags.
 *
 */
public interface WebUIComponent {
	
	public static final String Copyright="(C) Copyright IBM Corp. 2000, 2002  All Rights Reserved.";

	//Possible values for getVCTType()
	public static final int TYPE_STATICTEXT = 1;
	/**
	 * Returned by getVCTtype; TYPE_UNKNOWN marks a type not listed here.
	 */
	public static final int TYPE_ENTRYFIELD = 2;
	public static final int TYPE_SUBFILE = 3;
	public static final int TYPE_LISTBOX = 4;
	public static final int TYPE_COMBOBOX = 5;
	public static final int TYPE_CHECKBOX = 6;
	public static final int TYPE_BUTTON = 7;
	public static final int TYPE_RADIOBUTTON = 8;
	public static final int TYPE_RADIOBUTTON_GROUP = 9;
	public static final int TYPE_MLE = 10;
	public static final int TYPE_TABLE = 11;
	public static final int TYPE_IMAGE = 12;
	public static final int TYPE_IMAGEBUTTON = 13;
	public static final int TYPE_HYPERLINK = 14;
	public static final int TYPE_UNKNOWN = -1;
	
	public abstract int getWidth();
	public abstract int getHeight();
	public abstract String getName();
	
	public abstract void setWidth(int newWidth);
	public abstract void setHeight(int newHeight);
	public abstract void setName(String newName);
	
	// Determine VCT type
	public abstract int getVCTtype();
	
	/*
	 * Get the attributes and values of the XMLElement
	 * Returns a Hashtable of name-value pairs
	 * where keys are name,value,x,y, etc.
	 */
	public abstract Hashtable getParamAndValues();
	
	/*
	 * Set the attributes and values of the XMLElement
	 * Setting requires a Hashtable of name-value pairs
	 * where keys are name,value,x,y, etc. Attributes with
	 * no value in the table are left unchanged.
	 */
	public abstract void setParamAndValues(Hashtable paramTable);
	
	/*
	 * For components which must perform post-processing to correctly
	 * propagate information from setString()/getString() attributes to
	 * existing tag name/value pairs.
	 */
	public abstract void refreshTagValues();
	
	/*
	 * Indicates whether this VCT is expected to have
	 * an associated XMLElement, or whether it is represented
	 * by multiple Elements, many of which constitute
	 * parameters.
	 */
	public abstract boolean elementIsVCT();

	/*
	 * Tells whether this component permits being
	 * mapped to a program source
	 */
	public abstract boolean canMapToInput();

	/*
	 * Tells whether this component permits being
	 * mapped to a program target
	 */	
	public abstract boolean canMapToOutput();

	/*
	 * Indicates whether this tag supports the extra
	 * WTA-like attributes (dynamicAttributeOperand*)
	 */
	public abstract boolean supportsRuntimeAttributes();

	/*
	 * Operands of the dynamic runtime attributes
	 */
	public abstract String getOperand1Name();
	/**
	 * A missing operand name reads as an empty string and a missing or non-numeric type as -1 in
	 * the base implementation.
	 */
	public abstract String getOperand2Name();	
	public abstract int getOperand1Type();
	public abstract int getOperand2Type();	
	public abstract boolean operand2IsParameter();
	public abstract void setOperand1Name(String paramName);
	public abstract void setOperand2Name(String paramName);
	public abstract void setOperand1Type(int iVal);
	public abstract void setOperand2Type(int iVal);
}
