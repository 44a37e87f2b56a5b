/*
 * Three window kinds of the DDS model as EMF enumerators, with lookups by literal, name or int
 * value that return null when nothing matches.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'WindowType' enumeration of the DDS model.
 */
public final class WindowType extends AbstractEnumerator {

	/**
	 * Codes 0 to 2 equal each constant's index in VALUES_ARRAY, so get(int) with 2 returns
	 * WT_PULLDOWN_LITERAL and with 3 returns null.
	 */
	public static final int WT_NONE = 0;
	public static final int WT_WINDOW = 1;
	public static final int WT_PULLDOWN = 2;

	public static final WindowType WT_NONE_LITERAL = new WindowType(WT_NONE, "WT_NONE", "WT_NONE");
	public static final WindowType WT_WINDOW_LITERAL = new WindowType(WT_WINDOW, "WT_WINDOW", "WT_WINDOW");
	public static final WindowType WT_PULLDOWN_LITERAL = new WindowType(WT_PULLDOWN, "WT_PULLDOWN", "WT_PULLDOWN");

	private static final WindowType[] VALUES_ARRAY = new WindowType[] {
		WT_NONE_LITERAL, WT_WINDOW_LITERAL, WT_PULLDOWN_LITERAL,
	};

	/**
	 * Unmodifiable view over VALUES_ARRAY, so callers can iterate all kinds in code order but
	 * cannot add or replace one.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static WindowType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static WindowType getByName(String name) {
		// Matches getName() exactly and case-sensitively, so "wt_none" finds nothing.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static WindowType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * Private constructor keeps the three constants the only instances, so identity comparison is
	 * enough.
	 */
	private WindowType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
