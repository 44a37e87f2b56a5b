/*
 * Date formats of the DDS model as EMF enumerators. There are nine values, each with a matching
 * name and literal, found by literal, name or int code. getReservedWordId maps a format to its DDS
 * reserved word by name and returns null when the lookup reports UNKNOWN.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;

/**
 * The 'DateFormat' enumeration of the DDS model.
 */
public final class DateFormat extends AbstractEnumerator {

	/**
	 * Codes 0 to 8 equal the index in VALUES_ARRAY, with JOB first, so get(0) returns JOB_LITERAL
	 * and get(9) returns null.
	 */
	public static final int JOB = 0;
	public static final int MDY = 1;
	public static final int DMY = 2;
	public static final int YMD = 3;
	public static final int JUL = 4;
	public static final int ISO = 5;
	public static final int USA = 6;
	public static final int EUR = 7;
	public static final int JIS = 8;

	public static final DateFormat JOB_LITERAL = new DateFormat(JOB, "JOB", "JOB");
	public static final DateFormat MDY_LITERAL = new DateFormat(MDY, "MDY", "MDY");
	public static final DateFormat DMY_LITERAL = new DateFormat(DMY, "DMY", "DMY");
	public static final DateFormat YMD_LITERAL = new DateFormat(YMD, "YMD", "YMD");
	public static final DateFormat JUL_LITERAL = new DateFormat(JUL, "JUL", "JUL");
	public static final DateFormat ISO_LITERAL = new DateFormat(ISO, "ISO", "ISO");
	public static final DateFormat USA_LITERAL = new DateFormat(USA, "USA", "USA");
	public static final DateFormat EUR_LITERAL = new DateFormat(EUR, "EUR", "EUR");
	public static final DateFormat JIS_LITERAL = new DateFormat(JIS, "JIS", "JIS");

	private static final DateFormat[] VALUES_ARRAY = new DateFormat[] {
		JOB_LITERAL, MDY_LITERAL, DMY_LITERAL, YMD_LITERAL,
		JUL_LITERAL, ISO_LITERAL, USA_LITERAL, EUR_LITERAL,
		JIS_LITERAL,
	};

	/**
	 * Read-only list view; writing through it throws UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static DateFormat get(String literal) {
		// Stops at the first match; the literals are all distinct, so scan order affects only
		// speed.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static DateFormat getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static DateFormat get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The reserved word this value is written as in DDS source. */
	public ReservedWordId getReservedWordId() {
		// The lookup goes by getName(), so a format such as ISO finds its reserved word only if
		// ReservedWordId holds an entry under that exact text.
		ReservedWordId id = ReservedWordId.reservedWordLookUp(getName());
		// The UNKNOWN sentinel is turned into null, so callers must test for null rather than
		// compare against UNKNOWN_LITERAL.
		return id == ReservedWordId.UNKNOWN_LITERAL ? null : id;
	}

	/**
	 * Private, so the nine constants above are the only instances.
	 */
	private DateFormat(int value, String name, String literal) {
		super(value, name, literal);
	}
}
