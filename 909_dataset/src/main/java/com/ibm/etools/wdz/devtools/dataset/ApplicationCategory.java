/*
 * Defines the two application kinds as fixed singleton literals, CICS with value 0 and Batch with
 * value 1. It finds them by literal text, name or int value, and returns null when nothing
 * matches.
 */
package com.ibm.etools.wdz.devtools.dataset;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The literals of the enumeration '<em><b>ApplicationCategory</b></em>'.
 */
public final class ApplicationCategory extends AbstractEnumerator {
	public static final int CICS = 0;

	public static final ApplicationCategory CICS_LITERAL = new ApplicationCategory(CICS, "CICS", "CICS");

	public static final int BATCH = 1;

	public static final ApplicationCategory BATCH_LITERAL = new ApplicationCategory(BATCH, "Batch", "Batch");

	/**
	 * Ordered by value, so index and int value agree and the loops try CICS first.
	 */
	private static final ApplicationCategory[] VALUES_ARRAY = new ApplicationCategory[] { CICS_LITERAL, BATCH_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with that name or literal text, or null. */
	public static ApplicationCategory get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// The match is case-sensitive on toString, which gives the literal: get("Batch")
			// returns BATCH_LITERAL, while get("batch") or get(null) returns null.
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	public static ApplicationCategory getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/** The literal with that value, or null. */
	public static ApplicationCategory get(int value) {
		// Any other value, such as 2 or -1, falls through to null.
		switch (value) {
		case CICS:
			return CICS_LITERAL;
		case BATCH:
			return BATCH_LITERAL;
		}
		return null;
	}

	private ApplicationCategory(int value, String name, String literal) {
		super(value, name, literal);
	}
}
