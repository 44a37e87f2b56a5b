/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.ipc.ssl),
 * the maker's: the cipher strength of an SSL setting (HIGH, MEDIUM, LOW; value = index in VALUES).
 */
package com.ibm.websphere.models.config.ipc.ssl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SSLSecurityLevel {
	public static final SSLSecurityLevel HIGH_LITERAL = new SSLSecurityLevel(0, "HIGH");
	public static final SSLSecurityLevel MEDIUM_LITERAL = new SSLSecurityLevel(1, "MEDIUM");
	public static final SSLSecurityLevel LOW_LITERAL = new SSLSecurityLevel(2, "LOW");
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(
			new SSLSecurityLevel[] { HIGH_LITERAL, MEDIUM_LITERAL, LOW_LITERAL }));

	private final int value;
	private final String name;

	private SSLSecurityLevel(int value, String name) {
		this.value = value;
		this.name = name;
	}

	/** The level of the given value, or null. */
	public static SSLSecurityLevel get(int value) {
		return value >= 0 && value < VALUES.size() ? (SSLSecurityLevel) VALUES.get(value) : null;
	}

	public int getValue() { return value; }
	public String getName() { return name; }
	public String toString() { return name; }
}
