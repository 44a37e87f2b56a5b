package com.ibm.etools.sfm.cia.generator.util;

import java.text.StringCharacterIterator;

/**
 * Utility class for the generators.
 */

public class MRPluginUtil {
	public static final String copyright = "Licensed Materials - Property of Example Vendor " + "5655-F25 5639-L40 AIMCSFM00 (C) "
			+ "Copyright Example Vendor 2000, 2005 " + "All Rights Reserved. " + "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Vendor.";

	// Data types
	public final static String TYPE_DECIMAL = "DECIMAL";

	public final static String TYPE_DOUBLE = "DOUBLE";

	public final static String TYPE_LONG = "LONG";

	public final static String TYPE_SHORT = "SHORT";

	public final static String TYPE_BINARY = "BINARY";

	public final static String TYPE_BOOLEAN = "BOOLEAN";

	public final static String TYPE_INTEGER = "INTEGER";

	public final static String TYPE_INT = "INT";

	public final static String TYPE_FLOAT = "FLOAT";

	public final static String TYPE_STRING = "STRING";

	public final static String TYPE_ANY = "ANYSIMPLETYPE";

	public final static String TYPE_UNKNOWN = "";

	static final char DASH = '-';

	static final char UNDERSCORE = '_';

	/**
	 * Lowercase only; "0X" is not treated as a hex prefix by decodeToInteger.
	 */
	static final String HEX_PREFIX = "0x";

	/**
	 * Used as the name limit in convertToCobolName and isValidCobolName.
	 */
	static final int MAX_COBOL_NAME_LEN = 30;

	/**
	 * Used both for copybook base names and for COBOL file names.
	 */
	static final int MAX_COBOL_CPYBK_LEN = 8;

	static final int MAX_COBOL_EXT_LEN = 3;

	/**
	 * Upper bound on the length of a CICS transaction ID built by convertToCICSTranID.
	 */
	static final int MAX_CICS_TRAN_LEN = 4;
	
