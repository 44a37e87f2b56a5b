package com.ibm.etools.msg.editor.util;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.terminal.common.util.COBOLNameValidator;

/**
 * The helper utility class for attribute validator.
 * 
 */
public class AttributeValidatorHelper implements IMSGModelConstants, IMSGNLConstants{
	
	/**
	 * Single shared instance, created lazily on first use by getInstance().
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	private static AttributeValidatorHelper fValidateHelper = null;
	private static MSGEditorPlugin fErrorHandle = MSGEditorPlugin.getPlugin();

	/**
	 *  Construct a new instance of AttributeValidatorHelper.
	 */
	private AttributeValidatorHelper() {
	}

	/**
     * Returns the single instance of AttributeValidatorHelper.
     *  
     * @return The single instance of AttributeValidatorHelper
     */
	public static AttributeValidatorHelper getInstance() {
		// The lazy creation is unsynchronized, so concurrent first calls can create more than one
		// instance. The instance holds no state of its own, so the copies behave the same.
		if (fValidateHelper == null) {
			fValidateHelper = new AttributeValidatorHelper();
		}
		
		return fValidateHelper;
	}
	/**
	 * Returns true if the given object is valid in the context of AlignmentPadChar property
	 * 
	 * @param objectToCheck the value for the property
	 * @return True if the given string is valid for the AlignmentPadChar property otherwise false
	 */
	public boolean isValidAlignmentPaddingChar(String objectToCheck) {
		
		//if object is null return false.
		if (objectToCheck == null) {
			return false;
		}
		
		//Nul and Space are acceptable input
		if ( objectToCheck.equalsIgnoreCase("NUL")) { //$NON-NLS-1$
			return true;
		}
		if ( objectToCheck.equalsIgnoreCase("SPACE")) { //$NON-NLS-1$
			return true;
		}
		
		// Accepts exactly one character between matching quotes, such as 'A' or "A". Mismatched
		// quotes such as 'A" fall through to the hex decode below.
		if ( objectToCheck.length() == 3) {
			if(objectToCheck.charAt(0) == '\''){
				if(objectToCheck.charAt(2) == '\''){ //character in single quotes
					return true;						
				}				
			}else if(objectToCheck.charAt(0) == '\"'){
				if(objectToCheck.charAt(2) == '\"'){ //character in double quotes
					return true;						
				}				
			}
		}
		
		//object could be in form: 0x00,0xff,0x28....so must be in hex
		Integer hexEncodedInt = null;
		try {
			hexEncodedInt = PrimitiveTypeValidator.getInstance().decodeToUHexAndInteger(objectToCheck);
		} catch (NumberFormatException exc) {
			return false;
		}
		
		// The upper bound always holds for an int, so this check only rejects negative values.
		if (hexEncodedInt.intValue() >= 0 && hexEncodedInt.intValue() <= Integer.MAX_VALUE) { 
			return true;
		} 

		return false;
		
	}
	
