/*
 * Validates, converts and compares xsd:gMonthDay literals such as --12-25 through one shared
 * Xerces MonthDayDV instance held in a static field. isValidLiteral and getValue both parse with
 * getActualValue and a null context. getCanonicalLiteral formats the int array form back to text,
 * and compareValues compares two parsed literals with the Xerces compare method. isYear0000 is not
 * overridden, so the base class answer of false applies.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.MonthDayDV;

public class XSDGMonthDayType extends XSDAnySimpleType {

  public static final String  copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

  protected static final AccessibleMonthDayDV monthDayDV = new AccessibleMonthDayDV();

  public boolean isValidLiteral(String literal) {
    try {
      // Only InvalidDatatypeValueException marks a literal invalid; other exceptions propagate to
      // the caller.
      monthDayDV.getActualValue(literal, null);
      return true;
    }
    catch (InvalidDatatypeValueException e) {
      return false;
    }
  }

  public Object getValue(String literal) {
    try {
      return monthDayDV.getActualValue(literal, null);
    }
    catch (Exception e) {
      return null;
    }
  }

  public String getCanonicalLiteral(Object value) {
    return value == null ? null : monthDayDV.dateToString((int[])value);
  }

  public int compareValues(String value1, String value2) {
    return monthDayDV.compare(getValue(value1), getValue(value2));
  }

  // Gain access to Xerces DV protected methods:
  public static class AccessibleMonthDayDV extends MonthDayDV {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

    public AccessibleMonthDayDV() {

    }

    /**
     * This is a public pass-through to the protected Xerces formatter, used by
     * getCanonicalLiteral.
     */
    public String dateToString(int[] date) {
      return super.dateToString(date);
    }

    public short compareDates(int[] date1, int[] date2, boolean strict) {
      return super.compareDates(date1, date2, strict);
    }
  }

}
