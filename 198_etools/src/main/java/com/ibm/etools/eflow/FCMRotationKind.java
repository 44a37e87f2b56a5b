/*
 * Type-safe EMF enumeration of four rotations, each held both as an int code and as a singleton
 * literal object. Lookups go through VALUES_ARRAY by literal text or by name, or switch on the int
 * code, and each returns null when nothing matches. VALUES is a read-only list view over the same
 * array.
 */
package com.ibm.etools.eflow;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class FCMRotationKind extends AbstractEnumerator {
	public static final int LEFT_TO_RIGHT = 0;
	public static final int RIGHT_TO_LEFT = 1;
	public static final int TOP_TO_BOTTOM = 2;
	public static final int BOTTOM_TO_TOP = 3;

	/**
	 * Name and literal are the same string for every value, so get(String) and getByName give the
	 * same result for any input.
	 */
	public static final FCMRotationKind LEFT_TO_RIGHT_LITERAL = new FCMRotationKind(LEFT_TO_RIGHT, "LEFT_TO_RIGHT", "LEFT_TO_RIGHT");
	public static final FCMRotationKind RIGHT_TO_LEFT_LITERAL = new FCMRotationKind(RIGHT_TO_LEFT, "RIGHT_TO_LEFT", "RIGHT_TO_LEFT");
	public static final FCMRotationKind TOP_TO_BOTTOM_LITERAL = new FCMRotationKind(TOP_TO_BOTTOM, "TOP_TO_BOTTOM", "TOP_TO_BOTTOM");
	public static final FCMRotationKind BOTTOM_TO_TOP_LITERAL = new FCMRotationKind(BOTTOM_TO_TOP, "BOTTOM_TO_TOP", "BOTTOM_TO_TOP");

	/**
	 * The order matches the codes 0 to 3, so VALUES_ARRAY[i] has value i.
	 */
	private static final FCMRotationKind[] VALUES_ARRAY = {
		LEFT_TO_RIGHT_LITERAL,
		RIGHT_TO_LEFT_LITERAL,
		TOP_TO_BOTTOM_LITERAL,
		BOTTOM_TO_TOP_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static FCMRotationKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FCMRotationKind result = VALUES_ARRAY[i];
			// equals is called on the stored literal, not on the argument, so a null argument
			// yields null rather than an exception.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static FCMRotationKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FCMRotationKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * An out-of-range code such as 4 or -1 matches no case and returns null instead of throwing.
	 */
	public static FCMRotationKind get(int value) {
		switch (value) {
			case LEFT_TO_RIGHT: return LEFT_TO_RIGHT_LITERAL;
			case RIGHT_TO_LEFT: return RIGHT_TO_LEFT_LITERAL;
			case TOP_TO_BOTTOM: return TOP_TO_BOTTOM_LITERAL;
			case BOTTOM_TO_TOP: return BOTTOM_TO_TOP_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so these four constants are the only instances and == is enough to compare them.
	 */
	private FCMRotationKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //FCMRotationKind
