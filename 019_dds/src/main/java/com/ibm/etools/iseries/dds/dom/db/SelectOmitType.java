package com.ibm.etools.iseries.dds.dom.db;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>Select Omit Type</b></em>',
 * and utility methods for working with them. <!-- end-user-doc -->
 */
public final class SelectOmitType extends AbstractEnumerator {
	/**
	 * @field copyright <br>
	 * The Copyright.
	 */
	public static final String copyright =
		" (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The '<em><b>Select</b></em>' literal value.
	 * <!-- begin-model-doc --> Select
	 * <!-- end-model-doc -->
	 * 
	 * @see #SELECT_LITERAL
	 */
	public static final int SELECT = 0;

	/**
	 * The '<em><b>Omit</b></em>' literal value.
	 * <!-- begin-model-doc --> Omit <!-- end-model-doc -->
	 * 
	 * @see #OMIT_LITERAL
	 */
	public static final int OMIT = 1;

	/**
	 * The '<em><b>Continuation</b></em>' literal value.
	 * <!-- begin-model-doc --> Continuation <!-- end-model-doc -->
	 * 
	 * @see #CONTINUATION_LITERAL
	 */
	public static final int CONTINUATION = 2;

	/**
	 * The '<em><b>Select</b></em>' literal object.
	 * 
	 * @see #SELECT
	 * @generated
	 */
	public static final SelectOmitType SELECT_LITERAL = new SelectOmitType(SELECT, "S");

	/**
	 * The '<em><b>Omit</b></em>' literal object.
	 * 
	 * @see #OMIT
	 * @generated
	 */
	public static final SelectOmitType OMIT_LITERAL = new SelectOmitType(OMIT, "O");

	/**
	 * The '<em><b>Continuation</b></em>' literal object.
	 * 
	 * @see #CONTINUATION
	 * @generated
	 */
	public static final SelectOmitType CONTINUATION_LITERAL = new SelectOmitType(CONTINUATION, " ");

	/**
	 * An array of all the '<em><b>Select Omit Type</b></em>' enumerators. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	private static final SelectOmitType[] VALUES_ARRAY = new SelectOmitType[] {
		SELECT_LITERAL,
		OMIT_LITERAL,
		CONTINUATION_LITERAL,
	};
	/**
	 * A public read-only list of all the '<em><b>Select Omit Type</b></em>' enumerators. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Select Omit Type</b></em>' literal with the specified name. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static SelectOmitType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SelectOmitType result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Select Omit Type</b></em>' literal with the specified value. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static SelectOmitType get(int value) {
		switch (value) {
		case SELECT:
			return SELECT_LITERAL;
		case OMIT:
			return OMIT_LITERAL;
		case CONTINUATION:
			return CONTINUATION_LITERAL;
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Select Omit Type</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static SelectOmitType get(char charLit) {
		switch (charLit) {
			case 'S':
				return get(SELECT);
			case 'O':
				return get(OMIT);
			case ' ':
				return get(CONTINUATION);
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * @generated
	 */
	private SelectOmitType(int value, String name) {
		super(value, name);
	}

}
