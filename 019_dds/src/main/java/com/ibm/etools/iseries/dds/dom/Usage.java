package com.ibm.etools.iseries.dds.dom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'Usage' enumeration of the DDS model.
 */
public final class Usage extends AbstractEnumerator {

	public static final int DEFAULT = 0;
	public static final int INPUT = 1;
	public static final int OUTPUT = 2;
	public static final int BOTH = 3;
	public static final int HIDDEN = 4;
	public static final int PROGRAM_TO_SYSTEM = 5;
	public static final int MESSAGE = 6;
	public static final int NEITHER = 7;

	public static final Usage DEFAULT_LITERAL = new Usage(DEFAULT, "DEFAULT", "DEFAULT");
	public static final Usage INPUT_LITERAL = new Usage(INPUT, "INPUT", "INPUT");
	public static final Usage OUTPUT_LITERAL = new Usage(OUTPUT, "OUTPUT", "OUTPUT");
	public static final Usage BOTH_LITERAL = new Usage(BOTH, "BOTH", "BOTH");
	public static final Usage HIDDEN_LITERAL = new Usage(HIDDEN, "HIDDEN", "HIDDEN");
	public static final Usage PROGRAM_TO_SYSTEM_LITERAL = new Usage(PROGRAM_TO_SYSTEM, "PROGRAM_TO_SYSTEM", "PROGRAM_TO_SYSTEM");
	public static final Usage MESSAGE_LITERAL = new Usage(MESSAGE, "MESSAGE", "MESSAGE");
	public static final Usage NEITHER_LITERAL = new Usage(NEITHER, "NEITHER", "NEITHER");

	private static final Usage[] VALUES_ARRAY = new Usage[] {
		DEFAULT_LITERAL, INPUT_LITERAL, OUTPUT_LITERAL, BOTH_LITERAL,
		HIDDEN_LITERAL, PROGRAM_TO_SYSTEM_LITERAL, MESSAGE_LITERAL, NEITHER_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static Usage get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static Usage getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static Usage get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The usage coded by the given character of the usage column; DEFAULT for any other. */
	public static Usage get(char usageChar) {
		switch (Character.toUpperCase(usageChar)) {
		case 'I': return INPUT_LITERAL;
		case 'O': return OUTPUT_LITERAL;
		case 'B': return BOTH_LITERAL;
		case 'H': return HIDDEN_LITERAL;
		case 'P': return PROGRAM_TO_SYSTEM_LITERAL;
		case 'M': return MESSAGE_LITERAL;
		case 'N': return NEITHER_LITERAL;
		default: return DEFAULT_LITERAL;
		}
	}

	/** The character coded in the usage column for the usage with the given value; blank for DEFAULT. */
	public static char getDdsChar(int usage) {
		switch (usage) {
		case INPUT: return 'I';
		case OUTPUT: return 'O';
		case BOTH: return 'B';
		case HIDDEN: return 'H';
		case PROGRAM_TO_SYSTEM: return 'P';
		case MESSAGE: return 'M';
		case NEITHER: return 'N';
		default: return ' ';
		}
	}

	private Usage(int value, String name, String literal) {
		super(value, name, literal);
	}
}
