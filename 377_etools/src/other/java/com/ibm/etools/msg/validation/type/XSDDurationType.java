package com.ibm.etools.msg.validation.type;

import com.ibm.etools.msg.validation.PrimitiveTypeValidator;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.DurationDV;

/**
 * Uses DurationDV to parse duration literals (getActualValue), format them
 * (dateToString) and compare actual values (compareDates). The nested
 * subclass exposes some of its protected methods and adds extra checks.
 */
public class XSDDurationType extends XSDAnySimpleType
{
  public static final String copyright ="Licensed Material - Property of Acme 5724-E11, 5724-E26 "
    + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved."
    + " US Government Users Restricted Rights - Use,duplication or " 
    + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  
  /**
   * One shared parser instance serves every XSDDurationType object.
   */
  protected static final AccessibleDurationDV durationDV = new AccessibleDurationDV();

  /**
   * Widens protected DurationDV methods to public and adds range checks on the parsed fields.
   */
  public static class AccessibleDurationDV extends DurationDV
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

    /**
     * This method parses a duration value.
     */
    public int[] parseValue(
      String content) 
    {
      return parse(content);
    }

    /**
     * Returns false if the fractional part of the seconds field lies outside
     * -999999..999999.
     */
    public boolean hasValidPrecisionInSecondsField(
      String strValue) 
    {
      try {
        boolean isValid = true;
        int start = 0;
        int endIndx = strValue.length();

        // Without a T there is no time part and so no seconds field to check.
        if (indexOf(strValue, start, endIndx, 'T') == -1) {
          return isValid;
        }

        // The H and M markers are skipped in order, so the search for S starts after the hour and
        // minute fields; in PT1H2M3.5S it starts just after M.
        int timeSepIndx = indexOf(strValue, start, endIndx, 'H');
        if (timeSepIndx != -1) {
          start = timeSepIndx + 1;
        }
        timeSepIndx = indexOf(strValue, start, endIndx, 'M');
        if (timeSepIndx != -1) {
          start = timeSepIndx + 1;
        }

        timeSepIndx = indexOf(strValue, start, endIndx, 'S');

        if (timeSepIndx == -1) {
          return isValid;
        }

        // The dot is only looked for between the minute marker and S.
        int fractionSepIndx = indexOf(strValue, start, timeSepIndx, '.');
        // A result of 0 or below means no dot was found.
        if (fractionSepIndx <= 0) {
          return isValid; // the string does not include fractional second
        }

        // Fractional second found. Let's capture it.
        start = fractionSepIndx + 1;

        // validate the values for seconds.
        int frac2 = parseInt(strValue, start, timeSepIndx);
        // With PT1.1234567S the fraction 1234567 is outside the range and the literal fails.
        if (PrimitiveTypeValidator.getInstance().isIntegerWithinRangeInclusive( frac2, -999999, 999999)) {
          return isValid;
        } else {
          isValid = false;
        }
        return isValid;
      } catch (Exception e) {
        // if exception is thrown, don't report an error for this reason and let WXS processing
        // produce an appropriate diagnostic message
        return true;
      }
    }

    /**
     * Returns true if a year or month value is combined with a day, hour,
     * minute, second or fractional second value.
     */
    public boolean hasYearMonthWithDayHourMinSec(String strValue) 
    {
      boolean isValid = false;
      try { 
        // Fields 0 and 1 hold year and month; 2 to 6 hold the day and time parts.
        int[] date = (int [])getActualValue(strValue, null);
        
        if (date[0] != 0 || date[1] != 0) {
          if (date[2] != 0 || date[3] != 0 || 
              date[4] != 0 || date[5] != 0 ||
              date[6] != 0) {  
            isValid = true;  
          }   
        } 
      }
      catch (Exception e) {
        // A literal that does not parse is not reported as mixing the two groups.
        isValid = false;
      }
      return isValid;
    }
    
