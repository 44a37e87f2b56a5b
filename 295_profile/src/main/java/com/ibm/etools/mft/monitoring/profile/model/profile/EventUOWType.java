/*
 * Fixed set of three unit-of-work values, each with an int value, a constant name and an XML
 * literal. Lookups go through VALUES_ARRAY, whose positions match the int values, and only these
 * constants are ever created.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The values of the model enumeration 'EventUOWType' (schema enumeration; literal is the XML value).
 */
public final class EventUOWType implements Enumerator {
	public static final int MESSAGE_FLOW_VALUE = 0;
	public static final int INDEPENDENT_VALUE = 1;
	/**
	 * Here NONE is 2, not 0, so get(0) returns MESSAGE_FLOW and zero must not be read as none.
	 */
	public static final int NONE_VALUE = 2;

	public static final EventUOWType MESSAGE_FLOW = new EventUOWType(MESSAGE_FLOW_VALUE, "MESSAGE_FLOW", "messageFlow");
	public static final EventUOWType INDEPENDENT = new EventUOWType(INDEPENDENT_VALUE, "INDEPENDENT", "independent");
	public static final EventUOWType NONE = new EventUOWType(NONE_VALUE, "NONE", "none");

	/**
	 * Placed after the constants so that static initialization, which runs in textual order, fills
	 * it with non-null values.
	 */
	private static final EventUOWType[] VALUES_ARRAY = new EventUOWType[] { MESSAGE_FLOW, INDEPENDENT, NONE };

	public static final List<EventUOWType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value with the given literal (XML value) or name, or null. */
	public static EventUOWType get(String literal) {
		// "messageFlow" and "MESSAGE_FLOW" both return MESSAGE_FLOW; other spellings or null
		// return null.
		for (EventUOWType v : VALUES_ARRAY)
			if (v.literal.equals(literal) || v.name.equals(literal))
				return v;
		return null;
	}

	public static EventUOWType getByName(String name) {
		for (EventUOWType v : VALUES_ARRAY)
			if (v.name.equals(name))
				return v;
		return null;
	}

	public static EventUOWType get(int value) {
		// Only 0, 1 and 2 map to values; anything else gives null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private EventUOWType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	public String toString() {
		return literal;
	}
}
