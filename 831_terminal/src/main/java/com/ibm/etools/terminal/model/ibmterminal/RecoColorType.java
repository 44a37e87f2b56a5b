/*
 * Defines a closed EMF-style enumeration of eight terminal colours, each a singleton that pairs an
 * int code from 0 to 7 with a capitalised literal such as Blue. Both get methods resolve their
 * input back to these same singletons, so identity comparison holds between looked-up values and
 * the constants.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * An enumeration of the colors that can be used in a terminal.
 */
public final class RecoColorType extends AbstractEnumerator {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public static final int BLANK = 0;
	public static final int BLUE = 1;
	public static final int GREEN = 2;
	public static final int CYAN = 3;
	public static final int RED = 4;
	public static final int MAGENTA = 5;
	public static final int BROWN = 6;
	public static final int WHITE = 7;
	public static final RecoColorType BLANK_LITERAL = new RecoColorType(BLANK, "Blank");
	public static final RecoColorType BLUE_LITERAL = new RecoColorType(BLUE, "Blue");
	public static final RecoColorType GREEN_LITERAL = new RecoColorType(GREEN, "Green");
	public static final RecoColorType CYAN_LITERAL = new RecoColorType(CYAN, "Cyan");
	public static final RecoColorType RED_LITERAL = new RecoColorType(RED, "Red");
	public static final RecoColorType MAGENTA_LITERAL = new RecoColorType(MAGENTA, "Magenta");
	public static final RecoColorType BROWN_LITERAL = new RecoColorType(BROWN, "Brown");
	public static final RecoColorType WHITE_LITERAL = new RecoColorType(WHITE, "White");
	/**
	 * The array order matches the int codes, from BLANK at index 0 to WHITE at index 7, and it
	 * sets the iteration order for both VALUES and the literal lookup.
	 */
	private static final RecoColorType[] VALUES_ARRAY =
		new RecoColorType[] {
			BLANK_LITERAL,
			BLUE_LITERAL,
			GREEN_LITERAL,
			CYAN_LITERAL,
			RED_LITERAL,
			MAGENTA_LITERAL,
			BROWN_LITERAL,
			WHITE_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static RecoColorType get(String literal) {
		// Iterate over all of the elements in this Enumerator looking for
		// the one with a matching literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RecoColorType result = VALUES_ARRAY[i];
			// This is an exact, case-sensitive literal match: "Red" returns RED_LITERAL after five
			// checks, while "red" or null returns null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static RecoColorType get(int value) {
		switch (value) {
			case BLANK :
				return BLANK_LITERAL;
			case BLUE :
				return BLUE_LITERAL;
			case GREEN :
				return GREEN_LITERAL;
			case CYAN :
				return CYAN_LITERAL;
			case RED :
				return RED_LITERAL;
			case MAGENTA :
				return MAGENTA_LITERAL;
			case BROWN :
				return BROWN_LITERAL;
			case WHITE :
				return WHITE_LITERAL;
		}
		// Codes outside 0 to 7, such as 8, fall through the switch and yield null, so callers must
		// check the result.
		return null;
	}

	/**
	 * The constructor is private so that the eight constants stay the only instances.
	 */
	private RecoColorType(int value, String name) {
		super(value, name);
	}

}
