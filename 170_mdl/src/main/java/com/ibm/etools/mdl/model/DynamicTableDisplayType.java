package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Dynamic Table Display Type</b></em>',
 * and utility methods for working with them.
 */
public final class DynamicTableDisplayType extends AbstractEnumerator {
	/**
	 * The '<em><b>LABEL ONLY</b></em>' literal value.
	 */
	public static final int LABEL_ONLY = 0;

	/**
	 * The '<em><b>LABEL AND KEY</b></em>' literal value.
	 */
	public static final int LABEL_AND_KEY = 1;

	/**
	 * The '<em><b>LABEL ONLY</b></em>' literal object.
	 * @see #LABEL_ONLY
	 */
	public static final DynamicTableDisplayType LABEL_ONLY_LITERAL = new DynamicTableDisplayType(LABEL_ONLY, "LABEL_ONLY");

	/**
	 * The '<em><b>LABEL AND KEY</b></em>' literal object.
	 * @see #LABEL_AND_KEY
	 */
	public static final DynamicTableDisplayType LABEL_AND_KEY_LITERAL = new DynamicTableDisplayType(LABEL_AND_KEY, "LABEL_AND_KEY");

	/**
	 * An array of all the '<em><b>Dynamic Table Display Type</b></em>' enumerators.
	 */
	private static final DynamicTableDisplayType[] VALUES_ARRAY = new DynamicTableDisplayType[]{LABEL_ONLY_LITERAL, LABEL_AND_KEY_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Dynamic Table Display Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Dynamic Table Display Type</b></em>' literal with the specified string value.
	 */
	public static DynamicTableDisplayType get(String string) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			DynamicTableDisplayType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Dynamic Table Display Type</b></em>' literal with the specified integer value.
	 */
	public static DynamicTableDisplayType get(int value) {
		switch (value) {
			case LABEL_ONLY:
				return LABEL_ONLY_LITERAL;
			case LABEL_AND_KEY:
				return LABEL_AND_KEY_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private DynamicTableDisplayType(int value, String string) {
		super(value, string);
	}

}
