/*
 * Fixed set of record kinds in the DDS model. Each kind is an EMF enumerator that pairs an int
 * value with a name and a literal, and here the name and literal are the same text. Callers look a
 * kind up by literal, name or value through the three static finders. Each finder scans
 * VALUES_ARRAY in order and returns null when nothing matches, and VALUES exposes the same order
 * as a read-only list.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'RecordType' enumeration of the DDS model.
 */
public final class RecordType extends AbstractEnumerator {

	/**
	 * The int codes run 0 to 6 with no gaps and match each literal's position in VALUES_ARRAY, so
	 * get(int) with 3 yields SFL_LITERAL.
	 */
	public static final int DEFAULT = 0;
	public static final int SFLCTL = 1;
	public static final int SFLMSGCTL = 2;
	public static final int SFL = 3;
	public static final int SFLMSG = 4;
	public static final int MNUBAR = 5;
	public static final int USRDFN = 6;

	public static final RecordType DEFAULT_LITERAL = new RecordType(DEFAULT, "DEFAULT", "DEFAULT");
	public static final RecordType SFLCTL_LITERAL = new RecordType(SFLCTL, "SFLCTL", "SFLCTL");
	public static final RecordType SFLMSGCTL_LITERAL = new RecordType(SFLMSGCTL, "SFLMSGCTL", "SFLMSGCTL");
	public static final RecordType SFL_LITERAL = new RecordType(SFL, "SFL", "SFL");
	public static final RecordType SFLMSG_LITERAL = new RecordType(SFLMSG, "SFLMSG", "SFLMSG");
	public static final RecordType MNUBAR_LITERAL = new RecordType(MNUBAR, "MNUBAR", "MNUBAR");
	public static final RecordType USRDFN_LITERAL = new RecordType(USRDFN, "USRDFN", "USRDFN");

	private static final RecordType[] VALUES_ARRAY = new RecordType[] {
		DEFAULT_LITERAL, SFLCTL_LITERAL, SFLMSGCTL_LITERAL, SFL_LITERAL,
		SFLMSG_LITERAL, MNUBAR_LITERAL, USRDFN_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static RecordType get(String literal) {
		// A linear scan over seven entries; a null literal matches nothing, because
		// String.equals(null) is false, so the method falls through and returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static RecordType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static RecordType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * Private, so the seven constants above are the only instances and callers can compare kinds
	 * with ==.
	 */
	private RecordType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
