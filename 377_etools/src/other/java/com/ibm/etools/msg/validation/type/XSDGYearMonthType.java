/*
 * Checks, parses, prints and orders XML Schema gYearMonth literals through one shared Xerces
 * YearMonthDV subclass. getValue turns a literal into its parsed form, or null on failure, and
 * getCanonicalLiteral prints that form back. compareValues parses both literals before comparing,
 * so getCanonicalLiteral is the only method that expects a getValue result instead of a raw
 * string.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.YearMonthDV;

/**
 * Wraps apache xerces implementation of XML Schema Types.
 * Ensures all values and comparisons match the Schema Schema.   
 * Supports XML Schema type "gYearMonth" 
 * @see org.apache.xerces.impl.dv.xs.YearMonthDV   
 */
public class XSDGYearMonthType extends XSDAnySimpleType 
{

	static public final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Re-declares inherited date helpers as public so the outer class can call them on the shared
	 * instance.
	 */
	public static class AccessibleYearMonthDV extends YearMonthDV
	{
		public String dateToString(int[] date)
		{
			return super.dateToString(date);
		}
		public short compareDates(int[] date1, int[] date2, boolean strict)
		{
			return super.compareDates(date1, date2, strict);
		}
		/* Parses the literal and reports whether its year field is 0000 */
		public boolean isYear0000(String adString)
		{
			try
			{
				int start = 0;
				int end = adString.length(); 
				int[] adDate = new int[8];
				resetDateObj(adDate);
				getYearMonth(adString, start, end, adDate);	
				// Index 0 of the filled array is the year, so "0000-05" gives true and "2004-05"
				// gives false.
				return !(adDate[0]!=0);
			}
			catch (Exception e)
			{
				// A null or malformed literal makes the parse throw, so it is reported as not year
				// 0000.
				return false;
			}
		}
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";




	}
	/**
	 * A single static instance serves every method here and all objects of this class.
	 */
	protected final static AccessibleYearMonthDV yearMonthDV = new AccessibleYearMonthDV();
	
	public boolean isYear0000(String adString)
	{
		return yearMonthDV.isYear0000(adString);
	}
    
	public boolean isValidLiteral(String adString) 
	{
		try
		{
			// Parsing is the whole check: the parsed value is dropped, and only
			// InvalidDatatypeValueException marks a literal as invalid.
			yearMonthDV.getActualValue(adString, null);
		}
		catch (InvalidDatatypeValueException e)
		{
			return false;
		}
		return true;
	}

	public Object getValue(String adString)
	{
		try
		{
			return yearMonthDV.getActualValue(adString, null);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public String getCanonicalLiteral(Object firstValue)
	{
		// A null argument, which getValue returns for a bad literal, prints as null.
		return (firstValue==null? null: yearMonthDV.dateToString((int[])firstValue));
	}

	public int compareValues(String firstValue, String secondValue)
	{
		return yearMonthDV.compare(getValue(firstValue), getValue(secondValue));
	}




	
}
