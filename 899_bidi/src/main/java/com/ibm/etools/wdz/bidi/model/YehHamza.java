/*
 * Type-safe EMF enumerator for the yeh-hamza mode with two constants, AUTO and TWO_CELL_NEAR, each
 * linked to an ArabicOption. The static lookups return the constant for a literal, a name, an int
 * or an ArabicOption, or null when none matches.
 */
package com.ibm.etools.wdz.bidi.model;

import com.ibm.editors.utils.ArabicOption;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class YehHamza extends AbstractEnumerator {
	public static final String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";

	public static final int AUTO = 0;

	public static final int TWO_CELL_NEAR = 1;

	public static final YehHamza AUTO_LITERAL = new YehHamza(AUTO, "AUTO", "AUTO", ArabicOption.YEHHAMZA_AUTO); //$NON-NLS-1$ //$NON-NLS-2$

	public static final YehHamza TWO_CELL_NEAR_LITERAL = new YehHamza(TWO_CELL_NEAR, "TWO_CELL_NEAR", "TWO_CELL_NEAR", ArabicOption.YEHHAMZA_TWO_CELL_NEAR); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Every string and option lookup scans this array in order. VALUES is a read-only list view
	 * over it, so callers cannot add or remove constants through it.
	 */
	private static final YehHamza[] VALUES_ARRAY = new YehHamza[] { AUTO_LITERAL, TWO_CELL_NEAR_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static YehHamza get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			YehHamza result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * The second constant's name and literal are both TWO_CELL_NEAR, so the underscored form must
	 * be passed exactly. A null name matches nothing and returns null.
	 */
	public static YehHamza getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			YehHamza result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static YehHamza getByOption(ArabicOption option) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			YehHamza result = VALUES_ARRAY[i];
			if (result.getOption().equals(option)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Only 0 and 1 are mapped; other ints return null.
	 */
	public static YehHamza get(int value) {
		switch (value) {
		case AUTO:
			return AUTO_LITERAL;
		case TWO_CELL_NEAR:
			return TWO_CELL_NEAR_LITERAL;
		}
		return null;
	}

	private YehHamza(int value, String name, String literal, ArabicOption option) {
		super(value, name, literal);
		_option = option;
	}

	public ArabicOption getOption() {
		return _option;
	}

	private final ArabicOption _option;
}
