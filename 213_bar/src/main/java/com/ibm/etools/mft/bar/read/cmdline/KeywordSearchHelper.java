package com.ibm.etools.mft.bar.read.cmdline;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeywordSearchHelper {
	private static final String START_EYE_LITERAL = "$MQSI";	//$NON-NLS-1$

	private static final String END_EYE_LITERAL = "MQSI$";		//$NON-NLS-1$

	private static final String START_EYE = "\\$MQSI";			//$NON-NLS-1$

	private static final String END_EYE = "MQSI\\$";			//$NON-NLS-1$

	private static final String WS = "[\\s]*";					//$NON-NLS-1$

	/**
	 * Allows one optional space or underscore after the start marker, e.g. "$MQSI_VERSION=1
	 * MQSI$".
	 */
	private static final String WS_ = "[\\s_]?[\\s]*";			//$NON-NLS-1$

	private static final String NO_EQUALS = "[^=]";				//$NON-NLS-1$

	/**
	 * The lazy match lets the keyword stop at the first '=' and drop the whitespace before it.
	 */
	private static final String DEFAULT_KEYWORD = "[^=]+?";		//$NON-NLS-1$

	private static final String VERSION_KEYWORD = "VERSION";	//$NON-NLS-1$

	/**
	 * The lazy value ends at the first closing marker, so several pairs on one line give separate
	 * matches.
	 */
	private static final String VALUE = ".*?";					//$NON-NLS-1$

	private static final Charset UTF8_CHARSET = Charset.forName("UTF-8"); //$NON-NLS-1$

	/** The inner delimiter used to separate keyword-value pairs */
	private static final String KEYWORD_VALUE_DELIMITER = "="; //$NON-NLS-1$

	/** The outer delimiter used to separate keyword-value pairs from one another */
	private static final String KVPAIR_DELIMITER = START_EYE_LITERAL;

	/**
	 * Find the version value in an input stream
	 * 
	 * @param in
	 *            The input stream in which to find the version keyword to search in
	 * @return Version string. null if not found.
	 * @throws IOException
	 */
	public static String getVersion(InputStream in) throws IOException {
		String version = null;

		Enumeration pairs = doKeywordSearch(in, VERSION_KEYWORD);

		if (pairs.hasMoreElements()) {
			version = ((KeywordValuePair) pairs.nextElement()).getValue();
		}
		return version;
	}

	/**
	 * Find all keyword-value pairs in a stream of data
	 * 
	 * @param in
	 *            The input stream in which to find keyword-value pairs to search in
	 * @return An enumeration of KeywordValuePair objects.
	 * @throws IOException
	 */
	public static Enumeration getKeywords(InputStream in) throws IOException {
		return doKeywordSearch(in, null);
	}

	public static Pattern getPatternForKeyword(String keyword) {
		String usedKeyword;

		// A null or empty keyword matches every pair; any other keyword goes into the regex as it
		// is, so its regex metacharacters take effect.
		if (keyword == null || "".equals(keyword)) { //$NON-NLS-1$
			usedKeyword = DEFAULT_KEYWORD;
		} else {
			usedKeyword = keyword;
		}

		// keyword-value pair search using the CASE_INSENSITIVE option
		String regexString = START_EYE
				+ WS_
				+ "(" + usedKeyword + ")" // keyword = group 1 //$NON-NLS-1$ //$NON-NLS-2$
				+ WS
				+ KEYWORD_VALUE_DELIMITER
				+ WS
				+ "(" + VALUE + ")" // value = group 2 //$NON-NLS-1$ //$NON-NLS-2$
				+ WS + END_EYE;

		// The match ignores case, so "$mqsiversion=2mqsi$" still matches the VERSION keyword.
		return Pattern.compile(regexString, Pattern.CASE_INSENSITIVE);
	}

	/**
	 * Method doKeywordSearch.
	 * 
	 * @param in
	 *            InputStream
	 * @param keyword
	 * @return Enumeration
	 * @throws IOException
	 */
	private static Enumeration doKeywordSearch(InputStream in, String keyword) throws IOException {
		Vector keywordValuePairs = new Vector();

		Pattern p = getPatternForKeyword(keyword);

		// do keyword-value pair search in utf-8 characters
		InputStreamReader inputStreamReader = new InputStreamReader(in, UTF8_CHARSET);
		BufferedReader bR = new BufferedReader(inputStreamReader);
		String currentLine;
		boolean singleMatchOnly = false;
		boolean complete = false;

		// A specific keyword stops at the first line with a match; a general search reads the
		// whole stream.
		if (!(keyword == null) && !("".equals(keyword))) { //$NON-NLS-1$
			singleMatchOnly = true;
		}

		try {
			// Matches are found per line, so a pair that spans a line break is never found.
			while (((currentLine = bR.readLine()) != null) && !complete) {
				boolean keywordFoundOnLine = findMatchesInString(p, currentLine, keywordValuePairs, singleMatchOnly);
				if (singleMatchOnly && keywordFoundOnLine) {
					complete = true;
				}
			}
		} catch (IOException io) {
			throw io;
		}

		return keywordValuePairs.elements();
	}

	/**
	 * Method findMatches.
	 * 
	 * @param p
	 * @param string
	 * @param keywordValuePairs
	 * @param singleMatchOnly
	 *            - if true only 1 keyword is expected
	 * @return boolean indicating if any value was found
	 */
	public static boolean findMatchesInString(Pattern p, String string, Vector keywordValuePairs, boolean singleMatchOnly) {

		boolean completed = false;
		boolean foundAMatch = false;

		// Null input gives no matches and false, with nothing added.
		if (string != null && p != null && keywordValuePairs != null) {
			// Create a matcher with an input string
			Matcher m = p.matcher(string);

			while (m.find() && !completed) {

				String keyword = m.group(1);
				String value = m.group(2);

				keywordValuePairs.add(new KeywordValuePair(keyword, value));
				foundAMatch = true;

				if (singleMatchOnly) {
					completed = true;
				}
			}
		}
		return foundAMatch;
	}

	/**
	 * Decode a keyword/value pair string and return a vector of keyword/value pairs
	 * 
	 * @return Vector containing keywordValuePair objects
	 */
	public static Vector decodeKeywordValuePairsString(String encodedKeywordValuePairs) {
		Vector keywordValuePairs = new Vector();

		Pattern p = getPatternForKeyword(null);
		findMatchesInString(p, encodedKeywordValuePairs, keywordValuePairs, false /* all matches */);
		return keywordValuePairs;
	}

	/**
	 * Decode a keyword/value pair string for a specific keyword and return the first associated value in the encoded string. null is
	 * returned if no value is found
	 * 
	 * @param encodedKeywordValuePairs
	 *            String to look in
	 * @param specificKeyword
	 *            The keyword to look for
	 * @return String - The first value associated with the specified keyword (null if none were found)
	 */
	public static String decodeSpecificValueFromKeywordValuePairsString(String encodedKeywordValuePairs, String specificKeyword) {
		String value = null;
		Vector keywordValuePairs = new Vector();
		Pattern p = getPatternForKeyword(specificKeyword);
		// All matches are collected but only the first is returned.
		findMatchesInString(p, encodedKeywordValuePairs, keywordValuePairs, false /* all matches */);

		if (keywordValuePairs.size() > 0) {
			value = ((KeywordValuePair) keywordValuePairs.elementAt(0)).getValue();
		}
		return value;
	}

	/**
	 * Encode a vector of keyword value pairs and return their string representation.
	 * 
	 * @param keywordValuePairs
	 *            Vector of KeywordValuePair objects
	 * @return String containing encoded keyword value pairs.
	 */
	public static String encodeKeywordValuePairsString(Vector keywordValuePairs) {
		// $MQSIkeyword=valueMQSI$
		StringBuffer buffer = new StringBuffer();
		KeywordValuePair kvPair;

		if (keywordValuePairs != null) {
			Enumeration kvPairs = keywordValuePairs.elements();

			while (kvPairs.hasMoreElements()) {
				kvPair = (KeywordValuePair) kvPairs.nextElement();

				// The keyword and value are written unescaped, so a value holding "MQSI$" will not
				// decode back the same way.
				buffer.append(
						KVPAIR_DELIMITER
								+ kvPair.getKeyword()
								+ KEYWORD_VALUE_DELIMITER
								+ kvPair.getValue()
								+ END_EYE_LITERAL); // no need for regx replacement operators for .append
			}
		}
		return buffer.toString();
	}
}
