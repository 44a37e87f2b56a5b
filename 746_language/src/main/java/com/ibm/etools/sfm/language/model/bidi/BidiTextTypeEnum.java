package com.ibm.etools.sfm.language.model.bidi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Bidi Text Type Enum</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 */
public final class BidiTextTypeEnum extends AbstractEnumerator {
	/**
	 * VISUAL is 0 and LOGICAL is 1, and each value is also its literal's position in VALUES_ARRAY.
	 * Reordering the array without renumbering would make the list and get(int) disagree.
	 */
	public static final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";	//$NON-NLS-1$

	/**
	 * The '<em><b>VISUAL</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final int VISUAL = 0;

	/**
	 * The '<em><b>LOGICAL</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final int LOGICAL = 1;

	/**
	 * The '<em><b>VISUAL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final BidiTextTypeEnum VISUAL_LITERAL = new BidiTextTypeEnum(VISUAL, "VISUAL"); //$NON-NLS-1$

	/**
	 * The '<em><b>LOGICAL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final BidiTextTypeEnum LOGICAL_LITERAL = new BidiTextTypeEnum(LOGICAL, "LOGICAL"); //$NON-NLS-1$

	/**
	 * An array of all the '<em><b>Bidi Text Type Enum</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	private static final BidiTextTypeEnum[] VALUES_ARRAY = new BidiTextTypeEnum[] { VISUAL_LITERAL, LOGICAL_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Bidi Text Type Enum</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Bidi Text Type Enum</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static BidiTextTypeEnum get(String name) {
		// The lookup is an exact, case-sensitive name match. For example, "visual" returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiTextTypeEnum result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Bidi Text Type Enum</b></em>' literal with the specified value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static BidiTextTypeEnum get(int value) {
		// Any value other than 0 or 1 returns null instead of throwing.
		switch (value) {
			case VISUAL: return VISUAL_LITERAL;
			case LOGICAL: return LOGICAL_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	private BidiTextTypeEnum(int value, String name) {
		super(value, name);
	}

} //BidiTextTypeEnum
