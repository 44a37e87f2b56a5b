package com.ibm.etools.iseries.dds.dom.dev;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;

/**
 * The 'KeyboardShift' enumeration of the DDS model.
 */
public final class KeyboardShift extends AbstractEnumerator {

	public static final int ALPHANUMERIC = 0;
	public static final int ALPHABETIC_ONLY = 1;
	public static final int NUMERIC_ONLY_CHAR = 2;
	public static final int KATAKANA = 3;
	public static final int NUMERIC = 4;
	public static final int INHIBIT_KEYBOARD = 5;
	public static final int DIGITS_ONLY = 6;
	public static final int SIGNED_NUMERIC = 7;
	public static final int NUMERIC_ONLY = 8;

	public static final KeyboardShift ALPHANUMERIC_LITERAL = new KeyboardShift(ALPHANUMERIC, "ALPHANUMERIC", "ALPHANUMERIC");
	public static final KeyboardShift ALPHABETIC_ONLY_LITERAL = new KeyboardShift(ALPHABETIC_ONLY, "ALPHABETIC_ONLY", "ALPHABETIC_ONLY");
	public static final KeyboardShift NUMERIC_ONLY_CHAR_LITERAL = new KeyboardShift(NUMERIC_ONLY_CHAR, "NUMERIC_ONLY_CHAR", "NUMERIC_ONLY_CHAR");
	public static final KeyboardShift KATAKANA_LITERAL = new KeyboardShift(KATAKANA, "KATAKANA", "KATAKANA");
	public static final KeyboardShift NUMERIC_LITERAL = new KeyboardShift(NUMERIC, "NUMERIC", "NUMERIC");
	public static final KeyboardShift INHIBIT_KEYBOARD_LITERAL = new KeyboardShift(INHIBIT_KEYBOARD, "INHIBIT_KEYBOARD", "INHIBIT_KEYBOARD");
	public static final KeyboardShift DIGITS_ONLY_LITERAL = new KeyboardShift(DIGITS_ONLY, "DIGITS_ONLY", "DIGITS_ONLY");
	public static final KeyboardShift SIGNED_NUMERIC_LITERAL = new KeyboardShift(SIGNED_NUMERIC, "SIGNED_NUMERIC", "SIGNED_NUMERIC");
	public static final KeyboardShift NUMERIC_ONLY_LITERAL = new KeyboardShift(NUMERIC_ONLY, "NUMERIC_ONLY", "NUMERIC_ONLY");

	private static final KeyboardShift[] VALUES_ARRAY = new KeyboardShift[] {
		ALPHANUMERIC_LITERAL, ALPHABETIC_ONLY_LITERAL, NUMERIC_ONLY_CHAR_LITERAL, KATAKANA_LITERAL,
		NUMERIC_LITERAL, INHIBIT_KEYBOARD_LITERAL, DIGITS_ONLY_LITERAL, SIGNED_NUMERIC_LITERAL,
		NUMERIC_ONLY_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static KeyboardShift get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static KeyboardShift getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static KeyboardShift get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The keyboard shift the data type/keyboard shift character of a display field gives. A blank
	 * gives the default: alphanumeric for a character field; for a numeric field numeric only when
	 * it has an edit code or edit word, else signed numeric. Data types that are no keyboard shift
	 * give alphanumeric, floating point signed numeric.
	 */
	public static KeyboardShift getKeyboardShift(char c, DspfField field) {
		switch (Character.toUpperCase(c)) {
		case 'X': return ALPHABETIC_ONLY_LITERAL;
		case 'M': return NUMERIC_ONLY_CHAR_LITERAL;
		case 'W': return KATAKANA_LITERAL;
		case 'N': return NUMERIC_LITERAL;
		case 'I': return INHIBIT_KEYBOARD_LITERAL;
		case 'D': return DIGITS_ONLY_LITERAL;
		case 'S':
		case 'F': return SIGNED_NUMERIC_LITERAL;
		case 'Y': return NUMERIC_ONLY_LITERAL;
		case ' ':
			if (field != null && field.isDecimalPositionSpecified()) {
				return field.isEditingSpecified() ? NUMERIC_ONLY_LITERAL : SIGNED_NUMERIC_LITERAL;
			}
			return ALPHANUMERIC_LITERAL;
		default: return ALPHANUMERIC_LITERAL;
		}
	}

	/** The character to code for this keyboard shift on the field: blank when it is the field's default shift. */
	public char getDefaultShiftChar(DspfField field) {
		if (getKeyboardShift(' ', field) == this) {
			return ' ';
		}
		return "AXMWNIDSY".charAt(getValue());
	}

	private KeyboardShift(int value, String name, String literal) {
		super(value, name, literal);
	}
}
