package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Whether numerals are swapped (national digits) in bidirectional text.
 */
public final class BidiNumSwapping extends AbstractEnumerator {
	public static final int ON = 0;

	public static final int OFF = 1;

	public static final BidiNumSwapping ON_LITERAL = new BidiNumSwapping(ON, "ON", "ON"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final BidiNumSwapping OFF_LITERAL = new BidiNumSwapping(OFF, "OFF", "OFF"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final BidiNumSwapping[] VALUES_ARRAY = new BidiNumSwapping[] {
		ON_LITERAL,
		OFF_LITERAL,
	};

	/** The values in source order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value of that literal, or null. */
	public static BidiNumSwapping get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiNumSwapping result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that name, or null. */
	public static BidiNumSwapping getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiNumSwapping result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that number, or null. */
	public static BidiNumSwapping get(int value) {
		switch (value) {
		case ON:
			return ON_LITERAL;
		case OFF:
			return OFF_LITERAL;
		}
		return null;
	}

	private BidiNumSwapping(int value, String name, String literal) {
		super(value, name, literal);
	}
}
