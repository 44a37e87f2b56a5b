/*
 * Defines a fixed set of composition kinds as EMF enumerator constants, each with an int value, a
 * name and a literal. Static lookups map a literal, a name or an int back to the shared instance,
 * and return null instead of throwing when nothing matches.
 */
package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRCompositionKind extends AbstractEnumerator {
	/**
	 * Values are not contiguous: 4, 5 and 7 are current kinds and 97 to 99 are the deprecated
	 * ones, so get(6) returns null.
	 */
	public static final int UNORDERED_SET = 4;

	public static final int ORDERED_SET = 5;

	static public final int MESSAGE = 7;

	public static final int EMPTY_DEPRECATED = 99;

	public static final int SIMPLE_UNORDERED_SET_DEPRECATED = 98;

	public static final int DEFAULT_DEPRECATED = 97;

	/**
	 * Name and literal are the same string for each constant, so get(String) and getByName give
	 * the same result for any input.
	 */
	public static final MRCompositionKind EMPTY_DEPRECATED_LITERAL = new MRCompositionKind(EMPTY_DEPRECATED, "empty_deprecated", "empty_deprecated");

	public static final MRCompositionKind SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL = new MRCompositionKind(SIMPLE_UNORDERED_SET_DEPRECATED, "simpleUnorderedSet_deprecated", "simpleUnorderedSet_deprecated");

	public static final MRCompositionKind UNORDERED_SET_LITERAL = new MRCompositionKind(UNORDERED_SET, "unorderedSet", "unorderedSet");

	public static final MRCompositionKind ORDERED_SET_LITERAL = new MRCompositionKind(ORDERED_SET, "orderedSet", "orderedSet");

	public static final MRCompositionKind DEFAULT_DEPRECATED_LITERAL = new MRCompositionKind(DEFAULT_DEPRECATED, "default_deprecated", "default_deprecated");

	public static final MRCompositionKind MESSAGE_LITERAL = new MRCompositionKind(MESSAGE, "message", "message");

	/**
	 * Returns the '<em><b>MR Composition Kind</b></em>' literal with the specified literal value.
	 */
	public static MRCompositionKind get(String literal) {
		// Scans in VALUES_ARRAY order, not int order; a null literal matches nothing because
		// equals(null) is false, so the result is null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRCompositionKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MR Composition Kind</b></em>' literal with the specified name.
	 */
	public static MRCompositionKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRCompositionKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MR Composition Kind</b></em>' literal with the specified integer value.
	 */
	public static MRCompositionKind get(int value) {
		// Each int constant needs its own case here; a value with no case falls through to null.
		switch (value) {
			case UNORDERED_SET :
				return UNORDERED_SET_LITERAL;
			case ORDERED_SET :
				return ORDERED_SET_LITERAL;
			case EMPTY_DEPRECATED :
				return EMPTY_DEPRECATED_LITERAL;
			case SIMPLE_UNORDERED_SET_DEPRECATED :
				return SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL;
			case DEFAULT_DEPRECATED :
				return DEFAULT_DEPRECATED_LITERAL;
			case MESSAGE :
				return MESSAGE_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private MRCompositionKind(int value, String name, String literal) {
		// The private constructor keeps these six constants as the only instances, so comparing
		// them with == is reliable.
		super(value, name, literal);
	}

	/**
	 * Static fields initialize in textual order, so this array must stay below the literal fields;
	 * placed above them, it and VALUES would hold nulls.
	 */
	private static final MRCompositionKind[] VALUES_ARRAY = new MRCompositionKind[]{EMPTY_DEPRECATED_LITERAL, SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL, UNORDERED_SET_LITERAL, ORDERED_SET_LITERAL, DEFAULT_DEPRECATED_LITERAL, MESSAGE_LITERAL};
	/**
	 * Returns a read only list of all the '<em><b>MR Composition Kind</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

} // MRCompositionKind
