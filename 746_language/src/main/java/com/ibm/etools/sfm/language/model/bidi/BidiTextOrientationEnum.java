package com.ibm.etools.sfm.language.model.bidi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Bidi Text Orientation Enum</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 */
public final class BidiTextOrientationEnum extends AbstractEnumerator {
	/**
	 * LTR and RTL are stored as 0 and 1, and those values are also the literals' indexes in
	 * VALUES_ARRAY. Changing either number breaks previously serialised models.
	 */
	public static final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";	//$NON-NLS-1$

	/**
	 * The '<em><b>LTR</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final int LTR = 0;

	/**
	 * The '<em><b>RTL</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final int RTL = 1;

	/**
	 * The '<em><b>LTR</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final BidiTextOrientationEnum LTR_LITERAL = new BidiTextOrientationEnum(LTR, "LTR"); //$NON-NLS-1$

	/**
	 * The '<em><b>RTL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final BidiTextOrientationEnum RTL_LITERAL = new BidiTextOrientationEnum(RTL, "RTL"); //$NON-NLS-1$

	/**
	 * An array of all the '<em><b>Bidi Text Orientation Enum</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	private static final BidiTextOrientationEnum[] VALUES_ARRAY = new BidiTextOrientationEnum[] { LTR_LITERAL, RTL_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Bidi Text Orientation Enum</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Bidi Text Orientation Enum</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static BidiTextOrientationEnum get(String name) {
		// The name must exactly match "LTR" or "RTL", including case. Any other string, or null,
		// yields null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiTextOrientationEnum result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Bidi Text Orientation Enum</b></em>' literal with the specified value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static BidiTextOrientationEnum get(int value) {
		// Only 0 and 1 map to literals, and every other int returns null. Callers must handle that
		// null.
		switch (value) {
			case LTR: return LTR_LITERAL;
			case RTL: return RTL_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	private BidiTextOrientationEnum(int value, String name) {
		super(value, name);
	}

} //BidiTextOrientationEnum
