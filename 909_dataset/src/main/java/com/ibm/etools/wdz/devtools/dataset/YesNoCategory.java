/*
 * Defines a yes or no choice as two fixed singleton literals, No with value 0 and Yes with value
 * 1, with lookups by literal text, name or value that answer null on no match.
 */
package com.ibm.etools.wdz.devtools.dataset;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The literals of the enumeration '<em><b>YesNoCategory</b></em>'.
 */
public final class YesNoCategory extends AbstractEnumerator {
	public static final int NO = 0;

	public static final YesNoCategory NO_LITERAL = new YesNoCategory(NO, "No", "No");

	public static final int YES = 1;

	public static final YesNoCategory YES_LITERAL = new YesNoCategory(YES, "Yes", "Yes");

	/**
	 * No comes first, matching its value 0.
	 */
	private static final YesNoCategory[] VALUES_ARRAY = new YesNoCategory[] { NO_LITERAL, YES_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with that name or literal text, or null. */
	public static YesNoCategory get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// Case-sensitive: get("Yes") returns YES_LITERAL, while get("yes") or get(null)
			// returns null.
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	public static YesNoCategory getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/** The literal with that value, or null. */
	public static YesNoCategory get(int value) {
		// Only 0 and 1 map to a literal; any other int gives null.
		switch (value) {
		case NO:
			return NO_LITERAL;
		case YES:
			return YES_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so these two constants are the only instances.
	 */
	private YesNoCategory(int value, String name, String literal) {
		super(value, name, literal);
	}
}
