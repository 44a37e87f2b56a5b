package com.ibm.etools.iseries.subsystems.qsys.api;

/**
 * Class that contains public methods to check on if the supplied name
 * is valid based on IBM's (Host) rules.  This is based on the rename
 * constraints that are not dependent on a destination / target.
 */
public class SimpleNameValidator {
	
	public static final int TYPE_NAME  = 0; // general names
	public static final int TYPE_SNAME = 1; // short names
	public static final int TYPE_CNAME = 2; // compatible names
	
	/**
	 * Upper bound for any maxLength. A maxLength below 1 or above 256 makes every name invalid.
	 */
	private final static int MAX_LENGTH = 256;
	private final static int MAX_SNAME_LENGTH = 10;

	private static final String validSpecialCharDollar = "$"; //$NON-NLS-1$
	private static final String validSpecialCharPound = "#"; //$NON-NLS-1$
	private static final String validSpecialCharAt = "@"; //$NON-NLS-1$
	private static final String validNumbers = "0123456789"; //$NON-NLS-1$
	private static final String validNameExtraChars = "."; //$NON-NLS-1$ 
	private static final String validSNameExtrachars = "_"; //$NON-NLS-1$
	/**
	 * Only uppercase letters are accepted, so "abc" fails the first character check.
	 */
	private static final String validFirstChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"+validSpecialCharDollar+validSpecialCharPound+validSpecialCharAt; //$NON-NLS-1$
	private static final String validCNAMEChars = validFirstChars+validNumbers; //$NON-NLS-1$
	private static final String validSNAMEChars = validFirstChars+validNumbers+validSNameExtrachars; //$NON-NLS-1$
	/**
	 * NAME adds '.' to the SNAME set, SNAME adds '_' to the CNAME set, and CNAME allows neither.
	 */
	private static final String validNAMEChars = validSNAMEChars+validNameExtraChars; //$NON-NLS-1$
	
	private static SimpleNameValidator instance;
	
	private SimpleNameValidator() {
	}

	/**
	 * Return the single shared validator instance.
	 * @return Instance for the validator
	 */
	public static synchronized SimpleNameValidator getInstance() {
		if (instance == null){
			instance = new SimpleNameValidator();
		}
		return instance;
	}
	
	/**
	 *  Return if the supplied name is a valid compatible name (CNAME).
	 *  CNAME names are limited to 10 characters with the following rules:
	 *  <li>  Must be between 1 and 10 characters
	 *  <li>  First character must be alphabetic or $ # @
	 *  <li>  Remaining characters may alphanumeric or $ or # or @
	 *  <li>	DBCS is NOT supported
	 * @param name Name to check on if the name passes the compatible naming rules
	 * @return 	true if the supplied name can be verified as a valid Cname. 
	 * 			false if it is a invalid character or exceeds the boundary of the compatible naming rules.
	 */
	public boolean isValidCName(String name) {
		return isValid(name, MAX_SNAME_LENGTH, TYPE_CNAME);
	}
	
	/**
	 *  Return if the supplied name is a valid short name (SNAME).
	 *  SNAME names are limited to 10 characters with the following rules:
	 *  <li>  Must be between 1 and 10 characters
	 *  <li>  First character must be alphabetic or $ # @
	 *  <li>  Remaining characters may alphanumeric or $ or # or @ or _
	 *  @param name Name to check on if the name passes the short naming rules
	 * 	@return true if the supplied name can be verified as a valid sname. 
	 * 			false if it is a invalid character or exceeds the boundary of the short naming rules.
	 */
	public boolean isValidSName(String name) {
		return isValid(name, MAX_SNAME_LENGTH, TYPE_SNAME);
	}
	
	/**
	 * Return if the name is a valid name (up to 256 characters) with the following rules
	 *  <li>  Must be between 1 and maxLength characters, maxLength being between 1 and 256
	 *  <li>  First character must be alphabetic or $ # @
	 *  <li>  Remaining characters may alphanumeric or $ or # or @ or _ or period(.)
	 * @param name  Name checked on its validity
	 * @param maxLength Valid maximum length in which the verification is peformed for validity
	 * @return  true if the supplied name can be verified as a valid name. 
	 * 			false if it is a invalid character or exceeds the boundary of the maximum length
	 */
	public boolean isValidName(String name, int maxLength) {
		return isValid(name, maxLength, TYPE_NAME);
	}