	/**
	 * Matched exactly and case-sensitively by isCobolKeyword, so entries must stay upper case.
	 */
	static final String [] COBOL_KEYWORDS = {"ACCEPT", "ACCESS", "ADD", "ADDRESS", "ADVANCING", "AFTER", "ALL", "ALLOWING", "ALPHABET", "ALPHABETIC",
	"ALPHABETIC-LOWER", "ALPHABETIC-UPPER", "ALPHANUMERIC", "ALPHANUMERIC-EDITED", "ALSO", "ALTER", "ALTERNATE", "AND", "ANY", "APPLY",
	"ARE", "AREA", "AREAS", "ARITHMETIC", "ASCENDING", "ASSIGN", "AT", "AUTHOR", "B-AND", "B-EXOR", "B-LESS", "B-NOT", "B-OR", "BASIS", "BEFORE",
	"BEGINNING", "BINARY", "BIT", "BITS", "BLANK", "BLOCK", "BOOLEAN", "BOTTOM", "BY", "CALL", "CANCEL", "CBL", "CD", "CENTERED", "CF", "CH", "CHAIN",
	"CHAINING", "CHARACTER", "CHARACTERS", "CLASS", "CLOCK-UNITS", "CLOSE", "COBOL", "CODE-SET", "CODE", "COLLATING", "COLOR", "COLUMN", "COM-REG",
	"COMMA", "COMMIT", "COMMON", "COMMUNICATION", "COMP-1", "COMP-2", "COMP-3", "COMP-4", "COMP-5", "COMP-6", "COMP-7", "COMP-8", "COMP-9", "COMP",
	"COMPUTATIONAL-1", "COMPUTATIONAL-2", "COMPUTATIONAL-3", "COMPUTATIONAL-4", "COMPUTATIONAL-5", "COMPUTATIONAL-6", "COMPUTATIONAL-7",
	"COMPUTATIONAL-8", "COMPUTATIONAL-9", "COMPUTATIONAL", "COMPUTE", "CONFIGURATION", "CONNECT", "CONTAINED", "CONTAINS", "CONTENT", "CONTINUE",
	"CONTROL", "CONTROLS", "CONVERTING", "COPY", "CORR", "CORRESPONDING", "COUNT", "CURRENCY", "CURRENT", "CYCLE", "DATA", "DATE-COMPILED",
	"DATE-WRITTEN", "DATE", "DAY-OF-WEEK", "DAY", "DB", "DB-ACCESS-CONTROL-KEY", "DB-DATA-NAME", "DB-EXCEPTION", "DB-FORMAT'NAME", "DB-RECORD-NAME",
	"DB-SET-NAME", "DB-STATUS", "DBCS", "DE", "DEBUG-CONTENTS", "DEBUG-ITEM", "DEBUG-LINE", "DEBUG-NAME", "DEBUG-SUB-1", "DEBUG-SUB-2", "DEBUG-SUB-3",
	"DEBUGGING", "DECIMAL-POINT", "DECLARATIVES", "DEFAULT", "DELETE", "DELIMITED", "DELIMITER", "DEPENDING", "DESCENDING", "DESTINATION", "DETAIL",
	"DISABLE", "DISCONNECT", "DISPLAY", "DISPLAY-1", "DISPLAY-2", "DISPLAY-3", "DISPLAY-4", "DISPLAY-5", "DISPLAY-6", "DISPLAY-7", "DISPLAY-8",
	"DISPLAY-9", "DIVIDE", "DIVISION", "DOWN", "DUPLICATE", "DUPLICATES", "DYNAMIC", "EGCS", "EGI", "EJECT", "ELSE", "EMI", "EMPTY", "ENABLE",
	"END-ACCEPT", "END-ADD", "END-CALL", "END-COMPUTE", "END-DELETE", "END-DISABLE", "END-DIVIDE", "END-ENABLE", "END-EVALUATE", "END-IF",
	"END-MULTIPLY", "END-OF-PAGE", "END-PERFORM", "END-READ", "END-RECEIVE", "END-RETURN", "END-REWRITE", "END-SEARCH", "END-SEND", "END-START",
	"END-STRING", "END-SUBTRACT", "END-TRANSCEIVE", "END-UNSTRING", "END-WRITE", "END", "ENDING", "ENTER", "ENTRY", "ENVIRONMENT", "EOP", "EQUAL",
	"EQUALS", "ERASE", "ERROR", "ESI", "EVALUATE", "EVERY", "EXACT", "EXCEEDS", "EXCEPTION", "EXCLUSIVE", "EXIT", "EXTEND", "EXTERNAL", "FALSE", "FD",
	"FETCH", "FILE-CONTROL", "FILE", "FILLER", "FINAL", "FIND", "FINISH", "FIRST", "FOOTING", "FOR", "FORM", "FORMAT", "FREE", "FROM", "FUNCTION",
	"GENERATE", "GET", "GIVING", "GLOBAL", "GO", "GOBACK", "GREATER", "GROUP", "HEADING", "HIGH-VALUE", "HIGH-VALUES", "I-O-CONTROL", "I-O", "ID",
	"IDENTIFICATION", "IF", "IN", "INDEX", "INDEXED", "INDEX-1", "INDEX-2", "INDEX-3", "INDEX-4", "INDEX-5", "INDEX-6", "INDEX-7", "INDEX-8",
	"INDEX-9", "INDICATE", "INITIAL", "INITIALIZE", "INITIATE", "INPUT-OUTPUT", "INPUT", "INSERT", "INSPECT", "INSTALLATION", "INTO", "INVALID",
	"IS", "JUST", "JUSTIFIED", "KANJI", "KEY", "LABEL", "LAST", "LD", "LEADING", "LEFT", "LENGTH", "LENGTH-CHECK", "LESS", "LIMIT", "LIMITS",
	"LINAGE-COUNTER", "LINAGE", "LINE-COUNTER", "LINE", "LINES", "LINKAGE", "LOCALLY", "LOCK", "LOW-VALUE", "LOW-VALUES", "MEMBER", "MEMORY",
	"MERGE", "MESSAGE", "MODE", "MODIFY", "MODULES", "MORE-LABELS", "MOVE", "MULTIPLE", "MULTIPLY", "NATIVE", "NEGATIVE", "NEXT", "NO", "NORMAL",
	"NOT", "NULL", "NUMBER", "NUMERIC-EDITED", "NUMERIC", "OBJECT-COMPUTER", "OCCURS", "OF", "OFF", "OMITTED", "ON", "ONLY", "OPEN", "OPTIONAL",
	"OR", "ORDER", "ORGANIZATION", "OTHER", "OTHERS", "OUTPUT", "OVERFLOW", "OWNER", "PACKED-DECIMAL", "PADDING", "PAGE-COUNTER", "PAGE", "PARAGRAPH",
	"PASSWORD", "PERFORM", "PF", "PH", "PIC", "PICTURE", "PLUS", "POINTER", "POSITION", "POSITIVE", "PRESENT", "PRINTING", "PRIOR", "PROCEDURE",
	"PROCEDURE-POINTER", "PROCEDURES", "PROCEED", "PROGRAM-ID", "PROGRAM", "PROMPT", "PROTECTED", "PURGE", "QUEUE", "QUOTE", "QUOTES", "RANDOM", "RD",
	"READ", "READY", "REALM", "RECEIVE", "RECONNECT", "RECORD", "RECORD-NAME", "RECORDING", "RECORDS", "REDEFINES", "REEL", "REFERENCE", "REFERENCES",
	"RELATION", "RELATIVE", "RELEASE", "RELOAD", "REMAINDER", "REMOVAL", "RENAMES", "REPEATED", "REPLACE", "REPLACING", "REPORT", "REPORTING",
	"REPORTS", "RERUN", "RESERVE", "RESET", "RETAINING", "RETRIEVAL", "RETURN", "RETURN-CODE", "RETURN-VIDEO", "REVERSED", "REWIND", "REWRITE",
	"RF", "RH", "RIGHT", "ROLLBACK", "ROUNDED", "RUN", "SAME", "SCREEN", "SD", "SEARCH", "SECTION", "SECURITY", "SEGMENT-LIMIT", "SEGMENT", "SELECT",
	"SEND", "SENTENCE", "SEPARATE", "SEQUENCE", "SEQUENTIAL", "SERVICE", "SESSION-ID", "SET", "SHARED", "SHIFT-IN", "SHIFT-OUT", "SIGN", "SIZE", 
	"SKIP1", "SKIP2", "SKIP3", "SORT-MERGE", "SORT-CORE-SIZE", "SORT-FILE-SIZE", "SORT-MERGE", "SORT-MESSAGE", "SORT-MODE-SIZE", "SORT-RETURN", "SORT",
	"SOURCE-COMPUTER", "SOURCE", "SPACE", "SPACES", "SPECIAL-NAMES", "STANDARD-1", "STANDARD-2", "STANDARD-3", "STANDARD-4", "STANDARD", "START", 
	"STATUS", "STOP", "STORE", "STRING", "SUB-QUEUE-1", "SUB-QUEUE-2", "SUB-QUEUE-3", "SUB-SCHEMA", "SUBTRACT", "SUM", "SUPPRESS", "SYMBOLIC", 
	"SYNC", "SYNCHRONIZED", "TABLE", "TALLY", "TALLYING", "TAPE", "TENANT", "TERMINAL", "TERMINATE", "TEST", "TEXT", "THAN", "THEN", "THROUGH", 
	"THRU", "TIME", "TIMEOUT", "TIMES", "TITLE", "TO", "TOP", "TRACE", "TRAILING", "TRANSCEIVE", "TRUE", "TYPE", "UNDERLINED", "UNEQUAL", "UNIT", 
	"UNLOCK", "UNSTRING", "UNTIL", "UP", "UPDATE", "UPON", "UPPER", "USAGE", "USAGE-MODE", "USE", "USING", "VALID", "VALIDATE", "VALUE", "VALUES", 
	"VARYING", "WAIT", "WHEN", "WHEN-COMPILED", "WITH", "WITHIN", "WORDS", "WORKING-STORAGE", "WRITE", "WRITE-ONLY", "ZERO", "ZEROES", "ZEROS"
	};
	

