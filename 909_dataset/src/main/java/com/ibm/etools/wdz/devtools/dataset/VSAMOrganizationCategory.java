/*
 * Defines the three VSAM organizations as fixed singleton literals: ESDS with value 0, KSDS with
 * value 1 and RRDS with value 2, each named as its literal text. Lookups by text, name or value
 * return null when nothing matches.
 */
package com.ibm.etools.wdz.devtools.dataset;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The literals of the enumeration '<em><b>VSAMOrganizationCategory</b></em>'.
 */
public final class VSAMOrganizationCategory extends AbstractEnumerator {
	public static final int ESDS = 0;

	public static final VSAMOrganizationCategory ESDS_LITERAL = new VSAMOrganizationCategory(ESDS, "ESDS", "ESDS");

	public static final int KSDS = 1;

	public static final VSAMOrganizationCategory KSDS_LITERAL = new VSAMOrganizationCategory(KSDS, "KSDS", "KSDS");

	public static final int RRDS = 2;

	public static final VSAMOrganizationCategory RRDS_LITERAL = new VSAMOrganizationCategory(RRDS, "RRDS", "RRDS");

	/**
	 * Kept in value order, so a loop index equals each literal's value.
	 */
	private static final VSAMOrganizationCategory[] VALUES_ARRAY = new VSAMOrganizationCategory[] { ESDS_LITERAL, KSDS_LITERAL, RRDS_LITERAL };

	/**
	 * Read-only view over VALUES_ARRAY, in the same order.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with that name or literal text, or null. */
	public static VSAMOrganizationCategory get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// Case-sensitive: get("KSDS") returns KSDS_LITERAL, get("ksds") returns null.
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	public static VSAMOrganizationCategory getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/** The literal with that value, or null. */
	public static VSAMOrganizationCategory get(int value) {
		// get(3) or get(-1) returns null.
		switch (value) {
		case ESDS:
			return ESDS_LITERAL;
		case KSDS:
			return KSDS_LITERAL;
		case RRDS:
			return RRDS_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so only the three constants exist.
	 */
	private VSAMOrganizationCategory(int value, String name, String literal) {
		super(value, name, literal);
	}
}
