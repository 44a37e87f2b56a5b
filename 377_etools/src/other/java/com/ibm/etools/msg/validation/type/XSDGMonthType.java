package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.MonthDV;

/**
 * gMonth type that delegates parsing, formatting and comparison to a shared MonthDV.
 */
public class XSDGMonthType extends XSDAnySimpleType
{
  public static final String copyright ="Licensed Material - Property of Acme 5724-E11, 5724-E26 "
    + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved."
    + " US Government Users Restricted Rights - Use,duplication or " 
    + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  
  /**
   * One shared parser instance serves every XSDGMonthType object.
   */
  protected static final AccessibleMonthDV monthDV = new AccessibleMonthDV();

  /**
   * Widens the protected MonthDV methods to public so the outer class can format and compare
   * values.
   */
  public static class AccessibleMonthDV extends MonthDV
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
      // Only InvalidDatatypeValueException means invalid; any other runtime error reaches the
      // caller.
      monthDV.getActualValue(literal, null);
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
      // Any parse failure leaves the value null instead of throwing.
      value = monthDV.getActualValue(literal, null);
    } catch (Exception e) {
      // ignore.
    }
    return value;
  }

  /**
   * Formats a parsed month value as a literal; null stays null.
   */
  public String getCanonicalLiteral(
    Object literal)
  {
    // The value must be an int array, as returned by getValue for a valid month.
    return literal == null ? null : monthDV.dateToString((int[]) literal);
  }

  /**
   * Compares two string literals according to the XML Schema specification.
   * Returns the result of MonthDV.compare for the parsed values.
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
    return monthDV.compare(getValue(literal1), getValue(literal2));
  }
}
