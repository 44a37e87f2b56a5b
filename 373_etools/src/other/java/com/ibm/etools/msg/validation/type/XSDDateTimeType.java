/*
 * Validates, converts and compares xsd:dateTime literals through one shared Xerces DateTimeDV
 * instance held in a static field. isValidLiteral and getValue both parse with getActualValue and
 * a null validation context, and getCanonicalLiteral and compareValues work on the parsed form.
 * The nested subclass makes protected Xerces helpers public and adds a year-0000 test built from
 * the lower-level parsing steps.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.DateTimeDV;

public class XSDDateTimeType extends XSDAnySimpleType {

  public static final String  copyright                    = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

  protected static final AccessibleDateTimeDV dateTimeDV = new AccessibleDateTimeDV();

  public boolean isValidLiteral(String literal) {
    try {
      // Only InvalidDatatypeValueException is caught, so any other exception from parsing reaches
      // the caller, unlike getValue, which turns every exception into null.
      dateTimeDV.getActualValue(literal, null);
      return true;
    }
    catch (InvalidDatatypeValueException e) {
      return false;
    }
  }

  public Object getValue(String literal) {
    try {
      return dateTimeDV.getActualValue(literal, null);
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * Checks for an ISO representation of a date/time with the year 0000
   * 
   * @return true for ISO representations with a year of 0000
   */
  public boolean isYear0000(String literal) {
    return dateTimeDV.isYear0000(literal);
  }

  public String getCanonicalLiteral(Object value) {
    // The value must be the int array form that dateToString reads; null maps to null.
    return value == null ? null : dateTimeDV.dateToString((int[])value);
  }

  public int compareValues(String value1, String value2) {
    return dateTimeDV.compare(getValue(value1), getValue(value2));
  }

  // Gain access to Xerces DV protected methods:
  public static class AccessibleDateTimeDV extends DateTimeDV {

    public static final String  copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

    public AccessibleDateTimeDV() {

    }

    public String dateToString(int[] date) {
      return super.dateToString(date);
    }

    public short compareDates(int[] date1, int[] date2, boolean strict) {
      return super.compareDates(date1, date2, strict);
    }

    /**
     * Parse a date/time string using the access to the primitive Xerces methods
     */
    public boolean isYear0000(String literal) {
      try {
        int start = 0;
        int end = literal.length();

        int[] date = new int[8];
        resetDateObj(date);
        // The literal is split at 'T': getDate reads the date part before it and getTime reads the
        // time part after it. For 0000-01-01T10:00:00 the split is at index 10, the year slot ends
        // up 0, and the method returns true. Any exception during parsing is swallowed and yields
        // false.
        int stop = indexOf(literal, start, end, 'T');
        start = getDate(literal, start, stop, date);
        getTime(literal, stop + 1, end, date, new int[0]);
        // This is the check for year
        if( date[0]==0)
        	return true;

      }
      catch (Exception e) {
        // ignore
      }

      return false;

    }

  }

}
