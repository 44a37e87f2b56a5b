package com.ibm.etools.msg.editor.util;

import java.text.StringCharacterIterator;

/**
 * Performs the tokenization pass for the parser.
 */
public class MRPluginTokenizer {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, " //$NON-NLS-1$
			+ "5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$
			+ "with Examplesoft.";

	private char[] m_tokens;
	private String m_input;
	private StringCharacterIterator m_iterator;
	private boolean firstToken = true;

	/**
	 * Same value as CharacterIterator.DONE, which the iterator returns once it passes the end of
	 * the input.
	 */
	static char DONE = (char) 0xffff;

	/**
	 * Constructor for MRPluginTokenizer.
	 * 
	 * @param input
	 *            The actual string to tokenize.
	 * @param tokens
	 *            An array of token characters. These can be whatever is needed
	 *            for the language.
	 */
	public MRPluginTokenizer(String input, char[] tokens) {
		m_iterator = new StringCharacterIterator(input);
		m_input = input;
		m_tokens = tokens;
	}

	/**
	 * Check if this character is one of the specified tokens.
	 */
	public boolean isToken(char c) {
		for (int i = 0; i < m_tokens.length; ++i) {
			if (c == m_tokens[i])
				return true;
		}
		return false;
	}

	/**
	 * Get next token. This will continue across new tokens, so if necessary,
	 * the caller should handle stripping redundant tokens.
	 * 
	 * @return A character code for the current token.
	 */
	public char nextToken() {
		// The first call reads current() so that the character at index 0 is examined rather than
		// skipped by next(). With empty input, current() already yields DONE.
		char currentChar = 0;

		do {
			if (firstToken) {
				currentChar = m_iterator.current();
				firstToken = false;
			} else
				currentChar = m_iterator.next();
		} while (!isToken(currentChar) && currentChar != DONE);

		return currentChar;
	}

}
