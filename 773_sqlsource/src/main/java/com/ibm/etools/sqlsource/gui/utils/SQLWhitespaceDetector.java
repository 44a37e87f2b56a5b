/*
 * Classifies whitespace for JFace rule-based scanning by deferring to Character.isWhitespace, so
 * spaces, tabs and line breaks all count.
 */
package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

public class SQLWhitespaceDetector implements IWhitespaceDetector {
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    public boolean isWhitespace( char character) {
        return Character.isWhitespace(character);
    }
}
