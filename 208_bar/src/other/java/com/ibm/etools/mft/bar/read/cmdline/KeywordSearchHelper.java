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

/**
 * Finds "$MQSI key = value MQSI$" markers in text and builds strings of them. Matching ignores
 * case, so "$mqsi" also works.
 */
public class KeywordSearchHelper {
	
	// special keywords
	private static final String START_EYE_LITERAL = "$MQSI"; //$NON-NLS-1$
	private static final String END_EYE_LITERAL = "MQSI$"; //$NON-NLS-1$
	/**
	 * The leading '$' is escaped so the regex treats it as a literal character and not as an
	 * end-of-input anchor.
	 */
	private static final String START_EYE = "\\" + START_EYE_LITERAL; //$NON-NLS-1$
	private static final String END_EYE = "MQSI\\$"; //$NON-NLS-1$
	private static final String WS = "[\\s]*"; //optional white space for a regex pattern //$NON-NLS-1$
	/**
	 * Allows one space or underscore and then more spaces after $MQSI, so "$MQSI_VERSION=..."
	 * matches.
	 */
	private static final String WS_ = "[\\s_]?[\\s]*"; //optional white space or underscore for a regex pattern //$NON-NLS-1$
	private static final String NO_EQUALS = "[^=]"; //any character but an '=' //$NON-NLS-1$
	private static final String DEFAULT_KEYWORD = NO_EQUALS + "+?"; //non greedy match of one or more characters other than '=' //$NON-NLS-1$
	private static final String VERSION_KEYWORD = "VERSION"; //$NON-NLS-1$
	private static final String VALUE = ".*?"; // non greedy match for zero or more of any character //$NON-NLS-1$
	private static final Charset UTF8_CHARSET = Charset.forName("UTF-8"); //$NON-NLS-1$
	private static final String KEYWORD_VALUE_DELIMITER = "="; //$NON-NLS-1$
	private static final String KVPAIR_DELIMITER = START_EYE_LITERAL;

	/**
	 * Returns the value of the first VERSION pair, or null when there is none.
	 */
	public static String getVersion(InputStream content) throws IOException {
		String version = null;

		Enumeration kvPairs = doKeywordSearch(content, VERSION_KEYWORD);		
		if (kvPairs.hasMoreElements()) {
			KeywordValuePair kvPair = (KeywordValuePair)kvPairs.nextElement();
			version = kvPair.getValue();
		}
				
		return version;

	}
	
	public static Enumeration getKeywords(InputStream content) throws IOException {
		return doKeywordSearch(content, null);
	}

	/**
	 * A null or empty keyword matches any key without '='. A given keyword is put into the regex
	 * as it stands, so regex characters in it take effect. Example: the string "$MQSI Author = Joe
	 * MQSI$" gives group 1 = "Author" and group 2 = "Joe".
	 */
	public static Pattern getPatternForKeyword (String keyword) {

		String kw;
		if (keyword == null || "".equals(keyword)) //$NON-NLS-1$
			kw = DEFAULT_KEYWORD;
		else
			kw = keyword;
		
		
		// Both groups are non-greedy, so each pair on a line stops at the first MQSI$ after it,
		// and one line can hold several pairs. Surrounding spaces are left out of both groups.
		return Pattern.compile(START_EYE + WS_ + "(" + kw + ")" + WS + KEYWORD_VALUE_DELIMITER +  //$NON-NLS-1$ //$NON-NLS-2$
						       WS + "(" + VALUE + ")" + WS + END_EYE,Pattern.CASE_INSENSITIVE); //$NON-NLS-1$ //$NON-NLS-2$

	}

	/**
	 * Reads the stream line by line as UTF-8, so a pair that spans lines is never found. For a
	 * given keyword, reading stops after the first line that matches.
	 */
	private static Enumeration doKeywordSearch (InputStream content, String keyword) throws IOException {

		Vector kvPairs = new Vector();
		Pattern p = getPatternForKeyword(keyword);
		
		// Buffered reader offers better performance and the readLine method
		InputStreamReader rdr = new InputStreamReader(content, UTF8_CHARSET);
		BufferedReader in = new BufferedReader(rdr);


		String line = null;
		boolean doneWithSearch = false;
		boolean match = false;
		
		boolean lookingForSpecificKeyword;
		if (keyword == null || "".equals(keyword)) //$NON-NLS-1$
			lookingForSpecificKeyword = false;
		else
			lookingForSpecificKeyword = true;

		try {
			// The end-of-search test comes after readLine, so one more line is read after a match
			// is found. That line is not scanned.
			while ((line = in.readLine()) != null && !doneWithSearch) {
				match = findMatchesInString(p,line,kvPairs,lookingForSpecificKeyword);
				if (lookingForSpecificKeyword && match)
					doneWithSearch = true;
			}
		} catch (IOException e) {
			throw e;

		}

		return kvPairs.elements();

	}

	/**
	 * When stopAfterFirst is false, every match on the line is collected.
	 */
	public static boolean findMatchesInString(Pattern p, String str, Vector kvPairs, boolean stopAfterFirst) {
		/* looks for matches in a string and adds each match found to the vector passed in.
		 * The method returns true if at least one match was found.
		 * If stopAfterFirst is true then the search will stop after the first match is found.
		 * This enables us to search for specific keywords and stop the scan as soon
		 * as we find the match. 
		 */
		
		boolean result = false;
		boolean stop = false;
		
		if (str == null || p == null || kvPairs == null)
			return result;

		Matcher m = p.matcher(str);
		while (m.find() && !stop) {
			String key   = m.group(1);
			String value = m.group(2);
			kvPairs.add(new KeywordValuePair(key,value));
			result = true;
			if (stopAfterFirst)
				stop = true;
		}

		return result;		
		
	}

	public static Vector decodeKeywordValuePairsString (String pairs) {

		Vector keywordValuePairs = new Vector();
		findMatchesInString(getPatternForKeyword(null),pairs,keywordValuePairs,false);
		
		return keywordValuePairs;

	}

	/**
	 * Returns the value of the first pair whose key matches, or null when none does.
	 */
	public static String decodeSpecificValueFromKeywordValuePairsString(String pairs, String key) {

		String value = null;
		Vector keywordValuePairs = new Vector();
		findMatchesInString(getPatternForKeyword(key),pairs,keywordValuePairs,false);
		if (keywordValuePairs.size() > 0) {
			KeywordValuePair p = (KeywordValuePair)keywordValuePairs.elementAt(0);
			value = p.getValue();
		}
		
		return value;

	}

	/**
	 * Values are written as they stand, so a value that contains "MQSI$" would end its pair early
	 * when read back. Example: the pair (A, 1) gives "$MQSIA=1MQSI$".
	 */
	public static String encodeKeywordValuePairsString (Vector keywordValuePairs) {

		StringBuffer buffer = new StringBuffer();
		
		if (keywordValuePairs != null) {

			Enumeration e = keywordValuePairs.elements();
			
			while (e.hasMoreElements()) {

				KeywordValuePair kvpair = (KeywordValuePair)e.nextElement();
				buffer.append(KVPAIR_DELIMITER + kvpair.getKeyword() + KEYWORD_VALUE_DELIMITER + kvpair.getValue() + END_EYE_LITERAL);

			}

		}

		return buffer.toString();

	}

}