	/**
	 * Converts the given name to a valid C file name. If the name contains a dot
	 * (.) character, it will be converted to an underscore (_). Invalid
	 * characters rule the name invalid. Invalid means that an empty string, "",
	 * is returned.
	 * 
	 * @param name
	 *            original name
	 * 
	 * @return name a valid C file name
	 */
	public static String convertToCFileName(String name) {
		String result = convertToCName(name);

		// An invalid name converts to "", and this check keeps it "" without a ".h" suffix.
		// Callers can then still detect the failure.
		if (!result.equals("")) {
			result = result + ".h";
		}

		return result;
	}

	/**
	 * Converts the given valid C name to a valid C file name.
	 * 
	 * @param name
	 *            original name
	 * 
	 * @return name a valid C file name
	 */
	public static String convertToCFileNameFromCName(String name) {
		String result = name;

		// An empty name stays "" with no suffix. Any other text gets ".h" appended without further
		// checks.
		if (!result.equals("")) {
			result = result + ".h";
		}

		return result;
	}

	/**
	 * Converts the original name to a CICS transaction ID. Original name is
	 * truncated down to four characters. Invalid characters and any leading
	 * non-alphabetic characters are ignored.
	 * 
	 * If the original name contains no alphabetic characters, then an empty
	 * string ("") is returned.
	 * 
	 * Note: This method does not change the case of characters.
	 * 
	 * @param name
	 *            original name
	 * 
	 * @return name a CICS transaction ID
	 */
	public static String convertToCICSTranID(String name) {
		String result = name;
		StringBuffer temp;
		int index = 0;

		// Truncate leading non-alphabetic characters.
		while (index < result.length()
				&& !Character.isLetter(result.charAt(index))) {
			// Skips everything up to the first letter, including digits, which may not lead a
			// transaction ID.
			index++;
		}

		// Return empty string if no alphabetic characters.
		if (index == result.length()) {
			return "";
		}

		result = result.substring(index);
		temp = new StringBuffer(result);

		// Index will be the index of the position to place next char into temp.
		index = 0;

		// temp is a copy of result, so index never passes i and setCharAt stays in bounds. The
		// loop stops once four characters (MAX_CICS_TRAN_LEN) have been kept.
		for (int i = 0; i < result.length() && index != MAX_CICS_TRAN_LEN; i++) {
			char tempChar = result.charAt(i);

			// Letters and digits are kept and all other characters are dropped, so keeping four of
			// them may read further into the input.
			if (Character.isLetterOrDigit(tempChar)) {
				if (Character.isLetter(tempChar)) {
				}
				temp.setCharAt(index, tempChar);
				index++;
			}
		}

		// The copy still holds the tail of the original text, so only the first index characters
		// are returned. For example, "12ab-cd9x" becomes "ab-cd9x" after the leading digits are
		// stripped, and the result is "abcd". Case is not changed.
		return temp.toString().substring(0, index);
	}

