/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources), the maker's: how a connection pool is purged after a fatal connection error (value = index in VALUES).
 */
package com.ibm.ejs.models.base.resources;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PurgePolicyKind {
	public static final PurgePolicyKind ENTIRE_POOL_LITERAL = new PurgePolicyKind(0, "EntirePool");
	public static final PurgePolicyKind FAILING_CONNECTION_ONLY_LITERAL = new PurgePolicyKind(1, "FailingConnectionOnly");
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(
			new PurgePolicyKind[] { ENTIRE_POOL_LITERAL, FAILING_CONNECTION_ONLY_LITERAL }));

	private final int value;
	private final String name;

	private PurgePolicyKind(int value, String name) {
		this.value = value;
		this.name = name;
	}

	/** The policy of the given value, or null. */
	public static PurgePolicyKind get(int value) {
		return value >= 0 && value < VALUES.size() ? (PurgePolicyKind) VALUES.get(value) : null;
	}

	/** The policy of the given name, or null. */
	public static PurgePolicyKind get(String name) {
		for (int i = 0; i < VALUES.size(); i++)
			if (((PurgePolicyKind) VALUES.get(i)).name.equals(name))
				return (PurgePolicyKind) VALUES.get(i);
		return null;
	}

	public int getValue() { return value; }
	public String getName() { return name; }
	public String toString() { return name; }
}
