/*
 * Defines a fixed EMF-style enumeration of three screen types, undefined, initial and final, each
 * pairing an int code with a literal name; static lookups map a literal or a code back to the
 * shared constant.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MacroScreenType extends AbstractEnumerator {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public static final int UNDEFINED = 0;
	public static final int INITIAL = 1;
	public static final int FINAL = 2;
	public static final MacroScreenType UNDEFINED_LITERAL = new MacroScreenType(UNDEFINED, "undefined");
	public static final MacroScreenType INITIAL_LITERAL = new MacroScreenType(INITIAL, "Initial");
	public static final MacroScreenType FINAL_LITERAL = new MacroScreenType(FINAL, "Final");
	private static final MacroScreenType[] VALUES_ARRAY = new MacroScreenType[] { UNDEFINED_LITERAL, INITIAL_LITERAL, FINAL_LITERAL };
	/**
	 * A read-only list view over VALUES_ARRAY, so callers can iterate the types in code order
	 * without changing the array.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static MacroScreenType get(String literal) {
		// Iterate over all of the elements in this Enumerator looking for
		// the one with a matching literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MacroScreenType result = VALUES_ARRAY[i];
			// Matching uses toString, which gives the literal, and is case sensitive: "Initial"
			// finds INITIAL_LITERAL, but "initial" or a null literal falls through to null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MacroScreenType get(int value) {
		switch (value) {
			case UNDEFINED :
				return UNDEFINED_LITERAL;
			case INITIAL :
				return INITIAL_LITERAL;
			case FINAL :
				return FINAL_LITERAL;
		}
		// Any code other than 0, 1 or 2, such as -1 or 3, gets null rather than an exception.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private MacroScreenType(int value, String name) {
		super(value, name);
	}

}