	/**
	 * Converts the original name to a valid C name. Dots are replaced by
	 * underscores. Any other invalid character after the first one rules the
	 * name invalid, in which case an empty string ("") is returned.
	 * 
	 * Note: This method does not change the case of characters
	 * 
	 * 
	 * @param name
	 *            original name
	 * 
	 * @return name a C name
	 */
	public static String convertToCName(String name) {
		String result = name;
		// Dots are replaced before the check, so they pass as underscores. For example, "a.b"
		// returns "a_b", while "a-b" returns "".
		String temp = name.replace('.', UNDERSCORE);

		// The check starts at index 1, so the first character is returned as given.
		for (int i = 1; i < temp.length(); i++) {
			if (!Character.isLetterOrDigit(temp.charAt(i))
					&& temp.charAt(i) != UNDERSCORE) {
				return "";
			}
		}
	
		return temp;
	}

	/**
	 * Converts the original name to valid COBOL file name. Original name is
	 * truncated to 8 characters. Invalid characters and any leading non-alphabetic
	 * characters are ignored.
	 * 
	 * If the original name is empty after all conversions, then an empty string ("")
	 * is returned.
	 * 
	 * Note: This method automatically changes lower case characters to upper case.
	 * 
	 * 
	 * @param name
	 *            original name
	 * 
	 * @return name a valid COBOL file name
	 */
	public static String convertToCobolFileName(String name) {
		String result = name;
		StringBuffer temp;
		int index = 0;

		// Truncate leading non-alphabetic characters.
		while (index < result.length()
				&& !Character.isLetter(result.charAt(index))) {
			index++;
		}

		// Return empty string if no alphabetic characters.
		if (index == result.length()) {
			return "";
		}

		result = result.substring(index);
		temp = new StringBuffer(result);

		// Index will be the index of the position to place next char into temp.
		index = 0;

		// The file name uses the same 8-character limit as copybooks (MAX_COBOL_CPYBK_LEN). For
		// example, "my_file.txt" gives "MYFILETX".
		for (int i = 0; i < result.length() 
				&& index != MAX_COBOL_CPYBK_LEN; i++) {
			char tempChar = result.charAt(i);

			// Characters other than letters and digits, such as dots or underscores, are dropped
			// without taking a slot.
			if (Character.isLetterOrDigit(tempChar)) { // force to upper case
				if (Character.isLetter(tempChar) && Character.isLowerCase(tempChar)) {
					tempChar = Character.toUpperCase(tempChar);
				}
				temp.setCharAt(index, tempChar);
				index++;
			}
		}

		return temp.toString().substring(0, index);
	}

