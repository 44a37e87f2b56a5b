/*
 * Treats every character that Character.isWhitespace accepts as whitespace, such as spaces, tabs
 * and line breaks.
 */
package com.ibm.etools.subuilder.editor;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

public class RoutineWhitespaceDetector implements IWhitespaceDetector {

	/*
	 * @see IWhitespaceDetector#isWhitespace()
	 */
	public boolean isWhitespace(char character) {
		return Character.isWhitespace(character);
	}
}
