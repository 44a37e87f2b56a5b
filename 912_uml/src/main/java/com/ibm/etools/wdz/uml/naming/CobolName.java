package com.ibm.etools.wdz.uml.naming;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class CobolName extends BasicName {

    /**
     * COBOL reserved words.
     */
	private static final String[] reservedWords =
		new String[] {
		};

    /**
     * Set containing the reserved words as lower-case for quick searching.
     */
	private static Set reserved = null;

	/**
	 * Constructor.
	 */
	public CobolName() {
	    // Since this is for application tables, use uppercase by default.
	    super();
	    // getMaxLength is called while the field initializers have not run yet, so it reads 0
	    // here, not 21; variableName gives its formatter the real length explicitly only when
	    // useHash is set.
	    setFormatter(new CobolFormatter("${upper}", getMaxLength()));
	}
	
	/**
	 * Constructor that takes a list of words.
	 * @param words List of words to add to the name.
	 */
	public CobolName(Collection words) {
		// Delegating to the no-argument constructor means the default upper case formatter is
		// installed before the words are added.
		this();
		addWords(words);
	}

    /**
     * Make a string identifier-legal in place.
     * @parameter candidate Candidate string to be legal-izad in place;
     *                      length and state may change.
     */
	public void makeLegal(StringBuffer candidate) {

		for (int vl = 0; vl < candidate.length() ; vl++){
			char ch = candidate.charAt(vl);
			// Bad characters are replaced in place rather than removed, so the length is
			// unchanged; a leading digit becomes '-'.
			if (isBadChar(ch, (vl == 0))) candidate.setCharAt(vl, '-');
			
		}
		// Checked after replacement, so the test sees the final spelling; a match gets a leading
		// '-', which makes the result one character longer.
		if (isReservedWord(candidate))
			candidate.insert(0, '-');

	}

    /**
     * Is a character bad.
     * @param ch Character to check.
     * @param isFirst Is this the first character.
     * @return <code>true</code> if the charater is bad, else <code>false</code>.
     */
	public static final boolean isBadChar(char ch, boolean isFirst) {
		// Alpha characters allowed anywhere.
		if (Character.isLetter(ch))
			return false;
		// Beyond first character, digits allowed anywhere.
		if (!isFirst) {
			if (Character.isDigit(ch))
				return false;
			// Currency symbols allowed after first character.
			if (Character.getType(ch) == Character.CURRENCY_SYMBOL)
				return false;
		}
		return true;
	}

    /**
     * Is the proposed name a reserved word?
     * @param name Proposed name.
     * @return <code>true</code> if the proposed name is a reserved word, else <code>false</code>.
     */
	public static final boolean isReservedWord(StringBuffer name) {
		String candidate = name.toString().toLowerCase();
		// The lower-case set is built lazily on first use and kept in a static field for all later
		// calls.
		if (reserved == null) {
			int wordCount = reservedWords.length;
			reserved = new HashSet(wordCount);
			for (int i = 0; i < wordCount; i++) {
				reserved.add(reservedWords[i].toLowerCase());
			}
		}
		return reserved.contains(candidate);
	}

    /**
     * Get max name length in characters.
     * @return Max name length in characters.
     * @see #setMaxLength(int)
     */
	public int getMaxLength() {
		return maxLength;
	}

    /**
     * Set the max name length to the given number of characters.
     * @param maxLength Max length in characters.
     * @see #getMaxLength()
     */
	public void setMaxLength(int maxLength) {
		// The formatter is kept in step with the field; the cast assumes the formatter is still a
		// CobolFormatter.
		this.maxLength = maxLength;
		((CobolFormatter) this.getFormatter()).setMaxLength(maxLength);
	}

	/**
	 * Max length allowed for the name.
	 */
	private int maxLength = 21;

	/**
	 * Default splitter for converting a UML name into a word list.
	 */
    static INameSplitter defaultSplitter = new BasicSplitter();

	/**
	 * Create a COBOL variable name for the given UML name.
	 * @param umlName UML name to be converted.
	 * @return COBOL variable name.
	 */
	public static String variableName(String umlName) {
		return variableName(umlName, false);
	}

	/**
	 * Create a COBOL variable name for the given UML name.
	 * @param umlName UML name to be converted.
	 * @param useHash Should a hash replace the long name?
	 * @return COBOL variable name.
	 */
	public static String variableName(String umlName, boolean useHash) {
		CobolName name = new CobolName();
		if (useHash)
			name.setFormatter(new CobolFormatter("${hash}", name.getMaxLength()));
		name.addWords(CobolName.defaultSplitter.getWordList(umlName));
		return name.toString();
	}

	/**
	 * Create a COBOL program name for the given UML name.
	 * @param umlName UML name to be converted.
	 * @return COBOL program name.
	 */
	public static String programName(String umlName) {
		return programName(umlName, false);
	}

	/**
	 * Create a COBOL program name for the given UML name.
	 * @param umlName UML name to be converted.
	 * @param useHash Should a hash replace the long name?
	 * @return COBOL program name.
	 */
	public static String programName(String umlName, boolean useHash) {
		CobolName name = new CobolName();
		// Program names are capped at 8 characters; the length is set before the hash formatter is
		// built so that formatter gets 8.
		name.setMaxLength(8);
		if (useHash)
			name.setFormatter(new CobolFormatter("${hash}", name.getMaxLength()));
		name.addWords(CobolName.defaultSplitter.getWordList(umlName));
		return name.toString();
	}
}
