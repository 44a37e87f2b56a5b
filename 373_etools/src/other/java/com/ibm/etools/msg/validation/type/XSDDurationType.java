package com.ibm.etools.msg.validation.type;

import com.ibm.etools.msg.validation.PrimitiveTypeValidator;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.DurationDV;

public class XSDDurationType extends XSDAnySimpleType {

  public static final String  copyright                    = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

  protected static final AccessibleDurationDV durationDV = new AccessibleDurationDV();

  public boolean isValidLiteral(String literal) {
    try {
      durationDV.getActualValue(literal, null);
      return true;
    }
    catch (InvalidDatatypeValueException e) {
      return false;
    }
  }

  public MSGDiagnostic isValidLiteralExtension(String literal) {
    if (isValidLiteral(literal)) {
      // The order of checks sets which single error is reported: fractional-second precision
      // first, then mixed year/month with day/time fields, then the day range.
      if (!durationDV.hasValidPrecisionInSecondsField(literal)) {
        return DiagnosticFactory.createErrorEMFObjectDiagnostic(null,
            "TASK291", new Object[] { literal }); //$NON-NLS-1$
      } else if (durationDV.hasYearMonthWithDayHourMinSec(literal)) {
        return DiagnosticFactory.createErrorEMFObjectDiagnostic(null,
            "TASK292", new Object[] { literal }); //$NON-NLS-1$
      } else if (durationDV.hasDaysGTOneMillion(literal)) {
        return DiagnosticFactory.createErrorEMFObjectDiagnostic(null,
            "TASK293", new Object[] { literal }); //$NON-NLS-1$
      }
    }
    // A literal that fails the basic lexical check gets no extended diagnostic here;
    // isValidLiteral reports it instead.
    return null;
  }

  /**
   * The string form of the duration is valid, but the integer value of the
   * days component lies outside the range -100000000 to 100000000
   * 
   * @param duration
   * @return boolean true if the integer value of the days component is outside
   *         the range else false
   */
  public boolean hasDaysGTOneMillion(String duration) {
    return durationDV.hasDaysGTOneMillion(duration);
  }

  /**
   * Checks if the duration string contains year and/or month along with
   * day, hour, min or sec
   * 
   * @param duration
   * @return boolean true if duration contains year and/or month along with
   *         day, hour, min or sec
   */
  public boolean hasYearMonthWithDayHourMinSec(String duration) {
    return durationDV.hasYearMonthWithDayHourMinSec(duration);
  }

  /**
   * Checks for a Duration whose fractional seconds value lies outside
   * the range -999999 to 999999
   * 
   * @param duration
   * @return true if the seconds value is acceptable
   */
  public boolean hasValidPrecisionInSecondsField(String duration) {
    return durationDV.hasValidPrecisionInSecondsField(duration);
  }

  public Object getValue(String literal) {
    try {
      // parseValue returns the raw component array; getCanonicalLiteral and compareValues cast to
      // int[] and rely on this.
      return durationDV.parseValue(literal);
    }
    catch (Exception e) {
      return null;
    }
  }

  public String getCanonicalLiteral(Object value) {
    return value == null ? null : durationDV.dateToString((int[])value);
  }

  public int compareValues(String value1, String value2) {
    // strict is true; a null from an unparseable literal reaches compareDates unchanged.
    return durationDV.compareDates((int[])getValue(value1), (int[])getValue(value2), true);
  }

  /**
   * Gain access to Xerces DV protected methods and adds range checks
   * on the duration components
   */
  public static class AccessibleDurationDV extends DurationDV {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

    public AccessibleDurationDV() {

    }

    public String dateToString(int[] date) {
      return super.dateToString(date);
    }

    public short compareDates(int[] date1, int[] date2, boolean strict) {
      return super.compareDates(date1, date2, strict);
    }

    public int[] parseValue(String literal) {
      return parse(literal);
    }