	/**
	 * Converts the original name to valid COBOL copybook name. Original name is
	 * truncated to 8 characters. Invalid characters and any leading non-alphabetic
	 * characters are ignored.
	 * 
	 * If the original name contains no alphabetic characters, then an empty
	 * string ("") is returned.
	 * 
	 * Note: This method automatically changes lower case characters to upper case.
	 * 
	 * 
	 * @param name
	 *            original name
	 * 
	 * @return name a valid COBOL copybook name
	 */
	public static String convertToCobolCpyName(String name) {
		String result = name;
		StringBuffer temp;
		int index = 0;

		// Truncate leading non-alphabetic characters.
		while (index < result.length()
				&& !Character.isLetter(result.charAt(index))) {
			index++;
		}

		// Return empty string if no alphabetic characters.
		if (index == result.length()) {
			return "";
		}

		result = result.substring(index);
		temp = new StringBuffer(result);

		// Index will be the index of the position to place next char into temp.
		index = 0;

		for (int i = 0; i < result.length() 
				&& index != MAX_COBOL_CPYBK_LEN; i++) {
			char tempChar = result.charAt(i);
			
			// The extension in the input is not kept. Its dot is dropped, and its letters count
			// toward the 8 characters like any others.
			if (Character.isLetterOrDigit(tempChar)) { // force to upper case
				if (Character.isLetter(tempChar) && Character.isLowerCase(tempChar)) {
					tempChar = Character.toUpperCase(tempChar);
				}
				temp.setCharAt(index, tempChar);
				index++;
			}
		}

		// The base is never empty here, because at least one letter survived the leading strip. So
		// the result always has the form "NAME.CPY".
		result = temp.toString().substring(0, index) + ".CPY";

		return result;
	}

	/**
	 * Converts the original name to a valid COBOL file name. Names longer than
	 * 8 characters are truncated.
	 * 
	 * @param name
	 *            original name
	 * 
	 * @return name a valid COBOL file name
	 */
	public static String convertToCobolFileNameFromCobolName(String name) {
		String result = name;

		// Truncates to 8 characters without checking case or characters. For example, "ABCDEFGHIJ"
		// becomes "ABCDEFGH.CPY".
		if (result.length() > MAX_COBOL_CPYBK_LEN) {
			result = result.substring(0, MAX_COBOL_CPYBK_LEN);
		}

		// An empty name stays empty, with no extension appended.
		if (!result.equals("")) {
			result = result + ".CPY";
		}

		return result;
	}