    /**
     * Returns true if the day value lies outside -1000000..1000000.
     */
    public boolean hasDaysGTOneMillion(String strValue) 
    {
      // Defaults to true, but an unparsable literal is cleared to false in the catch block.
      boolean exceedsMAXValue = true;
      try { 
        int[] date = (int [])getActualValue(strValue, null);
        // Field 2 is the day count, so P1000001D is reported and P1000000D is not.
        if (PrimitiveTypeValidator.getInstance().isIntegerWithinRangeInclusive(date[2], -1000000, 1000000)) {
          exceedsMAXValue = false;
        }
      }
      catch (Exception e) {
        exceedsMAXValue = false;
      }
      return exceedsMAXValue;
    }

    /**
     * Returns true if the day value lies outside -1000000..1000000.
     */
    public boolean exceedsMAXIntegerValue(String strValue) 
    {
      boolean exceedsMAXValue = true;
      try { 
        int[] date = (int [])getActualValue(strValue, null);
        if (PrimitiveTypeValidator.getInstance().isIntegerWithinRangeInclusive(date[2], -1000000, 1000000)) {
          exceedsMAXValue = false;
        }
      }
      catch (Exception e) {
        exceedsMAXValue = false;
      }
      return exceedsMAXValue;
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
      durationDV.getActualValue(literal, null);
    } catch (InvalidDatatypeValueException e) {
      return false;
    }
    return true;
  }
  
  /**
   * Returns null if the specified literal is valid for the datatype; otherwise,
   * returns a non-null diagnostic.
   * 
   * @param literal
   * @return a MSGDiagnostic
   * 
   */
  public MSGDiagnostic isValidLiteralExtension(
    String literal) 
  {
    MSGDiagnostic diagnostic = null;
    // The checks run in order and only the first failure is reported: precision first, then a year
    // or month mixed with day or time, then the day range. Invalid literals get no diagnostic
    // here.
    if (isValidLiteral(literal)) {
      boolean isValid = durationDV.hasValidPrecisionInSecondsField(literal);
      if (!isValid) {
        diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(null,
          "TASK291", new Object[] { literal });
      }
      else {
        isValid = durationDV.hasYearMonthWithDayHourMinSec(literal);
        if (isValid) {
          diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(null,
            "TASK292", new Object[] { literal });
        }
        else {
          isValid = durationDV.hasDaysGTOneMillion(literal);
          if (isValid) {
            diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(null,
              "TASK293", new Object[] { literal });
          }
        }
      }
    }
    return diagnostic;
  }
  
  /**
   * Returns true if the day value of the literal exceeds one million.
   */
  public boolean hasDaysGTOneMillion(String literal)
  {
    return durationDV.hasDaysGTOneMillion(literal);   
  }

  /**
   * Returns true if a year or month value is combined with day or time values.
   */
  public boolean hasYearMonthWithDayHourMinSec(String literal) 
  {
    return durationDV.hasYearMonthWithDayHourMinSec(literal);    
  }


  /**
   * Returns true if the fractional seconds of the literal are within range.
   */
  public boolean hasValidPrecisionInSecondsField(String literal) 
  {
    return durationDV.hasValidPrecisionInSecondsField(literal);    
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
      // This uses parse directly, unlike the other types which call getActualValue; failures give
      // null.
      value = durationDV.parseValue(literal);
    } catch (Exception e) {
      // ignore.
    }
    return value;
  }

  /**
   * Formats a parsed duration value as a literal; null stays null.
   */
  public String getCanonicalLiteral(
    Object literal)
  {
    return literal == null ? null : durationDV.dateToString((int[]) literal);
  }

  /**
   * Compares two string literals according to the XML Schema specification.
   * Returns the result of DurationDV.compareDates for the parsed values.
   * 
   * @param literal1
   * @param literal2
   * @return int
   */
  public int compareValues(
    String literal1,
    String literal2) 
  {
    // Strict comparison is used; a literal that does not parse is passed on as null.
    return durationDV.compareDates((int[]) getValue(literal1), (int[]) getValue(literal2), true);
  }
}
