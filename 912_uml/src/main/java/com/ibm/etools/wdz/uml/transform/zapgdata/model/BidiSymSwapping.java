package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Whether symmetric characters (brackets...) are swapped in right-to-left text.
 */
public final class BidiSymSwapping extends AbstractEnumerator {
	public static final int ON = 0;

	public static final int OFF = 1;

	public static final BidiSymSwapping ON_LITERAL = new BidiSymSwapping(ON, "ON", "ON"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final BidiSymSwapping OFF_LITERAL = new BidiSymSwapping(OFF, "OFF", "OFF"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final BidiSymSwapping[] VALUES_ARRAY = new BidiSymSwapping[] {
		ON_LITERAL,
		OFF_LITERAL,
	};

	/** The values in source order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value of that literal, or null. */
	public static BidiSymSwapping get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiSymSwapping result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that name, or null. */
	public static BidiSymSwapping getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiSymSwapping result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that number, or null. */
	public static BidiSymSwapping get(int value) {
		switch (value) {
		case ON:
			return ON_LITERAL;
		case OFF:
			return OFF_LITERAL;
		}
		return null;
	}

	private BidiSymSwapping(int value, String name, String literal) {
		super(value, name, literal);
	}
}
