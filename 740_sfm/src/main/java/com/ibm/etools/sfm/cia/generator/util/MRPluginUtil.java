package com.ibm.etools.sfm.cia.generator.util;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Hashtable;

public class MRPluginUtil {

	public static final String copyright = "Licensed Materials - Property of Example Vendor 5655-F25 5639-L40 AIMCSFM00 5724T07(C) Copyright Example Vendor 2000, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	// data types for XML schemas
	public static final String TYPE_DECIMAL = "DECIMAL";
	public static final String TYPE_DOUBLE = "DOUBLE";
	public static final String TYPE_LONG = "LONG";
	public static final String TYPE_SHORT = "SHORT";
	public static final String TYPE_BINARY = "BINARY";
	public static final String TYPE_BOOLEAN = "BOOLEAN";
	public static final String TYPE_INTEGER = "INTEGER";
	public static final String TYPE_INT = "INT";
	public static final String TYPE_FLOAT = "FLOAT";
	public static final String TYPE_STRING = "STRING";
	public static final String TYPE_ANY = "ANYSIMPLETYPE";
	public static final String TYPE_UNKNOWN = "";
	public static final String TYPE_UNSIGNED_SHORT = "UNSIGNEDSHORT";
	public static final String TYPE_UNSIGNED_LONG = "UNSIGNEDLONG";
	public static final String TYPE_UNSIGNED_INT = "UNSIGNEDINT";

	// common delimiters used
	static final char DASH = '-';
	static final char UNDERSCORE = '_';
	static final String HEX_PREFIX = "0x";
	// end

	// common name restrictions
	static final int MAX_COBOL_NAME_LEN = 30;
	static final int MAX_COBOL_CPYBK_LEN = 8;
	static final int MAX_COBOL_EXT_LEN = 3;
	static final int MAX_CICS_TRAN_LEN = 4;
	// end

