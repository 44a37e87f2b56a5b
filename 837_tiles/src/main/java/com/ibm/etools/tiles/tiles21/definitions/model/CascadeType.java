package com.ibm.etools.tiles.tiles21.definitions.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The cascade attribute of a Tiles 2.1 put-list-attribute: whether the list is also seen by nested
 * templates.
 */
public enum CascadeType implements Enumerator {
	TRUE(0, "true", "true"),
	FALSE(1, "false", "false");

	public static final int TRUE_VALUE = 0;
	public static final int FALSE_VALUE = 1;

	private static final CascadeType[] VALUES_ARRAY = new CascadeType[] {TRUE, FALSE};

	public static final List<CascadeType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal as written in the definitions file (case-sensitive), or null when none matches. */
	public static CascadeType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) return VALUES_ARRAY[i];
		}
		return null;
	}

	public static CascadeType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	public static CascadeType get(int value) {
		switch (value) {
			case TRUE_VALUE: return TRUE;
			case FALSE_VALUE: return FALSE;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private CascadeType(int value, String name, String literal) {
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
