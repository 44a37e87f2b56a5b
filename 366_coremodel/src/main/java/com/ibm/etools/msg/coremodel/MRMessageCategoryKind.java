package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Codes are 0 and 1, so 0 is a valid kind here, unlike the kinds numbered from 1.
 */
public final class MRMessageCategoryKind extends AbstractEnumerator {
	/**
	 * This represents a WSDL category
	 */
	public static final int WSDL = 0;

	public static final int OTHER = 1;

	/**
	 * This represents a WSDL category
	 */
	public static final MRMessageCategoryKind WSDL_LITERAL = new MRMessageCategoryKind(WSDL, "wsdl", "wsdl");

	public static final MRMessageCategoryKind OTHER_LITERAL = new MRMessageCategoryKind(OTHER, "other", "other");

	/**
	 * Returns the '<em><b>MR Message Category Kind</b></em>' literal with the specified
	 * literal value.
	 */
	public static MRMessageCategoryKind get(String literal) {
		// The lookup compares literals. A null or unknown input gives null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRMessageCategoryKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MR Message Category Kind</b></em>' literal with the specified
	 * name.
	 */
	public static MRMessageCategoryKind getByName(String name) {
		// Name and literal are identical for both kinds.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRMessageCategoryKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MR Message Category Kind</b></em>' literal with the specified
	 * integer value.
	 */
	public static MRMessageCategoryKind get(int value) {
		// Any value other than 0 or 1 gives null.
		switch (value) {
			case WSDL :
				return WSDL_LITERAL;
			case OTHER :
				return OTHER_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private MRMessageCategoryKind(int value, String name, String literal) {
		super(value, name, literal);
	}

	/**
	 * Must follow the constants in source order, or it would capture nulls during class
	 * initialisation.
	 */
	private static final MRMessageCategoryKind[] VALUES_ARRAY = new MRMessageCategoryKind[]{WSDL_LITERAL, OTHER_LITERAL};
	/**
	 * Returns a read only list of all the '<em><b>MR Message Category Kind</b></em>'
	 * enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

} // MRMessageCategoryKind
