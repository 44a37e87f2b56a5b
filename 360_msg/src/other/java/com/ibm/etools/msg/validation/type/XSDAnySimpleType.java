/*
 * Default simple type used when a type has no stricter rules. Every literal is valid, its value is
 * the literal string itself, there is no extension diagnostic, the year is never 0000, and
 * comparison is not supported; the date and duration subclasses override these.
 */
package com.ibm.etools.msg.validation.type;

import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

public class XSDAnySimpleType {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Returns a diagnostic describing a restriction that the literal violates, or null if there is none.
	 */
	public MSGDiagnostic isValidLiteralExtension(String normalizedLiteral) {
		return null;
	}

	public boolean isValidLiteral(String normalizedLiteral) {
		return true;
	}


	public Object getValue(String normalizedLiteral) {
		return normalizedLiteral;
	}

	public int compareValues(String literal1, String literal2) {
		// Throws unless a subclass overrides it, so callers must only compare types that support
		// ordering.
		throw new RuntimeException("Not supported"); //$NON-NLS-1$
	}

	public boolean isYear0000(String normalizedLiteral) {
		return false;
	}
}