	// COBOL keywords
	static final String[] COBOL_KEYWORDS = { "ACCEPT", "ACCESS", "ADD", "ADDRESS", "ADVANCING", "AFTER", "ALL", "ALLOWING", "ALPHABET", "ALPHABETIC", "ALPHABETIC-LOWER", "ALPHABETIC-UPPER", "ALPHANUMERIC", "ALPHANUMERIC-EDITED", "ALSO", "ALTER", "ALTERNATE", "AND", "ANY", "APPLY", "ARE", "AREA", "AREAS", "ARITHMETIC", "ASCENDING", "ASSIGN", "AT", "AUTHOR", "B-AND", "B-EXOR", "B-LESS", "B-NOT", "B-OR", "BASIS", "BEFORE", "BEGINNING", "BINARY", "BIT", "BITS", "BLANK", "BLOCK", "BOOLEAN", "BOTTOM", "BY", "CALL", "CANCEL", "CBL", "CD", "CENTERED", "CF", "CH", "CHAIN", "CHAINING", "CHARACTER", "CHARACTERS", "CLASS", "CLOCK-UNITS", "CLOSE", "COBOL", "CODE-SET", "CODE", "COLLATING", "COLOR", "COLUMN", "COM-REG", "COMMA", "COMMIT", "COMMON", "COMMUNICATION", "COMP-1", "COMP-2", "COMP-3", "COMP-4", "COMP-5", "COMP-6", "COMP-7", "COMP-8", "COMP-9", "COMP", "COMPUTATIONAL-1", "COMPUTATIONAL-2", "COMPUTATIONAL-3", "COMPUTATIONAL-4", "COMPUTATIONAL-5", "COMPUTATIONAL-6", "COMPUTATIONAL-7", "COMPUTATIONAL-8", "COMPUTATIONAL-9", "COMPUTATIONAL", "COMPUTE", "CONFIGURATION", "CONNECT", "CONTAINED", "CONTAINS", "CONTENT", "CONTINUE", "CONTROL", "CONTROLS", "CONVERTING", "COPY", "CORR", "CORRESPONDING", "COUNT", "CURRENCY", "CURRENT", "CYCLE", "DATA", "DATE-COMPILED", "DATE-WRITTEN", "DATE", "DAY-OF-WEEK", "DAY", "DB", "DB-ACCESS-CONTROL-KEY", "DB-DATA-NAME", "DB-EXCEPTION", "DB-FORMAT'NAME", "DB-RECORD-NAME", "DB-SET-NAME", "DB-STATUS", "DBCS", "DE", "DEBUG-CONTENTS", "DEBUG-ITEM", "DEBUG-LINE", "DEBUG-NAME", "DEBUG-SUB-1", "DEBUG-SUB-2", "DEBUG-SUB-3", "DEBUGGING", "DECIMAL-POINT", "DECLARATIVES", "DEFAULT", "DELETE", "DELIMITED", "DELIMITER", "DEPENDING", "DESCENDING", "DESTINATION", "DETAIL", "DISABLE", "DISCONNECT", "DISPLAY", "DISPLAY-1", "DISPLAY-2", "DISPLAY-3", "DISPLAY-4", "DISPLAY-5", "DISPLAY-6", "DISPLAY-7", "DISPLAY-8", "DISPLAY-9", "DIVIDE", "DIVISION", "DOWN", "DUPLICATE", "DUPLICATES", "DYNAMIC", "EGCS", "EGI", "EJECT", "ELSE", "EMI", "EMPTY", "ENABLE", "END-ACCEPT", "END-ADD", "END-CALL", "END-COMPUTE", "END-DELETE", "END-DISABLE", "END-DIVIDE", "END-ENABLE", "END-EVALUATE", "END-IF", "END-MULTIPLY", "END-OF-PAGE", "END-PERFORM", "END-READ", "END-RECEIVE", "END-RETURN", "END-REWRITE", "END-SEARCH", "END-SEND", "END-START", "END-STRING", "END-SUBTRACT", "END-TRANSCEIVE", "END-UNSTRING", "END-WRITE", "END", "ENDING", "ENTER", "ENTRY", "ENVIRONMENT", "EOP", "EQUAL", "EQUALS", "ERASE", "ERROR", "ESI", "EVALUATE", "EVERY", "EXACT", "EXCEEDS", "EXCEPTION", "EXCLUSIVE", "EXIT", "EXTEND", "EXTERNAL", "FALSE", "FD", "FETCH", "FILE-CONTROL", "FILE", "FILLER", "FINAL", "FIND", "FINISH", "FIRST", "FOOTING", "FOR", "FORM", "FORMAT", "FREE", "FROM", "FUNCTION", "GENERATE", "GET", "GIVING", "GLOBAL", "GO", "GOBACK", "GREATER", "GROUP", "HEADING", "HIGH-VALUE", "HIGH-VALUES", "I-O-CONTROL", "I-O", "ID", "IDENTIFICATION", "IF", "IN", "INDEX", "INDEXED", "INDEX-1", "INDEX-2", "INDEX-3", "INDEX-4", "INDEX-5", "INDEX-6", "INDEX-7", "INDEX-8", "INDEX-9", "INDICATE", "INITIAL", "INITIALIZE", "INITIATE", "INPUT-OUTPUT", "INPUT", "INSERT", "INSPECT", "INSTALLATION", "INTO", "INVALID", "IS", "JUST", "JUSTIFIED", "KANJI", "KEY", "LABEL", "LAST", "LD", "LEADING", "LEFT", "LENGTH", "LENGTH-CHECK", "LESS", "LIMIT", "LIMITS", "LINAGE-COUNTER", "LINAGE", "LINE-COUNTER", "LINE", "LINES", "LINKAGE", "LOCALLY", "LOCK", "LOW-VALUE", "LOW-VALUES", "MEMBER", "MEMORY", "MERGE", "MESSAGE", "MODE", "MODIFY", "MODULES", "MORE-LABELS", "MOVE", "MULTIPLE", "MULTIPLY", "NATIVE", "NEGATIVE", "NEXT", "NO", "NORMAL", "NOT", "NULL", "NUMBER", "NUMERIC-EDITED", "NUMERIC", "OBJECT-COMPUTER", "OCCURS", "OF", "OFF", "OMITTED", "ON", "ONLY", "OPEN", "OPTIONAL", "OR", "ORDER", "ORGANIZATION", "OTHER", "OTHERS", "OUTPUT", "OVERFLOW", "OWNER", "PACKED-DECIMAL", "PADDING", "PAGE-COUNTER", "PAGE", "PARAGRAPH", "PASSWORD", "PERFORM", "PF", "PH", "PIC", "PICTURE", "PLUS", "POINTER", "POSITION", "POSITIVE", "PRESENT", "PRINTING", "PRIOR", "PROCEDURE", "PROCEDURE-POINTER", "PROCEDURES", "PROCEED", "PROGRAM-ID", "PROGRAM", "PROMPT", "PROTECTED", "PURGE", "QUEUE", "QUOTE", "QUOTES", "RANDOM", "RD", "READ", "READY", "REALM", "RECEIVE", "RECONNECT", "RECORD", "RECORD-NAME", "RECORDING", "RECORDS", "REDEFINES", "REEL", "REFERENCE", "REFERENCES", "RELATION", "RELATIVE", "RELEASE", "RELOAD", "REMAINDER", "REMOVAL", "RENAMES", "REPEATED", "REPLACE", "REPLACING", "REPORT", "REPORTING", "REPORTS", "RERUN", "RESERVE", "RESET", "RETAINING", "RETRIEVAL", "RETURN", "RETURN-CODE", "RETURN-VIDEO", "REVERSED", "REWIND", "REWRITE", "RF", "RH", "RIGHT", "ROLLBACK", "ROUNDED", "RUN", "SAME", "SCREEN", "SD", "SEARCH", "SECTION", "SECURITY", "SEGMENT-LIMIT", "SEGMENT", "SELECT", "SEND", "SENTENCE", "SEPARATE", "SEQUENCE", "SEQUENTIAL", "SERVICE", "SESSION-ID", "SET", "SHARED", "SHIFT-IN", "SHIFT-OUT", "SIGN", "SIZE", "SKIP1", "SKIP2", "SKIP3", "SORT-MERGE", "SORT-CORE-SIZE", "SORT-FILE-SIZE", "SORT-MERGE", "SORT-MESSAGE", "SORT-MODE-SIZE", "SORT-RETURN", "SORT", "SOURCE-COMPUTER", "SOURCE", "SPACE", "SPACES", "SPECIAL-NAMES", "STANDARD-1", "STANDARD-2", "STANDARD-3", "STANDARD-4", "STANDARD", "START", "STATUS", "STOP", "STORE", "STRING", "SUB-QUEUE-1", "SUB-QUEUE-2", "SUB-QUEUE-3", "SUB-SCHEMA", "SUBTRACT", "SUM", "SUPPRESS", "SYMBOLIC", "SYNC", "SYNCHRONIZED", "TABLE", "TALLY", "TALLYING", "TAPE", "TENANT", "TERMINAL", "TERMINATE", "TEST", "TEXT", "THAN", "THEN", "THROUGH", "THRU", "TIME", "TIMEOUT", "TIMES", "TITLE", "TO", "TOP", "TRACE", "TRAILING", "TRANSCEIVE", "TRUE", "TYPE", "UNDERLINED", "UNEQUAL", "UNIT", "UNLOCK", "UNSTRING", "UNTIL", "UP", "UPDATE", "UPON", "UPPER", "USAGE", "USAGE-MODE", "USE", "USING", "VALID", "VALIDATE", "VALUE", "VALUES", "VARYING", "WAIT", "WHEN", "WHEN-COMPILED", "WITH", "WITHIN", "WORDS", "WORKING-STORAGE", "WRITE", "WRITE-ONLY", "ZERO", "ZEROES", "ZEROS" };
	// end

