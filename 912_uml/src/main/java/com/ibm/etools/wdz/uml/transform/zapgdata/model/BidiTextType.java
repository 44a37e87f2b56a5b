package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Bidirectional text type: logical or visual order.
 */
public final class BidiTextType extends AbstractEnumerator {
	public static final int LOGICAL = 0;

	public static final int VISUAL = 1;

	public static final BidiTextType LOGICAL_LITERAL = new BidiTextType(LOGICAL, "LOGICAL", "LOGICAL"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final BidiTextType VISUAL_LITERAL = new BidiTextType(VISUAL, "VISUAL", "VISUAL"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final BidiTextType[] VALUES_ARRAY = new BidiTextType[] {
		LOGICAL_LITERAL,
		VISUAL_LITERAL,
	};

	/** The values in source order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value of that literal, or null. */
	public static BidiTextType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiTextType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that name, or null. */
	public static BidiTextType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiTextType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that number, or null. */
	public static BidiTextType get(int value) {
		switch (value) {
		case LOGICAL:
			return LOGICAL_LITERAL;
		case VISUAL:
			return VISUAL_LITERAL;
		}
		return null;
	}

	private BidiTextType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
