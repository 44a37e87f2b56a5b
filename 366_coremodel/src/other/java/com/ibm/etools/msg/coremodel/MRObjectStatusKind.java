/*
 * Closed set of three status values built on EMF's AbstractEnumerator, each pairing an int code
 * with a name and literal that are identical strings. Each value is looked up by literal, by name
 * or by code.
 */
package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRObjectStatusKind extends AbstractEnumerator {
	public static final int INTERNAL = 1;

	public static final int EXTERNAL = 2;

	public static final int EXTERNAL_MODIFIED = 3;

	public static final MRObjectStatusKind INTERNAL_LITERAL = new MRObjectStatusKind(INTERNAL, "internal", "internal"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final MRObjectStatusKind EXTERNAL_LITERAL = new MRObjectStatusKind(EXTERNAL, "external", "external"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final MRObjectStatusKind EXTERNAL_MODIFIED_LITERAL = new MRObjectStatusKind(EXTERNAL_MODIFIED, "externalModified", "externalModified"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The order of this array sets the search order of both string lookups. A new constant must be
	 * added both here and to the int switch before it can be found.
	 */
	private static final MRObjectStatusKind[] VALUES_ARRAY = new MRObjectStatusKind[] { INTERNAL_LITERAL, EXTERNAL_LITERAL, EXTERNAL_MODIFIED_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static MRObjectStatusKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRObjectStatusKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Matches the name rather than the literal, but since the two strings are equal for every
	 * constant it gives the same result as get(String).
	 */
	public static MRObjectStatusKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRObjectStatusKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Codes start at 1, so get(0) returns null, as does any value above 3.
	 */
	public static MRObjectStatusKind get(int value) {
		switch (value) {
			case INTERNAL:
				return INTERNAL_LITERAL;
			case EXTERNAL:
				return EXTERNAL_LITERAL;
			case EXTERNAL_MODIFIED:
				return EXTERNAL_MODIFIED_LITERAL;
		}
		return null;
	}

	private MRObjectStatusKind(int value, String name, String literal) {
		super(value, name, literal);
	}
}