	static Hashtable<String, String> adapterNames = new Hashtable<String, String>();
	static int adapterDuplicateCounter = 0;
	
	/**
	 * Convert any string to a valid C file name.  To represent the extension, this
	 * method will append ".h" to the resulting converted string.
	 * 
	 * @param text
	 * @return
	 */
	public static String convertToCFileName(String text) {
		// An empty C name yields an empty file name with no ".h", so callers can test for "".
		String result = convertToCName(text);
		
		// extension to file
		if (!result.equals(""))
			result += ".h";
		
		return result;
	}

	public static String convertToCFileNameFromCName(String text) {
		String result = text;
		
		// extension to file
		if (!result.equals(""))
			result += ".h";
		
		return result;
	}
	/**
	 * Convert a given string to a valid CICS transaction id.  Valid transaction id
	 * contains only alphanumerics and the first character cannot be a number.
	 * 
	 * The length of the CICS transaction id is 4, so any input string longer than
	 * four characters will be truncated before returning.
	 * 
	 * Strings with less than 4 characters are not truncated.
	 * 
	 * @param text the string to convert
	 * 
	 * @return the converted transaction id
	 */
	public static String convertToCICSTranID(String text) {
		// Uppercase first so lowercase letters are kept by the A-Z filter. Example: "9ab-cdef"
		// becomes "9ABCDEF", then "ABCDEF" once the leading digit is stripped, then "ABCD". Input
		// with no letters gives an empty string.
		String result = text.toUpperCase().replaceAll("[^A-Z0-9]", "");
		
		// make sure the first character is not a number
		while (result.length() > 0 && Character.isDigit(result.charAt(0))) {
			result = result.substring(1);
		}
		
		// trim to 4 chars max
		if (result.length() > MAX_CICS_TRAN_LEN)
			result = result.substring(0,4);
		
		return result;
	}
	
