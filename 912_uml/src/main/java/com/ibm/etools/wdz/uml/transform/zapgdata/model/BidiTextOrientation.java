package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Bidirectional text orientation: left to right or right to left.
 */
public final class BidiTextOrientation extends AbstractEnumerator {
	public static final int LTR = 0;

	public static final int RTL = 1;

	public static final BidiTextOrientation LTR_LITERAL = new BidiTextOrientation(LTR, "LTR", "LTR"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final BidiTextOrientation RTL_LITERAL = new BidiTextOrientation(RTL, "RTL", "RTL"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final BidiTextOrientation[] VALUES_ARRAY = new BidiTextOrientation[] {
		LTR_LITERAL,
		RTL_LITERAL,
	};

	/** The values in source order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value of that literal, or null. */
	public static BidiTextOrientation get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiTextOrientation result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that name, or null. */
	public static BidiTextOrientation getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiTextOrientation result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that number, or null. */
	public static BidiTextOrientation get(int value) {
		switch (value) {
		case LTR:
			return LTR_LITERAL;
		case RTL:
			return RTL_LITERAL;
		}
		return null;
	}

	private BidiTextOrientation(int value, String name, String literal) {
		super(value, name, literal);
	}
}
