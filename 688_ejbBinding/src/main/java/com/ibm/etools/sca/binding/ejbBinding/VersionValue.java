package com.ibm.etools.sca.binding.ejbBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The EJB version of the session bean an EJB binding reaches, as written in the ejb-version attribute.
 */
public enum VersionValue implements Enumerator {
	EJB2(0, "EJB2", "EJB2"),
	EJB3(1, "EJB3", "EJB3");

	public static final int EJB2_VALUE = 0;
	public static final int EJB3_VALUE = 1;

	private static final VersionValue[] VALUES_ARRAY = new VersionValue[] { EJB2, EJB3 };

	public static final List<VersionValue> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given written form, or null. */
	public static VersionValue get(String literal) {
		for (VersionValue result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static VersionValue getByName(String name) {
		for (VersionValue result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static VersionValue get(int value) {
		for (VersionValue result : VALUES_ARRAY) {
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private VersionValue(int value, String name, String literal) {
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