	/**
	 * Convert any string to a C name by replacing dots with underscores.
	 * 
	 * Returns an empty string if any character after the first is not a
	 * letter, digit or underscore (_).
	 * 
	 * @param text
	 * @return
	 */
	public static String convertToCName(String text) {
		String result = text;

		result = text.replace( '.', '_' );

		// The scan starts at index 1, so the first character is not checked here; dots are already
		// underscores at this point.
		for( int idx = 1; idx < result.length( ); idx++ ) {
			if( !Character.isLetterOrDigit( result.charAt( idx ) ) && result.charAt( idx ) != '_' ) {
				return "";
			}
		}

		return result;
	}
	
	/**
	 * Convert any string to a COBOL file name of at most 8 uppercase letters
	 * or digits, starting with a letter. Returns an empty string if the text
	 * contains no letter.
	 * 
	 * @param text
	 * @return
	 */
	public static String convertToCobolFileName( String text ) {
		String result = text;
		int subIndex = 0;
		int index = 0;

		// find the first alphabetic character. Ignore leading non-alphabetic
		for( subIndex = 0; subIndex < result.length()
				&& !Character.isLetter( result.charAt( subIndex ) ); subIndex++ ) {
			// skip leading non-letters
		}

		// ensure the string contains at least one alphabetic character
		if( subIndex == result.length() ) {
			return "";
		}
		else {
			result = result.substring( subIndex );
		}

		// build our name while position based on the original string.
		// This will remove invalid characters in place.
		StringBuffer newValue = new StringBuffer( result );

		// Only letters and digits are kept, uppercased, and copying stops after 8 of them. The
		// write position never passes the read position, so compacting inside the buffer is sound.
		// Example: "1ab-c9x.yz" skips "1", then gives "ABC9XYZ".
		for( int idx = 0; idx < result.length() && index != MAX_COBOL_CPYBK_LEN; idx++ ) {
			char ch = result.charAt( idx );

			if( Character.isLetterOrDigit( ch ) ) {
				if( Character.isLetter( ch ) && Character.isLowerCase( ch ) ) {
					ch = Character.toUpperCase( ch );
				}
				// The buffer is a copy of result, so reads from result are never affected by these
				// writes.
				newValue.setCharAt( index, ch );
				index++;
			}
		}

		// Characters after index are leftovers from the copy and are cut off here.
		result = newValue.toString().substring( 0, index );

		// check if generated from adaptor
		if (result.startsWith("AD")) {
			
			// reuse the name already assigned to this text, otherwise make it unique
			if (adapterNames.containsKey(text)) {
				// The same input text always gets back the name first recorded for it, so repeated
				// calls for one adapter stay stable until clearAdapterNames runs.
				result = adapterNames.get(text);
			}
			else if (adapterNames.containsValue(result)) {
				// replace the last two characters with a two digit counter
				if (result.length() == MAX_COBOL_CPYBK_LEN) {
					
					// The counter is shared by all duplicate adapter names, not kept per name, and
					// only clearAdapterNames resets it. Counts 1 to 9 are padded to two digits:
					// "ADORDERS" colliding becomes "ADORDE01", the next collision of any name
					// "ADxxxx02".
					if (adapterDuplicateCounter < 9) {
						// Keep the first 6 characters so the two-digit suffix keeps the name at
						// the 8-character limit.
						result = result.substring(0, MAX_COBOL_CPYBK_LEN - 2);
						result += "0" + (++adapterDuplicateCounter);
						adapterNames.put(text, result);
					}
					else {
						// From the tenth duplicate the counter already has two digits, so no
						// padding is added: "ADORDE10".
						result = result.substring(0, MAX_COBOL_CPYBK_LEN - 2);
						result += (++adapterDuplicateCounter);
						adapterNames.put(text, result);
					}
				}
			}
			else {
				// Recording a new name lets later texts that compress to the same 8 characters be
				// detected as duplicates.
				adapterNames.put(text, result);
			}
		}

		return result;
	}
	
