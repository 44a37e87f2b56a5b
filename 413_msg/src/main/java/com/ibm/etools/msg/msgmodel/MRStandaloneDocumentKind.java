/*
 * Three-valued enumerator with int codes 0 to 2, plus string and int lookups that return null when
 * nothing matches.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRStandaloneDocumentKind extends AbstractEnumerator {
	/**
	 * Null
	 */
	public static final int NULL = 0;

	/**
	 * Yes
	 */
	public static final int YES = 1;

	/**
	 * No
	 */
	public static final int NO = 2;

	/**
	 * Null
	 */
	public static final MRStandaloneDocumentKind NULL_LITERAL = new MRStandaloneDocumentKind(NULL, "Null", "Null");

	/**
	 * Yes
	 */
	public static final MRStandaloneDocumentKind YES_LITERAL = new MRStandaloneDocumentKind(YES, "Yes", "Yes");

	/**
	 * No
	 */
	public static final MRStandaloneDocumentKind NO_LITERAL = new MRStandaloneDocumentKind(NO, "No", "No");

	/**
	 * The holding array for the literals.
	 */
	private static final MRStandaloneDocumentKind[] VALUES_ARRAY = new MRStandaloneDocumentKind[] { NULL_LITERAL,
			YES_LITERAL, NO_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The constant named "Null" is a real value: get("Null") returns NULL_LITERAL, whereas an
	 * unknown or differently cased string such as "null" returns a Java null, so callers must not
	 * confuse the two.
	 */
	public static MRStandaloneDocumentKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRStandaloneDocumentKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MRStandaloneDocumentKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRStandaloneDocumentKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Code 0 maps to NULL_LITERAL, not to a null reference; only codes other than 0, 1 and 2
	 * return null.
	 */
	public static MRStandaloneDocumentKind get(int value) {
		switch (value) {
		case NULL:
			return NULL_LITERAL;
		case YES:
			return YES_LITERAL;
		case NO:
			return NO_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so only these three instances exist and identity comparison is reliable.
	 */
	private MRStandaloneDocumentKind(int value, String name, String literal) {
		super(value, name, literal);
	}
}
