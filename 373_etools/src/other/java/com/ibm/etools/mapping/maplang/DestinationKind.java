/*
 * Two-value EMF enumerator for source and target, built the same way as the other kinds in this
 * package. The int codes 0 and 1 and the literals "source" and "target" resolve to the same two
 * shared instances.
 */
package com.ibm.etools.mapping.maplang;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class DestinationKind extends AbstractEnumerator {
	public static final int SOURCE = 0;
	public static final int TARGET = 1;
	public static final DestinationKind SOURCE_LITERAL = new DestinationKind(
			0, "source");
	public static final DestinationKind TARGET_LITERAL = new DestinationKind(
			1, "target");
	private static final DestinationKind[] VALUES_ARRAY = new DestinationKind[] {
			SOURCE_LITERAL, TARGET_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * Matches the name exactly and case-sensitively, so "Source" or null returns null.
	 */
	public static DestinationKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DestinationKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any code other than 0 or 1 returns null.
	 */
	public static DestinationKind get(int value) {
		switch (value) {
			case SOURCE :
				return SOURCE_LITERAL;
			case TARGET :
				return TARGET_LITERAL;
		}
		return null;
	}

	private DestinationKind(int value, String name) {
		super(value, name);
	}

}
