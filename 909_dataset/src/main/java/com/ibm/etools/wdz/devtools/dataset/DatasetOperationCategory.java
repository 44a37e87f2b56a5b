/*
 * Defines how the application uses a data set: Input with value 0, Output with value 1 and
 * Inputoutput with value 2. These are three fixed singleton literals, with lookups by literal
 * text, name or value.
 */
package com.ibm.etools.wdz.devtools.dataset;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The literals of the enumeration '<em><b>DatasetOperationCategory</b></em>'.
 */
public final class DatasetOperationCategory extends AbstractEnumerator {
	public static final int INPUT = 0;

	public static final DatasetOperationCategory INPUT_LITERAL = new DatasetOperationCategory(INPUT, "Input", "Input");

	public static final int OUTPUT = 1;

	public static final DatasetOperationCategory OUTPUT_LITERAL = new DatasetOperationCategory(OUTPUT, "Output", "Output");

	public static final int INPUTOUTPUT = 2;

	public static final DatasetOperationCategory INPUTOUTPUT_LITERAL = new DatasetOperationCategory(INPUTOUTPUT, "Inputoutput", "Inputoutput");

	/**
	 * Value order: INPUTOUTPUT_LITERAL is last, so a lookup for it runs the whole loop.
	 */
	private static final DatasetOperationCategory[] VALUES_ARRAY = new DatasetOperationCategory[] { INPUT_LITERAL, OUTPUT_LITERAL, INPUTOUTPUT_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with that name or literal text, or null. */
	public static DatasetOperationCategory get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// Case-sensitive: get("Inputoutput") matches, but get("InputOutput") returns null.
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	public static DatasetOperationCategory getByName(String name) {
		// getByName(null) returns null, since equals(null) is false for each literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/** The literal with that value, or null. */
	public static DatasetOperationCategory get(int value) {
		// Value 3 or a negative value returns null.
		switch (value) {
		case INPUT:
			return INPUT_LITERAL;
		case OUTPUT:
			return OUTPUT_LITERAL;
		case INPUTOUTPUT:
			return INPUTOUTPUT_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so these three constants are the only instances and comparing them with == holds.
	 */
	private DatasetOperationCategory(int value, String name, String literal) {
		super(value, name, literal);
	}
}
