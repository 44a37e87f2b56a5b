/*
 * Type-safe EMF enumerator for the tashkeel mode with four constants, each bound to an int value,
 * a name, a literal and an ArabicOption. Lookups by literal, name, int or ArabicOption return the
 * matching constant, or null when none matches.
 */
package com.ibm.etools.wdz.bidi.model;

import com.ibm.editors.utils.ArabicOption;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Tashkeel extends AbstractEnumerator {
	public static final String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";

	public static final int AUTO = 0;

	public static final int KEEP = 1;

	public static final int ATBEGIN = 2;

	public static final int ATEND = 3;

	public static final Tashkeel AUTO_LITERAL = new Tashkeel(AUTO, "AUTO", "AUTO", ArabicOption.TASHKEEL_AUTO); //$NON-NLS-1$ //$NON-NLS-2$

	public static final Tashkeel KEEP_LITERAL = new Tashkeel(KEEP, "KEEP", "KEEP", ArabicOption.TASHKEEL_KEEP); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The ATBEGIN and ATEND constants map to the TASHKEEL_CUSTOMIZED options, so for these two the
	 * model name and the option name differ.
	 */
	public static final Tashkeel ATBEGIN_LITERAL = new Tashkeel(ATBEGIN, "ATBEGIN", "ATBEGIN", ArabicOption.TASHKEEL_CUSTOMIZED_ATBEGIN); //$NON-NLS-1$ //$NON-NLS-2$

	public static final Tashkeel ATEND_LITERAL = new Tashkeel(ATEND, "ATEND", "ATEND", ArabicOption.TASHKEEL_CUSTOMIZED_ATEND); //$NON-NLS-1$ //$NON-NLS-2$

	private static final Tashkeel[] VALUES_ARRAY = new Tashkeel[] { AUTO_LITERAL, KEEP_LITERAL, ATBEGIN_LITERAL, ATEND_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on the literal, which for every constant here equals its name, so get and getByName
	 * return the same constant for the same string.
	 */
	public static Tashkeel get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Tashkeel result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static Tashkeel getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			Tashkeel result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Reverses getOption. Passing ArabicOption.TASHKEEL_CUSTOMIZED_ATEND finds ATEND_LITERAL on
	 * the fourth pass of the loop, and an option with no constant returns null.
	 */
	public static Tashkeel getByOption(ArabicOption option) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			Tashkeel result = VALUES_ARRAY[i];
			if (result.getOption().equals(option)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Values 0 to 3 select a constant; anything else, such as 4, falls through to null.
	 */
	public static Tashkeel get(int value) {
		switch (value) {
		case AUTO:
			return AUTO_LITERAL;
		case KEEP:
			return KEEP_LITERAL;
		case ATBEGIN:
			return ATBEGIN_LITERAL;
		case ATEND:
			return ATEND_LITERAL;
		}
		return null;
	}

	private Tashkeel(int value, String name, String literal, ArabicOption option) {
		super(value, name, literal);
		_option = option;
	}

	public ArabicOption getOption() {
		return _option;
	}

	private final ArabicOption _option;
}
