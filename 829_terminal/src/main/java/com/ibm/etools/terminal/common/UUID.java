package com.ibm.etools.terminal.common;

/**
 * A new unique identifier for a captured screen (a random UUID in its usual text form).
 */
public class UUID {
	private final String value;

	public UUID() {
		value = java.util.UUID.randomUUID().toString();
	}

	public String toString() {
		return value;
	}

	public boolean equals(Object o) {
		return o instanceof UUID && ((UUID) o).value.equals(value);
	}

	public int hashCode() {
		return value.hashCode();
	}
}
