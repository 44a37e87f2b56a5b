package com.ibm.etools.iseries.dds.dom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Field reference status for a name symbol, not an ordinal field in a file or
 * record enumeration.
 */
public final class RefStatus extends AbstractEnumerator {
	public final static String copyright = "© Copyright Sample Software Ltd 2003, 2007. All rights reserved."; //$NON-NLS-1$

	/**
	 * Default state at load and resolution of a name symbol.
	 * 
	 * @see #UNRESOLVED_LITERAL
	 */
	public static final int UNRESOLVED = 0;

	/**
	 * At least one field is found referenced by name symbol.
	 * 
	 * @see #RESOLVED_LITERAL
	 */
	public static final int RESOLVED = 1;

	/**
	 * No field is found referenced by name symbol.
	 * 
	 * @see #NOT_FOUND_LITERAL
	 */
	public static final int NOT_FOUND = 2;

	/**
	 * Communication failure.
	 * 
	 * @see #COMM_ERROR_LITERAL
	 */
	public static final int COMM_ERROR = 3;

	/**
	 * Name symbol or fields being resolved.
	 * 
	 * @see #RESOLVING_LITERAL
	 */
	public static final int RESOLVING = 4;

	/**
	 * The '<em><b>UNRESOLVED</b></em>' literal object.
	 * 
	 * @see #UNRESOLVED
	 */
	public static final RefStatus UNRESOLVED_LITERAL = new RefStatus(UNRESOLVED, "UNRESOLVED",
			"UNRESOLVED");

	/**
	 * The '<em><b>RESOLVED</b></em>' literal object.
	 * 
	 * @see #RESOLVED
	 */
	public static final RefStatus RESOLVED_LITERAL = new RefStatus(RESOLVED,
			"RESOLVED", "RESOLVED");

	/**
	 * The '<em><b>NOT FOUND</b></em>' literal object.
	 * 
	 * @see #NOT_FOUND
	 */
	public static final RefStatus NOT_FOUND_LITERAL = new RefStatus(NOT_FOUND,
			"NOT_FOUND", "NOT_FOUND");

	/**
	 * The '<em><b>COMM ERROR</b></em>' literal object.
	 * 
	 * @see #COMM_ERROR
	 */
	public static final RefStatus COMM_ERROR_LITERAL = new RefStatus(
			COMM_ERROR, "COMM_ERROR", "COMM_ERROR");

	/**
	 * The '<em><b>RESOLVING</b></em>' literal object.
	 * 
	 * @see #RESOLVING
	 */
	public static final RefStatus RESOLVING_LITERAL = new RefStatus(
			RESOLVING, "RESOLVING", "RESOLVING");

	/**
	 * An array of all the '<em><b>Ref Status</b></em>' enumerators.
	 */
	private static final RefStatus[] VALUES_ARRAY = new RefStatus[] {
			UNRESOLVED_LITERAL, RESOLVED_LITERAL, NOT_FOUND_LITERAL,
			COMM_ERROR_LITERAL, RESOLVING_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>Ref Status</b></em>'
	 * enumerators.
	 */
	public static final List VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Ref Status</b></em>' literal with the specified
	 * literal value.
	 */
	public static RefStatus get(String literal) {
		// Exact, case-sensitive match. Returns null for unknown text, including null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RefStatus result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Ref Status</b></em>' literal with the specified name.
	 */
	public static RefStatus getByName(String name) {
		// Because names equal literals here, this gives the same result as get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RefStatus result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Ref Status</b></em>' literal with the specified
	 * integer value.
	 */
	public static RefStatus get(int value) {
		// Any value outside 0..4 returns null.
		switch (value) {
		case UNRESOLVED:
			return UNRESOLVED_LITERAL;
		case RESOLVED:
			return RESOLVED_LITERAL;
		case NOT_FOUND:
			return NOT_FOUND_LITERAL;
		case COMM_ERROR:
			return COMM_ERROR_LITERAL;
		case RESOLVING:
			return RESOLVING_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private RefStatus(int value, String name, String literal) {
		super(value, name, literal);
	}

}