	/**
	 * Convert any string to a COBOL copybook name of at most 8 uppercase
	 * letters or digits followed by ".CPY". Returns an empty string if the
	 * text contains no letter.
	 * 
	 * @param text
	 * @return
	 */
	public static String convertToCobolCpyName( String text ) {
		String result = text;
		int subIndex = 0;
		int index = 0;

		// find the first alphabetic character. Ignore leading non-alphabetic
		for( subIndex = 0; subIndex < result.length()
				&& !Character.isLetter( result.charAt( subIndex ) ); subIndex++ ) {
			// skip leading non-letters
		}

		// ensure the string contains at least one alphabetic character
		if( subIndex == result.length() ) {
			return "";
		}
		else {
			result = result.substring( subIndex );
		}

		// build our name while position based on the original string.
		// This will remove invalid characters in place.
		StringBuffer newValue = new StringBuffer( result );

		// Same compaction as in convertToCobolFileName, except that no adapter name tracking
		// applies. After the leading skip the first character is a letter, so the name is never
		// empty here: "x_y.z" gives "XYZ.CPY".
		for( int idx = 0; idx < result.length() && index != MAX_COBOL_CPYBK_LEN; idx++ ) {
			char ch = result.charAt( idx );

			if( Character.isLetterOrDigit( ch ) ) {
				if( Character.isLetter( ch ) && Character.isLowerCase( ch ) ) {
					ch = Character.toUpperCase( ch );
				}
				newValue.setCharAt( index, ch );
				index++;
			}
		}

		result = newValue.toString().substring( 0, index );

		// extension to file
		result += ".CPY";

		return result;
	}
	
	/**
	 * Truncate the given COBOL name to at most 8 characters and append the
	 * ".CPY" extension unless the name is empty.
	 * 
	 * @param text COBOL name
	 * 
	 * @returns String representation of the complete file name of the COBOL copy book
	 */
	public static String convertToCobolFileNameFromCobolName(String text) {
		// The name is truncated but not otherwise checked or uppercased.
		String result = text;
		
		// make sure length <= 8 
		if (result.length() > MAX_COBOL_CPYBK_LEN)
			result = result.substring( 0, MAX_COBOL_CPYBK_LEN);
		
		// extension to file
		if (!result.equals(""))
			result += ".CPY";
		
		return result;
	}
	
	/**
	 * Convert any string to a valid COBOL name.
	 * 
	 * After returning from this method, the result string should contain 
	 * = only letter, digit or dash (-) characters
	 * = first character must be a letter
	 * = no underscore (_) but may contain dash (-) character
	 * = be uppercase
	 * = have a maximum of 30 characters
	 * 
	 * @param text
	 * @return
	 */
	public static String convertToCobolName(String text) {
		String result = text;
		int subIndex = 0;
		int index = 0;

		// find the first alphabetic character. Ignore leading non-alphabetic
		for( subIndex = 0; subIndex < result.length()
				&& !Character.isLetter( result.charAt( subIndex ) ); subIndex++ ) {
			// skip leading non-letters
		}

		// ensure the string contains at least one alphabetic character
		if( subIndex == result.length() ) {
			return "";
		}
		else {
			result = result.substring( subIndex );
		}
		
		// replace all underscores with dashes
		result = result.replace('_', '-');

		// build our name while position based on the original string.
		// This will remove invalid characters in place.
		StringBuffer newValue = new StringBuffer( result );

		// Stops after 30 kept characters; dashes count toward the limit.
		for( int idx = 0; idx < result.length() && index != MAX_COBOL_NAME_LEN; idx++ ) {
			char ch = result.charAt( idx );

			if( Character.isLetterOrDigit( ch ) || ch == '-' ) {
				if( Character.isLetter( ch ) && Character.isLowerCase( ch ) ) {
					ch = Character.toUpperCase( ch );
				}
				newValue.setCharAt( index, ch );
				index++;
			}
		}

		result = newValue.toString().substring( 0, index );

		return result;
	}

