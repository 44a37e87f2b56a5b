package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;

/**
 * The 'TimeFormat' enumeration of the DDS model.
 */
public final class TimeFormat extends AbstractEnumerator {

	public static final int HMS = 0;
	public static final int ISO = 1;
	public static final int USA = 2;
	public static final int EUR = 3;
	public static final int JIS = 4;

	public static final TimeFormat HMS_LITERAL = new TimeFormat(HMS, "HMS", "HMS");
	public static final TimeFormat ISO_LITERAL = new TimeFormat(ISO, "ISO", "ISO");
	public static final TimeFormat USA_LITERAL = new TimeFormat(USA, "USA", "USA");
	public static final TimeFormat EUR_LITERAL = new TimeFormat(EUR, "EUR", "EUR");
	public static final TimeFormat JIS_LITERAL = new TimeFormat(JIS, "JIS", "JIS");

	private static final TimeFormat[] VALUES_ARRAY = new TimeFormat[] {
		HMS_LITERAL, ISO_LITERAL, USA_LITERAL, EUR_LITERAL,
		JIS_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static TimeFormat get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static TimeFormat getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static TimeFormat get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The reserved word this value is written as in DDS source. */
	public ReservedWordId getReservedWordId() {
		ReservedWordId id = ReservedWordId.reservedWordLookUp(getName());
		return id == ReservedWordId.UNKNOWN_LITERAL ? null : id;
	}

	private TimeFormat(int value, String name, String literal) {
		super(value, name, literal);
	}
}
