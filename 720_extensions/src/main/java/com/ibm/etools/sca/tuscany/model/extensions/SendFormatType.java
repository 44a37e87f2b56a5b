package com.ibm.etools.sca.tuscany.model.extensions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How the default JMS wire format sends a message: as a text or a bytes message.
 */
public enum SendFormatType implements Enumerator {
	TEXT(0, "TEXT", "text"),
	BYTES(1, "BYTES", "bytes");

	public static final int TEXT_VALUE = 0;
	public static final int BYTES_VALUE = 1;

	private static final SendFormatType[] VALUES_ARRAY = new SendFormatType[] { TEXT, BYTES };

	public static final List<SendFormatType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given written form, or null. */
	public static SendFormatType get(String literal) {
		for (SendFormatType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static SendFormatType getByName(String name) {
		for (SendFormatType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static SendFormatType get(int value) {
		for (SendFormatType result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private SendFormatType(int value, String name, String literal) {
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

	@Override
	public String toString() {
		return literal;
	}
}