    public boolean hasValidPrecisionInSecondsField(String duration) {
      boolean result = true;
      try {
        int start = 0;
        int end = duration.length();
        // finding the string representing
        // hours,min,sec
        int index = indexOf(duration, start, end, 'T');
        // With no 'T' there are no seconds, so precision always passes.
        if (index == -1)
          // This is a duration with only year/month/days
          return result;
        int hIndex = 0;
        int mIndex = 0;
        int sIndex = 0;
        // Searching from the start of the string also finds an 'M' before the 'T', so a month
        // designator can be taken as minutes.
        int checkIndex = start;
        hIndex = indexOf(duration, checkIndex, end, 'H');
        if (hIndex != -1)
          checkIndex = hIndex + 1;

        mIndex = indexOf(duration, checkIndex, end, 'M');
        if (mIndex != -1)
          checkIndex = mIndex + 1;

        sIndex = indexOf(duration, checkIndex, end, 'S');
        if (sIndex != -1) {
          // check for '.' to see if this is a decimal value
          int index_dot = indexOf(duration, checkIndex, sIndex, '.');
          // Checking > 0 skips a dot at index 0, which cannot occur in a valid duration since it
          // begins with 'P' or '-'.
          if (index_dot > 0) {
            // Only the digits after the dot are read, e.g. "PT1.1234567S" gives 1234567, which
            // exceeds 999999 and fails.
            int value = parseInt(duration, index_dot + 1, sIndex);
            if (PrimitiveTypeValidator.getInstance().isIntegerWithinRangeInclusive(value, -999999, 999999)) {
              // just continue
            } else
              result = false;
          }
        }
      }
      catch (Exception e) {
        // ignore
      }
      return result;
    }

    /**
     * Checks if the duration string contains year and/or month along with
     * day, hour, min, sec or millisecond
     * 
     * @param duration
     * @return boolean true if duration contains year and/or month along with
     *         day, hour, min, sec or millisecond
     */
    public boolean hasYearMonthWithDayHourMinSec(String duration) {
      boolean result = false;
      int[] duration_values;
      try {
        duration_values = (int[])getActualValue(duration, null);
        // indices: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second, 6 millisecond
        if ((duration_values[0] != 0 || duration_values[1] != 0)
            && ((duration_values[2] != 0) || (duration_values[3] != 0) || (duration_values[4] != 0)
                || (duration_values[5] != 0) || (duration_values[6] != 0))) {
          result = true;
        }
      }
      catch (Exception e) {
        // ignore
      }
      return result;
    }

    /**
     * The string form of the duration is valid, but the integer value of the
     * days component lies outside the range -100000000 to 100000000
     * 
     * @param duration
     * @return boolean true if the integer value of the days component is outside
     *         the range else false
     */
    public boolean hasDaysGTOneMillion(String duration) {
      boolean result = false;
      int[] duration_values;
      try {
        duration_values = (int[])getActualValue(duration, null);
        // The bound is 100,000,000 despite the method name; e.g. "P100000001D" returns true.
        if (!PrimitiveTypeValidator.getInstance().isIntegerWithinRangeInclusive(duration_values[2], -100000000,
            100000000)) {
          result = true;
        }
      }
      catch (Exception e) {
        // ignore
      }
      return result;
    }

    /**
     * Checks whether the days component of a duration lies outside
     * the range of +/- 1,000,000
     */
    public boolean exceedsMAXIntegerValue(String duration) {
      boolean result = false;
      int[] duration_values;
      try {
        duration_values = (int[])getActualValue(duration, null);
        // This bound is 1,000,000 inclusive: "P1000000D" passes while "P1000001D" is flagged.
        if (!PrimitiveTypeValidator.getInstance().isIntegerWithinRangeInclusive(duration_values[2], -1000000, 1000000)) {
          result = true;
        }
      }
      catch (Exception e) {
        // ignore
      }
      return result;
    }

  }

}
