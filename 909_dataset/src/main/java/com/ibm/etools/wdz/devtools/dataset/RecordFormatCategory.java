/*
 * Defines the record formats as two fixed singleton literals, Fixed with value 0 and Variable with
 * value 1. It finds them by literal text, name or value, and answers null on no match.
 */
package com.ibm.etools.wdz.devtools.dataset;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The literals of the enumeration '<em><b>RecordFormatCategory</b></em>'.
 */
public final class RecordFormatCategory extends AbstractEnumerator {
	public static final int FIXED = 0;

	public static final RecordFormatCategory FIXED_LITERAL = new RecordFormatCategory(FIXED, "Fixed", "Fixed");

	public static final int VARIABLE = 1;

	public static final RecordFormatCategory VARIABLE_LITERAL = new RecordFormatCategory(VARIABLE, "Variable", "Variable");

	/**
	 * Held in value order, the same order VALUES exposes as an unmodifiable list.
	 */
	private static final RecordFormatCategory[] VALUES_ARRAY = new RecordFormatCategory[] { FIXED_LITERAL, VARIABLE_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with that name or literal text, or null. */
	public static RecordFormatCategory get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// get("Variable") returns VARIABLE_LITERAL; "variable" or null gives null.
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	public static RecordFormatCategory getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/** The literal with that value, or null. */
	public static RecordFormatCategory get(int value) {
		// Only 0 and 1 map to a literal; get(2) returns null.
		switch (value) {
		case FIXED:
			return FIXED_LITERAL;
		case VARIABLE:
			return VARIABLE_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so FIXED_LITERAL and VARIABLE_LITERAL are the only instances.
	 */
	private RecordFormatCategory(int value, String name, String literal) {
		super(value, name, literal);
	}
}
