/*
 * A type-safe enumeration of three encoding forms, each pairing an int code with a literal name.
 * Lookups go by literal, scanning the fixed array, or by code, through a switch. Both return null
 * for anything not listed. The constructor is private, so these three instances are the only ones
 * and callers may compare them with ==.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The Unicode encoding form of a Unicode external decimal: UTF-8 (0), UTF-16 (1) or UTF-32 (2),
 * the values the marshalling code generator maps to Java encodings.
 */
public final class UnicodeTransformationFormat extends AbstractEnumerator {

	public static final int UTF8 = 0;
	public static final int UTF16 = 1;
	public static final int UTF32 = 2;
	public static final UnicodeTransformationFormat UTF8_LITERAL = new UnicodeTransformationFormat(UTF8, "UTF8"); //$NON-NLS-1$
	public static final UnicodeTransformationFormat UTF16_LITERAL = new UnicodeTransformationFormat(UTF16, "UTF16"); //$NON-NLS-1$
	public static final UnicodeTransformationFormat UTF32_LITERAL = new UnicodeTransformationFormat(UTF32, "UTF32"); //$NON-NLS-1$

	private static final UnicodeTransformationFormat[] VALUES_ARRAY = new UnicodeTransformationFormat[] {
			UTF8_LITERAL, UTF16_LITERAL, UTF32_LITERAL, };

	/**
	 * A read-only view over the array, in code order 0, 1, 2.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static UnicodeTransformationFormat get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// Matching is exact and case-sensitive against the literal, so utf8 or UTF-8 give
			// null.
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	public static UnicodeTransformationFormat get(int value) {
		switch (value) {
			case UTF8 : return UTF8_LITERAL;
			case UTF16 : return UTF16_LITERAL;
			case UTF32 : return UTF32_LITERAL;
		}
		return null;
	}

	private UnicodeTransformationFormat(int value, String literal) {
		super(value, literal);
	}
}
