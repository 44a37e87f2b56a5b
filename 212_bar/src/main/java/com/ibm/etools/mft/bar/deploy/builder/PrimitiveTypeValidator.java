/*
 * Checks whether strings parse as booleans, decimals, floats, doubles, bytes, shorts, longs,
 * integers, even-length hex strings or big decimals, and compares integer strings. Most methods
 * catch the parse failure and return false, null or 0 instead of throwing. Callers reach them
 * through the shared instance from getInstance. No method keeps state between calls, so call order
 * does not matter.
 */
package com.ibm.etools.mft.bar.deploy.builder;

import com.ibm.etools.mft.bar.BARConstants;

import java.math.BigDecimal;

/**
 * A set of helper functions that verify values of different primitive types
 */

public class PrimitiveTypeValidator implements BARConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static PrimitiveTypeValidator fValidateHelper;

	public static PrimitiveTypeValidator getInstance() {
		if (fValidateHelper == null)
			fValidateHelper = new PrimitiveTypeValidator();
		return fValidateHelper;
	}

	/**
	 * Only "true" and "false" ignore case, so "TRUE" passes while the digits must be exactly "0"
	 * or "1"; a null val throws NullPointerException from the first equalsIgnoreCase call.
	 */
	public boolean isValidBoolean(String val) {
		// Acceptable values must be either "true", "false", "1" or "0"
		if (val.equalsIgnoreCase("false") || val.equalsIgnoreCase("true") || val.equals("0") || val.equals("1"))
			return true;
		return false;
	}

	public boolean isValidDecimal(String val) {
		// Accepts a leading sign, point or digit, then only digits and at most one point, with no
		// exponent: "-3.5" and ".25" pass, "1.2.3" and "1e5" fail. An empty or null val throws
		// inside the try and ends in false.
		try {
			boolean decimalSeenYet = false;

			// First character must be one of the following: -,+,.,digit
			if (val.charAt(0) == '-' || val.charAt(0) == '+' || val.charAt(0) == '.' || Character.isDigit(val.charAt(0))) {
				if (val.charAt(0) == '.')
					decimalSeenYet = true;
			} else
				return false;

			// Parse remaining characters
			for (int i = 1; i < val.length(); i++) {
				if (!Character.isDigit(val.charAt(i))) {
					if (val.charAt(i) != '.' || decimalSeenYet)
						return false;
					else
						decimalSeenYet = true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean isValidFloat(String val) {
		try {
			// Float.valueOf trims surrounding whitespace and accepts forms such as "NaN",
			// "Infinity" and "2.5f", so those count as valid.
			Float.valueOf(val).floatValue();
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public boolean isValidDouble(String val) {
		try {
			Double.valueOf(val).doubleValue();
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public boolean isValidByte(String val) {
		try {
			// Byte.valueOf rejects values outside -128 to 127, so "128" returns false.
			float num = Byte.valueOf(val).byteValue();
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public boolean isValidShort(String val) {
		try {
			float num = Short.valueOf(val).shortValue();
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public boolean isValidLong(String val) {
		try {
			float num = Long.valueOf(val).longValue();
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public boolean isValidHex(String val) {
		// An empty string or an odd length fails before the scan, so "abc" is rejected even though
		// each character is a hex digit.
		if (val.length() % 2 != 0 || val.length() == 0)
			return false;

		// Every character must be a hex digit
		for (int i = 0; i < val.length(); i++) {
			char ch = val.charAt(i);
			if (!Character.isLetterOrDigit(ch))
				return false;
			else if (Character.isLetter(ch) && !('a' <= ch && ch <= 'f') && !('A' <= ch && ch <= 'F'))
				return false;
		}
		return true;
	}

	public Integer getValidInteger(String val) {
		try {
			// Any failure, including a null val, yields null rather than an exception, so callers
			// test for null instead of catching.
			Integer num = new Integer(val);
			return num;
		} catch (Exception e) {
			return null;
		}
	}

	public boolean isValidInteger(String val) {
		try {
			Integer.valueOf(val).intValue();
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

    public int getIntegerValue(String val) {
        int value = 0;
        try {
            // An unparsable val leaves the default, so "abc" and "0" both give 0.
            value = Integer.valueOf(val).intValue();
        } catch (NumberFormatException e) {
        }
        return value;
    }
	
    public boolean isEqual(String v1, String v2) {
        try {
            // Values compare as integers, so "007" equals "7"; if either fails to parse the result
            // is false.
            int i1 = Integer.valueOf(v1).intValue();
            int i2 = Integer.valueOf(v2).intValue();

            return i1 == i2 ? true : false;
        } catch (NumberFormatException e) {
        return false;
        }
    }
    
	public boolean contains(String str, String[] set) {
		if (null == set || null == str)
			return false;

		for (int i = 0; i < set.length; i++) {
			if (set[i].equals(str))
				return true;
		}
		return false;
	}

	public boolean isLessThan(String v1, String v2) {
		try {
			int i1 = Integer.valueOf(v1).intValue();
			int i2 = Integer.valueOf(v2).intValue();

			return i1 < i2 ? true : false;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public boolean isGreaterThan(String v1, String v2) {
		// Swaps the arguments of isLessThan; since both comparisons return false when either value
		// fails to parse, false here does not mean isLessThanOrEqualTo is true.
		return isLessThan(v2, v1);
	}

	public boolean isLessThanOrEqualTo(String v1, String v2) {
		try {
			int i1 = Integer.valueOf(v1).intValue();
			int i2 = Integer.valueOf(v2).intValue();

			return i1 <= i2 ? true : false;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public boolean isGreaterThanOrEqualTo(String v1, String v2) {
		return isLessThanOrEqualTo(v2, v1);
	}

	public boolean isValidIntegerWithinRangeInclusive(String str, int min, int max) {
		try {
			// Both bounds are inclusive: with min 0 and max 10, "10" passes and "11" fails.
			int i1 = Integer.valueOf(str);
			if (i1 < min || i1 > max)
				return false;
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public boolean isIntegerWithinRangeInclusive(int i1, int min, int max) {
		try {
			if (i1 < min || i1 > max)
				return false;
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public boolean isValidPosWholeNumber(String testValue) {
		if (testValue == null)
			return false;
		try {
			int i = Integer.valueOf(testValue).intValue();
			// Zero counts here, unlike isValidPositiveInteger, which needs i > 0.
			return i >= 0;
		} catch (NumberFormatException e1) {
			return false;
		}
	}

	public String trimWhiteSpace(String name) {
		// Removes every whitespace character, not just the ends, so " a b " becomes "ab".
		StringBuffer buf = new StringBuffer(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isWhitespace(c))
				buf.append(c);
		}
		return buf.toString();
	}

	public boolean isValidPositiveInteger(String testValue) {
		if (testValue == null)
			return false;
		try {
			int i = Integer.valueOf(testValue).intValue();
			return i > 0;
		} catch (NumberFormatException e1) {
			return false;
		}
	}
	/**
	 * Return whether this is a valid representation of a big decimal 
	 * Note: This does not ensure that the current locale can deal with the 
	 * big decimal, but does indicate whether the format matches many different formats
	 * found across locales.
	 */
	public boolean isValidBigDecimal(String numberString) {
		if (numberString == null)
			return false;

		try {
			// The BigDecimal constructor accepts a sign, one point and an exponent, so "-1.5E3"
			// passes.
			new BigDecimal(numberString);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
