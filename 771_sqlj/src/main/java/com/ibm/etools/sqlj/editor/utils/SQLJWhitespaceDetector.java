package com.ibm.etools.sqlj.editor.utils;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

/**
 * White space detector
 * 
 */
public class SQLJWhitespaceDetector implements IWhitespaceDetector {

	public static final String copyright = "(c) Copyright Sample Software Ltd. 2003."; //$NON-NLS-1$

    public SQLJWhitespaceDetector() {
        super();
    }

    /** 
     * Determines if a character is a white space character.
     */
    public boolean isWhitespace(char c) {
    	// Delegates to the JDK rule, so tabs, newlines and other Unicode space separators all
    	// count as whitespace for the scanner.
    	return Character.isWhitespace(c);
    }
}
