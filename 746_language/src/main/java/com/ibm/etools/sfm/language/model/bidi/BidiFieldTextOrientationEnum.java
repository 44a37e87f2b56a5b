package com.ibm.etools.sfm.language.model.bidi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Bidi Field Text Orientation Enum</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 */
public final class BidiFieldTextOrientationEnum extends AbstractEnumerator {
	/**
	 * The int constants below are the serialised literal values and must stay equal to their
	 * position in VALUES_ARRAY. For example, NUMERIC is 1 and sits at index 1. The switch in
	 * get(int) also depends on these values.
	 */
	public static final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";	//$NON-NLS-1$

	/**
	 * The '<em><b>INHERITS FROM SCREEN ORIENTATION</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final int INHERITS_FROM_SCREEN_ORIENTATION = 0;

	/**
	 * The '<em><b>NUMERIC</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final int NUMERIC = 1;

	/**
	 * The '<em><b>OPPOSITE TO SCREEN ORIENTATION</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final int OPPOSITE_TO_SCREEN_ORIENTATION = 2;

	/**
	 * The '<em><b>INHERITS FROM SCREEN ORIENTATION</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final BidiFieldTextOrientationEnum INHERITS_FROM_SCREEN_ORIENTATION_LITERAL = new BidiFieldTextOrientationEnum(INHERITS_FROM_SCREEN_ORIENTATION, "INHERITS_FROM_SCREEN_ORIENTATION"); //$NON-NLS-1$

	/**
	 * The '<em><b>NUMERIC</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final BidiFieldTextOrientationEnum NUMERIC_LITERAL = new BidiFieldTextOrientationEnum(NUMERIC, "NUMERIC"); //$NON-NLS-1$

	/**
	 * The '<em><b>OPPOSITE TO SCREEN ORIENTATION</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final BidiFieldTextOrientationEnum OPPOSITE_TO_SCREEN_ORIENTATION_LITERAL = new BidiFieldTextOrientationEnum(OPPOSITE_TO_SCREEN_ORIENTATION, "OPPOSITE_TO_SCREEN_ORIENTATION"); //$NON-NLS-1$

	/**
	 * An array of all the '<em><b>Bidi Field Text Orientation Enum</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	private static final BidiFieldTextOrientationEnum[] VALUES_ARRAY = new BidiFieldTextOrientationEnum[] { INHERITS_FROM_SCREEN_ORIENTATION_LITERAL, NUMERIC_LITERAL, OPPOSITE_TO_SCREEN_ORIENTATION_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Bidi Field Text Orientation Enum</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Bidi Field Text Orientation Enum</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static BidiFieldTextOrientationEnum get(String name) {
		// This is a linear scan over three literals, and the match is exact and case sensitive. A
		// null name never matches, so the method returns null rather than throwing.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BidiFieldTextOrientationEnum result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		// An unknown name gives null, so callers must check for null before using the result.
		return null;
	}

	/**
	 * Returns the '<em><b>Bidi Field Text Orientation Enum</b></em>' literal with the specified value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static BidiFieldTextOrientationEnum get(int value) {
		// Any value outside 0 to 2, such as 3 or -1, falls through the switch and returns null.
		switch (value) {
			case INHERITS_FROM_SCREEN_ORIENTATION: return INHERITS_FROM_SCREEN_ORIENTATION_LITERAL;
			case NUMERIC: return NUMERIC_LITERAL;
			case OPPOSITE_TO_SCREEN_ORIENTATION: return OPPOSITE_TO_SCREEN_ORIENTATION_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	private BidiFieldTextOrientationEnum(int value, String name) {
		// The constructor is private and every instance is a static literal. Because of that,
		// identity comparison with == is reliable for these values.
		super(value, name);
	}

} //BidiFieldTextOrientationEnum
