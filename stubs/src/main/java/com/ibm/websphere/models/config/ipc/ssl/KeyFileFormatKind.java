/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.ipc.ssl),
 * the maker's: the format of a key or trust file (JKS, JCEK, PKCS12; value = index in VALUES).
 */
package com.ibm.websphere.models.config.ipc.ssl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class KeyFileFormatKind {
	public static final KeyFileFormatKind JKS_LITERAL = new KeyFileFormatKind(0, "JKS");
	public static final KeyFileFormatKind JCEK_LITERAL = new KeyFileFormatKind(1, "JCEK");
	public static final KeyFileFormatKind PKCS12_LITERAL = new KeyFileFormatKind(2, "PKCS12");
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(
			new KeyFileFormatKind[] { JKS_LITERAL, JCEK_LITERAL, PKCS12_LITERAL }));

	private final int value;
	private final String name;

	private KeyFileFormatKind(int value, String name) {
		this.value = value;
		this.name = name;
	}

	/** The format of the given value, or null. */
	public static KeyFileFormatKind get(int value) {
		return value >= 0 && value < VALUES.size() ? (KeyFileFormatKind) VALUES.get(value) : null;
	}

	public int getValue() { return value; }
	public String getName() { return name; }
	public String toString() { return name; }
}
