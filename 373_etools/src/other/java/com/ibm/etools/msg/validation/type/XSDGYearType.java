package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.YearDV;

/** 
 * gYear is a gregorian calendar year. <br/>
 * <br/>
 * It is a dateTime object with all ·units· except for ·year· clipped off of the right. <br/>
 * <br/>
 * In the lexical space, the first character of the year is a '-' for a negative year. <br/>
 * <br/>
 * An optional following time zone indication is part of the lexical representation.<br/>
 * See 5.4 Time Zones in [ISO 8601].
 */
public class XSDGYearType extends XSDAnySimpleType {

  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * One shared parser serves every instance, so it must hold no per-call state.
   */
  protected static final AccessibleYearDV yearDV = new AccessibleYearDV();

  public XSDGYearType() {
    super();
  }
  
  public boolean isYear0000(String lexicalValue) {
    return yearDV.isYear0000(lexicalValue);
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
      yearDV.getActualValue(literal, null);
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
      return yearDV.getActualValue(literal, null);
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
    return value == null ? null : yearDV.dateToString((int[])value);
  }

  /** 
   * Compares two literals of this type by their values.
   * @return int - -1 : literal1 < literal2; 0 : literal1 == literal2; +1 : literal1 > literal2; 2 : literal1 != literal2 (cannot compare)
   * @param  literal1 - 
   * @param  literal2 -
   */
  public int compareValues(String literal1, String literal2) {
	  // Literals that cannot be parsed are compared as null values
	  return yearDV.compare(getValue(literal1), getValue(literal2));
  }

  /**
   * Subclass that makes the inherited Xerces helpers public, so this package can call them.
   */
  public static class AccessibleYearDV extends YearDV {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	public String dateToString(int[] date) {
      return super.dateToString(date);
    }

    public short compareDates(int[] date1, int[] date2, boolean strict) {
      return super.compareDates(date1, date2, strict);
    }

    /**
     * True only when the year parses as zero. "-0000" also counts, because its sign is skipped. An
     * empty or null string throws, which is caught and gives false.
     */
    public boolean isYear0000(String lexicalValue) {
      try {
        int fStart = 0;
        int fEnd = lexicalValue.length();
        int date[] = new int[TOTAL_SIZE];
        resetDateObj(date);
        // Skip a leading sign of a negative year
        if (lexicalValue.charAt(fStart)=='-') {
          fStart = 1;
        }
        // A result of -1 means no time zone follows, so the year runs to the end of the string.
        // Otherwise the year stops where the zone starts, e.g. "2000Z" gives a year of 2000.
        int endloc = findUTCSign(lexicalValue, fStart, fEnd);
        if (endloc == -1) {
          date[CY] = parseIntYear(lexicalValue, fEnd);
        }
        else {
          date[CY] = parseIntYear(lexicalValue, endloc);
          // The zone is still parsed, so a malformed zone throws and the method returns false even
          // when the year is zero.
          getTimeZone(lexicalValue, date, endloc, fEnd, new int[0]);
        }

        date[M] = 1;
        date[D] = 1;
        if (date[CY] == 0) return true;
      }
        catch (Exception e) {
      }
      return false;
    }

  }
}
