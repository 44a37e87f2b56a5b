/*
 * Enumerates the two allowed values of a portal-managed flag and converts between each constant
 * and its integer code, name and literal. Every static lookup scans VALUES_ARRAY, whose order
 * matches the constants' integer codes, and returns null when nothing matches, so callers must be
 * ready for null.
 */
package com.ibm.etools.portal.model.app20;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Whether the portal manages a container runtime option (values of portlet.xml).
 */
public enum PortalManagedType implements Enumerator {
	TRUE(0, "true", "true"),
	FALSE(1, "false", "false");

	public static final int TRUE_VALUE = 0;
	public static final int FALSE_VALUE = 1;

	public static final PortalManagedType TRUE_LITERAL = TRUE;
	public static final PortalManagedType FALSE_LITERAL = FALSE;

	private static final PortalManagedType[] VALUES_ARRAY = new PortalManagedType[] { TRUE, FALSE };

	public static final List<PortalManagedType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The enumerator with the given literal (as written in portlet.xml), or null. */
	public static PortalManagedType get(String literal) {
		for (PortalManagedType result : VALUES_ARRAY) {
			// Matches on toString, which returns the literal, so get("true") gives TRUE, while
			// "TRUE" or a null argument gives null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static PortalManagedType getByName(String name) {
		for (PortalManagedType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static PortalManagedType get(int value) {
		// The array index doubles as the code: get(1) gives FALSE, and get(2) or get(-1) gives
		// null instead of throwing. TRUE has code 0, so the code is not a boolean bit.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private PortalManagedType(int value, String name, String literal) {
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
