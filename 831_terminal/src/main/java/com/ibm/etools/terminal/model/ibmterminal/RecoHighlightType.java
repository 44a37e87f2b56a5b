/*
 * Defines a closed EMF-style enumeration of four highlight styles, normal, blink, reverse and
 * underline, with codes 0 to 3, plus lookups by literal name and by code that return the shared
 * constants or null.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * An enumeration of the possible types of highlighting that can be used in a
 * terminal.
 */
public final class RecoHighlightType extends AbstractEnumerator {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public static final int NORMAL = 0;
	public static final int BLINK = 1;
	public static final int REVERSE = 2;
	public static final int UNDERLINE = 3;
	public static final RecoHighlightType NORMAL_LITERAL = new RecoHighlightType(NORMAL, "Normal");
	public static final RecoHighlightType BLINK_LITERAL = new RecoHighlightType(BLINK, "Blink");
	public static final RecoHighlightType REVERSE_LITERAL = new RecoHighlightType(REVERSE, "Reverse");
	public static final RecoHighlightType UNDERLINE_LITERAL = new RecoHighlightType(UNDERLINE, "Underline");
	/**
	 * The constants are listed in code order with NORMAL first, and both VALUES and the literal
	 * search follow this order.
	 */
	private static final RecoHighlightType[] VALUES_ARRAY =
		new RecoHighlightType[] { NORMAL_LITERAL, BLINK_LITERAL, REVERSE_LITERAL, UNDERLINE_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static RecoHighlightType get(String literal) {
		// Iterate over all of the elements in this Enumerator looking for
		// the one with a matching literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RecoHighlightType result = VALUES_ARRAY[i];
			// Compares against the literal from toString using equals, so "Underline" matches on
			// the fourth element, while "UNDERLINE" matches nothing and returns null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static RecoHighlightType get(int value) {
		switch (value) {
			case NORMAL :
				return NORMAL_LITERAL;
			case BLINK :
				return BLINK_LITERAL;
			case REVERSE :
				return REVERSE_LITERAL;
			case UNDERLINE :
				return UNDERLINE_LITERAL;
		}
		// This is reached for any code outside 0 to 3, for example 4, instead of throwing.
		return null;
	}

	/**
	 * The private constructor keeps the four constants as the only instances.
	 */
	private RecoHighlightType(int value, String name) {
		super(value, name);
	}

}
