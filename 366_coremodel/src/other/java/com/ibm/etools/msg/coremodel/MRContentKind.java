package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Codes run 1 to 3. Zero has no kind and get(0) returns null.
 */
public final class MRContentKind extends AbstractEnumerator {
	public static final int CLOSED = 1;

	public static final int OPEN_DEFINED = 2;

	public static final int OPEN = 3;

	public static final MRContentKind OPEN_LITERAL = new MRContentKind(OPEN, "open", "open");

	public static final MRContentKind CLOSED_LITERAL = new MRContentKind(CLOSED, "closed", "closed");

	public static final MRContentKind OPEN_DEFINED_LITERAL = new MRContentKind(OPEN_DEFINED, "openDefined", "openDefined");

	/**
	 * Returns the '<em><b>MR Content Kind</b></em>' literal with the specified literal value.
	 */
	public static MRContentKind get(String literal) {
		// The lookup is by literal. A null or unknown string returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRContentKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MR Content Kind</b></em>' literal with the specified name.
	 */
	public static MRContentKind getByName(String name) {
		// Names equal literals, so this agrees with get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRContentKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MR Content Kind</b></em>' literal with the specified integer value.
	 */
	public static MRContentKind get(int value) {
		switch (value) {
			case CLOSED :
				return CLOSED_LITERAL;
			case OPEN_DEFINED :
				return OPEN_DEFINED_LITERAL;
			case OPEN :
				return OPEN_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private MRContentKind(int value, String name, String literal) {
		super(value, name, literal);
	}

	/**
	 * Declared after the constants so it is filled with initialised objects. VALUES lists OPEN
	 * first, not in numeric order.
	 */
	private static final MRContentKind[] VALUES_ARRAY = new MRContentKind[]{OPEN_LITERAL, CLOSED_LITERAL, OPEN_DEFINED_LITERAL};
	/**
	 * Returns a read only list of all the '<em><b>MR Content Kind</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

} // MRContentKind
