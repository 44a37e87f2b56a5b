/*
 * Type-safe EMF enumerator for the seen mode with two constants, each pairing an int value, a name
 * and a literal with an ArabicOption. The static lookups resolve a constant from a literal, a
 * name, an int or an ArabicOption, and return null when nothing matches.
 */
package com.ibm.etools.wdz.bidi.model;

import com.ibm.editors.utils.ArabicOption;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Seen extends AbstractEnumerator {
	public static final String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";

	public static final int AUTO = 0;

	public static final int NEAR = 1;

	public static final Seen AUTO_LITERAL = new Seen(AUTO, "AUTO", "AUTO", ArabicOption.SEEN_AUTO); //$NON-NLS-1$ //$NON-NLS-2$

	public static final Seen NEAR_LITERAL = new Seen(NEAR, "NEAR", "NEAR", ArabicOption.SEEN_NEAR); //$NON-NLS-1$ //$NON-NLS-2$

	private static final Seen[] VALUES_ARRAY = new Seen[] { AUTO_LITERAL, NEAR_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static Seen get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Seen result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static Seen getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			Seen result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Scans both constants and compares each one's option with equals. An option other than
	 * SEEN_AUTO or SEEN_NEAR, or null, therefore yields null.
	 */
	public static Seen getByOption(ArabicOption option) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			Seen result = VALUES_ARRAY[i];
			if (result.getOption().equals(option)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Only 0 and 1 map to constants; any other value, for example 2, returns null.
	 */
	public static Seen get(int value) {
		switch (value) {
		case AUTO:
			return AUTO_LITERAL;
		case NEAR:
			return NEAR_LITERAL;
		}
		return null;
	}

	private Seen(int value, String name, String literal, ArabicOption option) {
		super(value, name, literal);
		_option = option;
	}

	public ArabicOption getOption() {
		return _option;
	}

	private final ArabicOption _option;
}