	/**
	 * Return if the name is a valid name up to 256 characters.
	 * This has the following rules to apply for the name.
	 *  <li>  Must be between 1 and 256 characters
	 *  <li>  First character must be alphabetic or $ # @
	 *  <li>  Remaining characters may alphanumeric or $ or # or @ or _ or period(.)
	 * @param name Name verify if it follows the naming rules
	 * @return true if the supplied name can be verified as a valid name
	 * 			false if it is a invalid character or exceeds the boundary of the naming rules 
	 */
	public boolean isValidName(String name) {
		return isValid(name, MAX_LENGTH, TYPE_NAME);
	}
	/**
	 * Validate the supplied arguments for name on name, maxLength and type.
	 * @param name Name to check
	 * @param maxLength Maximum allowed length
	 * @param type Type of name
	 * @return true if the name passes all checks
	 */
	private boolean isValid(String name, int maxLength, int type){
		// exit parameters on length not correct
		if (invalidLength(name, maxLength)){
			return false;
		}
		
		// exit parameters on invalid first character
		if (invalidFirstChar(name)){
			return false;
		}
		
		// exit out of name possesses invalid characters beyond first char.
		if (invalidBeyondFirstChar(name, type)){
			return false;
		}
		
		// All is true for the supplied name.
		return true;
	}

	/**
	 * Edit the supplied name beyond the first char
	 * @param name Name to verify
	 * @param type Type of name
	 * @return true if a character after the first one is not allowed for the type
	 */
	private boolean invalidBeyondFirstChar(String name, int type) {
		char charTemp;
		for (int i = 1; i < name.length(); i++){
			charTemp = name.charAt(i);
			// Any type other than TYPE_NAME or TYPE_SNAME is checked against the CNAME set.
			switch(type){
			case TYPE_NAME:
				if (validNAMEChars.indexOf(charTemp) < 0){
					return true;
				}
				break;
			case TYPE_SNAME:
				if (validSNAMEChars.indexOf(charTemp) < 0){
					return true;
				}
				break;
			default:
				if (validCNAMEChars.indexOf(charTemp) < 0){
					return true;
				}
			}
			
		}
		return false;
	}
	
	/**
	 * Generate a name for general purpose naming, shortened to the
	 * length allowed for the type.
	 * @param type Types of naming constraints
	 * @param name Name for which to use on the generation
	 * @param maxLen Maximum length to use on the generation of a name
	 * @return generated name
	 */
	private String generateValidName(int type, String name, int maxLen){
		String retValue;
		
		switch(type){
		case TYPE_NAME:
			if (maxLen > MAX_LENGTH){
				retValue = swapInvalidChars(name, MAX_LENGTH, validNameExtraChars);
			} else {
				retValue = swapInvalidChars(name, maxLen, validNameExtraChars);
			}
			break;
		case TYPE_SNAME:
			retValue = swapInvalidChars(name, MAX_SNAME_LENGTH, validSNameExtrachars);
			break;
		default:
			retValue = swapInvalidChars(name, MAX_SNAME_LENGTH, validSpecialCharPound);
			break;
		}
		return retValue;
	}

	/**
	 * Shorten the name to the maximum length. The replacement character is not used.
	 * @param name Name to verify
	 * @param maxLen Maximum length to verify
	 * @param replace Replacement character, currently unused
	 * @return Shortened name, or a fail-safe name when the name is empty
	 */
	private String swapInvalidChars(String name, int maxLen, String replace) {
		String  retValue;
		int len = maxLen;
		String dftOut = "SIMPLENAME"; // Simple name fail safe. //$NON-NLS-1$
		
		// Empty name - return the fail-safe name
		if (name == null || name.trim().length() < 1){
			return dftOut;
		}
		retValue = name;
		
		if (invalidLength(name, maxLen)){
			if (maxLen < 1){
				maxLen = MAX_SNAME_LENGTH;
			} 
			if (maxLen > MAX_LENGTH){
				len = MAX_LENGTH;
			}
		}
		
		if (name.trim().length() > len){
			retValue = name.subSequence(1, len).toString();
		}

		return retValue;
	}

	/**
	 * Validate if the string length is valid
	 * @param name String to check on length only
	 * @param max Maximum length to check on
	 * @return	true if the string length is not valid
	 * 			false when the string length is ok.
	 */
	private boolean invalidLength(String name, int max){
		// A limit outside 1..256 fails every name. For example, "ABC" with max 0 is invalid.
		if (max < 1 || max > MAX_LENGTH){
			return true;
		}
		
		if (name == null || name.trim().length() < 1){
			return true;
		}
		
		// Surrounding blanks do not count. "AB   " has length 5 but passes a max of 2.
		if (name.trim().length() > max){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Check on if the first character is good
	 * @param name Name to check
	 * @return true if the first charcter of the name is invalid and require a change
	 * 			false if all is good on the first character or the name is blank
	 */
	private boolean invalidFirstChar(String name) {
		// Not checking for blank data
		if (name ==null|| name.trim().length() < 1){
			return false;
		}
		
		// First Char is always alphabetics or $#@
		char first = name.charAt(0);
		// A digit, '_' or '.' is never allowed first, so "1ABC" is invalid.
		if (validFirstChars.indexOf(first) < 0){
			return true;
		}
		
		return false;
	}


	
}