	/**
	 * Return the given string if it is a valid Java name, otherwise an empty string.
	 * 
	 * A valid name contains
	 * = only letter or digit characters
	 * = first character must be a letter
	 * 
	 * @param text
	 * @return
	 */
	public static String convertToJavaName(String text) {
		// The text must not be empty; charAt(0) throws on an empty string. Underscores and dollar
		// signs are rejected.
		if (!Character.isLetter(text.charAt(0)))
			return "";

		for( int idx = 1; idx < text.length( ); idx++ ) {
			if( !Character.isLetterOrDigit( text.charAt( idx ) ) ) {
				return "";
			}
		}

		return text;
	}

	/**
	 * Convert a decimal or hex string into an integer. 
	 * 
	 * Valid format of strings are: 
	 * = standard numeric format (eg. 1234, 65)
	 * = hex string prefixed with "0x" (eg. 0xff)
	 * 
	 * @param nm
	 * @return
	 */
	public static Integer decodeToInteger(String nm) throws NumberFormatException {
		// drop "0x" and decode hex format
		if (nm.startsWith(HEX_PREFIX))
			return Integer.valueOf(nm.substring(2), 16);
		
		return Integer.valueOf(nm);
	}

	/**
	 * Validate if a given string is a valid C name. The valid C name criteria are: 
	 * = first character must be a letter or underscore (_)
	 * = contains only letter, digit, or underscore (_) characters.
	 * An empty string is accepted.
	 * 
	 * @param text
	 * @return true if valid
	 */
	public static boolean isValidCName( String text ) {
		// An empty string is accepted, and an underscore may come first.
		if( text.length( ) > 0 && !Character.isLetter( text.charAt( 0 ) ) && text.charAt( 0 ) != '_' ) {
			return false;
		}

		for( int idx = 1; idx < text.length( ); idx++ ) {
			if( !Character.isLetterOrDigit( text.charAt( idx ) ) && text.charAt( idx ) != '_' ) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Validate if a given string would form a valid COBOL file Name.
	 * 
	 * A valid COBOL file name is a string that has 
	 * = less or equal to 8 characters
	 * = starts with an alphabet
	 * = contains only uppercase alphabetic or numerals
	 * = is not a COBOL keyword
	 * 
	 * @param text
	 * @return true if valid
	 */
	public static boolean isValidCobolFileName( String text ) {
		boolean result = false;
		// This also runs the adapter name bookkeeping, so validating an "AD" name records it.
		String value = convertToCobolFileName( text );

		// Comparing the converted value with the input rejects anything the conversion had to
		// change: "abc" becomes "ABC" and fails, and so does a name longer than 8 or one with a
		// dash.
		if( !value.equals( "" ) && !isCobolKeyword( value.toUpperCase() ) && value.equals( text ) ) {
			result = true;
		}

		return result;
	}

	/**
	 * Validate if a given string is a valid Cobol copybook name in Websphere
	 * environment.
	 * 
	 * A valid Websphere COBOL copybook name is a string that has 
	 * = 8 or less characters prior to the '.' 
	 * = at least one character after the '.' 
	 * = extension string (after the '.') has 3 or less characters 
	 * = no lower case characters
	 * = consists only the characters A-Z, 0-9, -, and . 
	 * = starts with a letter 
	 * = contains exactly one '.' character.
	 * 
	 * @param text
	 * 
	 * @return true if valid
	 */
	public static boolean isValidCobolCpyBkName(String text) {
		int sep = -1;
		String name = "";
		String ext = "";

		// With no '.', sep stays -1 and name stays empty, so the length check below rejects it.
		sep = text.lastIndexOf(".");

		// separate file name from extension
		if (sep > -1) {
			name = text.substring(0, sep);
			ext = text.substring(sep + 1);
		}

		// check if there is more than one '.' character
		if (text.indexOf(".") != sep)
			return false;

		// check length of name and extension
		if (name.length() == 0 || name.length() > MAX_COBOL_CPYBK_LEN || ext.length() == 0 || ext.length() > MAX_COBOL_EXT_LEN)
			return false;

		// check if name starts with a character
		if (name.length() > 0 && !Character.isLetter(name.charAt(0)))
			return false;

		// check valid characters
		for (int idx = 0; idx < text.length(); idx++) {
			// The whole text is scanned, so the '.' is allowed and the dash is accepted in both
			// the name and the extension.
			if (Character.isLowerCase(text.charAt(idx)) || !(Character.isLetterOrDigit(text.charAt(idx)) || text.charAt(idx) == '-' || text.charAt(idx) == '.'))
				return false;
		}

		return true;
	}

	/**
	 * Validate if a given string would form a valid COBOL name.
	 * 
	 * A valid COBOL name is a string that has 
	 * = has a maximum of 30 characters
	 * = first character must be a letter 
	 * = contains only letter, digits or dash (-) characters 
	 * = no lower case characters
	 * 
	 * @param text
	 * @return
	 */
	public static boolean isValidCobolName(String text) {

		// An empty string passes this test and the loop below, so "" counts as a valid COBOL name.
		// The length limit is only checked when the text is non-empty.
		if (text.length() > 0 && !((Character.isLetter(text.charAt(0))) && (text.length() <= MAX_COBOL_NAME_LEN))) {
			return false;
		}

		for (int idx = 0; idx < text.length(); idx++) {
			if (Character.isLowerCase(text.charAt(idx)) || !(Character.isLetterOrDigit(text.charAt(idx)) || text.charAt(idx) == '-'))
				return false;
		}

		return true;
	}

	/**
	 * Validate if a given string is a valid CWF identifier. The valid CWF
	 * identifier criteria are: 
	 * = empty, or
	 * = starts with the letters CWF 
	 * = there can be 0 - 5 letter or digit characters after CWF 
	 * = there must be a total of 3 to 8 characters in the identifier
	 * 
	 * @param text
	 * @return true if valid
	 */
	public static boolean isValidCWFIdentifier(String text) {
		// An empty identifier is accepted by design.
		if (text.length() == 0)
			return true;

		// make sure there is a total of 3 - 8 characters
		if (!(text.length() >= 3 && text.length() <= 8))
			return false;

		// must start with CWF
		String prefix = text.substring(0, 3);
		// The prefix test is case-sensitive: "cwf1" fails.
		if (!prefix.equals("CWF"))
			return false;

		// characters must be alphabetic or numerals
		for (int idx = 3; idx < text.length(); idx++) {
			if (!Character.isLetterOrDigit(text.charAt(idx)))
				return false;
		}

		return true;
	}

	/**
	 * Validate if a given string is a hex string of even length using
	 * digits and lower case letters a-f.
	 * 
	 * @param text
	 * @return true if valid
	 */
	public static boolean isValidHex(String text) {
		// An empty string has even length and passes. Uppercase A-F is rejected, so "0A" fails and
		// "0a" passes.
		int len = text.length();

		// check length, length must be an even number
		if (len % 2 != 0)
			return false;

		for (int idx = 0; idx < text.length(); idx++) {
			char ch = text.charAt(idx);

			// check it is a letter or digit
			if (!Character.isLetterOrDigit(ch))
				return false;

			// check it is hex
			if (Character.isLetter(ch))
				if (!(ch >= 'a' && ch <= 'f'))
					return false;
		}

		return true;
	}

	/**
	 * Validate if a given string is integer with valid range.
	 * 
	 * @param text
	 * @param max
	 * @return
	 */
	public static boolean isValidIntegerWithMax(String text, int max) {
		try {
			// A null or non-numeric text throws NumberFormatException and gives false. The
			// accepted range is 1 to max inclusive, so zero is rejected.
			int inInt = new Integer(text).intValue();

			if (inInt <= 0)
				return false;

			if (inInt > max)
				return false;
		}
		catch (NumberFormatException ex) {
			return false;
		}

		return true;
	}
	
	/**
	 * Validate if a given string is a valid Java name. The valid Java name
	 * criteria are: 
	 * = only letter or digit characters 
	 * = first character must be a letter
	 * 
	 * @param text
	 * @return true if valid
	 */
	public static boolean isValidJavaName( String text ) {
		// The text must not be empty; charAt(0) throws on an empty string.
		if( !Character.isLetter( text.charAt( 0 ) ) ) {
			return false;
		}

		for( int idx = 1; idx < text.length( ); idx++ ) {
			if( !Character.isLetterOrDigit( text.charAt( idx ) ) ) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Validate if a given string is a valid whole number where the number is 
	 * equals to or greater than zero.
	 * 
	 * @param text The String to be validated
	 * @return boolean	true if text is a valid whole number, else false
	 */
	public static boolean isValidPosWholeNumber(String text) {
		if (text == null) return false;
		try {
			// A leading '+' is accepted ("+5"), and so is "0". Values outside the int range fail
			// to parse and give false.
			int inInt = new Integer(text).intValue();
			if (inInt < 0) {
				return false;
			}
			else {
				return true;
			}
		}
		catch (NumberFormatException ex) {
			return false;
		}
	}

	/**
	 * Check if a given string is a valid integer including a sign to indicate magnitude (+/-)
	 */
	public static boolean isValidVDP(String text) {
		StringCharacterIterator iterator = new StringCharacterIterator(text);
		char ch;
		
		// An empty text makes first() return DONE, the loop is skipped, and the result is true.
		ch = iterator.first();
		// read sign
		if (ch == '+' || ch == '-') {
			// A lone sign with no digits is rejected.
			if (text.length() == 1)
				return false;
			
			ch = iterator.next();
		}
		
		// read digits only
		while (ch != CharacterIterator.DONE) {
			if (!Character.isDigit(ch)) {
				return false;
			}			
			ch = iterator.next();
		}
		
		return true;
	}

	/**
	 * Check if the given string denotes the name of a numeric data type. 
	 * 
	 * Valid numeric data types:
	 * int
	 * integer
	 * long
	 * double
	 * float
	 * binary
	 * short
	 * decimal
	 * unsignedShort
	 * unsignedLong
	 * unsignedInt
	 * 
	 * @param fieldType
	 * @return
	 */
	public static boolean isNumericDataType(String fieldType) {
		boolean result = false;

		// The match ignores case, so "unsignedShort" matches TYPE_UNSIGNED_SHORT.
		fieldType = fieldType.toUpperCase();
		
		if (fieldType.equals(TYPE_INT) || 
			fieldType.equals(TYPE_INTEGER) || 
			fieldType.equals(TYPE_BINARY) || 
			fieldType.equals(TYPE_FLOAT) || 
			fieldType.equals(TYPE_DOUBLE) || 
			fieldType.equals(TYPE_LONG) || 
			fieldType.equals(TYPE_SHORT) || 
			fieldType.equals(TYPE_DECIMAL) || 
			fieldType.equals(TYPE_UNSIGNED_SHORT) || 
			fieldType.equals(TYPE_UNSIGNED_LONG) || 
			fieldType.equals(TYPE_UNSIGNED_INT)) {		
			result = true;
		}

		return result;
	}

	/**
	 * Check if the given string denotes the name of a date data type. 
	 * 
	 * Valid date data types:
	 * "DURATION" 
	 * "DATE" 
	 * "DATETIME" 
	 * "TIME" 
	 * "GDAY" 
	 * "GMONTH" 
	 * "GYEAR" 
	 * "GMONTHDAY" 
	 * "GYEARMONTH"
	 * 
	 * @param fieldType
	 * @return
	 */
	public static boolean isDateDataType(String fieldType) {
		boolean result = false;

		// The match ignores case, as in isNumericDataType.
		fieldType = fieldType.toUpperCase();
		
		if (fieldType.equals("DURATION") || 
			fieldType.equals("DATE") || 
			fieldType.equals("DATETIME") || 
			fieldType.equals("TIME") || 
			fieldType.equals("GDAY") || 
			fieldType.equals("GMONTH") || 
			fieldType.equals("GYEAR") || 
			fieldType.equals("GMONTHDAY") || 
			fieldType.equals("GYEARMONTH")) {		
			result = true;
		}

		return result;
	}

	/**
	 * Verify if the given field name is a COBOL keyword
	 * 
	 * @param fieldname
	 * @return
	 */
	public static boolean isCobolKeyword(String fieldname) {

		for (int i = 0; i < COBOL_KEYWORDS.length; i++) {
			// The match is exact and case-sensitive, so callers pass uppercase text, as
			// isValidCobolFileName does.
			if (fieldname.equals(COBOL_KEYWORDS[i])) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Clearing the name map together with the shared counter lets numbering start again at 01.
	 */
	public static void clearAdapterNames() {
		adapterNames.clear();
		adapterDuplicateCounter = 0;
	}
}
