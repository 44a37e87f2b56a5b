/*
 * Enumerates the FORCE attribute's options in EMF enum style, with a single constant. Callers can
 * look a constant up by literal, by name or by integer value, and each lookup returns null when
 * nothing matches.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The options of the FORCE attribute. NOLAXQUAL is the one option the model records.
 */
public enum ForceOption implements Enumerator {
	NOLAXQUAL(0, "NOLAXQUAL", "NOLAXQUAL"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final int NOLAXQUAL_VALUE = 0;

	private static final ForceOption[] VALUES_ARRAY = new ForceOption[] { NOLAXQUAL, };

	/**
	 * A read-only view over the constants for callers; the lookups themselves loop over the
	 * private array.
	 */
	public static final List<ForceOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on toString, which returns the literal, so get("NOLAXQUAL") finds the constant while
	 * a null or unknown literal gives null.
	 */
	public static ForceOption get(String literal) {
		for (ForceOption result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ForceOption getByName(String name) {
		for (ForceOption result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ForceOption get(int value) {
		switch (value) {
		case NOLAXQUAL_VALUE:
			return NOLAXQUAL;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ForceOption(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
