package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.DateDV;

/**
 * Uses DateDV to parse date literals (getActualValue), format them
 * (dateToString) and compare actual values (compare). The nested subclass
 * exposes some of its protected methods.
 */
public class XSDDateType extends XSDAnySimpleType
{
  public static final String copyright ="Licensed Material - Property of Acme 5724-E11, 5724-E26 "
    + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved."
    + " US Government Users Restricted Rights - Use,duplication or " 
    + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  /**
   * One shared parser instance serves every XSDDateType object.
   */
  protected static final AccessibleDateDV dateDV = new AccessibleDateDV();

  /**
   * Widens protected DateDV methods to public so this package can call them.
   */
  public static class AccessibleDateDV extends DateDV
  {
    public static final String copyright ="Licensed Material - Property of Acme 5724-E11, 5724-E26 "
      + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved."
      + " US Government Users Restricted Rights - Use,duplication or " 
      + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    public String dateToString(
      int[] date) 
    {
      return super.dateToString(date);
    }

    public short compareDates(
      int[] date1,
      int[] date2,
      boolean strict) 
    {
      return super.compareDates(date1, date2, strict);
    }

    public boolean isYear0000(
      String literal) 
    {
      // Parsing starts at index 0 and covers the whole literal.
      int start = 0;
      try {
        int length = literal.length();
        // Eight fields are allocated, and resetDateObj clears them before getDate fills them.
        int date[] = new int[8];
        resetDateObj(date);
        getDate(literal, start, length, date);
        // element 0 holds the year
        if (date[0] != 0) {
          return false;
        }
      } catch (Exception e) {
        // A literal that does not parse as a date counts as having no year 0000, so this returns
        // false instead of throwing.
        return false;
      }
      return true;
    }
  }

  /**
   * Returns a boolean indicating if the specified literal is a DatetimeType
   * literal with a 0 year value (i.e., a string with '0000-'). The return
   * value will be false for non-DateTimeType literals.
   * 
   * @param literal
   * @return boolean
   * 
   */
  public boolean isYear0000(
    String literal) 
  {
    return dateDV.isYear0000(literal);
  }

  /**
   * Returns true if the literal is valid in accordance with the XML Schema
   * specification.
   * 
   * @param literal
   * @return boolean
   * 
   */
  public boolean isValidLiteral(
    String literal) 
  {
    try {
      // Only InvalidDatatypeValueException is caught, so any other runtime error reaches the
      // caller.
      dateDV.getActualValue(literal, null);
    } catch (InvalidDatatypeValueException e) {
      return false;
    }
    return true;
  }

  /**
   * Returns a non-null object if the specified string literal represents a
   * valid XML Schema literal.
   * 
   * @param literal
   * @return Object
   * 
   */
  public Object getValue(
    String literal) 
  {
    Object value = null;
    try {
      // Any parse failure yields null, which getCanonicalLiteral passes through as null.
      value = dateDV.getActualValue(literal, null);
    } catch (Exception e) {
      // Ignore.
    }
    return value;
  }

  /**
   * Formats a parsed date value as a literal; null stays null.
   */
  public String getCanonicalLiteral(
    Object literal)
  {
    return literal == null ? null : dateDV.dateToString((int[]) literal);
  }

  /**
   * Compares two string literals according to the XML Schema specification.
   * Returns the result of DateDV.compare for the parsed values.
   * 
   * @param literal1
   * @param literal2
   * @return int
   */
  public int compareValues(
    String literal1,
    String literal2) 
  {
    // Unparseable literals become null values before they are passed to compare.
    return dateDV.compare(getValue(literal1), getValue(literal2));
  }

}
