/*
 * Written for this build: the deploy model's version enumeration (v7, v8, ute; default v8),
 * as DeployPackageImpl declares it.
 */
package com.ibm.etools.mft.bar.deploy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type-safe enumeration over EMF's AbstractEnumerator. The int constants are the values and the
 * *_LITERAL objects are the only instances; each one's name and literal are the same string.
 */
public final class VersionType extends AbstractEnumerator {
	public static final int V7 = 0;
	public static final int V8 = 1;
	public static final int UTE = 2;

	public static final VersionType V7_LITERAL = new VersionType(V7, "v7", "v7"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final VersionType V8_LITERAL = new VersionType(V8, "v8", "v8"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final VersionType UTE_LITERAL = new VersionType(UTE, "ute", "ute"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Array order matches the ints, so VALUES_ARRAY[V8] is V8_LITERAL. VALUES is an unmodifiable
	 * view of this array.
	 */
	private static final VersionType[] VALUES_ARRAY = { V7_LITERAL, V8_LITERAL, UTE_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches toString (the literal) exactly and case-sensitively: "v8" gives V8_LITERAL, while
	 * "V8" or null gives null. DeployFactoryImpl turns a null result for a non-null string into an
	 * IllegalArgumentException.
	 */
	public static VersionType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) return VALUES_ARRAY[i];
		}
		return null;
	}

	/**
	 * Any other int, such as 3 or -1, returns null.
	 */
	public static VersionType get(int value) {
		switch (value) {
			case V7: return V7_LITERAL;
			case V8: return V8_LITERAL;
			case UTE: return UTE_LITERAL;
		}
		return null;
	}

	/**
	 * Being private, only the three constants above ever exist, so instances can be compared with
	 * ==.
	 */
	private VersionType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