	/**
	 * Converts the original name to a valid COBOL name. Truncates the original name
	 * to 30 characters. Invalid characters and any leading non-alphabetic chars are
	 * converted or ignored.
	 * 
	 * If the original name is empty after all conversions, then an empty string ("")
	 * is returned.
	 * 
	 * Note: This method automatically changes lower case characters to upper case.
	 * 
	 * 
	 * @param name
	 *            original name
	 * 
	 * @return name a COBOL name
	 */
	public static String convertToCobolName(String name) {
		String result = name;
		StringBuffer temp;
		int index = 0;

		// Truncate leading non-alphabetic characters.
		while (index < result.length()
				&& !Character.isLetter(result.charAt(index))) {
			index++;
		}

		// Return empty string if no alphabetic characters.
		if (index == result.length()) {
			return "";
		}

		result = result.substring(index);
		
		// Replace underscores with dashes
		result = result.replace(UNDERSCORE, DASH);
		
		temp = new StringBuffer(result);

		// Index will represent the current "length" of valid COBOL name in temp.
		index = 0;

		// Stops at 30 kept characters (MAX_COBOL_NAME_LEN). Skipped characters do not count toward
		// the limit.
		for (int i = 0; i < result.length() 
				&& index != MAX_COBOL_NAME_LEN; i++) {
			char tempChar = result.charAt(i);

			// Only letters, digits and dashes are kept, and lower case is raised to upper case.
			if (Character.isLetterOrDigit(tempChar) || tempChar == DASH) { 
				
				// force to upper case
				if (Character.isLetter(tempChar) && Character.isLowerCase(tempChar)) {
					tempChar = Character.toUpperCase(tempChar);
				}
				temp.setCharAt(index, tempChar);
				index++;
			}
		}

		return temp.toString().substring(0, index);
	}

	/**
	 * Converts the original name to a valid Java name. A valid Java name must start
	 * with a letter and contain only letters and numbers.
	 * 
	 * @param name
	 *            original name
	 * 
	 * @return name a valid Java name
	 */
	public static String convertToJavaName(String name) {
		// Expects a non-empty name; charAt(0) throws StringIndexOutOfBoundsException on an empty
		// string.
		if (!Character.isLetter(name.charAt(0))) {
			return "";
		}

		for (int i = 1; i < name.length(); i++) {
			// Any character other than a letter or digit after the first, including an underscore
			// or a dollar sign, returns "".
			if (!Character.isLetterOrDigit(name.charAt(i))) {
				return "";
			}
		}

		return name;
	}

	/**
	 * Decodes a String value into an Integer value. If the String value is in the
	 * format 0xnnnn, where n is any hex digit, the decoded Integer value will be
	 * converted into base 16.
	 * 
	 * Examples: decodeToInteger ("0x12af") returns 4783 decodeToInteger ("1200")
	 * returns 1200
	 * 
	 * @param value
	 *            String to decode
	 * 
	 * @return the decoded value
	 * 
	 * @exception NumberFormatException
	 *                if the value is not formatted correctly
	 */
	public static Integer decodeToInteger(String value)
			throws NumberFormatException {
		if (value.startsWith(HEX_PREFIX)) {
			// Only a lowercase "0x" prefix selects base 16, and substring(2) drops it. For
			// example, "0x12af" gives 1*4096 + 2*256 + 10*16 + 15 = 4783. Values outside the int
			// range throw NumberFormatException.
			return Integer.valueOf(value.substring(2), 16);
		} else {
			return Integer.valueOf(value);
		}
	}

