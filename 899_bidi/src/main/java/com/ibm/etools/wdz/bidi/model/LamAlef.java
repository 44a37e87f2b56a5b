/*
 * Type-safe EMF enumerator for the lam-alef mode with four constants, each tying together an int
 * value, a name, a literal string and an ArabicOption. The static lookups map a literal, a name,
 * an int or an ArabicOption back to its constant and return null when nothing matches, while
 * getOption maps a constant forward to its ArabicOption.
 */
package com.ibm.etools.wdz.bidi.model;

import com.ibm.editors.utils.ArabicOption;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class LamAlef extends AbstractEnumerator {
	public static final String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";

	public static final int AUTO = 0;

	public static final int NEAR = 1;

	public static final int ATBEGIN = 2;

	public static final int ATEND = 3;

	public static final LamAlef AUTO_LITERAL = new LamAlef(AUTO, "AUTO", "AUTO", ArabicOption.LAMALEF_AUTO); //$NON-NLS-1$ //$NON-NLS-2$

	public static final LamAlef NEAR_LITERAL = new LamAlef(NEAR, "NEAR", "NEAR", ArabicOption.LAMALEF_NEAR); //$NON-NLS-1$ //$NON-NLS-2$

	public static final LamAlef ATBEGIN_LITERAL = new LamAlef(ATBEGIN, "ATBEGIN", "ATBEGIN", ArabicOption.LAMALEF_ATBEGIN); //$NON-NLS-1$ //$NON-NLS-2$

	public static final LamAlef ATEND_LITERAL = new LamAlef(ATEND, "ATEND", "ATEND", ArabicOption.LAMALEF_ATEND); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Fixes the order in which the string and option lookups scan and the order that VALUES
	 * exposes; it follows the int values 0 to 3.
	 */
	private static final LamAlef[] VALUES_ARRAY = new LamAlef[] { AUTO_LITERAL, NEAR_LITERAL, ATBEGIN_LITERAL, ATEND_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString, which AbstractEnumerator returns as the literal. A null or
	 * unknown string, such as "auto" in lower case, gives null.
	 */
	public static LamAlef get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LamAlef result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static LamAlef getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			LamAlef result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static LamAlef getByOption(ArabicOption option) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			LamAlef result = VALUES_ARRAY[i];
			if (result.getOption().equals(option)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Out-of-range values fall through the switch, so get(4) or get(-1) returns null.
	 */
	public static LamAlef get(int value) {
		switch (value) {
		case AUTO:
			return AUTO_LITERAL;
		case NEAR:
			return NEAR_LITERAL;
		case ATBEGIN:
			return ATBEGIN_LITERAL;
		case ATEND:
			return ATEND_LITERAL;
		}
		return null;
	}

	private LamAlef(int value, String name, String literal, ArabicOption option) {
		super(value, name, literal);
		_option = option;
	}

	public ArabicOption getOption() {
		return _option;
	}

	private final ArabicOption _option;
}
