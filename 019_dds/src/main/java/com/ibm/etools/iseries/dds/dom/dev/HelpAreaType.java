/*
 * Lists the kinds of area a help specification can cover as a fixed set of EMF enumerators. Each
 * has an int value, a name and a literal, and can be looked up by any of the three. Name and
 * literal are the same text for every value here, so get(String) and getByName return the same
 * answer.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'HelpAreaType' enumeration of the DDS model.
 */
public final class HelpAreaType extends AbstractEnumerator {

	/**
	 * Int codes 0 to 4, each equal to its literal's index in VALUES_ARRAY, although get(int)
	 * searches by value instead of indexing.
	 */
	public static final int RECTANGLE = 0;
	public static final int FIELD_NAME = 1;
	public static final int FIELD_ID = 2;
	public static final int RECORD = 3;
	public static final int NONE = 4;

	public static final HelpAreaType RECTANGLE_LITERAL = new HelpAreaType(RECTANGLE, "RECTANGLE", "RECTANGLE");
	public static final HelpAreaType FIELD_NAME_LITERAL = new HelpAreaType(FIELD_NAME, "FIELD_NAME", "FIELD_NAME");
	public static final HelpAreaType FIELD_ID_LITERAL = new HelpAreaType(FIELD_ID, "FIELD_ID", "FIELD_ID");
	public static final HelpAreaType RECORD_LITERAL = new HelpAreaType(RECORD, "RECORD", "RECORD");
	public static final HelpAreaType NONE_LITERAL = new HelpAreaType(NONE, "NONE", "NONE");

	/**
	 * The order here sets the order of VALUES; Java allows the trailing comma in an array
	 * initializer.
	 */
	private static final HelpAreaType[] VALUES_ARRAY = new HelpAreaType[] {
		RECTANGLE_LITERAL, FIELD_NAME_LITERAL, FIELD_ID_LITERAL, RECORD_LITERAL,
		NONE_LITERAL,
	};

	/**
	 * Read-only view, so adding to or removing from it throws UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static HelpAreaType get(String literal) {
		// Compares each stored literal with equals, case-sensitively; a null argument matches
		// nothing and returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static HelpAreaType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static HelpAreaType get(int value) {
		// Linear scan over the five values, so an unknown code such as 7 falls through to null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * Private constructor: the five constants are the only instances, so callers can compare them
	 * with ==.
	 */
	private HelpAreaType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
