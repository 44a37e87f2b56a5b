package com.ibm.etools.mft.esql.migration.parser;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

public class SqlMigrationParser {
	String yytext;
	SyntaxNode yylval;

	protected String parseString = null;
	protected int parseStringLength = -1;
	protected int parsePos = 0; // current read position in string
	protected int startPos = 0; // offset at which string begins
	protected int errorPos = -1; // start position of the literal or identifier being read
	protected Vector sqlErrors = null;
	protected boolean verbose = false;
	protected int tokenStart = 0; // start position of token
	/** end position of last token (preceding current token or white-space) */
	protected int lastTokenEnd = 0;
	protected int  fieldRefStart = -1;
	protected boolean keywordMatching = true;
	protected boolean fixKeywordMatching = false;
	protected boolean identifier_ca_namespace = false;
	protected boolean identifier_ca_schema = false; 
	protected boolean fLeftValueFlag = false;
	protected boolean updateIdentifierCa = false;

	/**
	 * name must not be null, since equals is called on it. The comparison is case-sensitive
	 * against getDatasourceName().
	 */
	public final boolean isDatasource(String name) {
		return name.equals(getDatasourceName());
	}

	// subclasses override this to nominate an alternative 'datasource'
	protected String getDatasourceName() {
		return "DataSource";
	}

	/*
	 * Character classes: isLetter, isDigit and isHexit.
	 */
	protected static final boolean isLetter(char c) {
		boolean result = false;
		result = Character.isLetter(c);
		return result;
	}

	/**
	 * Only ASCII 0 to 9 count here, unlike isLetter, which accepts any Unicode letter.
	 */
	protected static final boolean isDigit(char c) {
		boolean result = false;
		switch (c) {
			case '0' :
			case '1' :
			case '2' :
			case '3' :
			case '4' :
			case '5' :
			case '6' :
			case '7' :
			case '8' :
			case '9' :
				result = true;
		}
		return result;
	}

	/**
	 * Hex digits are 0 to 9 plus a to f in either case.
	 */
	protected final boolean isHexit(char c) {
		boolean result = isDigit(c);
		switch (c) {
			case 'a' :
			case 'A' :
			case 'b' :
			case 'B' :
			case 'c' :
			case 'C' :
			case 'd' :
			case 'D' :
			case 'e' :
			case 'E' :
			case 'f' :
			case 'F' :
				result = true;
		}
		return result;
	}

	/**
	 * An identifier must start with a letter, and after that may hold letters, digits and
	 * underscores. An empty string, or one starting with a digit or an underscore, gives false.
	 * Letters follow Character.isLetter, so non-ASCII letters count.
	 */
	public static final boolean isValidIdentifier(String s) {
		boolean result = false;
		int i;
		int length = s.length();
		if (length > 0) {
			i = 0;
			char c = s.charAt(i);
			if (isLetter(c)) {
				result = true;
				for (i = 1; i < s.length(); i++) {
					c = s.charAt(i);

					if (!isLetter(c) && !isDigit(c) && !(c == '_')) {
						result = false;
						break;
					}
				}
			}
		}
		return result;
	}

	/*
	 * Matches a double-quoted identifier; a doubled quote inside it stands
	 * for one quote character.
	 */
	private int matchQuotedString(String _thisToken) {
		int returnValue;
		// This precondition requires that the opening double quote has just been consumed. Without
		// it the method returns -2 and reads nothing more.
		if (parseString.charAt(parsePos - 1) != '\"') {
			returnValue = -2;
		} else {
			errorPos = parsePos - 1;
			char chr = '\"';
			StringBuffer result = new StringBuffer();
			boolean scanning = true;
			while (hasMoreTokens()) {
				_thisToken = nextToken();
				chr = _thisToken.charAt(0);
				// Two quotes in a row stand for one literal quote. For example, the text a""b
				// yields the identifier a"b. A single quote followed by anything else closes the
				// identifier.
				if (chr == '"') {
					if (hasMoreTokens()) {
						_thisToken = peekToken();
						chr = _thisToken.charAt(0);
						if (chr == '"') {
							_thisToken = nextToken();
							result.append('"');
						} else {
							keywordMatching = true;
							scanning = false;
							break;
						}
					} else {
						// A quote at the very end of input closes the identifier.
						scanning = false;
						break;
					}
				} else if (chr == '\n') {
					break;
				} else {
					result.append(_thisToken);
				}
			}
			// errorPos marks the identifier start only while it is being read, and it is reset to
			// -1 once the node is built.
			yytext = result.toString();
			yylval = factory.getIdentifier(yytext, errorPos, parsePos);
			errorPos = -1;
			returnValue = getIdentifierToken();
		}
		return returnValue;
	}

