/*
 * Moves option values between pairs of DataElements and flat string arrays, so they can travel as
 * plain arguments. Each getter packs attributes into an array in a fixed order, and its matching
 * setter writes them back by the same indexes. The two sides must keep the same slot layout, or
 * values land on the wrong attribute.
 */
package com.ibm.etools.wdz.bidi.rse;

import org.eclipse.dstore.core.model.DE;
import org.eclipse.dstore.core.model.DataElement;

public class BidiOptionsConvertor 
{

	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2006 All Rights Reserved";
	
	/**
	 * Slots 0 to 2 hold the subject's type, name and source, and slots 3 and 4 hold the shape's
	 * type and name; the shape's source is not carried.
	 */
	public static String[] getFlagArguments(DataElement flagSubject, DataElement logicalShape)
	{
		String[] flagArguments = new String[5];
		flagArguments[0] = flagSubject.getType();
		flagArguments[1] = flagSubject.getName(); 
		flagArguments[2] = flagSubject.getSource();
		flagArguments[3] = logicalShape.getType();
		flagArguments[4] = logicalShape.getName();
		return flagArguments;
	}
	
	/**
	 * Needs at least five entries in getFlagArguments order; a shorter array throws
	 * ArrayIndexOutOfBoundsException after earlier attributes are already set, leaving the
	 * elements partly updated.
	 */
	public static void setFlagArguments(DataElement flagSubject, DataElement logicalShape, String[] flagArguments)
	{
		flagSubject.setAttribute(DE.A_TYPE, flagArguments[0]);
		flagSubject.setAttribute(DE.A_NAME, flagArguments[1]);
		flagSubject.setAttribute(DE.A_SOURCE, flagArguments[2]);
		
		logicalShape.setAttribute(DE.A_TYPE, flagArguments[3]);
		logicalShape.setAttribute(DE.A_NAME, flagArguments[4]);
	}
	
	/**
	 * Both elements contribute type, name and source, so the array has six slots: basic in 0 to 2,
	 * extended in 3 to 5.
	 */
	public static String[] getConversionArguments(DataElement charConvertBasic, DataElement charConvertExtended)
	{
		String[] conversionArguments = new String[6];
		conversionArguments[0] = charConvertBasic.getType();
		conversionArguments[1] = charConvertBasic.getName(); 
		conversionArguments[2] = charConvertBasic.getSource();
		conversionArguments[3] = charConvertExtended.getType();
		conversionArguments[4] = charConvertExtended.getName();
		conversionArguments[5] = charConvertExtended.getSource();
		return conversionArguments;
	}

	/**
	 * Needs six entries in getConversionArguments order.
	 */
	public static void setConversionArguments(DataElement charConvertBasic, DataElement charConvertExtended, String[] conversionArguments)
	{
		charConvertBasic.setAttribute(DE.A_TYPE, conversionArguments[0]);
		charConvertBasic.setAttribute(DE.A_NAME, conversionArguments[1]);
		charConvertBasic.setAttribute(DE.A_SOURCE, conversionArguments[2]);

		charConvertExtended.setAttribute(DE.A_TYPE, conversionArguments[3]);
		charConvertExtended.setAttribute(DE.A_NAME, conversionArguments[4]);
		charConvertExtended.setAttribute(DE.A_SOURCE, conversionArguments[5]);
	}
	
}
