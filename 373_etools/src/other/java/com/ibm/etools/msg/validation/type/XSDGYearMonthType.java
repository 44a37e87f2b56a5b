package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.YearMonthDV;

/** 
 * gYearMonth is a specific month of a specific Gregorian year.<br/>
 * It is a dateTime object with all ·units· except for ·year· and ·month· clipped off of the right. <br/>
 * <br/>
 * In the lexical space, this representation, corresponding to that of [ISO 8601], is of the form: <br/>
 * &nbsp;&nbsp;YYYY-MM<br/>
 * where each "Y" is a single digit of the year and each "M" is a single digit of the month. <br/>
 * An optional following time zone indication is part of the lexical representation. See 5.4 Time Zones in [ISO 8601].<br/>
 */
public class XSDGYearMonthType extends XSDAnySimpleType {

  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * One shared parser serves every instance, so it must hold no per-call state.
   */
  protected static final AccessibleYearMonthDV yearMonthDV = new AccessibleYearMonthDV();
  
  public XSDGYearMonthType() {
    super();
  }
  
  public boolean isYear0000(String lexicalValue) {
    return yearMonthDV.isYear0000(lexicalValue);
  }
  
  /** 
   * Is the specified string a valid lexical representation of this type?
   * @param  literal - 
   * @return boolean - 
   */
  public boolean isValidLiteral(String literal) {
    try {
      // The result is discarded: only whether parsing throws matters. No validation context is
      // passed.
      yearMonthDV.getActualValue(literal, null);
      return true;
    } catch (InvalidDatatypeValueException e) {
      return false;
    }
  }

  /** 
   * Returns an object representing the lexical entity in a value space.
   * @return Object - 
   * @param  literal - 
   */
  public Object getValue(String literal) {
    try {
      // Any failure, not just an invalid value, yields null. compareValues relies on that null.
      return yearMonthDV.getActualValue(literal, null);
    }
    catch (Exception e) {
      return null;
    }
  }

  /** 
   * Returns a canonical literal for the value
   * @return String - 
   * @param  value - 
   */
  public String getCanonicalLiteral(Object value) {
    // value must be the int[] that getValue returned; any other type throws ClassCastException.
    return value == null ? null : yearMonthDV.dateToString((int[])value);
  }

  /** 
   * Compares two literals of this type by their values.
   * @return int - -1 : literal1 < literal2; 0 : literal1 == literal2; +1 : literal1 > literal2; 2 : literal1 != literal2 (cannot compare)
   * @param  literal1 - 
   * @param  literal2 -
   */
  public int compareValues(String literal1, String literal2) {
	  // Literals that cannot be parsed are compared as null values
	  return yearMonthDV.compare(getValue(literal1), getValue(literal2));
  }

  /**
   * Subclass that makes the inherited Xerces helpers public, so this package can call them.
   */
  public static class AccessibleYearMonthDV extends YearMonthDV {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	public String dateToString(int[] date) {
      return super.dateToString(date);
    }
    
    public short compareDates(int[] date1, int[] date2, boolean strict) {
      return super.compareDates(date1, date2, strict);
    }
    
    /**
     * True only when the year-month part parses and its year is zero. Any exception, including one
     * from a null string, makes it return false.
     */
    public boolean isYear0000(String lexicalValue) {
      try {
        int fStart = 0;
        int fEnd = lexicalValue.length();
        // A fresh array on each call keeps the shared parser free of state between calls.
        int date[] = new int[TOTAL_SIZE];
        resetDateObj(date);
        // Only year and month are read here; a trailing time zone is not parsed by this check.
        getYearMonth(lexicalValue, fStart, fEnd, date);
        if (date[CY] == 0) return true;
      }
        catch (Exception e) {
          //intentionally blank
      }
      return false;
    }
  }
}