	/**
	 * Matches a numeric literal: integer, decimal, approximate or hexadecimal.
	 */
	private int matchNumber(String _thisToken, int tokenStart) {
		boolean approx = false, numeric = false, hexliteral = false;
		int i = 0, result = 0;
		char c = _thisToken.charAt(i);
		int length = _thisToken.length();
		if (isDigit(c)) {
			result = -2;
			StringBuffer sb = new StringBuffer(_thisToken);
			if (hasMoreTokens()) {
				_thisToken = peekToken();
				c = _thisToken.charAt(0);
				if (c == '.') {
					nextToken();
					sb.append(_thisToken);
					if (hasMoreTokens()) {
						_thisToken = nextToken();
						sb.append(_thisToken);
						if (hasMoreTokens()) {
							_thisToken = peekToken();
							c = _thisToken.charAt(0);
						} else
							c = 0;
					} else
						return 430;
				}

				// A sign joins the number only when the text so far ends in e or E. In that case
				// "1e", "+" and "5" become one token "1e+5", and the sign is not left as an
				// operator.
				if (c == '-' || c == '+') {
					char temp = sb.charAt(sb.length() - 1);
					if ((temp == 'E') || (temp == 'e')) {
						nextToken();
						sb.append(_thisToken);
						if (hasMoreTokens()) {
							_thisToken = nextToken();
							sb.append(_thisToken);
						} else
							return 0;
					}
				}
			}
			_thisToken = sb.toString();
			length = _thisToken.length();
			if (length > 1) {
				c = _thisToken.charAt(1);
				if (c == 'x' || c == 'X') {
					hexliteral = true;
				}
			}

			// The first character is already known to be a digit, so the scan starts at index 1
			// (i++). Hex literals skip this scan because their a to f digits would be read as an
			// exponent or as the end of the number.
			if (!hexliteral) {
				for (i++; i < length; i++) {
					c = _thisToken.charAt(i);
					if (c == 'e' || c == 'E') {
						if (approx) {
							// two e's in a number - fail, EG
							// 4e12e
							result = 432;
							yylval = factory.getFloat(Double.parseDouble(_thisToken.substring(0, i)),
									tokenStart, tokenStart + yytext.length());
							return result;
						}
						approx = true;
						i++;
						if (i < length) {
							c = _thisToken.charAt(i);
							// e/E might be part of an alias:
							// "... from foo a"
							// OR an approxnumber: "... from foo e"
							// only a digit or a sign after it makes it an
							// approx, otherwise we jump out of the logic
							if (!(isDigit(c) || c == '-' || c == '+')) {
								yylval = factory.getFloat(Double.parseDouble(_thisToken.substring(0, i - 1)),
										tokenStart, tokenStart + yytext.length());
								result = 432;
								return result;
							}
						} else {
							result = 432;
							yylval = factory.getFloat(Double.parseDouble(_thisToken.substring(0, i - 1)),
									tokenStart, tokenStart + yytext.length());
							;
							return result;
						}
					} else if (c == '.') {
						if (approx) {
							// e.g., 235e6.<EOL> - call the number an
							// approxnum, and leave the extra . to be
							// parsed as a dot
							yylval = factory.getFloat(Double.parseDouble(_thisToken.substring(0, i - 1)),
									tokenStart, tokenStart + yytext.length());
							;
							result = 432;
							return result;
						}
						if (numeric) {
							// two .'s so it can't be a single number --
							// return a decimal and leave the second . to be
							// treated as a separator
							result = 431;
							BigDecimal bd = new BigDecimal(yytext);
							yylval = factory.getDecimal(bd, 31,
									bd.scale(), tokenStart, tokenStart + yytext.length());
							return result;
						}
						numeric = true;
					} else if (!isDigit(c)) {
						// the number ends before this character
						if (approx) {
							result = 432;
							yylval = factory.getFloat(Double.parseDouble(_thisToken.substring(0, i - 1)),
									tokenStart, tokenStart + yytext.length());
							;
							return result;
						}
						if (numeric) {
							result = 431;
							BigDecimal bd = new BigDecimal(_thisToken.substring(0, i - 1));
							yylval = factory.getDecimal(bd, 31,
									bd.scale(), tokenStart, tokenStart + yytext.length());
							return result;
						}

						try {
							BigDecimal bd = new BigDecimal(yytext);
							if (maxInteger.compareTo(bd) < 0) {
								result = 431;
								yylval = factory.getDecimal(bd, 31,
										bd.scale(), tokenStart, tokenStart + yytext.length());
							} else {
								result = 430;
								yylval = factory.getInteger(new Long(yytext), tokenStart, tokenStart + yytext.length());
							}
						} catch (NumberFormatException e) {
							result = 433;// CHAR
							yylval = factory.getChar(_thisToken, tokenStart, tokenStart + _thisToken.length());
						}
						return result;
					}
				}
			}
			yytext = sb.toString();
			if (approx) { // some type of approximate numeric_values
				result = 432;
				yylval = factory.getFloat(new Double(yytext), tokenStart, tokenStart + yytext.length());
			} else {
				if (numeric) { // it's a complete numeric_values
					result = 431;

					// If BigDecimal cannot parse the text, the literal silently becomes 0.0, so a
					// malformed decimal still yields a decimal node.
					BigDecimal bd = new BigDecimal("0.0");
					try {
						bd = new BigDecimal(yytext);
					} catch (NumberFormatException e) {
						;
					}
					yylval = factory.getDecimal(bd, 31, bd.scale(),
							tokenStart, tokenStart + yytext.length());
				} else if (hexliteral) {
					// it's an integer
					try {
						result = 430;
						long convtVal;
						// -2^63: subtracting it maps 16-digit values with the top bit set onto negative longs
						long twoE63 = Long.MIN_VALUE;
						// This drops the two-character 0x or 0X prefix. A bare "0x" leaves an
						// empty string, so substring(0, 1) throws StringIndexOutOfBoundsException,
						// which the NumberFormatException handler does not catch.
						String subStr = yytext.substring(2).trim();
						String subStr_Sub1 = subStr.substring(0, 1);
						int subStrLength = subStr.length();
						// Only 16-digit values with a leading digit of 8 to F are over the signed
						// range. Shorter values, and 16-digit values starting 0 to 7, go straight
						// to Long.parseLong. More than 16 digits throws NumberFormatException,
						// which falls back to an integer node of 0.
						if (subStrLength == 16 && subStr_Sub1.equals("8")) {
							subStr = "0" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equals("9")) {
							subStr = "1" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("A")) {
							subStr = "2" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("B")) {
							subStr = "3" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("C")) {
							subStr = "4" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("D")) {
							subStr = "5" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("E")) {
							subStr = "6" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("F")) {
							subStr = "7" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else {
							convtVal = Long.parseLong(subStr, 16);
						}
						yylval = factory.getInteger(convtVal, tokenStart, tokenStart + yytext.length());
					} catch (NumberFormatException e) {
						yylval = factory.getInteger(0L, tokenStart, tokenStart + yytext.length());
					}
				} else { // it's an integer
					BigDecimal bd = new BigDecimal("0.0");
					try {
						bd = new BigDecimal(yytext);
					} catch (NumberFormatException e) {
						;
					}
					// A whole number above Long.MAX_VALUE (twoE63Minus1), such as
					// 9223372036854775808, is returned as a decimal node with precision 31 instead
					// of an integer node, so that new Long never overflows.
					if (maxInteger.compareTo(bd) < 0) {
						result = 431;
						yylval = factory.getDecimal(bd, 31, bd.scale(),
								tokenStart, tokenStart + yytext.length());
					} else {
						result = 430;
						yylval = factory.getInteger(new Long(yytext), tokenStart, tokenStart + yytext.length());
					}
				}
			}
		}

		return result;
	}

	// largest value that fits in a long

	static final String twoE63Minus1 = "9223372036854775807";

	/**
	 * Values above this bound are returned as decimals instead of integers.
	 */
	static final BigDecimal maxInteger;

	private int matchSimpleFunction(String _thisToken) {
		int returnValue = 0;
		// Names are matched in upper case, so function lookup ignores case.
		String upperCase = _thisToken.toUpperCase();
		if (fSimpleFunctionNames.contains(upperCase)) {
			returnValue = 367;
		}
		return returnValue;
	}

	private int matchFunction(String _thisToken) {
		int returnValue = 0;
		String upperCase = _thisToken.toUpperCase();
		Integer value = (Integer) functionNames.get(upperCase);
		if (value != null) {
			returnValue = value.intValue();
			// Function 413 is tagged POSITION. Matching it also sets positionIn, which stays set
			// after this method returns.
			if (returnValue == 413) // POSITION
			{
				positionIn = true;
			}
		}
		return returnValue;
	}

	/**
	 * Match a bit_array_specifier
	 */
	private int matchBitArraySpecifier(String _thisToken, int tokenStart) {
		// When input ends, or the next token is not a quote, a bit node with empty text and end -1
		// is returned.
		if (!hasMoreTokens()) {
			yylval = factory.getBit("", tokenStart, -1);
			return 434;
		}
		StringBuffer sb = new StringBuffer(_thisToken);
		_thisToken = nextToken();
		if (!_thisToken.equals("'")) {
			yylval = factory.getBit("", tokenStart, -1);
			return 434;
		}
		sb.append(_thisToken);
		if (!hasMoreTokens()) {
			yylval = factory.getBit("", tokenStart, -1);
			return 434;
		}
		errorPos = parsePos - 1;
		_thisToken = nextToken();
		// Only 0 and 1 are accepted inside the quotes. At the first other character the literal is
		// cut off and returned with just the characters read so far.
		while (!_thisToken.equals("'")) {
			int length = _thisToken.length();
			for (int i = 0; i < length; ++i) {
				char c = _thisToken.charAt(i);
				if (c != '0' && c != '1') {
					errorPos = -1;
					yytext = sb.toString();
					yylval = factory.getBit(yytext, tokenStart, tokenStart + yytext.length());
					return 434;
				}
			}
			sb.append(_thisToken);
			if (hasMoreTokens())
				_thisToken = nextToken();
			else
				_thisToken = "\'";
		}
		sb.append(_thisToken);
		yytext = sb.toString();
		errorPos = -1;
		yylval = factory.getBit(yytext, tokenStart, tokenStart + yytext.length());
		return 434;
	}

	/**
	 * Match a hexadecimal_array_specifier
	 */
	private int matchHexArraySpecifier(String _thisToken, int tokenStart) {
		// Each early exit returns an empty blob whose end equals tokenStart.
		if (!hasMoreTokens()) {
			yytext = "";
			yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
			return 435;
		}
		StringBuffer sb = new StringBuffer(_thisToken);
		_thisToken = nextToken();
		if (!_thisToken.equals("'")) {
			yytext = "";
			yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
			return 435;
		}
		sb.append(_thisToken);
		if (!hasMoreTokens()) {
			yytext = "";
			yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
			return 435;
		}
		_thisToken = nextToken();
		errorPos = parsePos - 1;
		while (!_thisToken.equals("'")) {
			int length = _thisToken.length();
			for (int i = 0; i < length; ++i) {
				char c = _thisToken.charAt(i);
				// Scanning stops at the first character that is not a hex digit. The literal
				// returned then holds only the valid prefix and has no closing quote.
				if (!isHexit(c)) {
					errorPos = -1;
					yytext = sb.toString();
					yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
					return 435;
				}
				sb.append(c);
			}
			if (hasMoreTokens())
				_thisToken = nextToken();
			else {
				yytext = sb.toString();
				yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
				return 435;
			}
		}
		sb.append(_thisToken);
		yytext = sb.toString();
		errorPos = -1;
		yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
		return 435;
	}

	/** the current state */
	protected int state = INITIAL_STATE;

	protected int curState;

	protected int tmpState;

	protected int setState;

	protected int docOffset = 0;

	protected boolean codeassist = false;

	static final int[] keywordTokens;

	public static final String[] keywords;

	public static final String[] punctuation;

	public static final int[] punctuationTokens;

	/** initial state */
	protected static final int INITIAL_STATE = 0;

	/** in a quoted string */
	protected static final int QUOTED_STRING_STATE = 2;

	/** after a date literal */
	protected static final int DATE_LITERAL_STATE = 3;

	/** after a time literal */
	protected static final int TIME_LITERAL_STATE = 4;

	/** after a timestamp literal */
	protected static final int TIMESTAMP_LITERAL_STATE = 5;

	/** after an interval literal */
	protected static final int INTERVAL_LITERAL_STATE = 6;

	public static final String intervalYear = "YEAR";

	public static final String intervalYearToMonth = "YEAR TO MONTH";

	public static final String intervalMonth = "MONTH";

	public static final String intervalDay = "DAY";

	public static final String intervalDayToHour = "DAY TO HOUR";

	public static final String intervalDayToMinute = "DAY TO MINUTE";

	public static final String intervalDayToSecond = "DAY TO SECOND";

	public static final String intervalHour = "HOUR";

	public static final String intervalHourToMinute = "HOUR TO MINUTE";

	public static final String intervalHourToSecond = "HOUR TO SECOND";

	public static final String intervalMinute = "MINUTE";

	public static final String intervalMinuteToSecond = "MINUTE TO SECOND";

	public static final String intervalSecond = "SECOND";

	protected boolean betweenAnd = false;

	protected boolean positionIn = false;

	protected boolean rowAs = false;

	protected boolean whenThen = false;

	protected boolean identifier_ca_off_declare = false;

	protected boolean identifier_ca_off_routine = false;

	protected boolean identifier_ca_label = false;

	protected boolean identifier_label_def = true;

	protected boolean inCaseClauseFlag = false;

	protected boolean inStringLiteral = false;

	private boolean quotedString = false;

	protected boolean importStatement = false;

	protected boolean importName = false;

	protected int openBracCount = 0;

	protected ISyntaxNodeFactory factory;

	/*
	 * Function look up table (keywordname, function token)
	 */
	protected static Hashtable functionNames;

	protected static Collection fSimpleFunctionNames;

	static Hashtable defaultCorrelationNames;
}