	/**
	 * Answers whether this string is a valid C name. Must start with a letter or
	 * underscore, followed by zero or more letters, digits or underscores.
	 * 
	 * @param name
	 *            the string to test
	 * 
	 * @return boolean true if valid, false otherwise
	 * 
	 */
	public static boolean isValidCName(String name) {
		// An empty name skips both checks and is reported as valid.
		if (name.length() > 0 && !Character.isLetter(name.charAt(0)) && name.charAt(0) != UNDERSCORE) {
			return false;
		}

		for (int i = 1; i < name.length(); i++) {
			if (!Character.isLetterOrDigit(name.charAt(i))
					&& name.charAt(i) != UNDERSCORE) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Answers whether this string is a valid COBOL file name. A valid COBOL file
	 * name is no longer than 8 characters and starts with a letter characters
	 * followed by only upper case letter or digits.
	 * 
	 * @param name
	 *            the string to test
	 * 
	 * @return boolean true if valid, false otherwise
	 */
	public static boolean isValidCobolFileName(String name) {
		boolean isValid = false;
		String temp = convertToCobolFileName(name);

		// Valid only if conversion leaves the name unchanged. The name must therefore already be
		// upper case, 1 to 8 letters or digits long, and start with a letter. An empty name gives
		// "" and is rejected.
		if (!temp.equals("") && temp.equals(name)) {
			isValid = true;
		}

		return isValid;
	}

	/**
	 * Answers whether this string is a valid COBOL copybook name. A valid COBOL
	 * copybook name has a base name of no more than 8 characters starting with a
	 * letter, and an extension of no more than 3 characters, made up of upper
	 * case letters, digits or dashes.
	 * 
	 * @param name
	 *            the string to test
	 * 
	 * @return boolean true if valid, false otherwise
	 */
	public static boolean isValidCobolCpyBkName(String name) {
		int extIndex = -1;
		String bkname = "";
		String bkext = "";

		// With no dot, extIndex stays -1 and bkname stays empty, so the length check below rejects
		// the name.
		extIndex = name.lastIndexOf(".");

		if (extIndex > -1) {
			bkname = name.substring(0, extIndex);
			bkext = name.substring(extIndex + 1);
		}

		/*
		 * see if there is more than one dot
		 */
		if (name.indexOf(".") != extIndex) {
			return false;
		}

		/*
		 * Make sure name is valid
		 */
		if (bkname.length() == 0 || bkname.length() > MAX_COBOL_CPYBK_LEN
				|| bkext.length() == 0 || bkext.length() > MAX_COBOL_EXT_LEN) {
			return false;
		}

		// The length check guarantees bkname is non-empty here, so charAt(0) is in range.
		if (bkname.length() > 0 && !Character.isLetter(bkname.charAt(0))) {
			return false;
		}
		// The whole name is scanned, extension included. The single dot is allowed here because
		// any extra dot was already rejected above.
		for (int i = 0; i < name.length(); i++) {
			if (Character.isLowerCase(name.charAt(i))
					|| (!Character.isLetterOrDigit(name.charAt(i))
							&& name.charAt(i) != DASH 
							&& name.charAt(i) != '.')) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Answers whether this string is a valid COBOL name. A valid COBOL name starts
	 * with a letter character, is no longer than 30 characters and contains only
	 * nonlowercase alphanumeric characters or dashes.
	 * 
	 * @param name
	 *            the string to test
	 * 
	 * @return boolean true if string is a valid COBOL name
	 */
	public static boolean isValidCobolName(String name) {
		// An empty name skips both checks and is reported as valid. Length is only limited to 30
		// when the name is non-empty.
		if (name.length() > 0
				&& (!Character.isLetter(name.charAt(0)) || name.length() > MAX_COBOL_NAME_LEN)) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			if (Character.isLowerCase(name.charAt(i))
					|| (!Character.isLetterOrDigit(name.charAt(i)) && name
							.charAt(i) != DASH)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Answers whether this string is a valid CWF identifier. An empty string is
	 * accepted. Otherwise a valid CWF identifier must be at least 3 characters
	 * long (CWF) and no more than 8 characters long (CWF + 5 characters). This
	 * string must start with CWF (uppercase) and be followed by only letters or
	 * digits.
	 * 
	 * @param name
	 *            the string to test
	 * 
	 * @return boolean true if valid, false otherwise
	 */
	public static boolean isValidCWFIdentifier(String name) {
		if (name.length() == 0) {
			return true;
		}

		// Allows exactly "CWF" plus 0 to 5 more characters, for a total length of 3 to 8.
		if (name.length() < 3 || name.length() > 8) {
			return false;
		}

		// The prefix comparison is case sensitive, so "cwf1" is rejected.
		if (!name.substring(0, 3).equals("CWF")) {
			return false;
		}

		for (int i = 3; i < name.length(); i++) {
			if (!Character.isLetterOrDigit(name.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Answers whether this string is a valid hex number: an even number of
	 * digits or lower case letters 'a' to 'f'.
	 * 
	 * 
	 * @param value
	 *            the string to test
	 * 
	 * @return boolean true if valid, false otherwise
	 */
	public static boolean isValidHex(String value) {
		// An empty string has even length and no characters, so it is reported as valid.
		if ((value.length() % 2) != 0) {
			return false;
		}

		for (int i = 0; i < value.length(); i++) {
			char tmp = value.charAt(i);

			if (!Character.isLetterOrDigit(tmp)) {
				return false;
			}

			// Only lowercase a to f are accepted as letters. For example, "0A" is rejected and
			// "0a" is accepted.
			if (Character.isLetter(tmp) && (tmp < 'a' || tmp > 'f')) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Answers whether this string is a valid positive integer with a maximum value.
	 * 
	 * @param value
	 *            the string to test
	 * @param max
	 *            the largest allowed value
	 * 
	 * @return boolean true if valid, false otherwise
	 */
	public static boolean isValidIntegerWithMax(String value, int max) {
		int number = 0;

		try {
			number = Integer.valueOf(value).intValue();
			// The range is 1 to max inclusive, so zero is rejected. Non-numeric text and values
			// outside the int range fail in valueOf and return false.
			if (number <= 0 || number > max) {
				return false;
			}

		} catch (NumberFormatException nfe) {
			return false;
		}

		return true;
	}

	/**
	 * Answers whether this string is a valid Java name. A valid Java name must start
	 * with a letter and contain only letters and numbers.
	 * 
	 * @param name
	 *            the string to test
	 * 
	 * @return boolean true if valid, false otherwise
	 */
	public static boolean isValidJavaName(String name) {
		// Expects a non-empty name; charAt(0) throws StringIndexOutOfBoundsException on an empty
		// string.
		if (!Character.isLetter(name.charAt(0))) {
			return false;
		}

		for (int i = 1; i < name.length(); i++) {
			if (!Character.isLetterOrDigit(name.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Answers whether this string is a valid positive or zero whole number
	 * 
	 * @param value
	 *            the string to test, null is not valid
	 * 
	 * @return boolean true if valid, false otherwise
	 */
	public static boolean isValidPosWholeNumber(String value) {
		if (value == null) {
			return false;
		}

		try {
			// Integer.valueOf accepts a leading "+" or "-". So "+5" and "-0" are accepted, while
			// "-1" is rejected.
			if (Integer.valueOf(value).intValue() < 0) {
				return false;
			}
		} catch (NumberFormatException exception) {
			return false;
		}

		return true;
	}

	/**
	 * Answers whether this string is a valid VDP number
	 * 
	 * @param value
	 *            the string to test
	 * 
	 * @return boolean true if valid, false otherwise
	 */
	public static boolean isValidVDP(String value) {
		char tempChar;
		StringCharacterIterator scIter = new StringCharacterIterator(value);
		
		// For first character only - allow "+" and "-" but not by themselves
		if ((tempChar = scIter.first()) == '+' || tempChar == '-') {
			if (value.length() == 1) { 
				return false; // Can't be just "+" or "-" by themselves
			}
			// Moves past the sign so the digit loop starts at the second character. For example,
			// "-12" is accepted and "1-2" is rejected.
			scIter.next();
		}

		// Check to see if only digits
		for (tempChar = scIter.current(); tempChar != StringCharacterIterator.DONE; tempChar = scIter
				.next()) {
			// No length or range limit applies; any run of digits passes.
			if (!Character.isDigit(tempChar)) {
				return false;
			}
		}

		// All remaining characters are digits
		return true;
	}

	/**
	 * Returns true for INT, INTEGER, BINARY, FLOAT, DOUBLE, LONG, SHORT and DECIMAL, matched
	 * without regard to case. STRING, BOOLEAN and ANYSIMPLETYPE return false.
	 */
	public static boolean isNumericDataType(String dataType) {
		boolean result = false;
	
		// Upper-casing the input makes the match case-insensitive, for example "decimal" matches
		// TYPE_DECIMAL.
		dataType = dataType.toUpperCase();
		
		if (dataType.equals(TYPE_INT)
		|| dataType.equals(TYPE_INTEGER)
		|| dataType.equals(TYPE_BINARY) 
		|| dataType.equals(TYPE_FLOAT)
		|| dataType.equals(TYPE_DOUBLE)
		|| dataType.equals(TYPE_LONG)
		|| dataType.equals(TYPE_SHORT)
		|| dataType.equals(TYPE_DECIMAL)) {
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Uses an exact, case-sensitive linear scan of COBOL_KEYWORDS. Callers should pass upper-case
	 * names, since "move" does not match "MOVE".
	 */
	public static boolean isCobolKeyword(String name) {
		
		for (int i = 0; i < COBOL_KEYWORDS.length; i++) {
			if (name.equals(COBOL_KEYWORDS[i])) {
				return true;
			}
		}
		
		return false;
	}
}
