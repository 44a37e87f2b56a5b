/*
 * A numeric word starts with a digit, 'e', 'E' or '-' and continues only with digits or '-'.
 */
package com.ibm.etools.subuilder.editor;

import org.eclipse.jface.text.rules.IWordDetector;

public class RoutineNumericWordDetector implements IWordDetector {

	public boolean isWordPart(char c) {
		return Character.isDigit(c) || c == '-';
	}

	public boolean isWordStart(char c) {
		return Character.isDigit(c) || c == 'e' || c == 'E' || c == '-';
	}
}
