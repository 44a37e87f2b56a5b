package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Access Level Type</b></em>',
 * and utility methods for working with them.
 */
public final class AccessLevelType extends AbstractEnumerator {
	/**
	 * The '<em><b>ALL</b></em>' literal value.
	 */
	public static final int ALL = 0;

	/**
	 * The '<em><b>DETAIL</b></em>' literal value.
	 */
	public static final int DETAIL = 1;

	/**
	 * The '<em><b>LIST</b></em>' literal value.
	 */
	public static final int LIST = 2;

	/**
	 * The '<em><b>ALL</b></em>' literal object.
	 * @see #ALL
	 */
	public static final AccessLevelType ALL_LITERAL = new AccessLevelType(ALL, "ALL");

	/**
	 * The '<em><b>DETAIL</b></em>' literal object.
	 * @see #DETAIL
	 */
	public static final AccessLevelType DETAIL_LITERAL = new AccessLevelType(DETAIL, "DETAIL");

	/**
	 * The '<em><b>LIST</b></em>' literal object.
	 * @see #LIST
	 */
	public static final AccessLevelType LIST_LITERAL = new AccessLevelType(LIST, "LIST");

	/**
	 * An array of all the '<em><b>Access Level Type</b></em>' enumerators.
	 */
	private static final AccessLevelType[] VALUES_ARRAY = new AccessLevelType[]{ALL_LITERAL, DETAIL_LITERAL, LIST_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Access Level Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Access Level Type</b></em>' literal with the specified string value.
	 */
	public static AccessLevelType get(String string) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			AccessLevelType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Access Level Type</b></em>' literal with the specified integer value.
	 */
	public static AccessLevelType get(int value) {
		switch (value) {
			case ALL:
				return ALL_LITERAL;
			case DETAIL:
				return DETAIL_LITERAL;
			case LIST:
				return LIST_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private AccessLevelType(int value, String string) {
		super(value, string);
	}

}
