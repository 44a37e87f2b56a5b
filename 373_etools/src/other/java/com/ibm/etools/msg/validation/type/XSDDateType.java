/*
 * Validates, converts and compares xsd:date literals through one shared Xerces DateDV instance
 * held in a static field. isValidLiteral and getValue parse with getActualValue and a null
 * context. The nested subclass makes protected Xerces formatting and comparison public and adds
 * isYear0000, which reads only the date fields.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.DateDV;

public class XSDDateType extends XSDAnySimpleType {

  public static final String  copyright                 = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

  protected static final AccessibleDateDV dateDV         = new AccessibleDateDV();

  public boolean isYear0000(String literal) {
    return dateDV.isYear0000(literal);
  }
  
  public boolean isValidLiteral(String literal) {
    try {
      // Other exception types are not caught here and propagate, whereas getValue maps any
      // exception to null.
      dateDV.getActualValue(literal, null);
      return true;
    }
    catch (InvalidDatatypeValueException e) {
      return false;

    }
  }

  public Object getValue(String literal) {
    try {
      return dateDV.getActualValue(literal, null);
    }
    catch (Exception e) {
      return null;
    }
  }
  public String getCanonicalLiteral(Object value) {
    return value == null ? null : dateDV.dateToString((int[])value);
  }

  public int compareValues(String value1, String value2) {
    return dateDV.compare(getValue(value1), getValue(value2));
  }

  // Gain access to Xerces DV protected methods:
  public static class AccessibleDateDV extends DateDV {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$
    public AccessibleDateDV() {

    }

    public String dateToString(int[] date) {
      return super.dateToString(date);
    }

    public short compareDates(int[] date1, int[] date2, boolean strict) {
      return super.compareDates(date1, date2, strict);
    }
    /**
     * Parse a date string using the access to the primitive Xerces methods
     */
    public boolean isYear0000(String literal) {
      try {
        int start = 0;
        int end = literal.length();

        int[] date = new int[8];
        resetDateObj(date);

        // getDate parses year, month and day starting at index 0. For 0000-02-29Z the first slot,
        // the year, is 0, so the method returns true. Any parse failure is caught and returns
        // false.
        start = getDate(literal, start, end, date);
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
