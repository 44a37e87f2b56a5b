package com.ibm.etools.msg.editor.util;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * A basic MR message editor tokenizer that uses Java text packages
 */
public class MRPluginTokenizer {
    /**
     * The copyright string.
     */
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    /**
     * These are the characters that count as tokens. Every other character is skipped.
     */
    private char[] m_tokens;

    private String m_input;

    private StringCharacterIterator m_iterator;

    private boolean firstToken = true;

    static char DONE = CharacterIterator.DONE;

    /**
     * Creates a new MR tokenizer
     * 
     * @param input
     * @param m_tokens
     */
    public MRPluginTokenizer(String input, char[] m_tokens) {
        m_iterator = new StringCharacterIterator(input);
        m_input = input;
        this.m_tokens = m_tokens;
    }

    /**
     * Checks if the given character ch is one of our tokens
     * 
     * @param ch
     * @return true if so, false otherwise
     */
    public boolean isToken(char ch) {
        for (int idx = 0; idx < m_tokens.length; idx++) {
            if (ch == m_tokens[idx]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the next token in the string, or DONE if no tokens are found
     * 
     * @return the next token character, or DONE
     */
    public char nextToken() {
        for (;;) {
            // The first call reads the current position instead of advancing, so a token at index
            // 0 is not missed. After that, every call moves forward by one.
            char cur = firstToken ? m_iterator.current() : m_iterator.next();
            firstToken = false;

            // The token check comes before the DONE check, so if DONE is itself one of the tokens,
            // it is returned as a token.
            if (isToken(cur) == true) {
                return cur;
            } else if (cur == DONE) {
                return cur;
            }
        }
    }
}
