/*
 * Enumerates the six DDS decorator kinds as an EMF enumerator, each with an int value and with a
 * name and literal text that are the same string. The static lookups scan the fixed array in order
 * and return null when nothing matches, including for a null argument.
 */
package com.ibm.etools.iseries.dds.dom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'DecoratorType' enumeration of the DDS model.
 */
public final class DecoratorType extends AbstractEnumerator {

	/**
	 * Values 0 to 5 match each literal's position in VALUES_ARRAY, so the int constants can serve
	 * as switch labels on getValue().
	 */
	public static final int NULL = 0;
	public static final int GRAPHIC = 1;
	public static final int HEX = 2;
	public static final int SINGLEQUOTED = 3;
	public static final int DOUBLEQUOTED = 4;
	public static final int AMPERSAND = 5;

	public static final DecoratorType NULL_LITERAL = new DecoratorType(NULL, "NULL", "NULL");
	public static final DecoratorType GRAPHIC_LITERAL = new DecoratorType(GRAPHIC, "GRAPHIC", "GRAPHIC");
	public static final DecoratorType HEX_LITERAL = new DecoratorType(HEX, "HEX", "HEX");
	public static final DecoratorType SINGLEQUOTED_LITERAL = new DecoratorType(SINGLEQUOTED, "SINGLEQUOTED", "SINGLEQUOTED");
	public static final DecoratorType DOUBLEQUOTED_LITERAL = new DecoratorType(DOUBLEQUOTED, "DOUBLEQUOTED", "DOUBLEQUOTED");
	public static final DecoratorType AMPERSAND_LITERAL = new DecoratorType(AMPERSAND, "AMPERSAND", "AMPERSAND");

	private static final DecoratorType[] VALUES_ARRAY = new DecoratorType[] {
		NULL_LITERAL, GRAPHIC_LITERAL, HEX_LITERAL, SINGLEQUOTED_LITERAL,
		DOUBLEQUOTED_LITERAL, AMPERSAND_LITERAL,
	};

	/**
	 * Callers get a read-only view; trying to add or remove throws UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static DecoratorType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// Compares against the literal text; since name and literal are the same string here,
			// this finds what getByName finds.
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static DecoratorType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static DecoratorType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The private constructor keeps the six constants the only instances, so they can be compared
	 * with ==.
	 */
	private DecoratorType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