	/**
	 * Returns true if the given object is valid in the context of DateFormat property.
	 * 
	 * @param objectToCheck the value for the property
	 * @return True if the given string is valid for the DateFormat property, otherwise false
	 */
	public boolean isValidDateFormat(String objectToCheck) {

		// The tokenizer splits the pattern on these letters. Runs of the same letter are collapsed
		// into one code letter, and any other character is skipped.
		char dateFormatToken[] = { 'Y' , 'y' , 'M' , 'm' , 'D' , 'd' };
		char currentToken;
		String [] Format = {"YMD", "YDM", "MYD", "MDY", "DYM", "DMY"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		String detect = new String();
		int tokenCount = 0;
		
		detect ="";
		MRPluginTokenizer tokenizer = new MRPluginTokenizer(objectToCheck, dateFormatToken );
		currentToken = tokenizer.nextToken();
		
		// A year run must be 2 to 4 letters long, and a month or day run 1 to 2; any other length
		// adds "E". Example: "YYYY-MM-DD" gives "YMD", which is valid. "Y-MM-DD" gives "EMD" and
		// "DD-MM-DD-YY" gives "DMDY", both invalid.
		do {
			if (currentToken == 'y' || currentToken == 'Y') {
				tokenCount = 0;					
				do  {
					tokenCount++;
					currentToken = tokenizer.nextToken();
				} while (currentToken == 'y' || currentToken == 'Y');
				if (tokenCount < 2 || tokenCount > 4) {
					detect += "E"; //$NON-NLS-1$
				} else {
					detect += "Y"; //$NON-NLS-1$
				}
			} else if (currentToken == 'm' || currentToken == 'M') {
				tokenCount = 0;
				do  {
					tokenCount++;
					currentToken = tokenizer.nextToken();
				} while (currentToken == 'm' || currentToken == 'M');
				if (tokenCount < 1 || tokenCount > 2) {
					detect += "E"; //$NON-NLS-1$
				} else {
					detect += "M"; //$NON-NLS-1$
				}			
			} else if (currentToken == 'd' || currentToken == 'D') {
				tokenCount = 0;
				do  {
					tokenCount++;
					currentToken = tokenizer.nextToken();
				} while (currentToken == 'd' || currentToken == 'D');
				if (tokenCount < 1 || tokenCount > 2) {
					detect += "E"; //$NON-NLS-1$
				} else {
					detect += "D"; //$NON-NLS-1$
				}
			} else {
				currentToken = tokenizer.nextToken();
			}

		} while (currentToken != MRPluginTokenizer.DONE );
		
		// The pattern is valid only if it has exactly one year, one month and one day, in one of
		// the six orders below.
		for(int i=0; i<Format.length; i++) {
			if (detect.equals(Format[i])) {
				return true;
			}
		}
		
		return false;
	}
		
	/**
	 * Returns true if the given object is valid in the context of PadChar property.
	 * 
	 * @param objectToCheck the value for the property
	 * @return True if the given string is valid for PadChar property otherwise false
	 */
	public boolean isValidPaddingChar(String objectToCheck) {
		
		//Nul and Space are acceptable input
		if ( objectToCheck.equalsIgnoreCase("NUL")) { //$NON-NLS-1$
			return true;
		}
		if ( objectToCheck.equalsIgnoreCase("SPACE")) { //$NON-NLS-1$
			return true;
		}
		
		if ( objectToCheck.length() == 3) {
			if(objectToCheck.charAt(0) == '\''){
				if(objectToCheck.charAt(2) == '\''){ //character in single quotes
					return true;						
				}				
			}else if(objectToCheck.charAt(0) == '\"'){
				if(objectToCheck.charAt(2) == '\"'){ //character in double quotes
					return true;						
				}				
			}
		}
		
		//object could be in form: 0x00,0xff,0x28....so must be in hex
		Integer hexEncodedInt = null;
		try {
			hexEncodedInt = PrimitiveTypeValidator.getInstance().decodeToUHexAndInteger(objectToCheck);
		} catch (NumberFormatException exc) {
			return false;
		}
		
		if (hexEncodedInt.intValue() >= 0 && hexEncodedInt.intValue() <= Integer.MAX_VALUE) { 
			return true;
		} 

		return false;
	}
	
	/**
	 * Returns an error message if the given object is not a positive whole number
	 * between 0 and maxLen inclusive.
	 * 
	 * @param objectToCheck the value for the property named by string
	 * @param propertyName the display name of the property used in error messages
	 * @param maxLen the maximum value
	 * @return An error message if the given object is not valid, otherwise null.
	 */
	public String isValidPosWholeNumberWithMaxLen(String objectToCheck, 
				String propertyName, int maxLen) {
		
		// Both ends are inclusive: with maxLen 10, both "0" and "10" pass.
		return isValidIntegerWithinRangeInclusive(objectToCheck, propertyName, 0, maxLen);
	}
	
	private String getIntegerAsString(int maxLen) {
		Integer maxIntegerValue = new Integer(maxLen);
		return maxIntegerValue.toString() ; 
    }

    /**
	 * Returns an error message if the given object is not valid for a integer 
	 * that is between or equal to min and max.
	 * <P>
	 * 
	 * @param objectToCheck the value for the property named by string
	 * @param propertyName the display name of the property used in error messages
	 * @param min the minimum value
	 * @param max the max value
	 * @return An error message if the given object is not an integer between or equal to min and max, otherwise
	 * null.
	 */
	public String isValidIntegerWithinRangeInclusive(String objectToCheck, 
				String propertyName, int min, int max) {
	
		// The message is built on every call, even when the value turns out to be valid.
		String errMsg = fErrorHandle.getMessageFormat("Messages.Error.InvalidIntegerRange", //$NON-NLS-1$
				propertyName, min, max);
		
		if (PrimitiveTypeValidator.getInstance().isValidIntegerWithinRangeInclusive(objectToCheck, min, max)) {
			return null;
		} else {
			return errMsg;
		}
	}

	/**
	 * Returns an error message if the given object is not valid for a integer.
	 * <P>
	 * 
	 * @param objectToCheck the value for the property named by string
	 * @param propertyName the display name of the property used in error messages
	 * @return An error message if the given object is not an integer, otherwise
	 * null.
	 */
	public String isValidInteger(String objectToCheck, String propertyName) {
		
		// Using the full int range means this checks only that the text parses as an int.
		return isValidIntegerWithinRangeInclusive(objectToCheck, propertyName, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Returns an error message if the given object is not valid for positive whole number.
	 * <P>
	 * This is similar to {@link #isValidInteger(String, String)}, the only difference being that 
	 * the value must not be negative.
	 * 
	 * @param objectToCheck the value for the property named by string
	 * @param propertyName the display name of the property used in error messages
	 * @return An error message if the given object is not positive whole number, otherwise
	 * null.
	 */
	public String isValidPosWholeNumber(String objectToCheck, String propertyName) {

		return isValidIntegerWithinRangeInclusive(objectToCheck, propertyName, 0, Integer.MAX_VALUE);
	}

	/**
	 * Checks if the given name is a valid name for specifying a wire format object for a
	 * message set.
	 * <P>
	 * The name must not be empty, must not be longer than 120 characters and must not
	 * already be used by another wire format rep of the message set.
	 * <P>
	 * @param messageSet the message set to check for the duplication, required
	 * @param excludeWireFormatRep the wire format rep to exclude from the duplicate name check
	 * @param checkName the name to be checked
	 * @param noLoadMRProjRepClass the rep class
	 * @return An error message (related to the prop) if the given name is not valid 
	 * within the given message set, otherwise null.
	 */
	public String isValidWireFormatName(MRMessageSet messageSet, MRMessageSetWireFormatRep excludeWireFormatRep, 
	        String checkName, Class noLoadMRProjRepClass) {
	
		String propName = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
		MRMessageSetRepHelper messageSetRepHelper = new MRMessageSetRepHelper(messageSet);
		
		// check for empty name
		if (checkName.length() == 0) {
			return fErrorHandle.getMessageFormat("Messages.Error.EmptyString", //$NON-NLS-1$
					propName);
		}
		
		// check for length
		if (checkName.length() > 120) {
			return fErrorHandle.getMessageFormat("Messages.Error.PropHasOver120Chras", //$NON-NLS-1$
					propName);
		}
		
		// check for uniqueness
		boolean isDuplicate = messageSetRepHelper.isDuplicateMRMessageSetRep(excludeWireFormatRep, checkName);
		if (isDuplicate) {
			return fErrorHandle.getMessageFormat("Messages.Error.Duplicate", //$NON-NLS-1$
					propName);
		}

		return null;  // passed validation
	}

	/**
	 * Returns an error message if the given name is an invalid xml name or
	 * returns null if the name is valid.
	 * <P>
	 * This is just a wrapper for {@link XMLUtilityValidation#isValidXMLName(String)}, 
	 * for use in property input validation.
	 * 
     * @param propertyName the propertyName of the attribute whose name is being validated
	 * @param checkName the name to check
	 * @return An error message if this is an invalid XML name, otherwise null.
	 */
	public String isValidXMLName(String propertyName, String checkName) {
		if (!XMLUtilityValidation.getInstance().isValidXMLName(checkName)) {
		    return fErrorHandle.getMessageFormat("Messages.Error.InvalidXMLName", propertyName); //$NON-NLS-1$
		}
		
		return null;
	}

	/**
	 * Returns an error message if the given name cannot be converted to a COBOL name
	 * or is an invalid XSD NCNAME, or returns null if the name is valid.
	 * 
	 * @param checkName the name to check
	 * @return An error message if this is an invalid name, otherwise null.
	 */
	public String isValidXSDNamedComponentNCName(String checkName) {
	    String propName = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
		// Make sure the name is Valid.
        String rc = COBOLNameValidator.validateNameToConvertToCOBOLName(checkName);
        if (rc != null)
            return rc;
		return isValidNCName(propName, checkName);
	}
	
	/**
	 * Returns an error message if the given name is an invalid XSD NCNAME 
	 * or returns null if the name is valid.
	 * <P>
	 * This is just a wrapper for {@link XMLUtilityValidation#isValidNCName(String)}, 
	 * for use in property input validation.
     *
	 * @param checkName the name to check
	 * @return An error message if this is an invalid XSD NCNAME, otherwise null.
	 */
	public String isValidNCName(String propertyName, String checkName) {
		if (!XMLUtilityValidation.getInstance().isValidNCName(checkName)) {
		    return fErrorHandle.getMessageFormat("Messages.Error.InvalidNCName", propertyName); //$NON-NLS-1$
		}
		
		return null;
	}

	/**
	 * Returns an error message if the given name is an invalid XWF
	 * XMLName property value.  If it is valid, we return null.
	 * 
	 * @param checkName
	 *            the name to be checked
	 * @return An error message if the given name is not a valid XML name,
	 *         otherwise null.
	 */
	public String isValidXWFXMLName(String checkName) {
		
		String propName = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLName"); //$NON-NLS-1$
		return isValidXMLName(propName,checkName);
	}
}
