/*
 * Checks, parses, prints and orders XML Schema gYear literals through one shared Xerces YearDV
 * subclass, using the same call path as the gYearMonth wrapper. isYear0000 does not go through
 * getActualValue. It reads the year with the inherited low-level parsers, so the answer comes from
 * the raw year digits.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.YearDV;

/**
 * Wraps apache xerces implementation of XML Schema Types.
 * Ensures all values and comparisons match the Schema Schema.   
 * Supports XML Schema type "gYear" 
 * @see org.apache.xerces.impl.dv.xs.YearDV   
 */
public class XSDGYearType extends XSDAnySimpleType 
{

	static public final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static class AccessibleYearDV extends YearDV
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
				int end = adString.length(); 
				int[] adDate = new int[8];
				resetDateObj(adDate);
				// A leading minus belongs to the year, so the time-zone search starts after it;
				// for "-0005" it begins at index 1 and finds no zone sign.
				int negate = adString.charAt(0)=='-'? 1: 0;
				// A result of -1 means there is no zone, so the year runs to the end of the
				// string. Otherwise the year stops where the zone starts: in "0000Z" that is index
				// 4, and the year reads 0.
				int stateMask = findUTCSign(adString, negate, end);
				if (stateMask==-1) {
					adDate[0]= parseIntYear(adString, end);
				}
				else {
					adDate[0]= parseIntYear(adString, stateMask);
					getTimeZone(adString, adDate, stateMask, end, new int[0]);
				}
				adDate[1]=1;
				adDate[2]=1;
				// An empty or null literal throws before this point and is reported as false
				// below.
				return !(adDate[0]!=0);
			}
			catch (Exception e)
			{
				return false;
			}
		}	
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	}
	protected final static AccessibleYearDV yearDV = new AccessibleYearDV();
	
	public boolean isYear0000(String adString)
	{
		return yearDV.isYear0000(adString);
	}
    
	public boolean isValidLiteral(String adString) 
	{
		try
		{
			// Only InvalidDatatypeValueException counts as invalid; the parsed value itself is
			// dropped.
			yearDV.getActualValue(adString, null);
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
			return yearDV.getActualValue(adString, null);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public String getCanonicalLiteral(Object firstValue)
	{
		return (firstValue==null? null: yearDV.dateToString((int[])firstValue));
	}

	public int compareValues(String firstValue, String secondValue)
	{
		// Both literals pass through getValue first, so one that cannot be parsed reaches compare
		// as null.
		return yearDV.compare(getValue(firstValue), getValue(secondValue));
	}




	
}
