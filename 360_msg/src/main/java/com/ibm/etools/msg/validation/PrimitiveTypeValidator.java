package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;

import java.math.BigDecimal;

/**
 * Methods to help validate primitive types
 */
public class PrimitiveTypeValidator implements IMSGCoreModelConstants {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	private static PrimitiveTypeValidator fValidateHelper;
    
    public static PrimitiveTypeValidator getInstance() {
        if (fValidateHelper == null)
            fValidateHelper = new PrimitiveTypeValidator();
        return fValidateHelper;
    }

	/**
	 * Returns true if the string contains only the chars 0 or 1 or the strings
	 * false or true regardless of case.
	 */
	public boolean isValidBoolean(String value) {
        boolean returnValue = false;
        if(value.equalsIgnoreCase("false") || //$NON-NLS-1$
           value.equalsIgnoreCase("true") || //$NON-NLS-1$
           value.equals("0") || //$NON-NLS-1$
           value.equals("1")) //$NON-NLS-1$
            returnValue = true;
        return returnValue;
	}
    
    
    public boolean isValidDecimal(String value) {
        try {            
            int i = 0;            
            // The first character may be a sign, a point or a digit. Any exception, such as an
            // empty string or null, gives false.
            if (value.charAt(0) == '-' || value.charAt(0) == '+' || value.charAt(0) == '.' || Character.isDigit(value.charAt(0))) {
                // i records whether a point has been seen, so at most one is allowed; "1.2" passes
                // and "1.2.3" fails. A lone "-", "+" or "." also passes.
                if (value.charAt(0) == '.')
                    i = 1;
                               
                for (int index = 1; index < value.length(); index++) {                    
                    
                    if (Character.isDigit(value.charAt(index))) {             
                        continue;    
                    }                    
                    else if (value.charAt(index) == '.' && i == 0) {
                        i = 1;
                    }    
                    else 
                    	return false;
                }
                
            }    
            else 
                return false;                
                              
            
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

	/**
	 * Returns true if the value string maps to a float.
	 * @param value
	 */
	public boolean isValidFloat(String value) {
		boolean returnValue = true;
		try {
			// Float.valueOf trims surrounding whitespace and accepts forms such as "NaN",
			// "Infinity" and "1e5". A null value throws NullPointerException, which is not caught.
			Float.valueOf(value).floatValue();
		} catch (NumberFormatException e) {
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * Returns true if the value string maps to a double.
	 * @param value
	 */
	public boolean isValidDouble(String value) {
		boolean returnValue = true;
		try {
			Double.valueOf(value).doubleValue();
		} catch (NumberFormatException e) {
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * Returns true if the value string maps to a byte.
	 * @param value
	 */
	public boolean isValidByte(String value) {
		boolean returnValue = true;
		try {
			// Byte range is -128 to 127, so "128" returns false. The value is only parsed; the
			// float variable is never used.
			float f = Byte.valueOf(value).byteValue();
		} catch (NumberFormatException e) {
			returnValue = false;
		}
		return returnValue;
	}
	
    
    /**
     * Returns true if the value string maps to a short.
     * @param value
     */
    public boolean isValidShort(String value) {
        boolean returnValue = true;
        try {
            float f = Short.valueOf(value).shortValue();
        } catch (NumberFormatException e) {
            returnValue = false;
        }
        return returnValue;
    }
    
    
    /**
     * Returns true if the value string maps to a long.
     * @param value
     */
    public boolean isValidLong(String value) {
        boolean returnValue = true;
        try {
            float f = Long.valueOf(value).longValue();
        } catch (NumberFormatException e) {
            returnValue = false;
        }
        return returnValue;
    }
    
	/**
	 * Returns true if the value string contains an even string of [A-F][a-f][0-9]*.
	 * @param value
	 */
	public boolean isValidHex(String value) {
		
		boolean returnVal = true;
		int len = value.length();
		// The length must be even and non-zero; "ABC" fails on length alone.
		if ( (len % 2 == 0) && (len != 0) ) {
			char ch;
			for (int counter = 0; counter < value.length(); counter++) {
				ch = value.charAt(counter);				
				if ( !(Character.isLetterOrDigit(ch))) {
					returnVal = false;
					break;
				}	
				else {
					// Character.isLetterOrDigit also accepts non-ASCII digits, which pass here.
					if (Character.isLetter(ch)) {
						if ( !(( 'a' <= ch && ch <= 'f') || ( 'A' <= ch && ch <= 'F') ) ) {
							returnVal = false;
							break;
						}
					}
				}	
			}
		}
		else
			 returnVal = false;
		
		return returnVal;
	}

	/**
	 * Creates a java.lang.Integer from the string value passed in. Returns null if the string
	 * does not decode to an Integer.
	 * @param value
	 * @return java.lang.Integer or null if the string did not map to a java.lang.Integer 
	 */
	public Integer getValidInteger(String value) {
		Integer result = null;
		try {
			// Any exception, including a null value, gives null.
			result = new Integer(value);
		} catch (Exception e) {
		}
		return result;
	}
    
    
	/**
	 * Returns true if the value string maps to a signed 32 bit integer.
	 * @param value
	 */
	public boolean isValidInteger(String value) {
		boolean returnValue = true;
		try {
			Integer.valueOf(value).intValue();
		} catch (NumberFormatException e) {
			returnValue = false;
		}
		return returnValue;
	}
    
    
    /**
     * Returns the value string that maps to a signed 32 bit integer.
     * @param value
     */
    public int getIntegerValue(String value) {
        int returnValue;
        try {
            returnValue = Integer.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            // An invalid string and "0" both return 0, so callers cannot tell them apart.
            returnValue = 0;
        }
        return returnValue;
    }
    
    
    /**
     * Returns a whether two strings of numbers have the same values.
     * @param val1 , val2
     */
    public boolean isEqual(String val1, String val2) {
        boolean result = false;
        try {            
            // Strings that fail to parse are never equal, even when the strings are identical.
            int a = Integer.valueOf(val1).intValue();
            int b = Integer.valueOf(val2).intValue();
            result = (a == b);
        } catch (NumberFormatException e) {
        }
        return result;
    }
    
    
    /**
     * Returns true if one of the strings within the enumeration holds the value.
     * @param value
     */
    public boolean contains(String value, String[] enumeration) {
        if ((enumeration != null) && (value != null)) {
            for (int i = 0; i < enumeration.length; i++) {
                // A null element in the enumeration throws NullPointerException.
                if (enumeration[i].equals(value)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    
    /**
     * Returns true if the numeric value held in string value is less than the numeric value held in string number.
     * @param value, number
     */
    public boolean isLessThan(String value, String number) {
        boolean returnValue = false;
        try {
            returnValue = (Integer.valueOf(value).intValue() < Integer.valueOf(number).intValue());
        } catch (NumberFormatException e) {
            returnValue = false;
        }
        return returnValue;
    }
    
    
    /**
     * Returns true if the numeric value held in string value is greater than the numeric value held in string number.
     * @param value, number
     */
    public boolean isGreaterThan(String value, String number) {
        // The arguments are swapped, so unparseable input still gives false.
        return isLessThan(number,value);
    }
    
    
    /**
     * Returns true if the numeric value held in string value is less than or equal to the numeric value held in string number.
     * @param value, number
     */
    public boolean isLessThanOrEqualTo(String value, String number) {
        boolean returnValue = false;
        try {
            returnValue = (Integer.valueOf(value).intValue() <= Integer.valueOf(number).intValue());
        } catch (NumberFormatException e) {
            returnValue = false;
        }
        return returnValue;
    }
    
    
    /**
     * Returns true if the numeric value held in string value is greater than or equal to the numeric value held in string number.
     * @param value, number
     */
    public boolean isGreaterThanOrEqualTo(String value, String number) {
        return isLessThanOrEqualTo(number,value);
    }
    
    
    /**
     * Returns true if the integer value string is within the range including min and max
     * @param value, min, max
     */
    public boolean isValidIntegerWithinRangeInclusive(String value, int min, int max) {
        boolean inRange = true;
        try {
            int i = Integer.valueOf(value).intValue();
            if (i < min || i > max)
                inRange = false;
        }
        catch (NumberFormatException e) {
            inRange = false;
        }
        return inRange;
    }
    
    
    /**
     * Returns true if the integer value is within the range including min and max
     * @param value, min, max
     */    
    public boolean isIntegerWithinRangeInclusive(int value, int min, int max) {
        boolean inRange = true;
        try {
            // Nothing in the try can throw NumberFormatException.
            if (value < min || value > max)
                inRange = false;
        }
        catch (NumberFormatException e) {
            inRange = false;
        }
        return inRange;    	
    }
    
    
    /**
     * Returns an object of type Integer from the string value (accepts strings with
     * format 0x hexadecimal).
     * @param value
     */      
    public Integer decodeToHexAndInteger(String value) 
	throws NumberFormatException {    
		// The prefix is lowercase only; "0X10" goes to decimal parsing and throws. "0x1F" gives
		// 31.
		if (value.startsWith("0x")) { //$NON-NLS-1$
			return Integer.valueOf (value.substring(2), 16);
		}
		else {
        	return Integer.valueOf(value);
		}    
    }
    
    /**
     * Returns an object of type Integer from the string value (accepts strings with
     * hexadecimal format 0x and U+).
     * @param value
     */      
    public Integer decodeToUHexAndInteger(String value) 
	throws NumberFormatException {    
		if (value.startsWith("0x")) { //$NON-NLS-1$
			return Integer.valueOf (value.substring(2), 16);
		}
		// "U+0041" gives 65. "u+" is not recognized.
		if (value.startsWith("U+")) { //$NON-NLS-1$
			return Integer.valueOf (value.substring(2), 16);
		}		
		else {
        	return Integer.valueOf(value);
		}    
    }

    
    /**
     * Returns whether the whole number string is not negative.
     * @param value
     */  
    public boolean isValidPosWholeNumber(String value) {
    	if (value == null)
    		return false;
     	try {
    		// Zero counts as valid here; isValidPositiveInteger rejects it.
    		if ((Integer.valueOf(value).intValue()) >= 0) {
    			return true;
     		}    
    		return false;
     	}
    	catch (NumberFormatException e) {
   		}
    	return false;
		}
    
    
	/**
	 * Returns a string that has had all white space removed.
	 * @param value
	 */
			public String trimWhiteSpace(String value) {
		// Removes every whitespace character, inside the string as well as at its ends: "1 2"
		// becomes "12".
		StringBuffer buffer = new StringBuffer(value.length());
		char ch;
		for (int i = 0; i < value.length(); i++) {
			ch = value.charAt(i);
			if (!Character.isWhitespace(ch))
			buffer.append(ch);	
		}
		return buffer.toString();
	}	
    
    /**
     * Returns whether the whole number string is positive integer.
     * @param value
     */  
    public boolean isValidPositiveInteger(String value) {
        if (value == null)
            return false;
        try {
            if ((Integer.valueOf(value).intValue()) > 0) {
                return true;
            }    
            return false;
        }
        catch (NumberFormatException e) {
        }
        return false;
    }
    
    
    /**
     * Returns whether the string is a valid Big Decimal number.
     * @param value
     */  
    public boolean isValidBigDecimal(String value) {
        if (value == null)
            return false;
        try {
        	// Unlike isValidDecimal, this accepts exponents such as "1E3".
        	new BigDecimal(value);
            return true;
        }
        catch (NumberFormatException e) {
        }
        return false;
    }
    
}
